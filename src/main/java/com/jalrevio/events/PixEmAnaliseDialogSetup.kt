/*
 * Makes a progress dialog cancelable so the user can dismiss it.
 */
package com.jalrevio.events

import android.app.ProgressDialog

object PixEmAnaliseDialogSetup : (ProgressDialog) -> Unit {
    override fun invoke(dialog: ProgressDialog) {
        dialog.setCancelable(true)
    }
}
