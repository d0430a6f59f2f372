/*
 * Sets up an alert with one OK button, whose handler does nothing beyond the dialog closing.
 */
package com.jalrevio.events

import android.content.DialogInterface

import org.jetbrains.anko.AlertBuilder

object PixEmAnaliseAlert : (AlertBuilder<out DialogInterface>) -> Unit {
    override fun invoke(builder: AlertBuilder<out DialogInterface>) {
        builder.positiveButton(android.R.string.ok, DialogPixEmAnaliseOk)
    }
}
