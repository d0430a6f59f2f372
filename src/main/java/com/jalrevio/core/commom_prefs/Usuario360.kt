/*
 * A user's id, name and email, each optional and null by default.
 */
package com.jalrevio.core.commom_prefs

data class Usuario360(
    val id: Int? = null,
    val nome: String? = null,
    val email: String? = null
)
