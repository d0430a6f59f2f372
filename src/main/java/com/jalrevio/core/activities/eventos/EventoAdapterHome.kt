/*
 * Binds a list of events with EventosAdapter's row layout and view holder, whose bind fills each
 * row. Taps are passed to the show and share lambdas given to the constructor.
 */
package com.jalrevio.core.activities.eventos

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalrevio.core.R

/**
 * Events shown inside another screen (a ministry): a tap opens the event, the share button shares it.
 */
class EventoAdapterHome(
    val context: Context,
    val eventos: List<Evento>,
    private val show: (Int) -> Unit,
    private val share: (Evento) -> Unit
) : RecyclerView.Adapter<EventosAdapter.EventoViewHolder>() {

    /**
     * Inflates with the adapter's own context rather than the parent's.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventosAdapter.EventoViewHolder =
        EventosAdapter.EventoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_evento, parent, false))

    override fun onBindViewHolder(holder: EventosAdapter.EventoViewHolder, position: Int) {
        val evento = eventos[position]
        holder.bind(context, evento)
        // show receives only the event id, while share receives the whole Evento.
        holder.itemView.setOnClickListener { show(evento.id) }
        holder.compartilhar.setOnClickListener { share(evento) }
    }

    override fun getItemCount(): Int = eventos.size
}
