package com.jalrevio.events

import android.content.DialogInterface

/**
 * Used as the OK button handler; the alert closes itself, so nothing else runs.
 */
object DialogPixEmAnaliseOk : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        // No action besides closing the dialog
    }
}
