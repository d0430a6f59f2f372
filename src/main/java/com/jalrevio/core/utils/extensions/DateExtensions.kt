package com.jalrevio.core.utils.extensions

import android.content.Context
import com.jalrevio.core.R
import java.util.Calendar
import java.util.Date

/**
 * Builds a new Calendar per call, in the device's default time zone.
 */
private fun Date.campo(campo: Int): Int = Calendar.getInstance().also { it.time = this }.get(campo)

/** Weekday with Sunday = 0 ... Saturday = 6. */
val Date.diaDaSemana: Int get() = campo(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY

val Date.ano: Int get() = campo(Calendar.YEAR)

/** Month as Calendar counts it (January = 0), as GregorianCalendar takes it. */
val Date.mes: Int get() = campo(Calendar.MONTH)

val Date.diaDoMes: Int get() = campo(Calendar.DAY_OF_MONTH)

/**
 * Indexed by diaDaSemana, so index 0 is Sunday. A value outside 0..6 throws
 * IndexOutOfBoundsException.
 */
private val dias = listOf(R.string.domingo, R.string.segunda, R.string.terca, R.string.quarta, R.string.quinta, R.string.sexta, R.string.sabado)
private val diasShort = listOf(R.string.dom, R.string.seg, R.string.ter, R.string.qua, R.string.qui, R.string.sex, R.string.sab)

/** The weekday's name, Sunday = 0. */
fun mapIntToDia(dia: Int, context: Context): String = context.getString(dias[dia])

/** The weekday's short name, Sunday = 0. */
fun mapIntToDiaShort(dia: Int, context: Context): String = context.getString(diasShort[dia])
