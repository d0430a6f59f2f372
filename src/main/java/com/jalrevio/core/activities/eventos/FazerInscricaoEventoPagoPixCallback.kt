/*
 * Unpacks the PIX registration answer into a callback: the payment's url, validity and key on
 * success, and the server's message otherwise.
 */
package com.jalrevio.core.activities.eventos

import com.jalrevio.core.api.response.ResponseInscricao
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Hands (success, QR code url, validity, PIX key, error message). */
class FazerInscricaoEventoPagoPixCallback(
    private val callback: (Boolean?, String?, String?, String?, String?) -> Unit,
    private val repository: EventosRepository
) : Callback<ResponseInscricao> {
    override fun onResponse(call: Call<ResponseInscricao>, response: Response<ResponseInscricao>) {
        // This is read before the status check; on an error response Retrofit's body is null, so
        // pagamento is null too.
        val pagamento = response.body()?.pagamento
        // Each PIX value may still be null if the success body lacks the payment.
        if (response.isSuccessful) callback(true, pagamento?.url, pagamento?.validade, pagamento?.chavePix, null)
        else callback(false, null, null, null, repository.getErrorMessage(response.errorBody()?.string()))
    }

    /**
     * A network failure gives false with every value null.
     */
    override fun onFailure(call: Call<ResponseInscricao>, t: Throwable) {
        callback(false, null, null, null, null)
    }
}
