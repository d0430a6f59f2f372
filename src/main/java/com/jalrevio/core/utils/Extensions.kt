package com.jalrevio.core.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import androidx.core.os.ConfigurationCompat
import com.google.gson.JsonParser
import com.jalrevio.core.R
import java.text.NumberFormat
import retrofit2.HttpException

/**
 * An alert with the message and an OK button that runs onPress; with an action, a second button
 * runs it (a retry, for example).
 */
fun Activity.displayAlertDialog(message: String, onPress: (() -> Unit)? = null, action: (() -> Unit)? = null) {
    // Not cancellable, so the dialog closes only through one of its buttons.
    val builder = AlertDialog.Builder(this)
        .setMessage(message)
        .setCancelable(false)
        .setPositiveButton(android.R.string.ok) { _, _ -> onPress?.invoke() }
    if (action != null) {
        // The retry sits on the negative button, while OK still runs onPress.
        builder.setNegativeButton(R.string.tentar_novamente) { _, _ -> action() }
    }
    builder.show()
}

/**
 * The message of the server's error body ({"error": {"message": ...}}), or the HTTP message when
 * the body has none.
 */
fun fetchErrorMessage(e: HttpException): String {
    return try {
        val body = e.response()?.errorBody()?.string()
        // A missing body, non-JSON text or a missing "error" or "message" key throws, and the call
        // falls back below.
        JsonParser.parseString(body).asJsonObject.getAsJsonObject("error").get("message").asString
    } catch (ex: Exception) {
        e.message()
    }
}

/**
 * The value as a price in the currency format of the context's locale.
 */
fun prettyPrice(valor: Float, context: Context): String {
    // Uses the first locale of the configuration, e.g. 12.5 shows as R$ 12,50 under pt-BR.
    val locale = ConfigurationCompat.getLocales(context.resources.configuration)[0]
    return NumberFormat.getCurrencyInstance(locale).format(valor)
}
