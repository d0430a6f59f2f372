/*
 * Adapter that lists kids in a RecyclerView. Each row inflates the kid item layout, shows the
 * kid's name and passes the tapped Kid to the click callback.
 */
package com.jalrevio.kids.manage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalrevio.core.common.Kid
import com.jalrevio.kids.R

class ManageAdapter(val context: Context, val pessoas: List<Kid>, private val clickListener: (Kid) -> Unit) : RecyclerView.Adapter<ManageAdapter.RecyclerViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_kids, parent, false)
        return RecyclerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return pessoas.size
    }

    /**
     * The click listener is set again on every bind, so a recycled row reports the kid at its
     * current position.
     */
    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        val itemPessoa = pessoas[position]
        holder.itemView.setOnClickListener {
            clickListener(itemPessoa)
        }
        holder.nome?.text = itemPessoa.name
    }

    class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The cast yields null when the layout has no tvName view, and in that case the bind skips
         * setting the name.
         */
        val nome = itemView.findViewById(R.id.tvName) as TextView?
    }
}
