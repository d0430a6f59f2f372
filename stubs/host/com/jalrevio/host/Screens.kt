// Stand-in for the device: drives the app's screens under Robolectric (the host here) for the
// start command and the tests. What it does: idles the main thread until the app's work is done,
// reads what a screen shows, saves it as a PNG, starts the screens the app asks for.
package com.jalrevio.host

import android.app.Activity
import android.app.Dialog
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream

object Screens {

    /** Runs the main thread's work until the condition holds (network answers arrive meanwhile). */
    fun idleUntil(timeoutMs: Long = 30_000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(20)
        }
    }

    /** Runs the main thread's work for a while, for answers that change nothing one can wait on. */
    fun idleFor(ms: Long) {
        idleUntil(ms) { false }
    }

    /** As the device does: a bind to one of the app's declared services creates it and hands over its binder. */
    fun bindServices() {
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_SERVICES).services?.forEach { info ->
            val intent = Intent().setClassName(app, info.name)
            @Suppress("UNCHECKED_CAST")
            val service = Robolectric.buildService(Class.forName(info.name) as Class<Service>, intent).create().get()
            shadowOf(app).setComponentNameAndServiceForBindService(intent.component, service.onBind(intent))
        }
    }

    fun <T : Activity> start(intent: Intent): ActivityController<T> {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup()
    }

    /** The screen the activity asked to open, if any. */
    fun next(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    /** The texts of the visible text views (buttons and fields included), in layout order. */
    fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = (view as? TextView)?.let { listOf(it.text.toString(), it.hint?.toString() ?: "") } ?: emptyList()
        val children = (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } }
        return (own + (children ?: emptyList())).filter { it.isNotBlank() }
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun save(activity: Activity, file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
