package com.jalrevio.events

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrevio.core.activities.eventos.Evento
import com.jalrevio.core.activities.eventos.EventosRepository
import com.jalrevio.core.activities.eventos.ingresso.Ingresso
import com.jalrevio.core.activities.eventos.ingresso.IngressoComprar
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class EventoActivityViewModel @Inject constructor(
    private val repository: EventosRepository
) : ViewModel() {

    private val _channel = Channel<EventoResponse>()
    val triggers: Flow<EventoResponse> = _channel.receiveAsFlow()

    fun getEvento(eventoId: Int) = viewModelScope.launch {
        try {
            _channel.send(EventoResponse.OnGetEventoSucess(repository.getEvento(eventoId)))
        } catch (e: Exception) {
            _channel.send(EventoResponse.OnGetEventoError)
        }
    }

    /** Registers free tickets; the answer comes back on the main thread as a trigger. */
    fun fazerInscricao(eventoId: Int, ingressos: List<IngressoComprar>) {
        repository.fazerInscricaoEvento(eventoId, ingressos) { inscricoes, erro ->
            viewModelScope.launch {
                _channel.send(
                    if (inscricoes != null) EventoResponse.OnInscricaoSucess(inscricoes)
                    else EventoResponse.OnInscricaoError(erro)
                )
            }
        }
    }

    sealed class EventoResponse {
        data class OnGetEventoSucess(val evento: Evento) : EventoResponse()
        object OnGetEventoError : EventoResponse()
        data class OnInscricaoSucess(val ingressos: List<Ingresso>) : EventoResponse()
        data class OnInscricaoError(val mensagem: String?) : EventoResponse()
    }
}
