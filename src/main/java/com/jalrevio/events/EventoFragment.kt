package com.jalrevio.events

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrevio.core.activities.eventos.Evento
import com.jalrevio.core.activities.eventos.EventosAdapter

/**
 * A page of the events pager: the events in recyclerEventos; a tap opens the event.
 */
class EventoFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_evento, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        @Suppress("UNCHECKED_CAST")
        val eventos = arguments?.getSerializable("eventos") as? ArrayList<Evento> ?: arrayListOf()
        val recycler = view.findViewById<RecyclerView>(R.id.recyclerEventos)
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.adapter = EventosAdapter(requireContext(), eventos) { id ->
            startActivity(Intent(requireContext(), EventoActivity::class.java).putExtra("externalId", id))
        }
    }

    companion object {
        fun newInstanceEventos(eventos: MutableList<Evento>) = EventoFragment().apply {
            arguments = Bundle().apply { putSerializable("eventos", ArrayList(eventos)) }
        }
    }
}
