package com.jalrevio.core.activities.eventos

import com.jalrevio.core.api.response.ResponseInscricao
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hands (PicPay payment link, error message, personal data to update): the link on success; the
 * server's message, and whether it asks for the user's data, when refused.
 */
class FazerInscricaoEventoPagoPicpayCallback(
    private val callback: (String?, String?, Boolean?) -> Unit,
    private val repository: EventosRepository
) : Callback<ResponseInscricao> {
    override fun onResponse(call: Call<ResponseInscricao>, response: Response<ResponseInscricao>) {
        if (response.isSuccessful) {
            callback(response.body()?.pagamento?.url, null, false)
        } else {
            // Read once: the error body's stream can't be consumed twice, and both the message and
            // the update flag need it.
            val errorBody = response.errorBody()?.string()
            callback(null, repository.getErrorMessage(errorBody), repository.isErrorAtualizarDados(errorBody))
        }
    }

    override fun onFailure(call: Call<ResponseInscricao>, t: Throwable) {
        // A network failure gives no link, no message and no request to update data.
        callback(null, null, false)
    }
}
