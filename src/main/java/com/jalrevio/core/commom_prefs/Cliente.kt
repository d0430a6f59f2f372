package com.jalrevio.core.commom_prefs

/**
 * A church of the organisation, as the church list shows it.
 */
data class Cliente(
    val id: Int,
    val nome: String?,
    val endereco: String? = null,
    val localizacaoText: String? = null,
    val distanciaKmCalculada: Double? = null
)
