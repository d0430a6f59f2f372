package com.jalrevio.core.activities.conta.cadastro

import com.jalrevio.core.api.API
import com.jalrevio.core.utils.Prefs
import javax.inject.Inject

class UserRepository @Inject constructor(private val apiService: API) {

    /**
     * Moves the logged-in user to the church; true when the server took it.
     */
    suspend fun trocaIgrejaUsuario(idIgreja: Int): Boolean {
        val idUsuario = Prefs.user?.id ?: 0
        // A missing user sends id 0. Only the status code counts, and the body is not read.
        return apiService.trocaIgrejaUsuario("Bearer " + Prefs.token, idUsuario, mapOf("idIgreja" to idIgreja)).isSuccessful
    }
}
