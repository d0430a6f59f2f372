/*
 * Backs the events RecyclerView with the given mutable list. Each row shows the event's name,
 * start date, place and image, hides the share button, and reports the event id when tapped.
 * addAllEvents appends to that same list and announces only the new range, so rows already shown
 * keep their state.
 */
package com.jalrevio.core.activities.eventos

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalrevio.core.R

/**
 * The events list; pages loaded later are appended with addAllEvents.
 */
class EventosAdapter(
    val context: Context,
    val eventos: MutableList<Evento>,
    private val clickListener: (Int) -> Unit
) : RecyclerView.Adapter<EventosAdapter.EventoViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventoViewHolder =
        EventoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_evento, parent, false))

    override fun onBindViewHolder(holder: EventoViewHolder, position: Int) {
        val evento = eventos[position]
        holder.bind(context, evento)
        // Hidden on every bind, so a reused row never shows it here.
        holder.compartilhar.visibility = View.GONE
        // The listener captures this row's event, so it hands the event id rather than the adapter
        // position.
        holder.itemView.setOnClickListener { clickListener(evento.id) }
    }

    override fun getItemCount(): Int = eventos.size

    fun addAllEvents(novos: List<Evento>) {
        // Taking the size before addAll gives the first new index: with 10 events and 5 new ones,
        // rows 10 to 14 are announced.
        val inicio = eventos.size
        eventos.addAll(novos)
        notifyItemRangeInserted(inicio, novos.size)
    }

    class EventoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val imagem: ImageView = view.findViewById(R.id.imagemEvento)
        private val nome: TextView = view.findViewById(R.id.nomeEvento)
        private val data: TextView = view.findViewById(R.id.dataEvento)
        val compartilhar: View = view.findViewById(R.id.btnCompartilhar)

        fun bind(context: Context, evento: Evento) {
            nome.text = evento.nome
            // Null parts are dropped, so an event with no place shows just its date, and one with
            // neither shows an empty line.
            data.text = listOfNotNull(evento.dataInicio, evento.local).joinToString(" · ")
            // The placeholder shows until the image has loaded.
            Glide.with(context).load(evento.imageName).placeholder(R.drawable.placeholder_evento).into(imagem)
        }
    }
}
