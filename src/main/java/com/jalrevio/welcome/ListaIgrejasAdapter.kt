/*
 * Renders Cliente churches as RecyclerView cards through ListAdapter, which diffs submitted lists
 * with DiffCallback. Each bind fills name, address and distance text, hides the distance holder
 * when no distance was calculated, and forwards clicks to IgrejaOnClickListener with the Cliente
 * at the holder's current position.
 */
package com.jalrevio.welcome

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalrevio.core.commom_prefs.Cliente
import kotlinx.android.synthetic.main.card_lista_igreja.view.*

class ListaIgrejasAdapter(val igrejaOnClickListener: IgrejaOnClickListener) :  ListAdapter<Cliente, ListaIgrejasAdapter.IgrejasViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IgrejasViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.card_lista_igreja, parent, false)
        return IgrejasViewHolder(view)
    }

    override fun onBindViewHolder(holder: IgrejasViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class IgrejasViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(cliente: Cliente) = with(itemView) {
            card_igreja_nome.text = cliente.nome
            // A null address shows as empty text, so a recycled card never keeps the previous
            // church's address.
            card_igreja_endereco_textview.text = cliente.endereco ?: ""
            card_igreja_km.text = cliente.localizacaoText

            // Configura texto distancia Holder
            localizacao_card_igreja_holder.visibility =
                if (cliente.distanciaKmCalculada == null)
                    View.GONE
                else View.VISIBLE

            rootView.setOnClickListener {
                // The position is read at click time because the bound one may be stale after list
                // updates, and NO_POSITION means the holder has no current item.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    igrejaOnClickListener.onTrocaIgrejaItemClick(getItem(position))
                }
            }
        }
    }

    // Checa se o item e igual
    class DiffCallback: DiffUtil.ItemCallback<Cliente>() {
        /**
         * Identity is the id, so a changed church with the same id is rebound in place, while
         * contents compare with Cliente's equals.
         */
        override fun areItemsTheSame(oldItem: Cliente, newItem: Cliente): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Cliente, newItem: Cliente): Boolean = oldItem == newItem
    }

    interface IgrejaOnClickListener {
        fun onTrocaIgrejaItemClick(cliente: Cliente)
    }
}
