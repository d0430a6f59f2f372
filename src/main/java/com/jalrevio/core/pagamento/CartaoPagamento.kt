package com.jalrevio.core.pagamento

/** The card data sent with a card payment; cartao is the card's token or hash. */
data class CartaoPagamento(
    val cartao: String,
    val codigoSeguranca: String,
    val validade: String,
    val cep: String,
    val cartaoSalvo: Boolean,
    val nome: String,
    val nascimento: String,
    val cpf: String?
)
