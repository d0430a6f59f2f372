/*
 * Drives the ministries list, a single ministry and a social project screen under Robolectric
 * against the ChurchServer stub, with the church id set to 53 so every request goes to that
 * church's paths. Each test starts a screen with Screens.start, waits with Screens.idleUntil for
 * the answer to land, then reads views or the intent that Screens.next returns after a click.
 * Screens that show one item read its id from Prefs.onClickID, which abre sets before starting
 * them. After a tap on a row, the tests check that same pref to see which id was passed on. The
 * stub's data decides every expected text and count.
 */
package com.jalrevio.ministries

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonArray
import com.jalrevio.core.activities.menu.Menu
import com.jalrevio.core.activities.projetos.ProjetoSocialActivity
import com.jalrevio.core.commom_prefs.Usuario360
import com.jalrevio.core.database.local.LocalDB
import com.jalrevio.core.utils.Prefs
import com.jalrevio.events.EventoActivity
import com.jalrevio.host.Screens
import com.jalrevio.main_scroll.MainScrollActivity
import com.jalrevio.stub.ChurchServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MinisteriosTest {
    /**
     * Robolectric's application for this test, used to build intents and resolve string resources.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The server starts fresh before each test, and church 53 is the id found in the failing
        // path and in the shared link further down.
        ChurchServer.start()
        Prefs.idIgreja360 = 53
    }

    /** Starts the screen with Prefs.onClickID = id, as the screen before it does, and waits for the server's answer. */
    private inline fun <reified A : Activity> abre(id: Int): A {
        Prefs.onClickID = id
        val activity = Screens.start<A>(Intent(app, A::class.java)).get()
        // The wait ends on either outcome, a visible msgFail or a filled titulo, so the same
        // helper serves missing ids such as 99 as well as found ones; if neither happens in time
        // the assertTrue fails.
        assertTrue(Screens.idleUntil {
            visivel(activity, R.id.msgFail) || activity.findViewById<TextView>(R.id.titulo).text.isNotEmpty()
        })
        return activity
    }

    /**
     * Checks only the view's own visibility flag, not whether a parent hides it, unlike isShown.
     */
    private fun visivel(activity: Activity, id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    /**
     * The main screen's item opens the list with its title; a row per ministry, where a responsible (or
     * e-mail, phone) that is "-" or a single space hides its line; a tap opens the ministry.
     */
    @Test
    fun listShowsTheMinistriesAndOpensTheOneTapped() {
        // The list screen's action bar title is expected to equal this item's nome.
        val item = Menu(2, "MINISTERIOS", null, "Ministries", "Ministérios", "Ministerios", 2, null, true, false, false)
        // The item is inserted into Room before the main screen starts, so its menu has exactly
        // this one entry.
        runBlocking { LocalDB.igrejaDatabase.menuDao().insertAll(listOf(item)) }
        val main = Screens.start<MainScrollActivity>(Intent(app, MainScrollActivity::class.java)).get()
        val menu = main.findViewById<RecyclerView>(R.id.recyclerMenu)
        // The menu is not filled at once, so the test polls until exactly one row is laid out
        // before clicking it.
        assertTrue(Screens.idleUntil { menu.childCount == 1 })
        menu.getChildAt(0).performClick()
        // The intent the main screen produced is started for real, so the list opens as it would
        // from the menu.
        val activity = Screens.start<MinisteriosActivity>(Screens.next(main)!!).get()
        assertEquals(item.nome, activity.supportActionBar?.title)
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
        // The stub's data gives three rows, and their texts show the hiding rule: row 1 keeps all
        // four lines, row 2 keeps only name and e-mail, and row 3 keeps only name and phone.
        assertTrue(Screens.idleUntil { recycler.childCount == 3 })
        assertEquals(listOf("Jovens", "Responsável: Paulo Mendes", "jovens@example.org", "(11) 4000-1001"), Screens.texts(recycler.getChildAt(0)))
        assertEquals(listOf("Louvor", "louvor@example.org"), Screens.texts(recycler.getChildAt(1)))
        assertEquals(listOf("Intercessão", "(11) 4000-1003"), Screens.texts(recycler.getChildAt(2)))
        // Tapping row 2 must write that ministry's id, 2, into Prefs.onClickID and produce an
        // intent for MinisterioActivity.
        recycler.getChildAt(1).performClick()
        assertEquals(2, Prefs.onClickID)
        assertEquals(MinisterioActivity::class.java.name, Screens.next(activity)!!.component!!.className)
    }

    /** No ministries show the empty message; a server failure, the failure text. */
    @Test
    fun listShowsTheEmptyMessageOrTheFailure() {
        // Starts a new list screen on each call and returns msgFail's text once it is visible, so
        // one check covers both the empty case and the failing case.
        fun mensagem(): String {
            val activity = Screens.start<MinisteriosActivity>(Intent(app, MinisteriosActivity::class.java)).get()
            assertTrue(Screens.idleUntil { visivel(activity, R.id.msgFail) })
            return activity.findViewById<TextView>(R.id.msgFail).text.toString()
        }
        // An empty array under ministerios makes the answer succeed with no items, which must give
        // the empty message rather than the error.
        ChurchServer.data.add("ministerios", JsonArray())
        assertEquals(app.getString(R.string.ministerios_empty), mensagem())
        // Marking this path as failing makes the second screen's request fail; the path carries
        // church 53 from setUp.
        ChurchServer.failing.add("/api/v1/igreja/53/ministerios")
        assertEquals(app.getString(R.string.ministerios_erro), mensagem())
    }

    /** The ministry's texts with working links, its events and projects opening their screens, dial and mail. */
    @Test
    fun ministryShowsItsEventsProjectsAndContact() {
        val activity = abre<MinisterioActivity>(1)
        assertEquals("Jovens", activity.findViewById<TextView>(R.id.titulo).text.toString())
        val descricao = activity.findViewById<TextView>(R.id.description)
        // single() throws unless the description holds exactly one URLSpan, and the
        // LinkMovementMethod check makes that span clickable.
        assertEquals("https://example.org/jovens", (descricao.text as Spanned).getSpans(0, descricao.length(), URLSpan::class.java).single().url)
        assertTrue(descricao.movementMethod is LinkMovementMethod)

        val eventos = activity.findViewById<RecyclerView>(R.id.recyclerEventos)
        // There is no further wait here, so this count relies on the events being laid out by the
        // time abre has seen the title.
        assertEquals(2, eventos.childCount)
        eventos.getChildAt(1).performClick()
        val evento = Screens.next(activity)!!
        assertEquals(EventoActivity::class.java.name, evento.component!!.className)
        // The second event row carries externalId 3 in its intent, so the id comes from the event
        // data and not from the row position.
        assertEquals(3, evento.getIntExtra("externalId", 0))

        val projetos = activity.findViewById<RecyclerView>(R.id.recyclerProjetos)
        assertEquals(listOf("Sopão Solidário", "Reforço Escolar"), Screens.texts(projetos))
        projetos.getChildAt(0).performClick()
        // A project passes its id through Prefs.onClickID instead of an extra, in the same way the
        // ministry list does.
        assertEquals(1, Prefs.onClickID)
        assertEquals(ProjetoSocialActivity::class.java.name, Screens.next(activity)!!.component!!.className)

        activity.findViewById<View>(R.id.telefoneResponsavel).performClick()
        // The phone goes into the tel: URI unchanged, parentheses and space included, and the
        // e-mail goes into an ACTION_SENDTO with a mailto: URI.
        assertEquals("tel:(11) 4000-1001", Screens.next(activity)!!.data.toString())
        activity.findViewById<View>(R.id.emailResponsavel).performClick()
        Screens.next(activity)!!.let { assertEquals(Intent.ACTION_SENDTO, it.action); assertEquals("mailto:jovens@example.org", it.data.toString()) }
    }

    /** A blank responsible hides the contact card, no events or projects hide their parts; a missing ministry fails. */
    @Test
    fun ministryHidesWhatItLacksAndAMissingOneFails() {
        val vazio = abre<MinisterioActivity>(3)
        assertEquals(listOf(false, false, false, false), listOf(R.id.localCard, R.id.labelResponsavel, R.id.labelEventos, R.id.layoutProjetos).map { visivel(vazio, it) })
        // Id 99 is not in the stub's data, so msgFail must show and the whole info layout must
        // stay hidden.
        val ausente = abre<MinisterioActivity>(99)
        assertEquals(listOf(true, false), listOf(R.id.msgFail, R.id.layoutInfo).map { visivel(ausente, it) })
    }

    /** Sharing an event: logged out, the login dialog; logged in, the link with church, event and user. */
    @Test
    fun sharingAnEventNeedsLoginAndCarriesTheLink() {
        val activity = abre<MinisterioActivity>(1)
        // The same share button is clicked twice, once logged out and once logged in.
        val compartilhar = activity.findViewById<RecyclerView>(R.id.recyclerEventos).getChildAt(0).findViewById<View>(R.id.btnCompartilhar)
        compartilhar.performClick()
        assertTrue(Screens.texts(Screens.dialog()!!.window!!.decorView).contains(app.getString(R.string.evento_compartilhar_login)))
        // While logged out, only the login dialog appears and no intent is started.
        assertEquals(null, Screens.next(activity))

        // User id 7 must end the shared link.
        Prefs.user = Usuario360(7)
        compartilhar.performClick()
        val texto = Screens.next(activity)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The link ends with the server url, the pt-br path, church 53, event 1 and user 7; the
        // text is also the failure message, so a mismatch prints it.
        assertTrue(texto, texto.endsWith(ChurchServer.url + "/pt-br/53/compartilhamento/evento/1/7"))
    }

    /** The project's texts and a pager of its three images with the indicator. */
    @Test
    fun socialProjectShowsItsImagesInAPager() {
        // Project 1 has three images, so the pager's adapter count is 3 and the dots indicator is
        // shown.
        val projeto = abre<ProjetoSocialActivity>(1)
        assertEquals(listOf("Sopão Solidário", "Sopa às quartas para quem está na rua."), listOf(R.id.titulo, R.id.conteudo).map { projeto.findViewById<TextView>(it).text.toString() })
        assertEquals(3, projeto.findViewById<ViewPager>(R.id.pagerFotos).adapter!!.count)
        assertTrue(visivel(projeto, R.id.indicator))
    }

    /** A project without images hides the pager and the dots; a missing one shows the failure text. */
    @Test
    fun socialProjectWithoutImagesHidesThePagerAndAMissingOneFails() {
        // Project 2 has no images; id 99 is missing and must show msgFail.
        val semImagens = abre<ProjetoSocialActivity>(2)
        assertEquals(listOf(false, false), listOf(R.id.pagerFotos, R.id.indicator).map { visivel(semImagens, it) })
        assertTrue(visivel(abre<ProjetoSocialActivity>(99), R.id.msgFail))
    }
}
