/*
 * Robolectric tests of paying for event 2 by card against the stub ChurchServer, as user 1 of
 * church 53. pagamento opens the event screen, picks one ticket and follows it to
 * EventoPagamentoActivity, then waits until the user and the gateway info are loaded. paga
 * confirms and answers the CVV dialog; esperaDialogo waits for a dialog showing a text. The stub's
 * cartoes, cartoesTokenizados and cobrancaCartao data set the saved cards and how a charge is
 * answered; the tests cover adding a card, refusal, changing card, a web challenge, a paid charge,
 * and which saved card is preselected.
 */
package com.jalrevio.events

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.jalrevio.core.activities.eventos.EventoConfirmacaoActivity
import com.jalrevio.core.activities.eventos.cartoes.CartoesActivity
import com.jalrevio.core.activities.eventos.novocartao.CadastroCartaoActivity
import com.jalrevio.core.activities.webview.WebViewStripeActivity
import com.jalrevio.core.commom_prefs.Usuario360
import com.jalrevio.core.utils.Prefs
import com.jalrevio.host.Screens
import com.jalrevio.stub.ChurchServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PagamentoCartaoTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ChurchServer.start()
        Prefs.token = ChurchServer.newToken(1)
        Prefs.user = Usuario360(1)
        Prefs.idIgreja360 = 53
    }

    /** The payment screen of the card event (2), from its event screen, once it has its data. */
    private fun pagamento(): EventoPagamentoActivity {
        val evento = Screens.start<EventoActivity>(Intent(app, EventoActivity::class.java).putExtra("externalId", 2)).get()
        assertTrue(Screens.idleUntil { evento.findViewById<View>(R.id.layoutInfo).visibility == View.VISIBLE })
        evento.findViewById<RecyclerView>(R.id.recyclerIngressos).getChildAt(0).findViewById<View>(R.id.btnMais).performClick()
        evento.findViewById<View>(R.id.btnInscrever).performClick()
        val tela = Screens.start<EventoPagamentoActivity>(Screens.next(evento)!!).get()
        // The payment screen loads the user and the gateway info after starting; the extra 300 ms
        // lets the card section settle on what they bring.
        assertTrue(Screens.idleUntil { Prefs.usuario != null && tela.gatewaysInfo.isNotEmpty() })
        Screens.idleFor(300)
        return tela
    }

    private fun Activity.texto(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Matches any dialog whose texts contain the given text, so a progress dialog shown first is
     * simply waited past.
     */
    private fun esperaDialogo(texto: String) = assertTrue(Screens.idleUntil {
        Screens.dialog()?.let { Screens.texts(it.window!!.decorView).any { t -> t.contains(texto) } } == true
    })

    /** Confirms with the shown card and a CVV. */
    private fun paga(tela: EventoPagamentoActivity) {
        tela.findViewById<View>(R.id.btnConfirmar).performClick()
        esperaDialogo(app.getString(R.string.evento_cvv))
        // The CVV dialog has its own btnConfirmar, so it is looked up in the dialog, not in the
        // screen.
        Screens.dialog()!!.findViewById<EditText>(R.id.cvv).setText("123")
        Screens.dialog()!!.findViewById<View>(R.id.btnConfirmar).performClick()
    }

    /**
     * Payment by card: no saved card, "add card" tokenises the new card with the gateway's key, saves it and the
     * screen shows it masked; the purchase sends month and two-digit year and, in analysis, returns to the events list.
     */
    @Test
    fun addCardAndPayInAnalysis() {
        val tela = pagamento()
        // With no saved card, the change button reads as "add card".
        assertEquals(app.getString(R.string.evento_forma_cartao_btn_adicionar), tela.texto(R.id.btnTrocar))
        tela.findViewById<View>(R.id.btnTrocar).performClick()
        val cadastro = Screens.start<CadastroCartaoActivity>(Screens.next(tela)!!).get()
        listOf(R.id.numeroCartao to "4111 1111 1111 1234", R.id.nomeCartao to "MARIA SOUZA", R.id.validadeCartao to "08/29", R.id.cvvCartao to "123")
            .forEach { (id, valor) -> cadastro.findViewById<EditText>(id).setText(valor) }
        cadastro.findViewById<View>(R.id.btnSalvarCartao).performClick()
        assertTrue(Screens.idleUntil { cadastro.isFinishing })
        // Once saved, the screen shows the card masked down to its last four digits.
        assertTrue(Screens.idleUntil { tela.texto(R.id.numeroCartao) == "••• ••• ••• 1234" })
        assertEquals("MARIA SOUZA", tela.texto(R.id.nomeCartao))

        paga(tela)
        esperaDialogo(app.getString(R.string.evento_cartao_analise))
        // The last registration the stub stored holds the card data sent with the purchase.
        val cartao = ChurchServer.data.getAsJsonArray("inscricoes").last().asJsonObject.getAsJsonObject("pagamento").getAsJsonObject("cartao")
        // The validity "08/29" is sent as month and two-digit year with no slash, "0829".
        assertEquals("0829", cartao["validade"].asString)
        Screens.dialog()!!.findViewById<View>(R.id.btnFinalizarCartao).performClick()
        // From the in-analysis dialog, finishing leads back to the events list.
        assertEquals(EventosActivity::class.java.name, Screens.next(tela)!!.component!!.className)
    }

    /**
     * Two saved cards: the last used is preselected, a refused one shows the server's message, "change" picks
     * the other; a challenge opens the web view whose completion shows "in analysis"; a paid one the confirmation.
     */
    @Test
    fun savedCardsChallengeAndPaid() {
        // Two saved cards of user 1 on gateway 2, the gateway this payment uses.
        ChurchServer.data.add("cartoes", JsonParser.parseString("""[
            {"id": 1, "idUsuario": 1, "token": "t1", "cartao": "1111", "nome": "MARIA", "validade": "01/30", "idGatewayPagamento": 2},
            {"id": 2, "idUsuario": 1, "token": "t2", "cartao": "0002", "nome": "MARIA S", "validade": "02/31", "idGatewayPagamento": 2}]"""))
        // The stub resolves each card token to a card number; the charge of card 2 is the one it
        // refuses.
        ChurchServer.data.add("cartoesTokenizados", JsonParser.parseString("""{"t1": "4111111111111111", "t2": "4000000000000002"}"""))
        // Card 2 is the last used, so it is preselected.
        Prefs.idUltimoCartaoUsado = 2
        val tela = pagamento()
        assertEquals("••• ••• ••• 0002", tela.texto(R.id.numeroCartao))
        paga(tela)
        esperaDialogo("Cartão recusado pela operadora")
        Screens.dialog()!!.dismiss()

        tela.findViewById<View>(R.id.btnTrocar).performClick()
        val cartoes = Screens.start<CartoesActivity>(Screens.next(tela)!!).get()
        val lista = cartoes.findViewById<ListView>(R.id.listaCartoes)
        assertTrue(Screens.idleUntil { lista.adapter?.count == 2 })
        // Picks row 0, card 1111, which closes the list and puts that card on the payment screen.
        lista.performItemClick(null, 0, 0)
        assertTrue(Screens.idleUntil { cartoes.isFinishing && tela.texto(R.id.numeroCartao) == "••• ••• ••• 1111" })

        // The stub now answers a charge with a challenge, which opens WebViewStripeActivity.
        ChurchServer.data.addProperty("cobrancaCartao", "DESAFIO")
        paga(tela)
        var desafio: Intent? = null
        assertTrue(Screens.idleUntil { Screens.next(tela)?.also { desafio = it } != null })
        val web = Screens.start<WebViewStripeActivity>(desafio!!).get()
        // The WebView is the only view set as the activity's content, so it is child 0 of the
        // content frame.
        val webView = web.window.decorView.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) as WebView }
        // Finishing a page at the challenge URL plus "/concluido" makes the web screen end with
        // RESULT_OK.
        shadowOf(webView).webViewClient.onPageFinished(webView, desafio!!.getStringExtra("url") + "/concluido")
        assertEquals(Activity.RESULT_OK, shadowOf(web).resultCode)
        // The challenge result is handed to the payment screen by hand, which then shows that the
        // payment is in analysis.
        shadowOf(tela).receiveResult(desafio, Activity.RESULT_OK, null)
        esperaDialogo(app.getString(R.string.evento_cartao_analise))
        Screens.dialog()!!.dismiss()

        ChurchServer.data.addProperty("cobrancaCartao", "PAGO")
        paga(tela)
        assertTrue(Screens.idleUntil { tela.isFinishing })
        assertEquals(EventoConfirmacaoActivity::class.java.name, Screens.next(tela)!!.component!!.className)
        // A paid charge records the card used, 1, as the last used.
        assertEquals(1, Prefs.idUltimoCartaoUsado)
    }

    /** A saved card of another gateway is not preselected, even when it is the first and the last used. */
    @Test
    fun savedCardOfAnotherGatewayIsNotPreselected() {
        ChurchServer.data.add("cartoes", JsonParser.parseString("""[
            {"id": 3, "idUsuario": 1, "token": "t3", "cartao": "9999", "nome": "MARIA", "validade": "03/30", "idGatewayPagamento": 5},
            {"id": 1, "idUsuario": 1, "token": "t1", "cartao": "1111", "nome": "MARIA", "validade": "01/30", "idGatewayPagamento": 2}]"""))
        // Card 3 is both first in the list and the last used, but it belongs to gateway 5, so card
        // 1111 on gateway 2 is shown instead.
        Prefs.idUltimoCartaoUsado = 3
        assertEquals("••• ••• ••• 1111", pagamento().texto(R.id.numeroCartao))
    }
}
