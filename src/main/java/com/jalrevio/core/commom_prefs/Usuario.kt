package com.jalrevio.core.commom_prefs

import com.jalrevio.core.activities.conta.Documento

/** The user's personal data that payments ask for; dataNascimento as dd/MM/yyyy. */
data class Usuario(
    val id: Int? = null,
    val telefone: String? = null,
    val dataNascimento: String? = null,
    val documentos: List<Documento>? = null
)
