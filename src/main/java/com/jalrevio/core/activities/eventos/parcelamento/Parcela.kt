package com.jalrevio.core.activities.eventos.parcelamento

import android.content.Context
import com.jalrevio.core.R
import com.jalrevio.core.utils.prettyPrice
import java.io.Serializable

/** An instalment plan: the number of instalments, each one's value and the total. */
data class Parcela(
    val qtdeParcelas: Int,
    val valorParcela: Float,
    val valorTotal: Float
) : Serializable {
    /** Whether the picker shows this plan as the chosen one. */
    private var checked: Boolean = false

    /**
     * checked is outside the constructor, so equals and hashCode ignore it. Two plans with the
     * same three numbers are equal whatever their mark.
     */
    fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    fun isChecked() = checked

    /** "3x de R$ 116,67 (R$ 350,00)". */
    fun getParcelaViewText(context: Context): String = context.getString(
        R.string.parcela_texto, qtdeParcelas, prettyPrice(valorParcela, context), prettyPrice(valorTotal, context)
    )
}
