/*
 * Drives the church list screen. Each public call launches one coroutine in viewModelScope that
 * calls the repositories and reports a ListaIgrejaEvents object on triggersChannel.
 * getIgrejasFromOrganizacao() fills igrejas before signalling success. escolheIgreja() stores the
 * chosen church's data step by step. trocaIgrejaUsuario() moves the user to Prefs.idIgreja360, so
 * it depends on escolheIgreja() having stored the new id.
 */
package com.jalrevio.welcome

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrevio.core.activities.conta.cadastro.UserRepository
import com.jalrevio.core.activities.eventos.EventosRepository
import com.jalrevio.core.commom_prefs.Cliente
import com.jalrevio.core.utils.Prefs
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ListaIgrejasViewModel @Inject constructor(
    private val listaIgrejasRepository: ListaIgrejaRepository,
    private val eventosRepository: EventosRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    private val triggersChannel = Channel<ListaIgrejaEvents>()
    /**
     * Events are delivered to one collector each. Send suspends while nobody collects, so no event
     * is dropped while the screen is stopped.
     */
    val triggers = triggersChannel.receiveAsFlow()

    /**
     * Replaced only on success. After a failed fetch it keeps its previous value, which starts
     * empty.
     */
    var igrejas: List<Cliente> = emptyList()
        private set

    sealed class ListaIgrejaEvents {
        object OnGetIgrejasSucess : ListaIgrejaEvents()
        object OnGetIgrejasByLocationSucess : ListaIgrejaEvents()
        object IgrejaAtualzidaComSucesso : ListaIgrejaEvents()
        object RequestListaIgrejasError : ListaIgrejaEvents()
        object RequestIgrejaDataError : ListaIgrejaEvents()
        object OnTrocaIgrejaUsuarioSucess : ListaIgrejaEvents()
        object OnTrocaIgrejaUsuarioErro : ListaIgrejaEvents()
    }

    fun getIgrejasFromOrganizacao() {
        viewModelScope.launch {
            try {
                igrejas = listaIgrejasRepository.getIgrejasFromOrganizacao()
                triggersChannel.send(ListaIgrejaEvents.OnGetIgrejasSucess)
            } catch (e: Exception) {
                Log.w("ListaIgrejasViewModel", "igrejas", e)
                triggersChannel.send(ListaIgrejaEvents.RequestListaIgrejasError)
            }
        }
    }

    /**
     * Makes the chosen church the app's church: its id, its info, its payment methods, menu and assets.
     */
    fun escolheIgreja(context: Context, cliente: Cliente) {
        viewModelScope.launch {
            try {
                // The info is fetched and stored before the id, so a failing info call leaves the
                // previous church's id in place.
                Prefs.infoIgreja = listaIgrejasRepository.getInfoIgreja(cliente.id)
                // The id is stored before the later steps. If the payment methods, menu or assets
                // fail, the new id stays stored while those parts keep their earlier data.
                Prefs.idIgreja360 = cliente.id
                eventosRepository.atualizaMetodosDePagamento(eventosRepository.getMetodosPagamento(cliente.id))
                listaIgrejasRepository.atualizaMenu(cliente.id)
                // Passes the application context, which outlives the activity, to the asset
                // download.
                listaIgrejasRepository.atualizaAssets(context.applicationContext, cliente.id)
                triggersChannel.send(ListaIgrejaEvents.IgrejaAtualzidaComSucesso)
            } catch (e: Exception) {
                Log.w("ListaIgrejasViewModel", "igreja ${cliente.id}", e)
                triggersChannel.send(ListaIgrejaEvents.RequestIgrejaDataError)
            }
        }
    }

    /** Moves the logged-in user to the app's church on the server. */
    fun trocaIgrejaUsuario() {
        viewModelScope.launch {
            // An exception is reported the same way as a false result from the server.
            val trocou = try {
                userRepository.trocaIgrejaUsuario(Prefs.idIgreja360)
            } catch (e: Exception) {
                false
            }
            triggersChannel.send(if (trocou) ListaIgrejaEvents.OnTrocaIgrejaUsuarioSucess else ListaIgrejaEvents.OnTrocaIgrejaUsuarioErro)
        }
    }
}
