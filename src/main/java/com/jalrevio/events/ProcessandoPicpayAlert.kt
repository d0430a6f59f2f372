package com.jalrevio.events

import android.content.DialogInterface
import android.view.View

import kotlinx.android.synthetic.main.dialog_inscricao_cartao_analise.view.*
import org.jetbrains.anko.AlertBuilder

/** The PicPay processing dialog: the analysis layout with PicPay's texts. */
class ProcessandoPicpayAlert(private val dialogView: View, private val activity: EventoPagamentoActivity) :
    (AlertBuilder<DialogInterface>) -> Unit {
    override fun invoke(builder: AlertBuilder<DialogInterface>) {
        dialogView.textTituloAnalise.text = activity.getString(R.string.evento_picpay_processando_titulo)
        dialogView.textMensagemAnalise.text = activity.getString(R.string.evento_picpay_processando)
        builder.customView = dialogView
    }
}
