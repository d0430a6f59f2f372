package com.jalrevio.core.commom_prefs

data class Usuario(
    val id: Int? = null
)
