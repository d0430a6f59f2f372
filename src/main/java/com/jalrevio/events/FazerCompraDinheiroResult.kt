/*
 * Handles the result of a cash or transfer payment request. Both outcomes first close the progress
 * dialog and clear the activity's in-progress flag. On success it shows a custom dialog with the
 * event's payment instructions rendered from HTML. Only that dialog's button ends the flow, by
 * returning RESULT_OK and going back to the events list. On failure it shows an alert with the
 * given message or a default one.
 */
package com.jalrevio.events

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.TextView

import org.jetbrains.anko.alert

class FazerCompraDinheiroResult(
    val dialog: ProgressDialog,
    private val activity: EventoPagamentoActivity
) : (Boolean, String?) -> Unit {
    override fun invoke(sucess: Boolean, errorMsg: String?) {
        dialog.dismiss()
        activity.fazendoInscricao = false
        if (sucess) {
            val layoutView: View = activity.layoutInflater.inflate(R.layout.dialog_informacao_dinheiro, null)
            val di = activity.alert {
                customView = layoutView
            }.show()

            // A null instructions field becomes an empty string, so the dialog shows no text
            // instead of failing.
            layoutView.findViewById<TextView>(R.id.textInformacao).setText(Html.fromHtml(activity.eventoBusiness.evento.informacoesPagamentoDinheiroTransferencia ?: ""))

            layoutView.findViewById<TextView>(R.id.textInformacao).movementMethod = LinkMovementMethod.getInstance()
            layoutView.findViewById<Button>(R.id.btnEntendi).setOnClickListener {
                di.dismiss()
                activity.setResult(Activity.RESULT_OK)
                val intent = Intent(activity, EventosActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                activity.startActivity(intent)
                activity.finish()
            }
        } else {
            activity.alert(errorMsg ?: activity.getString(R.string.evento_dinheiro_pagamento_fail)) {
                positiveButton(android.R.string.ok) { dialog ->
                    dialog.dismiss()
                }
            }.show()
        }
    }
}
