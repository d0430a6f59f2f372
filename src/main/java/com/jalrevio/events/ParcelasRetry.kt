package com.jalrevio.events

import androidx.activity.viewModels

/** Asks again for the card's taxes and the instalments calculated with them. */
class ParcelasRetry(private val activity: EventoPagamentoActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModels<EventoPagamentoViewModel>().value.getParcelaCartaoRaw(activity.eventoBusiness, "CREDIT_CARD")
    }
}
