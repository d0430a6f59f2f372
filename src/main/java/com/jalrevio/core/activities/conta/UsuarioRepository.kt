package com.jalrevio.core.activities.conta

import com.jalrevio.core.api.API
import com.jalrevio.core.utils.Prefs
import javax.inject.Inject

class UsuarioRepository @Inject constructor(private val apiService: API) {

    suspend fun login360(email: String, senha: String): LoginResponse =
        apiService.login360(mapOf("email" to email, "senha" to senha))

    /**
     * Trades the stored refresh token for a new token; without one there is nothing to refresh.
     */
    suspend fun refreshToken() {
        val refreshToken = Prefs.refreshToken
        if (refreshToken.isNullOrEmpty()) return
        val response = apiService.refreshToken(mapOf("refreshToken" to refreshToken))
        Prefs.token = response.token
        Prefs.refreshToken = response.refreshToken
    }
}
