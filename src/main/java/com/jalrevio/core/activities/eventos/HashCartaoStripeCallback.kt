/*
 * Gets a card token in two steps. The gateway request answers with a public key. With that key,
 * the card number, expiry and CVC are posted as a form to the token endpoint under DOMAIN_URL, and
 * the id field of the JSON reply is handed to the callback. A failure at either step ends in an
 * empty text, so the callback is called once per request.
 */
package com.jalrevio.core.activities.eventos

import com.google.gson.JsonParser
import com.jalrevio.core.Constants
import com.jalrevio.core.activities.igreja.GatewayPagamento
import java.io.IOException
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * With the gateway's public key, asks the Stripe-style token service for a token of the card and
 * hands its id; an empty text when there is no key or no token.
 */
class HashCartaoStripeCallback(
    private val callback: (String) -> Unit,
    repository: EventosRepository,
    private val numeroCartao: String,
    private val mesValidade: String,
    private val anoValidade: String,
    private val cvv: String
) : Callback<GatewayPagamento> {
    override fun onResponse(call: Call<GatewayPagamento>, response: Response<GatewayPagamento>) {
        val chave = response.body()?.chavePublicaGatewayPagamento
        // A failed status or a missing key stops here, before any card data is sent.
        if (!response.isSuccessful || chave == null) return callback("")
        val corpo = FormBody.Builder()
            .add("card[number]", numeroCartao)
            .add("card[exp_month]", mesValidade)
            .add("card[exp_year]", anoValidade)
            .add("card[cvc]", cvv)
            .build()
        // The gateway's public key is sent as a Bearer token on this request.
        val request = Request.Builder().url(Constants.DOMAIN_URL + "/v1/tokens")
            .header("Authorization", "Bearer $chave").post(corpo).build()
        // A new client is built for this call. Its callback runs on OkHttp's background thread, so
        // the token reaches the callback off the main thread.
        OkHttpClient().newCall(request).enqueue(object : okhttp3.Callback {
            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                val token = try {
                    // A missing body, text that is not JSON, or a reply without an id all end as
                    // null, since any parse error is caught here.
                    JsonParser.parseString(response.body?.string()).asJsonObject.get("id")?.asString
                } catch (e: Exception) {
                    null
                }
                // An error status gives an empty text even if its JSON carries an id.
                callback(if (response.isSuccessful) token ?: "" else "")
            }

            // A connection or I/O failure to the token service also hands an empty text.
            override fun onFailure(call: okhttp3.Call, e: IOException) {
                callback("")
            }
        })
    }

    /**
     * When the key can't be had, an empty text is handed without contacting the token service.
     */
    override fun onFailure(call: Call<GatewayPagamento>, t: Throwable) {
        callback("")
    }
}
