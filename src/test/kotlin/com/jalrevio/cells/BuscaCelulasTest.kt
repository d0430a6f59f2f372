/*
 * Robolectric tests of the cell search screen against the stub ChurchServer. Before each test,
 * setUp starts the server and stores church 53 and its info in Prefs; the screen reads that info
 * for its wording ("GRUPO FAMILIAR"). The helpers open the screen directly and read the visible
 * row names once the main loop is idle. The tests cover reaching the search from the main screen's
 * menu, paging in pages of 10, a cell's detail, the study button leading to login, the last typed
 * text winning, closing the search while a load runs, and the shared message for no match and for
 * a failed request.
 */
package com.jalrevio.cells

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.jalrevio.core.activities.menu.Menu
import com.jalrevio.core.api.API
import com.jalrevio.core.database.local.LocalDB
import com.jalrevio.core.utils.Prefs
import com.jalrevio.host.Screens
import com.jalrevio.main_scroll.MainScrollActivity
import com.jalrevio.stub.ChurchServer
import com.jalrevio.welcome.LoginActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BuscaCelulasTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ChurchServer.start()
        // The church id is set first because the request URLs are built from it, as the failing
        // path "/api/v1/igreja/53/celulas" shows.
        Prefs.idIgreja360 = 53
        // getInfoIgreja360 suspends, so runBlocking waits for the stub's answer before any screen
        // starts.
        Prefs.infoIgreja = runBlocking { API.create().getInfoIgreja360(53) }
    }

    private fun abreBusca(): BuscaCelulasActivity =
        Screens.start<BuscaCelulasActivity>(Intent(app, BuscaCelulasActivity::class.java)).get()

    private fun BuscaCelulasActivity.lista() = findViewById<RecyclerView>(R.id.recyclerResultados)

    private fun BuscaCelulasActivity.nomes(): List<String> {
        // Waits 300 ms so pending pages and layout settle; childCount counts only rows laid out,
        // not every adapter item.
        Screens.idleFor(300)
        return (0 until lista().childCount).map { lista().getChildAt(it).findViewById<TextView>(R.id.nomeCelula).text.toString() }
    }

    /** The main screen's item opens the search; pages of 10; a cell's detail; study asks for login. */
    @Test
    fun cellsItemOpensTheSearchThatPagesAndOpensACell() {
        runBlocking {
            // A single "CELULAS" menu entry makes the main screen's menu hold one row, so the
            // click on child 0 hits it.
            LocalDB.igrejaDatabase.menuDao().insertAll(listOf(Menu(5, "CELULAS", null, null, "Células", null, 1, null, true, null, null)))
        }
        val main = Screens.start<MainScrollActivity>(Intent(app, MainScrollActivity::class.java)).get()
        val menu = main.findViewById<RecyclerView>(R.id.recyclerMenu)
        Screens.idleUntil { menu.childCount == 1 }
        menu.getChildAt(0).performClick()
        // Screens.next returns the intent that the click started, and the search screen is then
        // launched from it.
        val activity = Screens.start<BuscaCelulasActivity>(Screens.next(main)!!).get()

        assertEquals("BUSCAR GRUPO FAMILIAR", activity.findViewById<SearchView>(R.id.busca).queryHint)
        val lista = activity.lista()
        // The first page holds 10 cells; scrolling to index 9 asks for page 2, which brings 4 more
        // (14 in all), fewer than 10, so the list is marked as its last page.
        assertTrue(Screens.idleUntil { lista.adapter!!.itemCount == 10 })
        lista.scrollToPosition(9)
        assertTrue(Screens.idleUntil { lista.adapter!!.itemCount == 14 })
        assertTrue(activity.isLastPage)

        lista.scrollToPosition(0)
        assertEquals("Betel", activity.nomes().first())
        lista.getChildAt(0).performClick()
        val detalheIntent = Screens.next(activity)!!
        // The row of the first cell, Betel, sends idCelula 1 to the detail screen.
        assertEquals(1, detalheIntent.getIntExtra("idCelula", 0))
        lista.getChildAt(0).findViewById<Button>(R.id.btnEstudo).performClick()
        // No login is set in this test, so the study button opens LoginActivity instead of the
        // study.
        assertEquals(LoginActivity::class.java.name, Screens.next(activity)!!.component!!.className)
        activity.findViewById<Button>(R.id.btnCancelar).performClick()
        assertTrue(activity.isFinishing)

        val detalhe = Screens.start<DetalheCelulaActivity>(detalheIntent).get()
        // The detail screen loads its data after starting, so the test waits for the leader line
        // before checking the other texts.
        assertTrue(Screens.idleUntil { Screens.texts(detalhe).contains("Líder: Ana Souza") })
        assertTrue(Screens.texts(detalhe).containsAll(listOf("Grupo Familiar", "Betel", "Rua 1, 10 - Jardins")))
    }

    /** Text typed while a search runs wins: the stale answer is dropped; closing brings back all from page 1. */
    @Test
    fun theLastTextWinsAndClosingListsAllAgain() {
        val activity = abreBusca()
        val busca = activity.findViewById<SearchView>(R.id.busca)
        Screens.idleUntil { activity.lista().adapter!!.itemCount == 10 }

        busca.setQuery("a", false)
        // The second query is set straight after the first, so the answer for "a" may arrive
        // later; the list must still hold only Betel.
        busca.setQuery("Betel", false)
        Screens.idleUntil { activity.lista().adapter!!.itemCount > 0 }
        assertEquals(listOf("Betel"), activity.nomes())

        busca.isIconified = true // clears the text
        Screens.idleUntil { activity.lista().adapter!!.itemCount == 10 }
        activity.lista().scrollToPosition(9)
        assertTrue(Screens.idleUntil { activity.lista().adapter!!.itemCount == 14 })
        busca.isIconified = true // closes the search
        // After closing, the list goes back to page 1 with 10 items, not the 14 loaded before.
        assertTrue(Screens.idleUntil { activity.lista().adapter!!.itemCount == 10 })
        assertEquals("Betel", activity.nomes().first())
    }

    /** Closing the search while the first page is on its way asks for it once; paging goes on with page 2. */
    @Test
    fun closingWhileTheFirstPageLoadsKeepsPaging() {
        // The server answers nothing while the test holds it, so the first page is still on its way.
        val activity = synchronized(ChurchServer) {
            // Closing inside the lock makes it happen before the first page can arrive.
            abreBusca().apply { findViewById<SearchView>(R.id.busca).isIconified = true }
        }
        assertTrue(Screens.idleUntil { activity.lista().adapter!!.itemCount == 10 })
        Screens.idleFor(300)
        activity.lista().scrollToPosition(9)
        // Page 2 must still be asked for after the early close; the longer 5 s timeout leaves room
        // for the delayed first answer.
        assertTrue(Screens.idleUntil(5_000) { activity.lista().adapter!!.itemCount == 14 })
    }

    /** No match, and a server failure, show the message with the church's term; the failure stops paging. */
    @Test
    fun noMatchAndServerFailureShowTheMessage() {
        val activity = abreBusca()
        val msgFail = activity.findViewById<TextView>(R.id.msgFail)
        Screens.idleUntil { activity.lista().adapter!!.itemCount == 10 }
        // The message is INVISIBLE, not GONE, while results are shown.
        assertEquals(View.INVISIBLE, msgFail.visibility)
        activity.findViewById<SearchView>(R.id.busca).setQuery("Tiberíades", false)
        assertTrue(Screens.idleUntil { msgFail.visibility == View.VISIBLE })
        assertEquals("Nenhum resultado em Grupos Familiares.", msgFail.text.toString())
        assertEquals(0, activity.lista().adapter!!.itemCount)

        // From now on the stub fails every request on this path, so the new screen's first page
        // fails.
        ChurchServer.failing.add("/api/v1/igreja/53/celulas")
        val falha = abreBusca()
        val msgFalha = falha.findViewById<TextView>(R.id.msgFail)
        assertTrue(Screens.idleUntil { msgFalha.visibility == View.VISIBLE })
        assertEquals("Nenhum resultado em Grupos Familiares.", msgFalha.text.toString())
        // After a failure the screen counts as on its last page, so scrolling does not ask again.
        assertTrue(falha.isLastPage)
    }
}
