/*
 * Reacts to the result of a purchase with a saved card. It closes the progress dialog, clears the
 * activity's in-progress flag and stores the chosen card as last used, then takes one route. A
 * non-empty challenge URL opens the Stripe web view and waits for its result. Otherwise an empty
 * ticket list shows a failure alert or the under-review dialog, and tickets finish the activity
 * and open the confirmation.
 */
package com.jalrevio.events

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent

import com.jalrevio.core.activities.eventos.ingresso.Ingresso
import com.jalrevio.core.activities.webview.WebViewStripeActivity
import com.jalrevio.core.api.response.ResponseInscricao
import com.jalrevio.core.pagamento.CartaoUsuario
import com.jalrevio.core.utils.Prefs

import org.jetbrains.anko.alert

class FazerCompraCartaoSalvoResult(
   private val dialog: ProgressDialog,
   private val activity: EventoPagamentoActivity,
   private val cartaoEscolhido: CartaoUsuario
) : (List<Ingresso>?, String?, Boolean, CartaoUsuario?, ResponseInscricao.Desafio?) -> Unit {
    override fun invoke(
        ingressos: List<Ingresso>?,
        errorMsg: String?,
        cardVerifyFail: Boolean,
        invalidCard: CartaoUsuario?,
        desafio: ResponseInscricao.Desafio?
    ) {
        dialog.dismiss()
        activity.fazendoInscricao = false
        // The card is saved even when the purchase failed, because this runs before any branch.
        Prefs.idUltimoCartaoUsado = cartaoEscolhido.id
        if (!desafio?.url.isNullOrEmpty()) {
            val intent =
                    Intent(activity, WebViewStripeActivity::class.java)
            intent.putExtra("url", desafio?.url)
            activity.startActivityForResult(intent, activity.REQUEST_CODE_STRIPE_RESULT)
        } else if (ingressos.isNullOrEmpty()) {
            // With no card-verification failure, an empty or null ticket list means the payment is
            // treated as under review.
            if (cardVerifyFail) {
                activity.alert(errorMsg ?: activity.getString(R.string.evento_cartao_pagamento_fail)) {
                    positiveButton(android.R.string.ok) { dialog ->
                        dialog.dismiss()
                    }
                }.show()
            } else {
                activity.dialogCartaoEmAnalise()
            }
        } else {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
            activity.navigateToConfirmacaoActivity(ingressos)
        }
    }
}
