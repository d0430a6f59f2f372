package com.jalrevio.core.activities.eventos.ingresso

import com.jalrevio.core.activities.eventos.TipoIngresso
import java.io.Serializable

/** One ticket to buy, of the given kind. */
data class IngressoComprar(val tipoIngresso: TipoIngresso) : Serializable
