package com.jalrevio.core.activities.conteudoexclusivo

/** Content an event offers only to those registered. */
data class ConteudoExclusivo(val id: Int, val titulo: String, val descricao: String?, val url: String?)
