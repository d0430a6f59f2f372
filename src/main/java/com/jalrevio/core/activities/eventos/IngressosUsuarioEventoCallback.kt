/*
 * Passes the user's tickets for one event, read from the registration answer's list, to a
 * callback.
 */
package com.jalrevio.core.activities.eventos

import com.jalrevio.core.activities.eventos.ingresso.Ingresso
import com.jalrevio.core.api.response.ResponseInscricao
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Hands the user's tickets of the event, or null when the request fails. */
class IngressosUsuarioEventoCallback(private val callback: (List<Ingresso>?) -> Unit) : Callback<ResponseInscricao> {
    override fun onResponse(call: Call<ResponseInscricao>, response: Response<ResponseInscricao>) {
        // This shares the registration response type, and only its inscricoes list is used; a
        // failed status gives null.
        callback(if (response.isSuccessful) response.body()?.inscricoes else null)
    }

    /**
     * Network errors also give null, so the caller cannot tell them apart from a refusal.
     */
    override fun onFailure(call: Call<ResponseInscricao>, t: Throwable) {
        callback(null)
    }
}
