/*
 * Holds one optional image address, null when absent, as Family's image uses.
 */
package com.jalrevio.core.commom_prefs

data class Imagem(
    val url: String? = null
)
