package com.jalrevio.core.activities.conta

/** A document of the user (CPF, RG, ...) with its number. */
data class Documento(val tipo: Tipo, val numero: String?) {
    /**
     * Only descricao is read from a type. The value "CPF" hides the CPF field in
     * AtualizaDadosFragment.
     */
    data class Tipo(val descricao: String)
}
