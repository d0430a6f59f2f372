/*
 * Binds a list of ProjetoSocial to rows inflated from item_projeto_ministerio, showing each
 * project's name. A tap on a row calls onClick with the project at that position. The item count
 * is the size of the list as given.
 */
package com.jalrevio.core.activities.projetos

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrevio.core.R

/**
 * Adapter para listagem de projetos sociais
 */
class ProjetoSocialAdapter(val context: Context, val projetos: List<ProjetoSocial>, val onClick: (ProjetoSocial) -> Unit): RecyclerView.Adapter<ProjetoSocialAdapter.ProjetoSocialViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProjetoSocialViewHolder {
    val view = LayoutInflater.from(context).inflate(R.layout.item_projeto_ministerio, parent, false)
    return ProjetoSocialViewHolder(view)
  }

  override fun getItemCount() = projetos.size

  override fun onBindViewHolder(holder: ProjetoSocialViewHolder, position: Int) {
    val projeto = projetos[position]

    // The safe call skips the text when the row layout has no view with the nome id.
    holder.nome?.text = projeto.nome
    // The listener is set again on every bind, replacing the old one, so a recycled row reports
    // the project at its new position.
    holder.itemView.setOnClickListener {
      onClick(projeto)
    }
  }

  class ProjetoSocialViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    val nome = itemView.findViewById<TextView>(R.id.nome)
  }
}
