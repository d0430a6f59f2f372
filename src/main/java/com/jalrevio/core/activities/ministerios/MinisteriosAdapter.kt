/*
 * Shows a list of ministries in a RecyclerView, one inflated row per entry. onCreateViewHolder
 * inflates the row, and the view holder looks up its child views once. onBindViewHolder then fills
 * them for the entry at a position, hides any contact line whose value counts as missing, and
 * loads the image with Glide. A tap on a row passes that ministry's id, not its position, to the
 * caller's click callback.
 */
package com.jalrevio.core.activities.ministerios

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.jalrevio.core.R

class MinisteriosAdapter(val context: Context, val ministerios: List<Ministerio>, private val clickListener: (Int) -> Unit): RecyclerView.Adapter<MinisteriosAdapter.MinisteriosViewHolder>()
{
    override fun onCreateViewHolder (parent: ViewGroup, viewType: Int): MinisteriosViewHolder {

        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params are resolved against it.
        val view = LayoutInflater.from(context).inflate(R.layout.item_ministerios, parent, false)
        return MinisteriosViewHolder(view)

    }




    override fun getItemCount() = ministerios.size

    override fun onBindViewHolder(holder: MinisteriosViewHolder, position: Int) {

        val ministerio = ministerios[position]

        Log.d("ministerio", ministerio.nome)

        // The listener is set again on every bind because holders are reused; it captures this
        // entry's id, so a recycled row reports the ministry it now shows.
        holder.itemView.setOnClickListener {

            clickListener(ministerio.id)

        }

        holder.nome?.text = ministerio.nome
        val responsavel = ministerio.responsavel
        val email = ministerio.email
        val telefone = ministerio.telefone

        // Null, empty, a single space and "-" count as missing and collapse the line with GONE,
        // while other whitespace such as two spaces still shows. VISIBLE is set in the else branch
        // because a recycled holder may have been hidden by an earlier entry.
        if (responsavel.isNullOrEmpty() || responsavel == " " || responsavel == "-") {
            holder.responsavel?.visibility = View.GONE
        } else {
            holder.responsavel?.visibility = View.VISIBLE
            holder.responsavel?.text = context.getString(R.string.ministerio_responsavel_label, responsavel)
        }

        if (email.isNullOrEmpty() || email == " " || email == "-") {
            holder.email?.visibility = View.GONE
        } else {
            holder.email?.visibility = View.VISIBLE
            holder.email?.text = email
        }

        if (telefone.isNullOrEmpty() || telefone == " " || telefone == "-") {
            holder.telefone?.visibility = View.GONE
        } else {
            holder.telefone?.visibility = View.VISIBLE
            holder.telefone?.text = telefone
        }

        // Skipped when the layout has no image view; the image is center-cropped first, then its
        // corners are rounded with a 15-pixel radius.
        holder.imagem?.let {

            Glide
                .with(context)
                .load(ministerio.imageName)
                .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(15)).placeholder(R.drawable.placeholder_ministerios))
                .into(it)

        }

    }

    /**
     * The fields are nullable because findViewById returns null when an id is absent from the
     * inflated layout; the bind code uses ?. so a missing view is skipped.
     */
    class MinisteriosViewHolder (itemView: View): RecyclerView.ViewHolder(itemView) {

        val nome: TextView? = itemView.findViewById(R.id.nome)
        val responsavel: TextView? = itemView.findViewById(R.id.responsavel)
        val email: TextView? = itemView.findViewById(R.id.email)
        val telefone: TextView? = itemView.findViewById(R.id.telefone)

        val imagem: ImageView? = itemView.findViewById(R.id.imagem)

    }


}
