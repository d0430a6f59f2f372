/*
 * Turns one-shot events from the church list view model into UI reactions on the hosting activity.
 * Whatever collects the event flow with this FlowCollector passes each event to emit, which picks
 * a reaction by event type. Success events refresh the list, report an update or close the screen.
 * Failures show dialogs, one of them with a retry.
 */
package com.jalrevio.welcome

import com.jalrevio.core.R
import com.jalrevio.core.utils.displayAlertDialog
import kotlinx.coroutines.flow.FlowCollector

/**
 * All UI work goes to the given activity, and the collector keeps no state of its own.
 */
class ListaIgrejasEventsCollector(private val activity: ListaIgrejasActivity) : FlowCollector<ListaIgrejasViewModel.ListaIgrejaEvents> {
    override suspend fun emit(events: ListaIgrejasViewModel.ListaIgrejaEvents) {
        when(events) {
            is ListaIgrejasViewModel.ListaIgrejaEvents.OnGetIgrejasSucess -> activity.updateListaState()
            is ListaIgrejasViewModel.ListaIgrejaEvents.OnGetIgrejasByLocationSucess -> activity.updateListaState()
            is ListaIgrejasViewModel.ListaIgrejaEvents.IgrejaAtualzidaComSucesso -> activity.onIgrejaAtualizadaComSucesso()
            is ListaIgrejasViewModel.ListaIgrejaEvents.RequestListaIgrejasError -> {
                val errorMsg = activity.getString(R.string.text_search_churchs_from_org_error)
                // Retry loading the organization's churches from the error dialog
                activity.displayErrorDialog(errorMsg) {
                    activity.viewModel.getIgrejasFromOrganizacao()
                }
            }
            is ListaIgrejasViewModel.ListaIgrejaEvents.RequestIgrejaDataError -> {
                val errorMsg = activity.getString(R.string.text_church_no_data_found)
                // No retry action is passed here, so this dialog only shows the message.
                activity.displayErrorDialog(errorMsg)
            }
            is ListaIgrejasViewModel.ListaIgrejaEvents.OnTrocaIgrejaUsuarioSucess -> activity.finish()
            is ListaIgrejasViewModel.ListaIgrejaEvents.OnTrocaIgrejaUsuarioErro -> {
                // This uses the core displayAlertDialog helper instead of the activity's
                // displayErrorDialog.
                activity.displayAlertDialog(activity.getString(R.string.generic_request_error_msg))
            }
        }
    }

}
