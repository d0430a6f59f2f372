package com.jalrevio.events

import android.content.DialogInterface
import android.view.View

import kotlinx.android.synthetic.main.dialog_inscricao_cartao_analise.view.*
import org.jetbrains.anko.AlertBuilder

/** The "payment in analysis" dialog: the analysis layout with the card's texts. */
class CartaoEmAnaliseAlert(private val dialogView: View, private val activity: EventoPagamentoActivity) :
    (AlertBuilder<DialogInterface>) -> Unit {
    override fun invoke(builder: AlertBuilder<DialogInterface>) {
        dialogView.textTituloAnalise.text = activity.getString(R.string.evento_cartao_analise_titulo)
        dialogView.textMensagemAnalise.text = activity.getString(R.string.evento_cartao_analise)
        builder.customView = dialogView
    }
}
