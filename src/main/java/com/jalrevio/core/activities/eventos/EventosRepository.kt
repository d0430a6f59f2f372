/*
 * Loads church events, tickets, payment methods and installment plans from the API, and submits
 * event registrations either free or paid by credit card, boleto, PicPay, cash or Pix. Card
 * numbers are tokenised through gateway endpoints, and payment methods and saved cards are kept in
 * the local database. Callback-style methods enqueue a call and hand the outcome to a dedicated
 * callback class; several of these also receive this repository. Suspend methods return the API
 * result directly. Authenticated requests build a "Bearer " header from Prefs.token, and
 * user-scoped calls send user id 0 when Prefs.user is null.
 */
package com.jalrevio.core.activities.eventos

import android.content.Context

import com.google.gson.Gson
import com.jalrevio.core.activities.conteudoexclusivo.ConteudoExclusivo
import com.jalrevio.core.activities.eventos.ingresso.Ingresso
import com.jalrevio.core.activities.eventos.ingresso.IngressoComprar
import com.jalrevio.core.activities.eventos.parcelamento.Parcela
import com.jalrevio.core.activities.igreja.GatewayPagamento
import com.jalrevio.core.api.API
import com.jalrevio.core.api.ApiCardConnect
import com.jalrevio.core.api.response.ResponseInscricao
import com.jalrevio.core.database.dao.IgrejaDao
import com.jalrevio.core.database.local.LocalDB
import com.jalrevio.core.pagamento.CartaoPagamento
import com.jalrevio.core.pagamento.CartaoUsuario
import com.jalrevio.core.pagamento.Pagamento
import com.jalrevio.core.utils.Prefs

import javax.inject.Inject

class EventosRepository @Inject constructor(val context: Context) {

    /**
     * Built lazily, so API.create() runs only on the first request. The CardConnect client below,
     * by contrast, is created when the repository is constructed.
     */
    private val apiService: API by lazy { API.create() }
    private val apiCardConnect: ApiCardConnect = ApiCardConnect.create()
    /**
     * Both DAOs are taken from LocalDB.igrejaDatabase during construction, so that database must
     * already be available before the repository is injected.
     */
    private val igrejaDao: IgrejaDao = LocalDB.igrejaDatabase.igrejaDao()
    private val cartoesDao = LocalDB.igrejaDatabase.cartoesDao()

    /**
     * Lists events for the church in Prefs.idIgreja360. Page and limit are forwarded exactly as
     * given, including null, and GetEventosCallback delivers the list.
     */
    fun getEventos(page: Int?, limit: Int?, callback: (List<Evento>?) -> Unit) {
        val authHeader = "Bearer " + Prefs.token
        apiService.getEventos(authHeader, Prefs.idIgreja360, page, limit)
            .enqueue(GetEventosCallback(callback))
    }

    /**
     * Uses the 360 inscriptions endpoint and returns the inscricoes field of its response.
     */
    suspend fun getIngressosEvento(eventoId: Int): List<Ingresso> {
        val authHeader = "Bearer " + Prefs.token
        val userId = Prefs.user?.id ?: 0
        return apiService.getInscricoesEvento360(authHeader, userId, eventoId).inscricoes
    }

    /**
     * Sends no auth header and takes the church id from the argument rather than from Prefs. The
     * result is not cached here, unlike getFormasPagamentoEvento.
     */
    suspend fun getMetodosPagamento(idIgreja: Int): List<GatewayPagamento>? {
        return apiService.getMetodosPagamentoDisponiveis360(idIgreja).metodosPagamento
    }

    fun getEvento(eventoID: Int, callback: (Evento?) -> Unit) {
        val authHeader = "Bearer " + Prefs.token
        apiService.getEvento(authHeader, Prefs.idIgreja360, eventoID)
            .enqueue(GetEventoCallback(callback))
    }

    /**
     * Suspend variant that needs no auth header. Before returning, it post-processes the event in
     * place.
     */
    suspend fun getEvento(eventoId: Int): Evento {
        return apiService.getEvento360(Prefs.idIgreja360, eventoId).apply {
            // Dynamic fields are reordered by ordem; a null list stays null.
            camposDinamicos = camposDinamicos?.sortedBy { it.ordem }
            // Caps how many of each ticket type can be bought: quantidade 10 with limitePorUsuario
            // 4 gives 4, while quantidade 2 with limit 4 gives 2.
            tiposIngresso?.forEach { ingresso ->
                ingresso.quantidadePodeComprar =
                    ingresso.quantidade.coerceAtMost(ingresso.limitePorUsuario)
            }
        }
    }

    fun getEventosUsuarioInscrito(callback: (List<Evento>?) -> Unit) {
        val authHeader = "Bearer " + Prefs.token
        apiService.getEventosUsuarioInscrito(authHeader, Prefs.user?.id ?: 0)
            .enqueue(GetEventosUsuarioInscritoCallback(callback))
    }

    fun fazerInscricaoEvento(
        eventoID: Int,
        ingressosInscrever: List<IngressoComprar>,
        callback: (List<Ingresso>?, String?) -> Unit
    ) {
        val authHeader = "Bearer " + Prefs.token

        // A free registration sends only "inscricoes"; the paid variants below post to the same
        // endpoint with an added "pagamento" entry.
        val body = mapOf("inscricoes" to ingressosInscrever)

        apiService.fazerInscricaoEvento(
            authHeader,
            Prefs.user?.id ?: 0, eventoID, body
        )
            .enqueue(FazerInscricaoEventoCallback(callback, this))
    }

    suspend fun getEventCartTaxes(eventId: Int, totalValue: Float, metodoPagamento: String?): Tax {
        val authHeader = "Bearer " + Prefs.token
        return apiService.getEventCartTaxes(authHeader, eventId, totalValue, metodoPagamento).data
    }

    suspend fun getParcelasEvento(
        eventoBusiness: EventoBusiness,
        taxaCartao: Double
    ): List<Parcela> {
        // Sums the ticket prices, counting a null valor as 0: prices 50, null and 30 give 80.
        val valorTotalIngressos: Float = eventoBusiness.ingressos.map { it.tipoIngresso.valor ?: 0f }.sum()

        return apiService.getParcelasCartaoEvento(
            "Bearer " + Prefs.token,
            Prefs.idIgreja360,
            valorTotalIngressos,
            assumirTaxas = eventoBusiness.evento.flagAssumirTaxasServico != true,
            possuiJuros = eventoBusiness.evento.flagJuros == true,
            qtdParcelasMax = eventoBusiness.evento.qtdeMaxParcelas ?: 1,
            taxaMetodoPagamento = taxaCartao
        ).data
    }

    // Uses the locally cached payment methods; when empty, fetches them from the API and refreshes the cache.
    suspend fun getFormasPagamentoEvento(): List<GatewayPagamento> {
        val metodosPagamento = igrejaDao.getMetodosPagamentoDisponiveis360()
        if (metodosPagamento.isNotEmpty()) return metodosPagamento

        val metodosPagamentoBackend =
            apiService.getMetodosPagamentoDisponiveis360(Prefs.idIgreja360).metodosPagamento ?: emptyList()
        atualizaMetodosDePagamento(metodosPagamentoBackend)
        return metodosPagamentoBackend
    }

    /**
     * A null list leaves the cache untouched. Any other list replaces the cache by deleting and
     * then inserting, so an empty list clears it and the next getFormasPagamentoEvento call goes
     * to the API again.
     */
    suspend fun atualizaMetodosDePagamento(metodosPagamento: List<GatewayPagamento>?) {
        if (metodosPagamento == null) return
        igrejaDao.deleteAllMetodosPagamentoDisponiveis360()
        igrejaDao.insertAllMetodosPagamento360(metodosPagamento)
    }

    fun fazerInscricaoEventoPagoCartao(
        eventoBusiness: EventoBusiness,
        valorTaxa: Double,
        hashCartao: String,
        cvv: String,
        mesValidade: String,
        anoValidade: String,
        cep: String,
        nomeCartao: String,
        cpfCartao: String?,
        nascimentoCartao: String,
        cartaoSalvo: Boolean,
        salvarCartao: Boolean,
        parcelas: Int?,
        callback: (List<Ingresso>?, String?, Boolean?, CartaoUsuario?, ResponseInscricao.Desafio?) -> Unit
    ) {
        val authHeader = "Bearer " + Prefs.token

        // The chosen installment's valorTotal wins when present. Elvis binds looser than +, so
        // valorTaxa is added only in the fallback: tickets 40 and 60 with taxa 5 give 105.0.
        val valorTotal = eventoBusiness.parcelaEscolhida?.valorTotal
            ?: eventoBusiness.ingressos.sumOf { (it.tipoIngresso.valor ?: 0f).toDouble() } + valorTaxa

        val cartaoPagamento = CartaoPagamento(
            cartao = hashCartao,
            codigoSeguranca = cvv,
            validade = mesValidade + anoValidade.takeLast(2),
            cep = cep,
            cartaoSalvo = cartaoSalvo,
            nome = nomeCartao,
            nascimento = nascimentoCartao,
            cpf = cpfCartao
        )

        val pagamento = Pagamento(
            "CREDIT_CARD",
            valorTotal,
            cartaoPagamento,
            salvarCartao,
            if (eventoBusiness.evento.flagParcelamento) parcelas else null
        )

        val body = mapOf(
            "inscricoes" to eventoBusiness.ingressos,
            "pagamento" to pagamento
        )

        apiService.fazerInscricaoEvento(
            authHeader,
            Prefs.user?.id ?: 0,
            eventoBusiness.evento.id,
            body
        ).enqueue(FazerInscricaoEventoPagoCartaoCallback(callback, this))
    }

    fun fazerInscricaoEventoPagoBoleto(
        eventoID: Int,
        ingressosComprar: List<IngressoComprar>,
        valorTaxa: Double,
        callback: (Boolean?, String?, String?) -> Unit
    ) {
        val authHeader = "Bearer " + Prefs.token

        // Total is the ticket sum, with null prices counted as 0, plus valorTaxa: 20 and 30 with
        // taxa 2.5 give 52.5. The PicPay, cash and Pix methods below compute it the same way and
        // differ only in the payment type string and the callback class.
        val valorTotal =
            ingressosComprar.sumOf { (it.tipoIngresso.valor ?: 0f).toDouble() } + valorTaxa

        val body = mapOf(
            "inscricoes" to ingressosComprar,
            "pagamento" to Pagamento("BOLETO", valorTotal)
        )

        apiService.fazerInscricaoEvento(authHeader, Prefs.user?.id ?: 0, eventoID, body)
            .enqueue(FazerInscricaoEventoPagoBoletoCallback(callback, this))
    }

    /**
     * Same body as the boleto flow with type "PICPAY"; the callback receives two strings and a
     * Boolean.
     */
    fun fazerInscricaoEventoPagoPicpay(
        eventoID: Int,
        ingressosComprar: List<IngressoComprar>,
        valorTaxa: Double,
        callback: (String?, String?, Boolean?) -> Unit
    ) {
        val authHeader = "Bearer " + Prefs.token

        val valorTotal =
            ingressosComprar.sumOf { (it.tipoIngresso.valor ?: 0f).toDouble() } + valorTaxa

        val body = mapOf(
            "inscricoes" to ingressosComprar,
            "pagamento" to Pagamento("PICPAY", valorTotal)
        )

        apiService.fazerInscricaoEvento(authHeader, Prefs.user?.id ?: 0, eventoID, body)
            .enqueue(FazerInscricaoEventoPagoPicpayCallback(callback, this))
    }

    /**
     * Cash payment is typed "DINHEIRO"; its callback takes only a Boolean and a String.
     */
    fun fazerInscricaoEventoPagoDinheiro(
        eventoID: Int,
        ingressosComprar: List<IngressoComprar>,
        valorTaxa: Double,
        callback: (Boolean?, String?) -> Unit
    ) {
        val authHeader = "Bearer " + Prefs.token

        val valorTotal =
            ingressosComprar.sumOf { (it.tipoIngresso.valor ?: 0f).toDouble() } + valorTaxa

        val body = mapOf(
            "inscricoes" to ingressosComprar,
            "pagamento" to Pagamento("DINHEIRO", valorTotal)
        )

        apiService.fazerInscricaoEvento(authHeader, Prefs.user?.id ?: 0, eventoID, body)
            .enqueue(FazerInscricaoEventoPagoDinheiroCallback(callback, this))
    }

    /**
     * Pix flow; its callback receives a Boolean and four strings.
     */
    fun fazerInscricaoEventoPagoPix(
        eventoID: Int,
        ingressosComprar: List<IngressoComprar>,
        valorTaxa: Double,
        callback: (Boolean?, String?, String?, String?, String?) -> Unit
    ) {
        val authHeader = "Bearer " + Prefs.token

        val valorTotal =
            ingressosComprar.sumOf { (it.tipoIngresso.valor ?: 0f).toDouble() } + valorTaxa

        val body = mapOf(
            "inscricoes" to ingressosComprar,
            "pagamento" to Pagamento("PIX", valorTotal)
        )

        apiService.fazerInscricaoEvento(authHeader, Prefs.user?.id ?: 0, eventoID, body)
            .enqueue(FazerInscricaoEventoPagoPixCallback(callback, this))
    }

    fun getHashCartaoWirecard(
        numeroCartao: String,
        cvv: String,
        mesValidade: String,
        anoValidade: String,
        callback: (String) -> Unit
    ) {
        val authHeader = "Bearer " + Prefs.token
        // Requests the public key for gateway id 2. The card number, cvv and expiry are not part
        // of this request; they are handed to HashCartaoWirecardCallback together with callback.
        apiService.getChavePublicaGateway(authHeader, Prefs.idIgreja360, 2)
            .enqueue(
                HashCartaoWirecardCallback(
                    callback,
                    cvv,
                    numeroCartao,
                    mesValidade,
                    anoValidade
                )
            )
    }

    fun getHashCartaoCardConnect(numeroCartao: String, callback: (String) -> Unit) {
        // Sends only the card number, under the key "account", to the CardConnect client, with no
        // auth header.
        apiCardConnect.getCardToken(mapOf("account" to numeroCartao))
            .enqueue(HashCartaoCardConnectCallback(callback))
    }

    fun getHashCartaoStripe(
        numeroCartao: String,
        cvv: String, mesValidade: String, anoValidade: String,
        callback: (String) -> Unit
    ) {
        // Uses gateway id 5. Note that the card data is passed to HashCartaoStripeCallback in the
        // order number, month, year, cvv, which differs from the Wirecard call, and this
        // repository is passed as well.
        apiService.getChavePublicaGateway("Bearer " + Prefs.token, Prefs.idIgreja360, 5)
            .enqueue(HashCartaoStripeCallback(callback, this, numeroCartao, mesValidade, anoValidade, cvv))
    }

    /** The user's saved cards as kept locally. */
    fun getCartoes() = cartoesDao.getCartoes()

    /** Brings the user's saved cards from the server into the local cache. */
    suspend fun atualizaCartoesUsuario() {
        // Inserts the server's list without clearing the table first, unlike
        // atualizaMetodosDePagamento.
        cartoesDao.insertAll(apiService.getCartoesUsuario("Bearer " + Prefs.token, Prefs.user?.id ?: 0))
    }

    suspend fun escolheCartao(idCartao: Int) = cartoesDao.escolheCartao(idCartao)

    /** Saves the tokenised card for the user on the server and locally; validade as MM/AA. */
    suspend fun salvaCartao(token: String, numeroCartao: String, nome: String, validade: String, idGatewayPagamento: Int) {
        // Only the last four digits of numeroCartao are sent as "cartao", alongside the gateway
        // token.
        val body = mapOf(
            "token" to token, "cartao" to numeroCartao.takeLast(4), "nome" to nome,
            "validade" to validade, "idGatewayPagamento" to idGatewayPagamento
        )
        // The card object returned by the server is the one stored locally.
        cartoesDao.insertAll(listOf(apiService.salvarCartaoUsuario("Bearer " + Prefs.token, Prefs.user?.id ?: 0, body)))
    }

    fun getIngressosUsuarioEvento(idEvento: Int, callback: (List<Ingresso>?) -> Unit) {
        val authHeader = "Bearer " + Prefs.token
        // Callback-based inscriptions lookup using getInscricoesEvento, not the 360 endpoint that
        // getIngressosEvento calls.
        apiService.getInscricoesEvento(authHeader, Prefs.user?.id ?: 0, idEvento)
            .enqueue(
                IngressosUsuarioEventoCallback(
                    callback
                )
            )
    }

    fun getConteudoExclusivo(
        idEvento: Int,
        idInscricao: Int,
        callback: (List<ConteudoExclusivo>) -> Unit
    ) {
        val authHeader = "Bearer " + Prefs.token
        apiService.getConteudoExclusivo(authHeader, Prefs.user?.id ?: 0, idEvento, idInscricao)
            .enqueue(
                ConteudoExclusivoCallback(
                    callback
                )
            )
    }

    fun editarUtilizadorIngresso(idIngresso: Int, nome: String, callback: (Boolean?) -> Unit) {
        // The body carries only the new holder name; the ticket is identified by idIngresso in the
        // request.
        apiService.editarUtilizador("Bearer " + Prefs.token, idIngresso, mapOf("nome" to nome))
            .enqueue(
                EditarUtilizadorIngressoCallback(
                    callback
                )
            )
    }

    fun cancelarInscricaoEvento(idInscricao: Int, callback: (Boolean) -> Unit) {
        apiService.cancelarInscricaoEvento("Bearer " + Prefs.token, idInscricao).enqueue(
            CancelarInscricaoEventoCallback(callback)
        )
    }

    /**
     * Parses an error body as a ResponseInscricao JSON object and returns its nested error
     * message. Null, empty or unparsable bodies, or a missing message, all yield null; parse
     * exceptions are printed and swallowed.
     */
    fun getErrorMessage(errorBody: String?): String? {
        if (!errorBody.isNullOrEmpty()) {
            try {
                val error = Gson().fromJson(errorBody, ResponseInscricao::class.java)
                return error.error?.message
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * True only when the parsed body has atualizarDadosPessoais set to true. Null, empty or
     * unparsable bodies and a missing flag all give false.
     */
    fun isErrorAtualizarDados(errorBody: String?): Boolean {
        if (!errorBody.isNullOrEmpty()) {
            try {
                val error = Gson().fromJson(errorBody, ResponseInscricao::class.java)
                return error.atualizarDadosPessoais ?: false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

}
