/*
 * Binds each Plano to an item row that shows its days, its time and an options button. A click on
 * that button hands the plan back through the opcoesClicked callback. The list is fixed when the
 * adapter is built, so a change means building a new adapter.
 */
package com.jalrevio.scheduled_prayer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrevio.core.R
import com.jalrevio.core.activities.plano.Plano
import com.jalrevio.core.utils.extensions.mapIntToDia
import com.jalrevio.core.utils.extensions.mapIntToDiaShort
import java.text.SimpleDateFormat
import java.util.Date

class PlanosAdapter(
    val context: Context,
    val planos: List<Plano>,
    val opcoesClicked: (Plano) -> Unit
) : RecyclerView.Adapter<PlanosAdapter.PlanosViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanosViewHolder {
        return PlanosViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_plano, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return planos.size
    }

    override fun onBindViewHolder(holder: PlanosViewHolder, position: Int) {
        val plano = planos[position]

        // Three or fewer days use mapIntToDia and more use mapIntToDiaShort; labels are joined
        // with ", " and end with a period, so two days give "A, B.".
        holder.dias?.apply {
            text = plano.dias.map {
                if (plano.dias.size <= 3) mapIntToDia(it, this@PlanosAdapter.context) else mapIntToDiaShort(it, this@PlanosAdapter.context)
            }.joinToString(", ") + "."
        }

        holder.horario?.apply {
            text = formatTime(plano.horario)
        }

        holder.btnOpcoes?.apply {
            setOnClickListener {
                opcoesClicked(plano)
            }
        }

    }

    /**
     * Reads horario as a 24-hour HH:mm time and formats it again with the pattern from the
     * hora_format string resource; a parse exception is swallowed, which leaves date null.
     */
    fun formatTime(horario: String): String {
        val initialDateFormat = SimpleDateFormat("HH:mm")
        var date: Date? = null

        try {
            date = initialDateFormat.parse(horario)
        } catch (e: Exception) {
        }

        try {
            initialDateFormat.parse(horario)
        } catch (e: Exception) {
        }

        val parsedDateFormat = SimpleDateFormat(
            context
                .getString(R.string.hora_format)
        )
        return parsedDateFormat.format(date)
    }

    /**
     * Each view is looked up once per holder and typed as nullable, so binding skips any view the
     * item layout lacks.
     */
    class PlanosViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dias = itemView.findViewById<TextView?>(R.id.dias)
        val horario = itemView.findViewById<TextView?>(R.id.horario)
        val btnOpcoes = itemView.findViewById<ImageButton?>(R.id.btnOpcoes)
    }

}
