/*
 * Exposes the event list and each kind of event purchase to screens, passing every request
 * straight to EventosRepository. Each purchase method forwards its arguments unchanged and wraps
 * the repository's answer. Nullable success or flag values become plain Booleans, with null
 * counted as false. The screen's callback is launched in viewModelScope, so it does not run once
 * the view model is cleared.
 */
package com.jalrevio.core.activities.eventos

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.jalrevio.core.activities.eventos.ingresso.Ingresso
import com.jalrevio.core.activities.eventos.ingresso.IngressoComprar
import com.jalrevio.core.api.response.ResponseInscricao
import com.jalrevio.core.pagamento.CartaoUsuario
import kotlinx.coroutines.launch

class EventoViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Built from the application, so it does not hold any one screen. Being a var, it may be
     * swapped for another repository before calls are made.
     */
    var repository: EventosRepository = EventosRepository(application)

    /**
     * Unlike the purchase methods, the callback is passed on as it is, so it runs on whatever
     * thread the repository answers on.
     */
    fun getEventos(page: Int?, limit: Int?, callback: (List<Evento>?) -> Unit) {
        repository.getEventos(page, limit, callback)
    }

    // The purchases answer on the network's thread; each result is handed on the main thread.

    fun fazerInscricaoEventoPagoBoleto(
        eventoID: Int, ingressos: List<IngressoComprar>, valorTaxa: Double,
        callback: (Boolean, String?, String?) -> Unit
    ) = repository.fazerInscricaoEventoPagoBoleto(eventoID, ingressos, valorTaxa) { sucesso, url, erro ->
        viewModelScope.launch { callback(sucesso == true, url, erro) }
    }

    /**
     * The third value says whether the server asks the user to update personal data; null, as
     * after a network failure, becomes false.
     */
    fun fazerInscricaoEventoPagoPicpay(
        eventoID: Int, ingressos: List<IngressoComprar>, valorTaxa: Double,
        callback: (String?, String?, Boolean) -> Unit
    ) = repository.fazerInscricaoEventoPagoPicpay(eventoID, ingressos, valorTaxa) { url, erro, atualizarDados ->
        viewModelScope.launch { callback(url, erro, atualizarDados == true) }
    }

    fun fazerInscricaoEventoPagoDinheiro(
        eventoID: Int, ingressos: List<IngressoComprar>, valorTaxa: Double,
        callback: (Boolean, String?) -> Unit
    ) = repository.fazerInscricaoEventoPagoDinheiro(eventoID, ingressos, valorTaxa) { sucesso, erro ->
        viewModelScope.launch { callback(sucesso == true, erro) }
    }

    /**
     * The url, validity and key may each be null even when sucesso is true, if the success body
     * lacks the payment.
     */
    fun fazerInscricaoEventoPagoPix(
        eventoID: Int, ingressos: List<IngressoComprar>, valorTaxa: Double,
        callback: (Boolean, String?, String?, String?, String?) -> Unit
    ) = repository.fazerInscricaoEventoPagoPix(eventoID, ingressos, valorTaxa) { sucesso, url, validade, chave, erro ->
        viewModelScope.launch { callback(sucesso == true, url, validade, chave, erro) }
    }

    /**
     * The whole EventoBusiness is passed along with the card fields. A null falhaVerificacao, as
     * on a network failure, becomes false, while the refused card and the challenge stay nullable.
     */
    fun fazerInscricaoEventoPagoCartao(
        eventoBusiness: EventoBusiness, valorTaxa: Double, hashCartao: String, cvv: String,
        mesValidade: String, anoValidade: String, cep: String, nomeCartao: String, cpfCartao: String?,
        nascimentoCartao: String, cartaoSalvo: Boolean, salvarCartao: Boolean, parcelas: Int?,
        callback: (List<Ingresso>?, String?, Boolean, CartaoUsuario?, ResponseInscricao.Desafio?) -> Unit
    ) = repository.fazerInscricaoEventoPagoCartao(
        eventoBusiness, valorTaxa, hashCartao, cvv, mesValidade, anoValidade, cep, nomeCartao, cpfCartao,
        nascimentoCartao, cartaoSalvo, salvarCartao, parcelas
    ) { ingressos, erro, falhaVerificacao, cartaoInvalido, desafio ->
        viewModelScope.launch { callback(ingressos, erro, falhaVerificacao == true, cartaoInvalido, desafio) }
    }

    /**
     * The list is null when the request failed.
     */
    fun getIngressosUsuarioEvento(idEvento: Int, callback: (List<Ingresso>?) -> Unit) =
        repository.getIngressosUsuarioEvento(idEvento) { viewModelScope.launch { callback(it) } }
}
