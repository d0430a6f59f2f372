package com.jalrevio.core.activities.eventos

import com.jalrevio.core.activities.eventos.ingresso.IngressoComprar
import com.jalrevio.core.activities.eventos.parcelamento.Parcela
import com.jalrevio.core.pagamento.CartaoUsuario
import java.io.Serializable

/**
 * A purchase being made: the event, the tickets chosen and what the payment screen picks for them.
 */
data class EventoBusiness(
    val evento: Evento,
    val ingressos: List<IngressoComprar>
) : Serializable {
    /**
     * Set after construction, so these four don't take part in equals, hashCode, copy or toString.
     * Two purchases compare by evento and ingressos alone.
     */
    var taxas: Double = 0.0
    var parcelas: List<Parcela> = listOf()
    var parcelaEscolhida: Parcela? = null
    var cartaoEscolhido: CartaoUsuario? = null
}
