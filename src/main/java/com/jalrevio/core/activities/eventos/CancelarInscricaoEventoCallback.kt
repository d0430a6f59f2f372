/*
 * A Retrofit callback that reduces the cancel request to one boolean: a 2xx status gives true, and
 * any other status or a failed call gives false.
 */
package com.jalrevio.core.activities.eventos

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Hands whether the server cancelled the registration. */
class CancelarInscricaoEventoCallback(private val callback: (Boolean) -> Unit) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        callback(response.isSuccessful)
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        callback(false)
    }
}
