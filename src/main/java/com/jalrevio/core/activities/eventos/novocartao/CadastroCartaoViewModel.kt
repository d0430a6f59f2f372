/*
 * Tokenises a card with the gateway chosen by id. Once a token arrives, it saves the card through
 * the repository inside viewModelScope and reports the outcome to the caller's callback.
 */
package com.jalrevio.core.activities.eventos.novocartao

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrevio.core.activities.eventos.EventosRepository
import com.jalrevio.core.utils.fetchErrorMessage
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import retrofit2.HttpException

@HiltViewModel
class CadastroCartaoViewModel @Inject constructor(private val repository: EventosRepository) : ViewModel() {

    /**
     * Tokenises the card with its gateway (2: hash with the gateway's key, 5: token service, other:
     * CardConnect), then saves it; the callback gets whether it was saved and the server's message.
     * validade is MM/AA.
     */
    fun cadastraCartao(
        idGatewayPagamento: Int, numero: String, nome: String, validade: String, cvv: String,
        callback: (Boolean, String?) -> Unit
    ) {
        // Splits MM/AA by position, so "07/29" gives mes "07" and ano "29"; a string shorter than
        // three characters would throw here.
        val mes = validade.substring(0, 2)
        val ano = validade.substring(3)
        // Each tokeniser gets this as its completion. An empty token is reported as not saved with
        // no message, and the server is not called. viewModelScope runs on the main dispatcher, so
        // the callback may touch views.
        val salva = { token: String ->
            viewModelScope.launch {
                try {
                    if (token.isEmpty()) return@launch callback(false, null)
                    repository.salvaCartao(token, numero, nome, validade, idGatewayPagamento)
                    callback(true, null)
                } catch (e: HttpException) {
                    callback(false, fetchErrorMessage(e))
                } catch (e: Exception) {
                    callback(false, null)
                }
            }
            Unit
        }
        when (idGatewayPagamento) {
            2 -> repository.getHashCartaoWirecard(numero, cvv, mes, ano, salva)
            5 -> repository.getHashCartaoStripe(numero, cvv, mes, ano, salva)
            else -> repository.getHashCartaoCardConnect(numero, salva)
        }
    }
}
