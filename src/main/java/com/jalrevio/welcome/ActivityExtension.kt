/*
 * Shows a vertical yes-or-no dialog with the given title and message, starting LoginActivity from
 * the dialog's callback.
 */
package com.jalrevio.welcome

import android.app.Activity
import com.jalrevio.core.utils.extensions.displayYesOrNoDialogVertical
import org.jetbrains.anko.startActivity

fun Activity.showDialogLogin(
    titulo: String,
    mensagem: String
) {

    this.displayYesOrNoDialogVertical(
        titulo,
        mensagem
    ) {
        this.startActivity<LoginActivity>()
    }
}
