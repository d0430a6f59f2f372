package com.jalrevio.core.activities.eventos.ingresso

import com.jalrevio.core.activities.eventos.TipoIngresso
import java.io.Serializable

/** A ticket the user holds: its registration, holder name, code and kind. */
data class Ingresso(
    val id: Int,
    val idInscricao: Int,
    val nome: String?,
    val codigo: String,
    val tipoIngresso: TipoIngresso?
) : Serializable
