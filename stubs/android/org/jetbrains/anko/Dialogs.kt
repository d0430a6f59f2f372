// Stand-in for Anko (org.jetbrains.anko), not served by any registry: only the members this app calls.
@file:Suppress("DEPRECATION") // ProgressDialog is what the callers expect

package org.jetbrains.anko

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View

interface AlertBuilder<D : DialogInterface> {
    var title: CharSequence
    var message: CharSequence
    var customView: View

    fun positiveButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit)
    fun items(items: List<CharSequence>, onItemSelected: (dialog: DialogInterface, index: Int) -> Unit)

    fun build(): D
    fun show(): D
}

/** [AlertBuilder] over the platform [AlertDialog.Builder]; property values are write-through. */
internal class AndroidAlertBuilder(ctx: Context) : AlertBuilder<DialogInterface> {
    private val builder = AlertDialog.Builder(ctx)

    /**
     * In this stub, title and message read back the last value set (empty at first). Anko's
     * AndroidAlertBuilder gives these properties no usable getter, and reading them throws.
     */
    override var title: CharSequence = ""
        set(value) {
            field = value
            builder.setTitle(value)
        }

    override var message: CharSequence = ""
        set(value) {
            field = value
            builder.setMessage(value)
        }

    override lateinit var customView: View

    override fun positiveButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setPositiveButton(buttonTextResource) { dialog, _ -> onClicked(dialog) }
    }

    override fun items(items: List<CharSequence>, onItemSelected: (dialog: DialogInterface, index: Int) -> Unit) {
        builder.setItems(items.toTypedArray()) { dialog, which -> onItemSelected(dialog, which) }
    }

    override fun build(): DialogInterface = create()

    override fun show(): DialogInterface = create().apply { show() }

    private fun create(): AlertDialog {
        if (::customView.isInitialized) builder.setView(customView)
        return builder.create()
    }
}

fun Context.alert(init: AlertBuilder<DialogInterface>.() -> Unit): AlertBuilder<DialogInterface> =
    AndroidAlertBuilder(this).apply(init)

fun Context.alert(
    message: CharSequence,
    title: CharSequence? = null,
    init: (AlertBuilder<DialogInterface>.() -> Unit)? = null
): AlertBuilder<DialogInterface> = AndroidAlertBuilder(this).apply {
    if (title != null) this.title = title
    this.message = message
    init?.invoke(this)
}

fun Context.alert(
    message: Int,
    title: Int? = null,
    init: (AlertBuilder<DialogInterface>.() -> Unit)? = null
): AlertBuilder<DialogInterface> = alert(getText(message), title?.let { getText(it) }, init)

/** Creates an indeterminate [ProgressDialog] and shows it right away. */
fun Context.indeterminateProgressDialog(
    message: CharSequence? = null,
    title: CharSequence? = null,
    init: (ProgressDialog.() -> Unit)? = null
): ProgressDialog = ProgressDialog(this).apply {
    isIndeterminate = true
    if (title != null) setTitle(title)
    if (message != null) setMessage(message)
    init?.invoke(this)
    show()
}

fun Context.indeterminateProgressDialog(
    message: Int,
    title: Int? = null,
    init: (ProgressDialog.() -> Unit)? = null
): ProgressDialog = indeterminateProgressDialog(getText(message), title?.let { getText(it) }, init)
