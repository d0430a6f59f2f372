package com.jalrevio.core.activities.conta

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrevio.core.commom_prefs.Usuario360
import com.jalrevio.core.utils.Prefs
import com.jalrevio.core.utils.fetchErrorMessage
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import retrofit2.HttpException

@HiltViewModel
class UsuarioViewModel @Inject constructor(
    private val usuarioRepository: UsuarioRepository
) : ViewModel() {

    /**
     * A failed refresh leaves the stored user and token as they are.
     */
    fun refreshToken() {
        // This runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            try {
                usuarioRepository.refreshToken()
            } catch (e: Exception) {
                Log.w("UsuarioViewModel", "refresh token", e)
            }
        }
    }

    /**
     * Logs in and stores the token and the user; the callback gets the user, or null and the
     * server's message.
     */
    fun login(email: String, senha: String, callback: (Usuario360?, String?) -> Unit) {
        viewModelScope.launch {
            try {
                val response = usuarioRepository.login360(email, senha)
                // All three are stored before the callback, so the callback can already read them
                // from Prefs.
                Prefs.token = response.token
                Prefs.refreshToken = response.refreshToken
                Prefs.user = response.usuario
                callback(response.usuario, null)
            } catch (e: HttpException) {
                callback(null, fetchErrorMessage(e))
            } catch (e: Exception) {
                callback(null, null)
            }
        }
    }

    /** Refreshes the user's documents, phone and birth date kept in Prefs. */
    fun getDocumentosUser() {
        viewModelScope.launch {
            try {
                usuarioRepository.getDadosUsuario()
            } catch (e: Exception) {
                // The failure is only logged, and Prefs.usuario keeps its previous value.
                Log.w("UsuarioViewModel", "documentos", e)
            }
        }
    }

    /** Saves the given personal data; the callback gets whether it was saved and the server's message. */
    fun atualizaDados(dados: Map<String, String>, callback: (Boolean, String?) -> Unit) {
        viewModelScope.launch {
            try {
                usuarioRepository.atualizaDadosUsuario(dados)
                // true comes only after the server's answer has been stored in Prefs.
                callback(true, null)
            } catch (e: HttpException) {
                callback(false, fetchErrorMessage(e))
            } catch (e: Exception) {
                callback(false, null)
            }
        }
    }
}
