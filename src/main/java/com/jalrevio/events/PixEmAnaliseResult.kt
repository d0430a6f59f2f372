/*
 * Handles the result of a Pix payment request. It closes the progress dialog and clears the
 * in-progress flag. On success it opens the Pix payment screen, passing the QR code URL, the
 * expiry and the Pix key, and waits for a result. On failure it shows an alert with the message,
 * or a default text, and a single OK button.
 */
package com.jalrevio.events

import android.app.ProgressDialog
import android.content.Intent

import org.jetbrains.anko.alert

class PixEmAnaliseResult(
    val dialog: ProgressDialog,
    private val activity: EventoPagamentoActivity
) : (Boolean, String?, String?, String?, String?) -> Unit {
    override fun invoke(
        status: Boolean,
        qrcodeUrl: String?,
        validade: String?,
        chavePix: String?,
        msg: String?
    ) {
        dialog.dismiss()
        activity.fazendoInscricao = false
        if (status) {
            val intent = Intent(activity, PixPaymentActivity::class.java)
            intent.putExtra("url", qrcodeUrl)
            intent.putExtra("validade", validade)
            intent.putExtra("chavePix", chavePix)
            activity.startActivityForResult(intent, activity.REQUEST_CODE_PIX_RESULT)
        } else
            activity.alert(msg ?: activity.getString(R.string.evento_dinheiro_pagamento_fail), init = PixEmAnaliseAlert).show()
    }
}
