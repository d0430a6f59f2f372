/*
 * Unwraps the list held in the data field of a ResponseData answer.
 */
package com.jalrevio.core.activities.eventos

import com.jalrevio.core.activities.conteudoexclusivo.ConteudoExclusivo
import com.jalrevio.core.api.response.ResponseData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Hands the registration's exclusive content; an empty list when the request fails. */
class ConteudoExclusivoCallback(
    private val callback: (List<ConteudoExclusivo>) -> Unit
) : Callback<ResponseData<List<ConteudoExclusivo>>> {
    override fun onResponse(
        call: Call<ResponseData<List<ConteudoExclusivo>>>,
        response: Response<ResponseData<List<ConteudoExclusivo>>>
    ) {
        // An error status, a missing body or null data each fall back to the empty list, so the
        // callback never receives null.
        callback((if (response.isSuccessful) response.body()?.data else null) ?: emptyList())
    }

    override fun onFailure(call: Call<ResponseData<List<ConteudoExclusivo>>>, t: Throwable) {
        callback(emptyList())
    }
}
