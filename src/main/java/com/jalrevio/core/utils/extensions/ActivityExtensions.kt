package com.jalrevio.core.utils.extensions

import android.app.Activity
import android.app.AlertDialog
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.jalrevio.core.R

/**
 * The screen's toolbar as its action bar: the title in white on the primary colour, and a back
 * arrow that closes the screen.
 */
fun AppCompatActivity.initDarkToolbar(toolbar: Toolbar, titulo: String?) {
    toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
    toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white))
    setSupportActionBar(toolbar)
    // A null title shows as empty rather than the activity label.
    supportActionBar?.title = titulo ?: ""
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    // Tinted after setDisplayHomeAsUpEnabled, since the arrow exists only from then on.
    toolbar.navigationIcon?.setTint(ContextCompat.getColor(this, R.color.white))
    toolbar.setNavigationOnClickListener { onBackPressed() }
}

/**
 * A dialog with the title, the message and the yes and no buttons one above the other; yes runs
 * onYes, no only closes it.
 */
fun Activity.displayYesOrNoDialogVertical(titulo: String, mensagem: String, onYes: () -> Unit) {
    val dialog = AlertDialog.Builder(this)
        .setTitle(titulo)
        .setMessage(mensagem)
        .setPositiveButton(R.string.sim) { _, _ -> onYes() }
        .setNegativeButton(R.string.nao, null)
        .show()
    (dialog.getButton(AlertDialog.BUTTON_POSITIVE).parent as? LinearLayout)?.orientation = LinearLayout.VERTICAL
}
