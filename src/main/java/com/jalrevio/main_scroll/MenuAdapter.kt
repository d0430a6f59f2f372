/*
 * Each cell is inflated from item_menu, and its holder looks up the icon and name views once.
 * Binding a position sets the name, loads menu.image through Glide and sets a tap listener that
 * calls onClick with that item.
 */
package com.jalrevio.main_scroll

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalrevio.core.activities.menu.Menu

/**
 * The church's menu items: icon and name; a tap hands the item on.
 */
class MenuAdapter(
    private val itens: List<Menu>,
    private val onClick: (Menu) -> Unit
) : RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder =
        MenuViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_menu, parent, false))

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        val menu = itens[position]
        holder.nome.text = menu.nome
        // ic_menu_item shows until the image is loaded. Starting the request with the view
        // replaces any earlier load into that view, so a recycled cell does not show the previous
        // item's icon.
        Glide.with(holder.icone).load(menu.image).placeholder(R.drawable.ic_menu_item).into(holder.icone)
        holder.itemView.setOnClickListener { onClick(menu) }
    }

    override fun getItemCount(): Int = itens.size

    class MenuViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icone: ImageView = view.findViewById(R.id.iconeMenu)
        val nome: TextView = view.findViewById(R.id.nomeMenu)
    }
}
