/*
 * Reports the outcome of a boleto registration request to a callback as success, the payment link
 * and the server's message.
 */
package com.jalrevio.core.activities.eventos

import com.jalrevio.core.api.response.ResponseInscricao
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Hands (success, boleto link, error message). */
class FazerInscricaoEventoPagoBoletoCallback(
    private val callback: (Boolean?, String?, String?) -> Unit,
    private val repository: EventosRepository
) : Callback<ResponseInscricao> {
    override fun onResponse(call: Call<ResponseInscricao>, response: Response<ResponseInscricao>) {
        // Success is judged by the status alone, so the link can be null when the body or its
        // payment is missing.
        if (response.isSuccessful) callback(true, response.body()?.pagamento?.url, null)
        else callback(false, null, repository.getErrorMessage(response.errorBody()?.string()))
    }

    /**
     * A network failure reports false with no message.
     */
    override fun onFailure(call: Call<ResponseInscricao>, t: Throwable) {
        callback(false, null, null)
    }
}
