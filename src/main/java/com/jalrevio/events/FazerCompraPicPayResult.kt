package com.jalrevio.events

import android.app.ProgressDialog

import org.jetbrains.anko.alert
import org.jetbrains.anko.browse

/**
 * The PicPay purchase's answer: its payment link opens and the processing dialog shows, the screen
 * then polls the tickets on each resume; or the server's message.
 */
class FazerCompraPicPayResult(
    val dialog: ProgressDialog,
    private val activity: EventoPagamentoActivity
) : (String?, String?, Boolean) -> Unit {
    override fun invoke(url: String?, errorMsg: String?, atualizarDados: Boolean) {
        dialog.dismiss()
        activity.fazendoInscricao = false
        if (url != null) {
            activity.processandoPicpay = true
            activity.showDialogProcessandoPicpay()
            activity.browse(url)
        } else {
            val msg = errorMsg ?: activity.getString(
                if (atualizarDados) R.string.atualiza_dados_fail else R.string.evento_picpay_pagamento_fail
            )
            activity.alert(msg) {
                positiveButton(android.R.string.ok) { dialog -> dialog.dismiss() }
            }.show()
        }
    }
}
