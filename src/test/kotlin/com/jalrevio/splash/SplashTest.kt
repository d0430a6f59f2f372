/*
 * Runs the launcher activity against the ChurchServer stub and follows where it goes next.
 * runSplash polls until Screens.next yields an intent, so the church routine has finished or
 * failed by then. The first test checks what that routine left behind: Prefs, Room tables, the
 * logo file and the assets hash. It then starts the splash again with the terms accepted. The
 * second test makes the church request fail and still expects the welcome screen.
 */
package com.jalrevio.splash

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.jalrevio.core.database.local.LocalDB
import com.jalrevio.core.utils.FilesUtil
import com.jalrevio.core.utils.Prefs
import com.jalrevio.host.Screens
import com.jalrevio.main_scroll.MainScrollActivity
import com.jalrevio.stub.ChurchServer
import com.jalrevio.welcome.BemVindoActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SplashTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ChurchServer.start()
    }

    private fun runSplash(): Intent {
        // Started through the package's launch intent, as the launcher would start it.
        val splash = Screens.start<SplashActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).get()
        var next: Intent? = null
        // The condition also stores the intent in next, so a single loop both waits for it and
        // captures it.
        assertTrue(Screens.idleUntil { Screens.next(splash)?.also { next = it } != null })
        return next!!
    }

    /** A fresh install runs the church routine, then the welcome screen; the next start goes to the main screen. */
    @Test
    fun firstStartLoadsTheChurchAndOpensWelcomeThenTheMainScreen() {
        assertEquals(BemVindoActivity::class.java.name, runSplash().component!!.className)

        assertEquals(53, Prefs.idIgreja360)
        assertEquals("IEQ Jardins", Prefs.infoIgreja?.nome)
        // The counts come from the stub's data: seven menu items and three payment methods.
        assertEquals(7, runBlocking { LocalDB.igrejaDatabase.menuDao().getMenu() }.size)
        assertEquals(3, runBlocking { LocalDB.igrejaDatabase.igrejaDao().getMetodosPagamentoDisponiveis360() }.size)
        assertTrue(FilesUtil().retrieveFileFromDirectory(app, "assets/53", FilesUtil.LOGO_MARCA_LOGIN_NAME).exists())
        assertEquals("jardins-1", Prefs.getIgrejaAssetsHashVersion("53"))

        // With the terms accepted, the second start must skip welcome and go to
        // MainScrollActivity.
        Prefs.aceitouTermos = true
        val second = Screens.start<SplashActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).get()
        val logo = second.findViewById<ImageView>(R.id.logo)
        // The logo must become a bitmap whose pixel at (20, 20) equals a fixed colour; as? lets
        // any other drawable simply keep the loop waiting.
        assertTrue(Screens.idleUntil { (logo.drawable as? BitmapDrawable)?.bitmap?.getPixel(20, 20) == 0xFF2E7D32.toInt() })
        var next: Intent? = null
        assertTrue(Screens.idleUntil { Screens.next(second)?.also { next = it } != null })
        assertEquals(MainScrollActivity::class.java.name, next!!.component!!.className)
    }

    /** A church routine that fails still ends the splash. */
    @Test
    fun failedChurchRoutineStillGoesOn() {
        // Failing /api/v1/igrejas makes the church routine fail, so infoIgreja stays null while
        // the splash still moves on.
        ChurchServer.failing.add("/api/v1/igrejas")
        assertEquals(BemVindoActivity::class.java.name, runSplash().component!!.className)
        assertNull(Prefs.infoIgreja)
    }
}
