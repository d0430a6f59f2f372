// Stand-in for Anko (org.jetbrains.anko), not served by any registry: only the members this app calls.
package org.jetbrains.anko.internals

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import java.io.Serializable

/** Helpers behind the reified intent functions in org.jetbrains.anko. */
object AnkoInternals {

    fun createIntent(ctx: Context, clazz: Class<*>, params: Array<out Pair<String, Any?>>): Intent =
        Intent(ctx, clazz).apply { params.forEach { (key, value) -> putExtraOf(key, value) } }

    fun internalStartActivity(ctx: Context, activity: Class<out Activity>, params: Array<out Pair<String, Any?>>) {
        ctx.startActivity(createIntent(ctx, activity, params))
    }

    fun internalStartActivityForResult(
        act: Activity,
        activity: Class<out Activity>,
        requestCode: Int,
        params: Array<out Pair<String, Any?>>
    ) {
        act.startActivityForResult(createIntent(act, activity, params), requestCode)
    }

    // Arrays are checked before Serializable, which every JVM array also is; Serializable wins over
    // Parcelable because the receiving screens read objects back with getSerializableExtra.
    @Suppress("UNCHECKED_CAST")
    private fun Intent.putExtraOf(key: String, value: Any?) {
        // An unsupported type throws IllegalArgumentException here, where Anko throws its own
        // AnkoException.
        when (value) {
            null -> putExtra(key, null as Serializable?)
            is String -> putExtra(key, value)
            is CharSequence -> putExtra(key, value)
            is Int -> putExtra(key, value)
            is Long -> putExtra(key, value)
            is Boolean -> putExtra(key, value)
            is Double -> putExtra(key, value)
            is Float -> putExtra(key, value)
            is IntArray -> putExtra(key, value)
            is LongArray -> putExtra(key, value)
            is BooleanArray -> putExtra(key, value)
            is DoubleArray -> putExtra(key, value)
            is FloatArray -> putExtra(key, value)
            is Array<*> -> when {
                value.isArrayOf<String>() -> putExtra(key, value as Array<String>)
                value.isArrayOf<Parcelable>() -> putExtra(key, value as Array<out Parcelable>)
                else -> putExtra(key, value as Serializable)
            }
            is Serializable -> putExtra(key, value)
            is Parcelable -> putExtra(key, value)
            else -> throw IllegalArgumentException(
                "Intent extra $key has unsupported type ${value.javaClass.name}"
            )
        }
    }
}
