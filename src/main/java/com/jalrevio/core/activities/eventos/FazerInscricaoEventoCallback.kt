/*
 * Turns the free registration's Retrofit answer into either the ticket list or the server's error
 * message for a screen callback.
 */
package com.jalrevio.core.activities.eventos

import com.jalrevio.core.activities.eventos.ingresso.Ingresso
import com.jalrevio.core.api.response.ResponseInscricao
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Hands the tickets of a free registration, or null and the server's message when refused. */
class FazerInscricaoEventoCallback(
    private val callback: (List<Ingresso>?, String?) -> Unit,
    private val repository: EventosRepository
) : Callback<ResponseInscricao> {
    override fun onResponse(call: Call<ResponseInscricao>, response: Response<ResponseInscricao>) {
        // A successful answer with no body still hands null tickets, along with a null message.
        if (response.isSuccessful) callback(response.body()?.inscricoes, null)
        else callback(null, repository.getErrorMessage(response.errorBody()?.string()))
    }

    /**
     * A network failure hands null for both the tickets and the message.
     */
    override fun onFailure(call: Call<ResponseInscricao>, t: Throwable) {
        callback(null, null)
    }
}
