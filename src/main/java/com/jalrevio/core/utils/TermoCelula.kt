package com.jalrevio.core.utils

import android.content.Context
import com.jalrevio.core.R

/** The church's word for a cell, from its info, or the app's. */
fun getTermoCelula(context: Context): String =
    Prefs.infoIgreja?.termoCelula ?: context.getString(R.string.celula_termo)

/** The church's word for cells (plural), from its info, or the app's. */
fun getTermoCelulas(context: Context): String =
    Prefs.infoIgreja?.termoCelulas ?: context.getString(R.string.celulas_termo)
