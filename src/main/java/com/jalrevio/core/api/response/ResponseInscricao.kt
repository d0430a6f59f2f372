package com.jalrevio.core.api.response

import com.jalrevio.core.activities.eventos.ingresso.Ingresso
import com.jalrevio.core.pagamento.CartaoUsuario

/**
 * The server's answer to a registration and to the user's tickets of an event; on an error the
 * body carries error, and the flags say why.
 */
data class ResponseInscricao(
    val inscricoes: List<Ingresso>,
    val pagamento: DadosPagamento?,
    val desafio: Desafio?,
    val cartaoInvalido: CartaoUsuario?,
    val falhaVerificacaoCartao: Boolean?,
    val atualizarDadosPessoais: Boolean?,
    val error: Error?
) {
    /** A pending payment: its status and url (boleto, PicPay link, PIX QR code) with PIX data. */
    data class DadosPagamento(val status: String?, val url: String?, val validade: String?, val chavePix: String?)

    /** A card challenge to complete in a web view. */
    data class Desafio(val url: String?)

    /**
     * Only message is read from the error body, and it may be absent.
     */
    data class Error(val message: String?)
}
