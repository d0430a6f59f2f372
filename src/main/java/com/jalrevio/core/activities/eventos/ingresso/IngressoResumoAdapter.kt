/*
 * Builds the purchase summary list: the tickets are grouped by kind once, at construction, and
 * each group becomes one row showing its count, its description and its summed price, wrapped in
 * the taxes notice when exibeTaxas is set.
 */
package com.jalrevio.core.activities.eventos.ingresso

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrevio.core.R
import com.jalrevio.core.utils.prettyPrice

/**
 * The tickets being bought, one row per kind with its count and price; exibeTaxas adds the notice
 * that the service taxes are charged on top.
 */
class IngressoResumoAdapter(
    private val context: Context,
    ingressos: List<IngressoComprar>,
    private val exibeTaxas: Boolean
) : RecyclerView.Adapter<IngressoResumoAdapter.ViewHolder>() {

    /**
     * groupBy keeps the order in which each kind first appears, so kinds A, B, A give two rows: A
     * with 2 tickets, then B with 1. Every group holds at least one ticket.
     */
    private val grupos = ingressos.groupBy { it.tipoIngresso.id }.values.toList()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val descricao: TextView = view.findViewById(R.id.descricaoIngresso)
        val valor: TextView = view.findViewById(R.id.valorIngresso)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ingresso_resumo, parent, false))

    override fun getItemCount() = grupos.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tipo = grupos[position].first().tipoIngresso
        holder.descricao.text = context.getString(R.string.ingresso_resumo, grupos[position].size, tipo.descricao)
        // A kind with no price counts as 0; 3 tickets at 50.0 give 150.0 before formatting.
        val valor = prettyPrice((tipo.valor ?: 0f) * grupos[position].size, context)
        holder.valor.text = if (exibeTaxas) context.getString(R.string.ingresso_resumo_taxas, valor) else valor
    }
}
