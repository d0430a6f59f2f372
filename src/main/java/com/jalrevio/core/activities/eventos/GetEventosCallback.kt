/*
 * Unwraps a page of events from its ResponseData envelope for a callback; the class is open, and
 * other event-list callbacks extend it.
 */
package com.jalrevio.core.activities.eventos

import com.jalrevio.core.api.response.ResponseData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Hands the page of events, or null when the request fails. */
open class GetEventosCallback(private val callback: (List<Evento>?) -> Unit) : Callback<ResponseData<List<Evento>>> {
    override fun onResponse(call: Call<ResponseData<List<Evento>>>, response: Response<ResponseData<List<Evento>>>) {
        // Only the envelope's data list is handed on; a failed status or an empty body gives null.
        callback(if (response.isSuccessful) response.body()?.data else null)
    }

    override fun onFailure(call: Call<ResponseData<List<Evento>>>, t: Throwable) {
        callback(null)
    }
}
