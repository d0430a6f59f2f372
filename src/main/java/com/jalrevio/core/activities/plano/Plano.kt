package com.jalrevio.core.activities.plano

import java.io.Serializable

/**
 * Dados do plano
 */
data class Plano(val id: Int? = null,
                 var dias: MutableList<Int>,
                 var horario: String): Serializable
