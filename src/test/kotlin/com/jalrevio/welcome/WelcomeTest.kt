package com.jalrevio.welcome

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import com.jalrevio.core.commom_prefs.IgrejaInfo
import com.jalrevio.core.utils.Prefs
import com.jalrevio.host.Screens
import com.jalrevio.stub.ChurchServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WelcomeTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ChurchServer.start()
        // Set before any screen starts, since the welcome texts are checked for this name.
        Prefs.infoIgreja = IgrejaInfo(53, "IEQ Jardins")
    }

    /** The terms box is required; ticked, "continue without login" completes the step. */
    @Test
    fun continueWithoutLoginNeedsTheTermsAccepted() {
        val activity = Screens.start<BemVindoActivity>(Intent(app, BemVindoActivity::class.java)).get()
        assertTrue(Screens.texts(activity).any { it.contains("IEQ Jardins") })

        activity.findViewById<Button>(R.id.continuarSemLogin).performClick()
        // With the box unticked, the click only shows the accept-the-policy dialog. The screen
        // stays open and no acceptance is recorded.
        assertTrue(Screens.texts(Screens.dialog()!!.window!!.decorView).contains(activity.getString(R.string.string_aceitar_politica)))
        assertFalse(activity.isFinishing)
        assertFalse(Prefs.aceitouTermos)

        // Setting isChecked changes the box without a click. The next click then finishes with
        // RESULT_OK and sets Prefs.aceitouTermos.
        activity.findViewById<CheckBox>(R.id.checkBox).isChecked = true
        activity.findViewById<Button>(R.id.continuarSemLogin).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(Prefs.aceitouTermos)
    }

    /** Logging in from the welcome screen; a wrong password shows the server's message. */
    @Test
    fun loginFromWelcomeStoresTheUserAndClosesTheChain() {
        val welcome = Screens.start<BemVindoActivity>(Intent(app, BemVindoActivity::class.java)).get()
        welcome.findViewById<CheckBox>(R.id.checkBox).isChecked = true
        welcome.findViewById<Button>(R.id.botaoLogin).performClick()
        // Robolectric records the started intent instead of launching it, so the test starts
        // LoginActivity from that same intent below.
        val started = shadowOf(welcome).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, started.intent.component!!.className)

        val login = Screens.start<LoginActivity>(started.intent).get()
        login.findViewById<EditText>(R.id.email).setText("maria@example.com")
        // "errada" is not the stored password, so the server answers 401 with "E-mail ou senha
        // incorretos", which the screen shows in a dialog.
        login.findViewById<EditText>(R.id.senha).setText("errada")
        login.findViewById<Button>(R.id.botaoEntrar).performClick()
        assertTrue(Screens.idleUntil { Screens.dialog() != null })
        assertTrue(Screens.texts(Screens.dialog()!!.window!!.decorView).contains("E-mail ou senha incorretos"))
        assertFalse(login.isFinishing)

        // Dismissed so the first error dialog is no longer the latest showing one.
        Screens.dialog()!!.dismiss()
        login.findViewById<EditText>(R.id.senha).setText("segredo123")
        login.findViewById<Button>(R.id.botaoEntrar).performClick()
        // A correct login stores the user and a non-empty token in Prefs and finishes with
        // RESULT_OK.
        assertTrue(Screens.idleUntil { login.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertEquals("maria@example.com", Prefs.user?.email)
        assertTrue(Prefs.token!!.isNotEmpty())

        // Robolectric does not pass results between activities by itself, so the login's RESULT_OK
        // is fed back to welcome by hand, matching the intent it started.
        shadowOf(welcome).receiveResult(started.intent, Activity.RESULT_OK, null)
        assertTrue(welcome.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(welcome).resultCode)
    }
}
