// Stand-in for the device: the README's start command. It starts the server stand-in, boots the
// app under Robolectric from its launcher (or from the activity named by -Dstart.activity, with
// the extras of -Dstart.extras="key=text,key=int:5"), follows the screens it opens, and for each
// prints its name and visible texts and saves a PNG of it under target/screens/.
package com.jalrevio.host

import android.app.Activity
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.jalrevio.app.BuildConfig
import com.jalrevio.core.utils.Prefs
import com.jalrevio.stub.ChurchServer
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {

    /** The app's HTTP log (bodies, in a debug build) stays out of the screens' printout. */
    private val httpLog = java.util.logging.Logger.getLogger("okhttp3.OkHttpClient").apply { level = java.util.logging.Level.WARNING }

    @Test
    fun start() {
        println("server: ${ChurchServer.start()}")
        Screens.bindServices()
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = System.getProperty("start.activity")?.takeIf { it.isNotBlank() }?.let { name ->
            // what the splash does first in this build: the church is the build's
            Prefs.idIgreja360 = BuildConfig.ID
            Intent().setClassName(app, name).apply { putExtras(this, System.getProperty("start.extras") ?: "") }
        } ?: app.packageManager.getLaunchIntentForPackage(app.packageName)
        var step = 1
        while (intent != null && step <= 10) {
            val activity: Activity = Screens.start<Activity>(intent).get()
            var next: Intent? = null
            Screens.idleUntil(5_000) { Screens.next(activity)?.also { next = it } != null || activity.isFinishing }
            val name = activity.javaClass.name
            println("== screen $step: $name")
            Screens.texts(activity).forEach { println("   $it") }
            Screens.dialog()?.let { dialog -> println("   [dialog] " + Screens.texts(dialog.window!!.decorView).joinToString(" | ")) }
            val png = File("target/screens/%02d-%s.png".format(step, activity.javaClass.simpleName))
            Screens.save(activity, png)
            println("   saved $png")
            intent = next
            step++
        }
    }

    private fun putExtras(intent: Intent, extras: String) {
        extras.split(",").filter { it.contains("=") }.forEach { pair ->
            val key = pair.substringBefore("=")
            val value = pair.substringAfter("=")
            if (value.startsWith("int:")) intent.putExtra(key, value.removePrefix("int:").toInt())
            else intent.putExtra(key, value)
        }
    }
}
