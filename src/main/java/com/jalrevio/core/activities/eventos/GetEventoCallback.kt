/*
 * Adapts the single-event Retrofit call to a callback that receives the event or null.
 */
package com.jalrevio.core.activities.eventos

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Hands the event, or null when the request fails. */
class GetEventoCallback(private val callback: (Evento?) -> Unit) : Callback<Evento> {
    override fun onResponse(call: Call<Evento>, response: Response<Evento>) {
        // A failed status and a missing body both become null, the same as a network failure.
        callback(if (response.isSuccessful) response.body() else null)
    }

    override fun onFailure(call: Call<Evento>, t: Throwable) {
        callback(null)
    }
}
