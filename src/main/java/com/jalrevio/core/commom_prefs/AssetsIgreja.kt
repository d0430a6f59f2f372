package com.jalrevio.core.commom_prefs

/**
 * The church's downloadable assets: their version hash and the address of the login logo.
 */
data class AssetsIgreja(
    val hash: String,
    val logoMarcaLogin: String
)
