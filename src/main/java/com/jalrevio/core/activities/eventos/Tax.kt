package com.jalrevio.core.activities.eventos

/** The taxes of a cart for a payment method. */
data class Tax(val valorTaxas: Double)
