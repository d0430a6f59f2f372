package com.jalrevio.core.utils.dialogs

import android.app.AlertDialog
import android.content.Context

/**
 * The app's plain alert: a title, a message and an OK button that closes it.
 */
class JalrevioAlertDialog(private val context: Context) {

    /**
     * With a null listener, OK only dismisses. The context must be able to show a dialog, such as
     * an Activity.
     */
    fun show(titulo: String, mensagem: String) {
        AlertDialog.Builder(context)
            .setTitle(titulo)
            .setMessage(mensagem)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
