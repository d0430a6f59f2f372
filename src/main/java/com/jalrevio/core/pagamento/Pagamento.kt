package com.jalrevio.core.pagamento

/** The payment sent with a paid registration. */
data class Pagamento(
    val metodoPagamento: String,
    val valorTotal: Number,
    val cartao: CartaoPagamento? = null,
    val salvarCartao: Boolean? = null,
    val qtdeParcelas: Int? = null
)
