/*
 * Deletes the signed-in user's account on the server and reports progress to the screen as
 * one-shot events. deleteAccount logs in again with the stored email and the typed password to get
 * a token. It then deletes the user identified by the stored user id and idIgreja360. Each attempt
 * emits Loading(true), then a success or an error, then Loading(false), all through the single
 * channel exposed by getResponse. logout only clears the locally stored user and is separate from
 * the deletion.
 */
package com.jalrevio.exclude_account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalrevio.core.activities.conta.UsuarioRepository
import com.jalrevio.core.utils.Prefs
import com.jalrevio.core.utils.fetchErrorMessage

import dagger.hilt.android.lifecycle.HiltViewModel

import java.io.IOException

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

import retrofit2.HttpException

@HiltViewModel
class DeleteAccountViewModel @Inject constructor(
    private val usuarioRepository: UsuarioRepository
) : ViewModel() {

    /**
     * A default Channel has no buffer, so each send suspends until the screen collects the event.
     * receiveAsFlow hands each event to one collector only, so events are not replayed when the
     * screen subscribes again.
     */
    private val triggers = Channel<DeleteAccounteResponse>()

    fun getResponse(): Flow<DeleteAccounteResponse> = triggers.receiveAsFlow()

    sealed class DeleteAccounteResponse {
        data class Loading(val isLoading: Boolean) : DeleteAccounteResponse()
        data class DeleteAccountError(val msg: String?) : DeleteAccounteResponse()
        object DeleteAccountSuccess : DeleteAccounteResponse()
    }

    fun logout() {
        usuarioRepository.removeUsuario()
    }

    fun deleteAccount(senha: String) {
        viewModelScope.launch(Dispatchers.Main) {
            triggers.send(DeleteAccounteResponse.Loading(true))
            try {
                val email = Prefs.user?.email ?: ""
                val loginResponse = usuarioRepository.login360(email, senha)
                val token = loginResponse.token
                val id = Prefs.user?.id ?: 0
                val idIgreja = Prefs.idIgreja360
                val userResponse = usuarioRepository.deleteUsuario(token, id, idIgreja)
                if (userResponse.isSuccessful) {
                    triggers.send(DeleteAccounteResponse.DeleteAccountSuccess)
                } else {
                    // A non-success response carries no message, so the screen shows the generic one.
                    triggers.send(DeleteAccounteResponse.DeleteAccountError(null))
                }
            } catch (e: HttpException) {
                // An HttpException from either the login or the delete call lands here, so a wrong
                // password and a refused deletion both reach the screen as a server message.
                val msg = fetchErrorMessage(e)
                triggers.send(DeleteAccounteResponse.DeleteAccountError(msg))
            } catch (e: IOException) {
                // Offline or timed out: no server message, so the screen shows the generic one.
                triggers.send(DeleteAccounteResponse.DeleteAccountError(null))
            }finally {
                // Runs after a success and after either caught error, so in each of those cases
                // the loading indicator is cleared after the result event.
                triggers.send(DeleteAccounteResponse.Loading(false))
            }
        }
    }

}
