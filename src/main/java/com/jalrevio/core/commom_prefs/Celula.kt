/*
 * A cell record; every field is nullable and defaults to null.
 */
package com.jalrevio.core.commom_prefs

data class Celula(
    val id: Int? = null,
    val nome: String? = null,
    val lider: String? = null,
    val endereco: String? = null,
    val diaSemana: String? = null,
    val horario: String? = null
)
