// Stand-in for Anko (org.jetbrains.anko), not served by any registry: only the members this app calls.
package org.jetbrains.anko

import android.content.Context
import android.util.Log
import kotlin.concurrent.thread

/** Converts [value] dp to whole pixels. */
fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

/** Runs [task] on a new background thread; a failure is logged instead of crashing the app. */
fun Context.doAsync(task: () -> Unit) {
    // A new thread per call, where Anko uses a shared pool.
    thread {
        try {
            task()
        } catch (e: Throwable) {
            Log.e("doAsync", "background task failed", e)
        }
    }
}

interface AnkoLogger {
    /** Log tag: the simple class name, cut to the 23 characters older Android releases allow. */
    val loggerTag: String
        get() = javaClass.simpleName.ifEmpty { javaClass.name.substringAfterLast('.') }.take(23)
}

fun AnkoLogger.info(message: Any?) {
    Log.i(loggerTag, message.toString())
}

inline fun AnkoLogger.info(message: () -> Any?) {
    Log.i(loggerTag, message().toString())
}
