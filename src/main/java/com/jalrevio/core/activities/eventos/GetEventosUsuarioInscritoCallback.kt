package com.jalrevio.core.activities.eventos

/** Hands the events the user is registered in, or null when the request fails. */
class GetEventosUsuarioInscritoCallback(callback: (List<Evento>?) -> Unit) : GetEventosCallback(callback)
