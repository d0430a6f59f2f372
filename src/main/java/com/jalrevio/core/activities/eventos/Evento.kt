package com.jalrevio.core.activities.eventos

import java.io.Serializable

/**
 * An event of the church as the server sends it; Serializable so it travels in intents.
 */
data class Evento(
    val id: Int,
    val nome: String,
    val descricao: String?,
    val imageName: String?,
    val dataInicio: String?,
    val local: String?,
    val tiposIngresso: List<TipoIngresso>?,
    var camposDinamicos: List<CampoDinamico>?,
    val metodosPagamento: List<MetodoPagamento>?,
    val flagParcelamento: Boolean,
    val qtdeMaxParcelas: Int?,
    val flagJuros: Boolean?,
    val flagAssumirTaxasServico: Boolean?,
    val qtdeDiasVencimentoDinheiro: Int?,
    val informacoesPagamentoDinheiroTransferencia: String?,
    val qntIngresosComprados: Int
) : Serializable

/**
 * A kind of ticket of an event: its price (null or 0 when free), how many are left and how many one
 * user may buy; quantidadePodeComprar is the smaller of the two, set by the repository.
 */
data class TipoIngresso(
    val id: Int,
    val descricao: String,
    val valor: Float?,
    val quantidade: Int,
    val limitePorUsuario: Int,
    var quantidadePodeComprar: Int
) : Serializable

/** A registration form field of an event, shown in its ordem. */
data class CampoDinamico(val id: Int, val descricao: String?, val ordem: Int) : Serializable

/** A payment method the event accepts (DINHEIRO, BOLETO, PICPAY, CREDIT_CARD, PIX). */
data class MetodoPagamento(val codigo: String) : Serializable
