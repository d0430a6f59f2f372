/*
 * Shows church cells in a RecyclerView and reports taps to one listener as a ClickListenerHandler.
 * A tap on the row sends that row's Celula, and a tap on its study button sends ClickEstudo.
 * setContext must be called before any row is laid out, because inflating a row and formatting its
 * leader and schedule strings both use that context. add appends rows one at a time, and removeAll
 * drops them all at once.
 */
package com.jalrevio.cells

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrevio.core.activities.celula.CelulasItemRecycler
import com.jalrevio.core.commom_prefs.Celula

class CelulasAdapter : RecyclerView.Adapter<CelulasAdapter.CelulaViewHolder>() {

    private val itens = mutableListOf<CelulasItemRecycler>()
    private var clickListener: ((ClickListenerHandler) -> Unit)? = null
    /**
     * lateinit, so any use before setContext throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    sealed class ClickListenerHandler {
        data class ClickCelula(val celula: Celula) : ClickListenerHandler()
        object ClickEstudo : ClickListenerHandler()
    }

    fun setClickListener(clickListener: (ClickListenerHandler) -> Unit) {
        this.clickListener = clickListener
    }

    fun setContext(context: Context) {
        this.context = context
    }

    fun add(item: CelulasItemRecycler) {
        itens.add(item)
        // The new item is always at the last index, so only that position is announced.
        notifyItemInserted(itens.size - 1)
    }

    fun removeAll() {
        itens.clear()
        // A full refresh, since every position has gone.
        notifyDataSetChanged()
    }

    override fun getItemCount() = itens.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CelulaViewHolder =
        CelulaViewHolder(LayoutInflater.from(context).inflate(R.layout.item_celula, parent, false))

    override fun onBindViewHolder(holder: CelulaViewHolder, position: Int) {
        // The cast holds because CelulaRecycler is the only subtype of CelulasItemRecycler.
        val celula = (itens[position] as CelulasItemRecycler.CelulaRecycler).celula
        holder.nome.text = celula.nome
        // A null leader, weekday or time is formatted as an empty string rather than the text
        // "null".
        holder.lider.text = context.getString(R.string.celula_lider, celula.lider ?: "")
        holder.endereco.text = celula.endereco
        holder.horario.text = context.getString(R.string.celula_horario, celula.diaSemana ?: "", celula.horario ?: "")
        // Listeners are set again on every bind, so a recycled holder reports the cell it now
        // shows. With no listener set, taps do nothing.
        holder.itemView.setOnClickListener { clickListener?.invoke(ClickListenerHandler.ClickCelula(celula)) }
        holder.estudo.setOnClickListener { clickListener?.invoke(ClickListenerHandler.ClickEstudo) }
    }

    class CelulaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nome: TextView = itemView.findViewById(R.id.nomeCelula)
        val lider: TextView = itemView.findViewById(R.id.liderCelula)
        val endereco: TextView = itemView.findViewById(R.id.enderecoCelula)
        val horario: TextView = itemView.findViewById(R.id.horarioCelula)
        val estudo: Button = itemView.findViewById(R.id.btnEstudo)
    }
}
