package com.jalrevio.core.api.response

import com.jalrevio.core.activities.igreja.GatewayPagamento

/** The church's payment methods with their gateways. */
data class ResponseMetodosPagamento(val metodosPagamento: List<GatewayPagamento>?)
