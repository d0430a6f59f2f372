package com.jalrevio.core.commom_prefs

data class Celula(
    val id: Int? = null,
    val nome: String? = null
)
