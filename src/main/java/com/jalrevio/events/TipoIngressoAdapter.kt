package com.jalrevio.events

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrevio.core.activities.eventos.TipoIngresso
import com.jalrevio.core.utils.prettyPrice

/**
 * The event's ticket types, each with its price and a quantity from 0 to quantidadePodeComprar.
 */
class TipoIngressoAdapter(
    val context: Context,
    val tipos: List<TipoIngresso>,
    private val onQuantidade: (TipoIngresso, Int) -> Unit
) : RecyclerView.Adapter<TipoIngressoAdapter.ViewHolder>() {

    private val quantidades = IntArray(tipos.size)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tipo_ingresso, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tipo = tipos[position]
        holder.descricao.text = tipo.descricao
        holder.valor.text = when {
            tipo.quantidadePodeComprar <= 0 -> context.getString(R.string.evento_esgotado)
            (tipo.valor ?: 0f) == 0f -> context.getString(R.string.evento_valor_gratis)
            else -> prettyPrice(tipo.valor ?: 0f, context)
        }
        holder.quantidade.text = quantidades[position].toString()
        holder.menos.setOnClickListener { muda(holder, position, -1) }
        holder.mais.setOnClickListener { muda(holder, position, 1) }
    }

    private fun muda(holder: ViewHolder, position: Int, delta: Int) {
        val nova = quantidades[position] + delta
        if (nova < 0 || nova > tipos[position].quantidadePodeComprar) return
        quantidades[position] = nova
        holder.quantidade.text = nova.toString()
        onQuantidade(tipos[position], nova)
    }

    override fun getItemCount() = tipos.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val descricao: TextView = view.findViewById(R.id.descricaoIngresso)
        val valor: TextView = view.findViewById(R.id.valorIngresso)
        val quantidade: TextView = view.findViewById(R.id.quantidadeIngresso)
        val menos: View = view.findViewById(R.id.btnMenos)
        val mais: View = view.findViewById(R.id.btnMais)
    }
}
