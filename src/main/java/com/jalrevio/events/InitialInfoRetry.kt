package com.jalrevio.events

import androidx.activity.viewModels

/** Asks again for the payment screen's initial info (the church's payment gateways). */
class InitialInfoRetry(private val activity: EventoPagamentoActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModels<EventoPagamentoViewModel>().value.getInitialInfo()
    }
}
