package com.jalrevio.core.activities.podcast

/**
 * A podcast of the church: ultimaPosicao is where it was left, kept while the list is open.
 */
data class Podcast(
    val id: Int,
    val title: String,
    val audioFile: String?,
    var ultimaPosicao: Int = 0
)
