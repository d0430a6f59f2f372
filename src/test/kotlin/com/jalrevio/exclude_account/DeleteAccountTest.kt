/*
 * Walks account deletion through the settings, confirmation, password and done screens against the
 * ChurchServer stub, with user 1 logged in by setUp. Each screen is started by hand from the
 * intent the previous one started for result. Results are passed back with receiveResult, since
 * Robolectric does not chain them. The checks cover the stub's user list, Prefs after logout, the
 * bold span of the confirmation text and what the HTTP client logs.
 */
package com.jalrevio.exclude_account

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.jalrevio.core.commom_prefs.Usuario360
import com.jalrevio.core.utils.Prefs
import com.jalrevio.host.Screens
import com.jalrevio.settings.ConfiguracoesActivity
import com.jalrevio.stub.ChurchServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ChurchServer.start()
        Prefs.idIgreja360 = 53
        // The stored profile's email is what the wrong-password test checks is kept.
        Prefs.user = Usuario360(1, "Maria Souza", "maria@example.com")
        Prefs.token = ChurchServer.newToken(1)
    }

    /**
     * True while user 1 is still in the stub's usuarios list: deletion must remove it, and
     * failures must keep it.
     */
    private fun usuarioNoServidor() = ChurchServer.data.getAsJsonArray("usuarios").any { it.asJsonObject["id"].asInt == 1 }

    private fun senhaScreen(): SenhaExclusaoActivity =
        Screens.start<SenhaExclusaoActivity>(Intent(app, SenhaExclusaoActivity::class.java)).get()

    /**
     * Types the password and taps the screen's button, which is disabled while the field is empty.
     */
    private fun confirma(activity: Activity, senha: String) {
        activity.findViewById<EditText>(R.id.etPasswordDelecao).setText(senha)
        activity.findViewById<Button>(R.id.button).performClick()
    }

    /** Settings, confirmation, password, deletion on the server, logout, RESULT_OK back the chain. */
    @Test
    fun deletingTheAccountLogsOutAndPassesOkBack() {
        val settings = Screens.start<ConfiguracoesActivity>(Intent(app, ConfiguracoesActivity::class.java)).get()
        settings.findViewById<View>(R.id.excluirConta).performClick()
        // nextStartedActivityForResult removes the recorded start, so each one is read once and
        // kept for its later receiveResult.
        val toConfirm = shadowOf(settings).nextStartedActivityForResult
        val confirm = Screens.start<ConfirmarExclusaoActivity>(toConfirm.intent).get()
        val text = confirm.findViewById<TextView>(R.id.text3).text as Spanned
        // The string resource marks with '|' where the bold part begins. The span must start at
        // that index of the raw string, and the marker itself must not appear in the shown text.
        val bold = text.getSpans(0, text.length, StyleSpan::class.java).single { it.style == Typeface.BOLD }
        assertEquals(confirm.getString(R.string.exclusao_historico_dados).indexOf('|'), text.getSpanStart(bold))
        assertFalse(text.contains('|'))

        confirm.findViewById<Button>(R.id.button).performClick()
        val toSenha = shadowOf(confirm).nextStartedActivityForResult
        val senha = Screens.start<SenhaExclusaoActivity>(toSenha.intent).get()
        // With the field still empty, the button starts disabled.
        assertFalse(senha.findViewById<Button>(R.id.button).isEnabled)
        confirma(senha, "segredo123")
        // Waits until the password screen has started its next activity; by then the server has
        // deleted the user and Prefs have been cleared.
        assertTrue(Screens.idleUntil { shadowOf(senha).peekNextStartedActivityForResult() != null })
        val toExcluida = shadowOf(senha).nextStartedActivityForResult
        assertEquals(ContaExcluidaActivity::class.java.name, toExcluida.intent.component!!.className)
        assertFalse(usuarioNoServidor())
        assertNull(Prefs.user)
        // Logout leaves an empty token rather than null.
        assertEquals("", Prefs.token)

        val excluida = Screens.start<ContaExcluidaActivity>(toExcluida.intent).get()
        // Back on the done screen sets RESULT_OK. Each earlier screen, given that result, finishes
        // with RESULT_OK in turn, and settings then hides excluirConta.
        excluida.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(excluida).resultCode)
        shadowOf(senha).receiveResult(toExcluida.intent, Activity.RESULT_OK, null)
        assertTrue(senha.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(senha).resultCode)
        shadowOf(confirm).receiveResult(toSenha.intent, Activity.RESULT_OK, null)
        assertTrue(confirm.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).resultCode)
        shadowOf(settings).receiveResult(toConfirm.intent, Activity.RESULT_OK, null)
        assertEquals(View.GONE, settings.findViewById<View>(R.id.excluirConta).visibility)
    }

    /**
     * Returns whether, within the wait, a dialog shows a text that is exactly texto, not just
     * containing it; the caller asserts the outcome.
     */
    private fun mensagem(texto: String) =
        Screens.idleUntil { Screens.dialog()?.let { Screens.texts(it.window!!.decorView).contains(texto) } == true }

    /**
     * A wrong password shows the server's message, deletes nothing and, in this release build, is
     * not written to the log; offline, the generic message; an empty field keeps the button off.
     */
    @Test
    fun wrongPasswordShowsTheServersMessage() {
        // Collects every message the okhttp3.OkHttpClient logger publishes during the
        // wrong-password attempt, so the typed password can be searched for.
        val registros = mutableListOf<String>()
        val okhttp = Logger.getLogger("okhttp3.OkHttpClient")
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { registros.add(record.message) }
            override fun flush() {}
            override fun close() {}
        }
        okhttp.addHandler(handler)
        val senha = senhaScreen()
        confirma(senha, "errada")
        assertTrue(mensagem("E-mail ou senha incorretos"))
        // The handler is removed before further steps, so later requests are not collected.
        okhttp.removeHandler(handler)
        assertFalse(registros.any { it.contains("errada") })
        assertTrue(usuarioNoServidor())
        assertEquals("maria@example.com", Prefs.user?.email)
        assertFalse(senha.isFinishing)
        assertNull(shadowOf(senha).nextStartedActivityForResult)

        Screens.dialog()!!.dismiss()
        // The password is checked by a request to the login path. Marking that path offline must
        // yield the generic message and leave the user on the server.
        ChurchServer.offline.add("/api/v1/login")
        confirma(senha, "segredo123")
        assertTrue(mensagem(senha.getString(R.string.generic_request_error_msg)))
        assertTrue(usuarioNoServidor())

        // Clearing the field disables the button again.
        senha.findViewById<EditText>(R.id.etPasswordDelecao).setText("")
        assertFalse(senha.findViewById<Button>(R.id.button).isEnabled)
    }
}
