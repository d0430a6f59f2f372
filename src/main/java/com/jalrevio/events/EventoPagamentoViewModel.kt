package com.jalrevio.events

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrevio.core.activities.conta.Documento
import com.jalrevio.core.activities.conta.UsuarioRepository
import com.jalrevio.core.activities.eventos.EventoBusiness
import com.jalrevio.core.activities.eventos.EventosRepository
import com.jalrevio.core.activities.eventos.Tax
import com.jalrevio.core.activities.eventos.parcelamento.Parcela
import com.jalrevio.core.activities.igreja.GatewayPagamento
import com.jalrevio.core.pagamento.CartaoUsuario
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The payment screen's data: the church's payment gateways, the taxes of the cart per method, the
 * instalments, the user's documents and saved cards.
 */
@HiltViewModel
class EventoPagamentoViewModel @Inject constructor(
    private val repository: EventosRepository,
    private val usuarioRepository: UsuarioRepository
) : ViewModel() {

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading
    private val _documentosValue = MutableLiveData<List<Documento>>()
    val documentosValue: LiveData<List<Documento>> = _documentosValue
    /** The saved cards as kept locally: they change when a card is added or chosen. */
    val cartoes: LiveData<List<CartaoUsuario>> = repository.getCartoes()

    private val _channel = Channel<EventoPagamentoResponse>()
    val triggers: Flow<EventoPagamentoResponse> = _channel.receiveAsFlow()

    init {
        getInitialInfo()
        updateDocumentosValue()
        viewModelScope.launch {
            try {
                repository.atualizaCartoesUsuario()
            } catch (e: Exception) {
            }
        }
    }

    fun getInitialInfo() = viewModelScope.launch {
        _loading.value = true
        try {
            _channel.send(EventoPagamentoResponse.OnGetInitialInfoSucess(repository.getFormasPagamentoEvento()))
        } catch (e: Exception) {
            _channel.send(EventoPagamentoResponse.OnGetInitialInfoError)
        }
        _loading.value = false
    }

    /** The user's documents (and phone and birth date, kept in Prefs) from the server. */
    fun updateDocumentosValue() = viewModelScope.launch {
        _documentosValue.value = try {
            usuarioRepository.getDadosUsuario().documentos.orEmpty()
        } catch (e: Exception) {
            listOf()
        }
    }

    /** The card's taxes, which the instalments are then calculated with. */
    fun getParcelaCartaoRaw(eventoBusiness: EventoBusiness, metodoPagamento: String) = viewModelScope.launch {
        try {
            _channel.send(EventoPagamentoResponse.OnGetParcelaTaxa(getTaxes(eventoBusiness, metodoPagamento)))
        } catch (e: Exception) {
            _channel.send(EventoPagamentoResponse.OnGetParcelasError)
        }
    }

    fun getParcelasEvento(eventoBusiness: EventoBusiness, taxaCartao: Double) = viewModelScope.launch {
        try {
            _channel.send(EventoPagamentoResponse.OnGetParcelasSucess(repository.getParcelasEvento(eventoBusiness, taxaCartao)))
        } catch (e: Exception) {
            _channel.send(EventoPagamentoResponse.OnGetParcelasError)
        }
    }

    private var taxesJob: Job? = null

    /**
     * The taxes of the last chosen method: an earlier method's request still running is cancelled.
     * A failure leaves the taxes shown as they were.
     */
    fun getCartEventTaxes(eventoBusiness: EventoBusiness, metodoPagamento: String) = viewModelScope.launch {
        try {
            _channel.send(EventoPagamentoResponse.OnGetTaxesSucess(getTaxes(eventoBusiness, metodoPagamento)))
        } catch (e: Exception) {
        }
    }.also { taxesJob?.cancel(); taxesJob = it }

    private suspend fun getTaxes(eventoBusiness: EventoBusiness, metodoPagamento: String): Tax =
        repository.getEventCartTaxes(
            eventoBusiness.evento.id,
            eventoBusiness.ingressos.map { it.tipoIngresso.valor ?: 0f }.sum(),
            metodoPagamento
        )

    sealed class EventoPagamentoResponse {
        data class OnGetInitialInfoSucess(val listaGateway: List<GatewayPagamento>) : EventoPagamentoResponse()
        object OnGetInitialInfoError : EventoPagamentoResponse()
        data class OnGetParcelasSucess(val parcelas: List<Parcela>) : EventoPagamentoResponse()
        object OnGetParcelasError : EventoPagamentoResponse()
        data class OnGetTaxesSucess(val taxes: Tax) : EventoPagamentoResponse()
        data class OnGetParcelaTaxa(val taxes: Tax) : EventoPagamentoResponse()
    }
}
