package com.jalrevio.core.api

import com.jalrevio.app.AppModule
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PUT

/**
 * CardConnect's card tokenizer: turns a card number ("account") into a token.
 */
interface ApiCardConnect {

    /**
     * Built on the same Retrofit setup as API, so this root path resolves against the same host.
     */
    @PUT("/cardsecure/api/v1/ccn/tokenize")
    fun getCardToken(@Body body: Map<String, String>): Call<CardToken>

    /**
     * Both fields are nullable; callers must handle a reply that carries neither.
     */
    data class CardToken(val token: String?, val message: String?)

    companion object {
        fun create(): ApiCardConnect = AppModule.provideRetrofit().create(ApiCardConnect::class.java)
    }
}
