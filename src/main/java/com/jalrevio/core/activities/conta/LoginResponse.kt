/*
 * Body of the login answer; UsuarioViewModel copies it into Prefs.
 */
package com.jalrevio.core.activities.conta

import com.jalrevio.core.commom_prefs.Usuario360

data class LoginResponse(
    val token: String,
    val refreshToken: String?,
    val usuario: Usuario360?
)
