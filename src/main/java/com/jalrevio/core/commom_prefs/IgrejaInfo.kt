/*
 * Church info returned by getInfoIgreja360; every field is optional and defaults to null.
 */
package com.jalrevio.core.commom_prefs

data class IgrejaInfo(
    val id: Int? = null,
    val nome: String? = null,
    val urlGooglePlay: String? = null,
    val urlAppleStore: String? = null,
    val termoCelula: String? = null,
    val termoCelulas: String? = null
)
