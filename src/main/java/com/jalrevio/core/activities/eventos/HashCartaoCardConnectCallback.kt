package com.jalrevio.core.activities.eventos

import com.jalrevio.core.api.ApiCardConnect
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Hands CardConnect's token of the card number; an empty text when none was given. */
class HashCartaoCardConnectCallback(private val callback: (String) -> Unit) : Callback<ApiCardConnect.CardToken> {
    override fun onResponse(call: Call<ApiCardConnect.CardToken>, response: Response<ApiCardConnect.CardToken>) {
        // A refusal, a missing body or a missing token all give an empty text, so callers test for
        // emptiness, not null.
        callback((if (response.isSuccessful) response.body()?.token else null) ?: "")
    }

    override fun onFailure(call: Call<ApiCardConnect.CardToken>, t: Throwable) {
        callback("")
    }
}
