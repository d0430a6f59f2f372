/*
 * Robolectric tests of the event screens against the stub ChurchServer. The eventos helper
 * replaces the stub's event list with copies of its first event; the test of the list screen
 * drives paging by scrolling and watches the activity's page counter and isLastPage. abreEvento
 * opens one event and waits for its data, and escolhe adds tickets on one row and presses
 * register. The second test follows a free registration to confirmation, a paid one to the payment
 * screen, and a refusal to a dialog with the server's message.
 */
package com.jalrevio.events

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.jalrevio.core.activities.eventos.Evento
import com.jalrevio.core.activities.menu.Menu
import com.jalrevio.core.database.local.LocalDB
import com.jalrevio.core.activities.eventos.EventoConfirmacaoActivity
import com.jalrevio.core.activities.eventos.ingresso.Ingresso
import com.jalrevio.core.activities.eventos.ingresso.IngressoComprar
import com.jalrevio.core.commom_prefs.Usuario360
import com.jalrevio.core.utils.Prefs
import com.jalrevio.host.Screens
import com.jalrevio.main_scroll.MainScrollActivity
import com.jalrevio.stub.ChurchServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EventosTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ChurchServer.start()
    }

    private fun eventos(n: Int) {
        // The current list must hold at least one event, since its first entry is the model; an
        // empty list would fail here.
        val modelo = ChurchServer.data.getAsJsonArray("eventos")[0].asJsonObject
        ChurchServer.data.add("eventos", JsonArray().apply {
            // Copies get ids from 100 and names from "Evento 1": 23 copies give ids 100 to 122.
            repeat(n) { add(modelo.deepCopy().apply { addProperty("id", 100 + it); addProperty("nome", "Evento ${it + 1}") }) }
        })
    }

    /**
     * The main screen's item opens the list with its title; pages of 10 while scrolling to the
     * end, a failed page asked for again, a short page ends the list; no events, the empty message.
     */
    @Test
    fun listLoadsPagesOfTenUntilAShortPage() {
        eventos(23)
        // The menu entry's nome, "Eventos", becomes the list screen's title.
        val item = Menu(1, "EVENTOS", null, "Events", "Eventos", "Eventos", 1, null, true, false, false)
        runBlocking { LocalDB.igrejaDatabase.menuDao().insertAll(listOf(item)) }
        val main = Screens.start<MainScrollActivity>(Intent(app, MainScrollActivity::class.java)).get()
        val menu = main.findViewById<RecyclerView>(R.id.recyclerMenu)
        assertTrue(Screens.idleUntil { menu.childCount == 1 })
        menu.getChildAt(0).performClick()
        val activity = Screens.start<EventosActivity>(Screens.next(main)!!).get()
        assertEquals(item.nome, activity.supportActionBar?.title)
        // page holds the next page to ask for, so 2 means page 1 has loaded.
        assertTrue(Screens.idleUntil { activity.page == 2 })
        val recycler = activity.proximosEventos.view!!.findViewById<RecyclerView>(R.id.recyclerEventos)
        assertEquals(10, recycler.adapter!!.itemCount)
        // With the events path failing, scrolling to the end asks for page 2, gets nothing, and
        // page stays 2.
        ChurchServer.failing.add("/api/v1/igreja/${Prefs.idIgreja360}/eventos")
        recycler.scrollToPosition(9)
        Screens.idleFor(500)
        assertEquals(2, activity.page)
        ChurchServer.failing.clear()
        // Scrolling back to the top first lets the next scroll to the end ask for the page again.
        recycler.scrollToPosition(0)
        Screens.idleFor(100)
        // Page 2 brings 10 more (20) and page 3 brings 3 (23); each answer moves page on by one,
        // to 3 and then 4.
        for ((pagina, total) in listOf(3 to 20, 4 to 23)) {
            recycler.scrollToPosition(recycler.adapter!!.itemCount - 1)
            assertTrue(Screens.idleUntil { activity.page == pagina })
            assertEquals(total, recycler.adapter!!.itemCount)
        }
        // The 3-item page was shorter than 10, so the list ends there.
        assertTrue(activity.isLastPage)
        recycler.scrollToPosition(0)
        recycler.scrollToPosition(22)
        Screens.idleFor(300)
        // After the last page, reaching the end asks for nothing, and page stays 4.
        assertEquals(4, activity.page)

        // With no events, a new list screen shows the eventos_empty message.
        eventos(0)
        val vazia = Screens.start<EventosActivity>(Intent(app, EventosActivity::class.java)).get()
        assertTrue(Screens.idleUntil { vazia.findViewById<TextView>(R.id.msgFail).visibility == View.VISIBLE })
        assertEquals(app.getString(R.string.eventos_empty), vazia.findViewById<TextView>(R.id.msgFail).text.toString())
    }

    private fun abreEvento(id: Int): EventoActivity {
        val activity = Screens.start<EventoActivity>(Intent(app, EventoActivity::class.java).putExtra("externalId", id)).get()
        // layoutInfo becomes visible once the event's data is shown.
        assertTrue(Screens.idleUntil { activity.findViewById<View>(R.id.layoutInfo).visibility == View.VISIBLE })
        return activity
    }

    private fun escolhe(activity: EventoActivity, linha: Int, quantidade: Int) {
        val recycler = activity.findViewById<RecyclerView>(R.id.recyclerIngressos)
        // Each click on btnMais adds one ticket of the type in that row.
        repeat(quantidade) { recycler.getChildAt(linha).findViewById<View>(R.id.btnMais).performClick() }
        activity.findViewById<View>(R.id.btnInscrever).performClick()
    }

    /** Free tickets are registered and confirmed, paid ones go to payment, a refusal shows the server's message. */
    @Suppress("UNCHECKED_CAST")
    @Test
    fun eventRegistersFreeTicketsAndHandsPaidOnesToPayment() {
        Prefs.token = ChurchServer.newToken(1)
        Prefs.user = Usuario360(1)

        val evento = abreEvento(1)
        // Row 0 is a free ticket type; two of them register straight away with no payment.
        escolhe(evento, 0, 2)
        var confirmacao: Intent? = null
        // The confirmation intent appears only after the server answers, so the test waits for it
        // and keeps it.
        assertTrue(Screens.idleUntil { Screens.next(evento)?.also { confirmacao = it } != null })
        assertEquals(EventoConfirmacaoActivity::class.java.name, confirmacao!!.component!!.className)
        assertEquals(2, (confirmacao!!.getSerializableExtra("ingressos") as List<Ingresso>).size)
        val tela = Screens.start<EventoConfirmacaoActivity>(confirmacao!!).get()
        assertTrue(Screens.texts(tela).contains(app.getString(R.string.evento_confirmacao_mensagem, 2)))
        // The confirmation shows one code starting "EV1-" for each ticket.
        assertEquals(2, Screens.texts(tela).count { it.startsWith("EV1-") })

        val pago = abreEvento(1)
        // Row 1 is a paid type: the screen sends the event and the chosen tickets, type 12, to the
        // payment screen without registering.
        escolhe(pago, 1, 1)
        val pagamento = Screens.next(pago)!!
        assertEquals("com.jalrevio.events.EventoPagamentoActivity", pagamento.component!!.className)
        assertEquals(1, (pagamento.getSerializableExtra("evento") as Evento).id)
        assertEquals(listOf(12), (pagamento.getSerializableExtra("ingressos") as List<IngressoComprar>).map { it.tipoIngresso.id })

        // With no token, the server refuses the registration.
        Prefs.token = null
        val recusado = abreEvento(1)
        escolhe(recusado, 0, 1)
        // The progress dialog shows first; the server's answer replaces it with its message.
        assertTrue(Screens.idleUntil {
            Screens.dialog()?.let { Screens.texts(it.window!!.decorView).contains("Faça login para se inscrever") } == true
        })
    }
}
