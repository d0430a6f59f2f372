package com.jalrevio.core.activities.celula

import com.jalrevio.core.commom_prefs.Celula

/** The rows of the cells list. */
sealed class CelulasItemRecycler {
    /**
     * CelulasAdapter casts every row to this kind when it binds it.
     */
    data class CelulaRecycler(val celula: Celula) : CelulasItemRecycler()
}
