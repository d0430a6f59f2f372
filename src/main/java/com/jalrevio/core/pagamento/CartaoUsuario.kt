package com.jalrevio.core.pagamento

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/** A saved card of the user for a gateway, cached in the "cartao_usuario" table. */
@Entity(tableName = "cartao_usuario")
data class CartaoUsuario(
    @PrimaryKey
    val id: Int,
    val token: String,
    val cartao: String,
    val nome: String,
    val validade: String,
    val idGatewayPagamento: Int,
    var isCartaoEscolhido: Boolean
) : Serializable
