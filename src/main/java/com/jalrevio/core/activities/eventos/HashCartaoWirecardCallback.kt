/*
 * Builds the card hash on the device. The gateway request supplies an RSA public key, the card
 * fields are joined into a query-style text and encrypted with that key, and the Base64 result is
 * handed to the callback. Only the key request goes over the network here.
 */
package com.jalrevio.core.activities.eventos

import android.util.Base64
import com.jalrevio.core.activities.igreja.GatewayPagamento
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hands the card hash: the card's data encrypted with the gateway's RSA public key; an empty text
 * when the key can't be had or used.
 */
class HashCartaoWirecardCallback(
    private val callback: (String) -> Unit,
    private val cvv: String,
    private val numeroCartao: String,
    private val mesValidade: String,
    private val anoValidade: String
) : Callback<GatewayPagamento> {
    override fun onResponse(call: Call<GatewayPagamento>, response: Response<GatewayPagamento>) {
        val chave = response.body()?.chavePublicaGatewayPagamento
        callback(if (response.isSuccessful && chave != null) hash(chave) else "")
    }

    override fun onFailure(call: Call<GatewayPagamento>, t: Throwable) {
        callback("")
    }

    private fun hash(chave: String): String = try {
        // Strips any PEM header and footer lines and all whitespace, leaving the Base64 of an
        // X.509 key to decode.
        val der = Base64.decode(chave.replace(Regex("-----[A-Z ]+-----|\\s"), ""), Base64.DEFAULT)
        // PKCS#1 v1.5 padding is randomized, so the same card gives a different hash on each call.
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(der)))
        // Field names and order are fixed: number N, CVC C, month M and year Y give
        // number=N&cvc=C&expirationMonth=M&expirationYear=Y.
        val dados = "number=$numeroCartao&cvc=$cvv&expirationMonth=$mesValidade&expirationYear=$anoValidade"
        // NO_WRAP keeps the hash on a single line with no line breaks.
        Base64.encodeToString(cipher.doFinal(dados.toByteArray()), Base64.NO_WRAP)
    } catch (e: Exception) {
        // A key that can't be decoded, or data too long for the key, ends here with an empty hash.
        e.printStackTrace()
        ""
    }
}
