package com.jalrevio.core.activities.eventos

import com.jalrevio.core.activities.eventos.ingresso.Ingresso
import com.jalrevio.core.api.response.ResponseInscricao
import com.jalrevio.core.pagamento.CartaoUsuario
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hands (tickets, error message, card verification failed, card the server refused, challenge):
 * the tickets (empty while the payment is in analysis) and any challenge on success, the server's
 * message and flags when refused.
 */
class FazerInscricaoEventoPagoCartaoCallback(
    private val callback: (List<Ingresso>?, String?, Boolean?, CartaoUsuario?, ResponseInscricao.Desafio?) -> Unit,
    private val repository: EventosRepository
) : Callback<ResponseInscricao> {
    override fun onResponse(call: Call<ResponseInscricao>, response: Response<ResponseInscricao>) {
        val body = response.body()
        // A success without a body goes down the refusal path with no error body, so both flags
        // come out null.
        if (response.isSuccessful && body != null) {
            callback(body.inscricoes, null, false, null, body.desafio)
        } else {
            val errorBody = response.errorBody()?.string()
            // The error body is read once into a text because its stream can only be consumed
            // once. That text then feeds both this parse and getErrorMessage.
            val erro = try {
                Gson().fromJson(errorBody, ResponseInscricao::class.java)
            } catch (e: Exception) {
                // An unparsable body sets both flags to null instead of failing the callback.
                null
            }
            callback(null, repository.getErrorMessage(errorBody), erro?.falhaVerificacaoCartao, erro?.cartaoInvalido, null)
        }
    }

    override fun onFailure(call: Call<ResponseInscricao>, t: Throwable) {
        callback(null, null, null, null, null)
    }
}
