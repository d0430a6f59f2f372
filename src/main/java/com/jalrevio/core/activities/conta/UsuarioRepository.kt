package com.jalrevio.core.activities.conta

import com.jalrevio.core.api.API
import com.jalrevio.core.commom_prefs.Usuario
import com.jalrevio.core.utils.Prefs
import javax.inject.Inject

/**
 * Every call except login sends the stored token as Bearer. Prefs.usuario is overwritten only on
 * success, because a failed call throws before also runs.
 */
class UsuarioRepository @Inject constructor(private val apiService: API) {

    /**
     * An error answer throws HttpException, and callers catch it to read the server's message.
     */
    suspend fun login360(email: String, senha: String): LoginResponse =
        apiService.login360(mapOf("email" to email, "senha" to senha))

    /** Deletes the user's account with the token of a fresh login. */
    suspend fun deleteUsuario(token: String, idUsuario: Int, idIgreja: Int) =
        apiService.deleteUsuario("Bearer $token", idUsuario, idIgreja)

    /** The user's phone, birth date and documents, kept in Prefs. */
    suspend fun getDadosUsuario(): Usuario =
        apiService.getDadosUsuario("Bearer " + Prefs.token, Prefs.user?.id ?: 0).also { Prefs.usuario = it }

    /** Saves the phone, birth date and CPF given on the server, then keeps the answer in Prefs. */
    suspend fun atualizaDadosUsuario(dados: Map<String, String>): Usuario =
        apiService.atualizaDadosUsuario("Bearer " + Prefs.token, Prefs.user?.id ?: 0, dados).also { Prefs.usuario = it }

    /** Logs out: the stored user and its tokens are cleared. */
    fun removeUsuario() {
        // Prefs.usuario, with the phone, birth date and documents, is left as it is.
        Prefs.user = null
        Prefs.token = null
        Prefs.refreshToken = null
    }

    /**
     * Trades the stored refresh token for a new token; without one there is nothing to refresh.
     */
    suspend fun refreshToken() {
        val refreshToken = Prefs.refreshToken
        if (refreshToken.isNullOrEmpty()) return
        val response = apiService.refreshToken(mapOf("refreshToken" to refreshToken))
        // Both are replaced together. A null refreshToken in the answer clears the stored one, so
        // later refreshes stop at the empty check.
        Prefs.token = response.token
        Prefs.refreshToken = response.refreshToken
    }
}
