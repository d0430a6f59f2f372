/*
 * Collects the payment view model's responses and passes each kind it recognizes to the activity.
 */
package com.jalrevio.events

import com.jalrevio.core.utils.displayAlertDialog

import kotlinx.coroutines.flow.FlowCollector

/**
 * Every response is routed to the matching activity callback.
 */
class InitListenersCollector(private val activity: EventoPagamentoActivity) :
    FlowCollector<EventoPagamentoViewModel.EventoPagamentoResponse> {

    /**
     * A response of any other kind falls through every branch and is ignored.
     */
    override suspend fun emit(value: EventoPagamentoViewModel.EventoPagamentoResponse) {
        // Gateway data is stored before the event info, payment methods and saved cards are
        // loaded, in that order.
        if (value is EventoPagamentoViewModel.EventoPagamentoResponse.OnGetInitialInfoSucess) {
            activity.gatewaysInfo = value.listaGateway
            activity.initEventoInfo()
            activity.initFormasPagamento()
            activity.getCartoesUsuario()
        } else if (value is EventoPagamentoViewModel.EventoPagamentoResponse.OnGetInitialInfoError) {
            // Both error kinds show the same generic error alert and differ only in the retry
            // action attached.
            activity.displayAlertDialog(activity.getString(R.string.evento_erro), action = InitialInfoRetry(activity))
        } else if (value is EventoPagamentoViewModel.EventoPagamentoResponse.OnGetParcelasSucess) {
            activity.onGetParcelasSucess(value.parcelas)
        } else if (value == EventoPagamentoViewModel.EventoPagamentoResponse.OnGetParcelasError) {
            activity.displayAlertDialog(activity.getString(R.string.evento_erro), action = ParcelasRetry(activity))
        } else if (value is EventoPagamentoViewModel.EventoPagamentoResponse.OnGetTaxesSucess) {
            activity.onGetTaxesSuccess(value.taxes)
        } else if (value is EventoPagamentoViewModel.EventoPagamentoResponse.OnGetParcelaTaxa) {
            activity.onGetCardTaxRaw(value.taxes)
        }
    }
}
