package com.jalrevio.core.activities.eventos

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class EventoViewModel(application: Application) : AndroidViewModel(application) {

    var repository: EventosRepository = EventosRepository(application)

    fun getEventos(page: Int?, limit: Int?, callback: (List<Evento>?) -> Unit) {
        repository.getEventos(page, limit, callback)
    }
}
