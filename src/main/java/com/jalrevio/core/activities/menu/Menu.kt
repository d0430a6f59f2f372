package com.jalrevio.core.activities.menu

import java.util.Locale

/**
 * Item of the church's menu (table menu): codigo names the screen it opens.
 */
data class Menu(
    val id: Int,
    val codigo: String?,
    val url: String?,
    val nomeIngles: String?,
    val nomePortuguesBrasil: String?,
    val nomeEspanhol: String?,
    val ordem: Int,
    val image: String?,
    val flagAtivo: Boolean,
    val flagWebView: Boolean?,
    val flagRequerAutenticacao: Boolean?
) {
    /** The name in the device's language, Portuguese when there is none. */
    val nome: String
        get() = when (Locale.getDefault().language) {
            "en" -> nomeIngles
            "es" -> nomeEspanhol
            else -> null
        } ?: nomePortuguesBrasil ?: ""
}
