package com.jalrevio.core.activities.eventos.parcelamento

import java.io.Serializable

/** An instalment plan: the number of instalments, each one's value and the total. */
data class Parcela(
    val qtdeParcelas: Int,
    val valorParcela: Float,
    val valorTotal: Float
) : Serializable
