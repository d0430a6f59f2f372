package com.jalrevio.events

import android.content.DialogInterface
import android.view.View

import org.jetbrains.anko.AlertBuilder

/** The CVV dialog: its layout (field, confirm and close buttons) as the alert's view. */
class CvvAlert(private val dialogView: View) : (AlertBuilder<DialogInterface>) -> Unit {
    override fun invoke(builder: AlertBuilder<DialogInterface>) {
        builder.customView = dialogView
    }
}
