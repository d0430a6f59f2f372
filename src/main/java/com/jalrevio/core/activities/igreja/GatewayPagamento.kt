package com.jalrevio.core.activities.igreja

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A payment method of the church with the gateway that takes it and its fees; cached in the
 * "metodos" table.
 */
@Entity(tableName = "metodos")
data class GatewayPagamento(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val codigoMetodoPagamento: String,
    val descricaoMetodoPagamento: String?,
    val idGatewayPagamento: Int,
    val chavePublicaGatewayPagamento: String?,
    val valorTaxaFixaTransacao: Double,
    val percentualTaxaVariavel: Double
)
