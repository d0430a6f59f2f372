package com.jalrevio.events

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.view.View

import kotlinx.android.synthetic.main.dialog_inscricao_boleto.view.*
import org.jetbrains.anko.alert

/**
 * The boleto purchase's answer: the boleto dialog with the server's link, whose button returns to
 * the events list; or the server's message.
 */
class FazerCompraBoletoResult(
    val dialog: ProgressDialog,
    private val activity: EventoPagamentoActivity
) : (Boolean, String?, String?) -> Unit {
    override fun invoke(sucess: Boolean, url: String?, errorMsg: String?) {
        dialog.dismiss()
        activity.fazendoInscricao = false
        if (sucess) {
            val layoutView = activity.layoutInflater.inflate(R.layout.dialog_inscricao_boleto, null)
            layoutView.textLink.visibility = View.VISIBLE
            layoutView.textLink.text = url
            val di = activity.alert { customView = layoutView }.show()
            layoutView.btnFinalizar.setOnClickListener {
                di.dismiss()
                activity.setResult(Activity.RESULT_OK)
                val intent = Intent(activity, EventosActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                activity.startActivity(intent)
                activity.finish()
            }
        } else {
            activity.alert(errorMsg ?: activity.getString(R.string.evento_boleto_pagamento_fail)) {
                positiveButton(android.R.string.ok) { dialog -> dialog.dismiss() }
            }.show()
        }
    }
}
