package com.jalrevio.core.common

data class Family(
    val id: Int,
    val name: String
)
