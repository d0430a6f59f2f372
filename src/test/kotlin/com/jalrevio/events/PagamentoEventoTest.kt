/*
 * Drives the event payment flow in Robolectric against the ChurchServer stub. Each test logs a
 * user into Prefs, opens EventoActivity, adds tickets and reaches EventoPagamentoActivity through
 * pagamento. It then clicks payment cards and the confirm button and waits for dialogs by their
 * text. Finally it checks which screen is started next and what the stub recorded in
 * ChurchServer.data. Some tests edit ChurchServer.data before or during a flow, so the order of
 * those edits matters: the stub answers from whatever the data holds when the request arrives.
 */
package com.jalrevio.events

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jalrevio.core.activities.conta.AtualizaDadosFragment
import com.jalrevio.core.activities.eventos.EventoConfirmacaoActivity
import com.jalrevio.core.commom_prefs.Usuario360
import com.jalrevio.core.utils.Prefs
import com.jalrevio.core.utils.prettyPrice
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
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class PagamentoEventoTest {
    /**
     * Application of the Robolectric environment; it builds the intents and resolves the strings
     * and prettyPrice values the assertions compare against.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Starts the stub before each test; every helper below reads or edits its data.
        ChurchServer.start()
    }

    /**
     * Stores what the screens read as the logged-in session. That is a token the stub issues for
     * the given user id, a Usuario360 with the same id, and church 53, which is also the key of
     * the gateways array that cashPixAndPicpay extends.
     */
    private fun login(id: Int) {
        Prefs.token = ChurchServer.newToken(id)
        Prefs.user = Usuario360(id)
        Prefs.idIgreja360 = 53
    }

    /** From the event screen: `quantidade` tickets of the row `linha`, then the payment screen once it has its data. */
    private fun pagamento(idEvento: Int, linha: Int, quantidade: Int = 1): ActivityController<EventoPagamentoActivity> {
        val evento = Screens.start<EventoActivity>(Intent(app, EventoActivity::class.java).putExtra("externalId", idEvento)).get()
        // Waits for layoutInfo to become visible, taken as the sign that the event has loaded,
        // before the ticket rows are touched.
        assertTrue(Screens.idleUntil { evento.findViewById<View>(R.id.layoutInfo).visibility == View.VISIBLE })
        val recycler = evento.findViewById<RecyclerView>(R.id.recyclerIngressos)
        // linha indexes the recycler's child views, so that row must already be laid out. Each
        // btnMais click adds one ticket; for example, quantidade 2 clicks twice.
        repeat(quantidade) { recycler.getChildAt(linha).findViewById<View>(R.id.btnMais).performClick() }
        evento.findViewById<View>(R.id.btnInscrever).performClick()
        // Screens.next(evento) is the intent the event screen started on btnInscrever; the !!
        // fails the test if none was started.
        val tela = Screens.start<EventoPagamentoActivity>(Screens.next(evento)!!)
        // The payment screen counts as ready only once the user profile is in Prefs and the
        // gateways have been loaded; the assertion fails if that never happens within the wait.
        assertTrue(Screens.idleUntil { Prefs.usuario != null && tela.get().gatewaysInfo.isNotEmpty() })
        // A further 200 ms of idling lets work started after that point settle before the caller
        // clicks.
        Screens.idleFor(200)
        return tela
    }

    private fun Activity.view(id: Int) = findViewById<View>(id)
    /**
     * Text of valorTotal, compared with prettyPrice output so that both sides use the same
     * currency formatting.
     */
    private fun Activity.total() = findViewById<TextView>(R.id.valorTotal).text.toString()
    private fun dialogView(id: Int) = Screens.dialog()!!.findViewById<View>(id)
    /**
     * Asserts that, within the wait, a dialog opens with a text anywhere in its window that
     * contains texto as a substring.
     */
    private fun esperaDialogo(texto: String) = assertTrue(Screens.idleUntil {
        Screens.dialog()?.let { Screens.texts(it.window!!.decorView).any { t -> t.contains(texto) } } == true
    })
    /**
     * Latest registration stored by the stub; it must be read only after the confirm request has
     * reached the server, or it returns an older entry.
     */
    private fun ultimaInscricao() = ChurchServer.data.getAsJsonArray("inscricoes").last().asJsonObject

    /**
     * Payment from the event screen: the event's methods with a gateway are offered (cash needs none), boleto
     * starts selected; each method shows its taxes in the total; boleto gives the server's link and returns to
     * the events list.
     */
    @Test
    fun boletoFromTheEventScreenWithTaxesPerMethod() {
        login(1)
        val tela = pagamento(1, 1).get()
        // For event 1 the order is cash, boleto, PIX, PicPay, card: the first three are offered
        // and the last two are hidden.
        assertEquals(
            listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE),
            listOf(R.id.cardDinheiro, R.id.cardBoleto, R.id.cardPix, R.id.cardPicpay, R.id.cardCartao).map { tela.view(it).visibility }
        )
        // Boleto's gateway: a fixed 3.50 on the 50.00 ticket.
        assertTrue(Screens.idleUntil { tela.total() == prettyPrice(53.5f, app) })
        // label_tem_taxas shows while the selected method adds a tax; switching to cash brings the
        // total back to the bare 50.00 and hides it.
        assertEquals(View.VISIBLE, tela.view(R.id.label_tem_taxas).visibility)
        tela.view(R.id.cardDinheiro).performClick()
        assertTrue(Screens.idleUntil { tela.total() == prettyPrice(50f, app) })
        assertEquals(View.GONE, tela.view(R.id.label_tem_taxas).visibility)
        // Reselecting boleto must recompute 53.50, so the tax comes back after switching away.
        tela.view(R.id.cardBoleto).performClick()
        assertTrue(Screens.idleUntil { tela.total() == prettyPrice(53.5f, app) })

        // Confirming with boleto creates the registration on the stub and opens the boleto dialog.
        tela.view(R.id.btnConfirmar).performClick()
        esperaDialogo(app.getString(R.string.evento_boleto_titulo))
        val link = (dialogView(R.id.textLink) as TextView).text.toString()
        // The link ends with the new registration's id; the link itself is the assertion message,
        // so a failure shows it.
        assertTrue(link, link.endsWith("/cobranca/boleto/${ultimaInscricao()["id"].asInt}"))
        // The stub stored 53.5 rather than the ticket's 50.0, so the payment sent includes the
        // 3.50 tax.
        assertEquals(53.5, ultimaInscricao().getAsJsonObject("pagamento")["valorTotal"].asDouble, 0.001)
        dialogView(R.id.btnFinalizar).performClick()
        // btnFinalizar starts the events list, finishes the payment screen and leaves RESULT_OK
        // for the caller.
        assertEquals(EventosActivity::class.java.name, Screens.next(tela)!!.component!!.className)
        assertTrue(tela.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(tela).resultCode)
    }

    /** The other payment methods: cash (event's text; a refusal shows the server's message), PIX screen, PicPay polled on resume. */
    @Test
    fun cashPixAndPicpay() {
        login(1)
        // PicPay too, with its gateway and the event offering it (the app keeps the gateways).
        ChurchServer.data.getAsJsonObject("gateways").getAsJsonArray("53").add(JsonParser.parseString(
            """{"id": 4, "codigoMetodoPagamento": "PICPAY", "idGatewayPagamento": 4, "valorTaxaFixaTransacao": 0.0, "percentualTaxaVariavel": 0.0}"""
        ))
        // Event 0 must also list PICPAY among its metodosPagamento. Both edits happen before
        // pagamento, so the screen loads them.
        ChurchServer.data.getAsJsonArray("eventos")[0].asJsonObject.getAsJsonArray("metodosPagamento").add(JsonObject().apply { addProperty("codigo", "PICPAY") })
        val dinheiro = pagamento(1, 1).get()
        dinheiro.view(R.id.cardDinheiro).performClick()
        dinheiro.view(R.id.btnConfirmar).performClick()
        esperaDialogo("Pague na secretaria da igreja.")
        dialogView(R.id.btnEntendi).performClick()
        // Closing the cash dialog with btnEntendi goes to the events list, the same as boleto.
        assertEquals(EventosActivity::class.java.name, Screens.next(dinheiro)!!.component!!.className)

        val esgotado = pagamento(1, 1).get()
        // The screen is opened first and only then is row 1's ticket type set to zero stock. The
        // app therefore still offers it, and the refusal comes from the server on confirm.
        ChurchServer.data.getAsJsonArray("eventos")[0].asJsonObject.getAsJsonArray("tiposIngresso")[1].asJsonObject.addProperty("quantidade", 0)
        esgotado.view(R.id.cardDinheiro).performClick()
        esgotado.view(R.id.btnConfirmar).performClick()
        esperaDialogo("Ingressos esgotados: Kit camiseta")
        Screens.dialog()!!.dismiss()
        // Stock goes back to 5 so that the following pagamento calls can buy row 1 again.
        ChurchServer.data.getAsJsonArray("eventos")[0].asJsonObject.getAsJsonArray("tiposIngresso")[1].asJsonObject.addProperty("quantidade", 5)

        val pix = pagamento(1, 1).get()
        pix.view(R.id.cardPix).performClick()
        pix.view(R.id.btnConfirmar).performClick()
        esperaDialogo(app.getString(R.string.description_pix_dialog))
        dialogView(R.id.btnFinalizar).performClick()
        var aberta: Intent? = null
        // Polls until the payment screen has started its next activity, keeping that intent in
        // aberta; it is needed both to start PixPaymentActivity and to hand its result back.
        assertTrue(Screens.idleUntil { Screens.next(pix)?.also { aberta = it } != null })
        val qr = Screens.start<PixPaymentActivity>(aberta!!).get()
        // The expected key is the fixed prefix followed by the registration id; for example, id 7
        // ends in "-inscricao-7".
        val chave = ultimaInscricao().let { "ieqjardins-inscricao-${it["id"].asInt}" }
        assertTrue(qr.findViewById<TextView>(R.id.chavePix).text.endsWith(chave))
        assertTrue(aberta!!.getStringExtra("url")!!.endsWith("/qrcode.png"))
        // pix_validade formatted with an empty argument gives the label's fixed start; a line
        // longer than 20 characters is taken to have the validity value after it.
        assertTrue(Screens.texts(qr).any { it.startsWith(app.getString(R.string.pix_validade, "")) && it.length > 20 })
        qr.view(R.id.btnConcluir).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(qr).resultCode)
        // Robolectric does not route the PIX screen's result back on its own, so the test delivers
        // RESULT_OK to the payment screen, which then finishes.
        shadowOf(pix).receiveResult(aberta, Activity.RESULT_OK, null)
        assertTrue(pix.isFinishing)

        // The controller is kept, not only the activity, because the PicPay status is checked on
        // resume and the test drives pause and resume through it.
        val controle = pagamento(1, 1)
        val picpay = controle.get()
        picpay.view(R.id.cardPicpay).performClick()
        picpay.view(R.id.btnConfirmar).performClick()
        esperaDialogo(app.getString(R.string.evento_picpay_processando))
        // Confirming starts an intent whose data ends with the PicPay charge path for the new
        // registration.
        assertTrue(Screens.next(picpay)!!.dataString!!.endsWith("/cobranca/picpay/${ultimaInscricao()["id"].asInt}"))
        // A resume while the registration is unpaid must leave the screen open; 500 ms of idling
        // gives that check time to answer.
        controle.pause().resume()
        Screens.idleFor(500)
        assertFalse(picpay.isFinishing)
        // Marking the stored registration as paid in the stub is what the next resume sees; the
        // screen then finishes and opens EventoConfirmacaoActivity.
        ultimaInscricao().addProperty("pago", true)
        controle.pause().resume()
        assertTrue(Screens.idleUntil { picpay.isFinishing })
        assertEquals(EventoConfirmacaoActivity::class.java.name, Screens.next(picpay)!!.component!!.className)
    }

    /** Up to the event's maximum instalments: the single payment starts checked, picking 3 updates the label and total. */
    @Test
    fun instalmentChoice() {
        login(1)
        // Row 0 of event 2, whose data gives instalment options 1 to 3.
        val tela = pagamento(2, 0).get()
        // The instalment area becomes visible only after loading, so the test waits for it before
        // reading eventoBusiness.parcelas.
        assertTrue(Screens.idleUntil { tela.view(R.id.info_parcela_holder).visibility == View.VISIBLE })
        val parcelas = tela.eventoBusiness.parcelas
        assertEquals(listOf(1, 2, 3), parcelas.map { it.qtdeParcelas })
        val label = tela.findViewById<TextView>(R.id.texto_info_parcela_cartao)
        // Before any choice, the label shows the text of the first option, the single payment.
        assertEquals(parcelas[0].getParcelaViewText(app), label.text.toString())
        tela.view(R.id.button_parcela).performClick()
        Screens.idleFor(300)
        val grupo = tela.findViewById<RadioGroup>(R.id.grupoParcelas)
        assertEquals(listOf(true, false, false), (0 until 3).map { (grupo.getChildAt(it) as android.widget.RadioButton).isChecked })
        // Clicking the third radio button picks 3 instalments; 300 ms of idling lets the label and
        // total follow.
        grupo.getChildAt(2).performClick()
        Screens.idleFor(300)
        assertEquals(parcelas[2].getParcelaViewText(app), label.text.toString())
        // The total becomes that option's valorTotal, formatted as the screen formats prices.
        assertEquals(prettyPrice(parcelas[2].valorTotal, app), tela.total())
    }

    /** A user without phone, birth date or CPF choosing boleto is asked for them first; then the purchase goes on. */
    @Test
    fun missingDocumentsAskedBeforeBoleto() {
        // User 2 is the stub user who lacks the three fields. Boleto starts selected, so
        // confirming straight away uses it.
        login(2)
        val tela = pagamento(1, 1).get()
        tela.view(R.id.btnConfirmar).performClick()
        Screens.idleFor(300)
        // The form is the AtualizaDadosFragment added with tag TAG_ATT_DADOS; the cast fails the
        // test if another fragment or none is found.
        val fragment = tela.supportFragmentManager.findFragmentByTag("TAG_ATT_DADOS") as AtualizaDadosFragment
        val campos = listOf(R.id.telefone, R.id.dataNascimento, R.id.cpf).map { fragment.requireView().findViewById<EditText>(it) }
        assertTrue(campos.all { it.visibility == View.VISIBLE })
        fragment.requireView().findViewById<View>(R.id.btnSalvar).performClick()
        // Saving with all three fields empty shows atualiza_dados_vazio and does not continue.
        assertEquals(app.getString(R.string.atualiza_dados_vazio), fragment.requireView().findViewById<TextView>(R.id.msgErro).text.toString())
        // Fills phone, birth date and CPF in the order of campos.
        campos.zip(listOf("(11) 97777-1111", "02/03/1985", "98765432100")).forEach { (campo, valor) -> campo.setText(valor) }
        fragment.requireView().findViewById<View>(R.id.btnSalvar).performClick()
        // After a valid save the purchase resumes by itself and reaches the boleto dialog without
        // another confirm click.
        esperaDialogo(app.getString(R.string.evento_boleto_titulo))
        // usuarios[1] is user 2: its first document now holds the CPF sent, and the profile in
        // Prefs carries the new phone.
        val joao = ChurchServer.data.getAsJsonArray("usuarios")[1].asJsonObject
        assertEquals("98765432100", joao.getAsJsonArray("documentos")[0].asJsonObject["numero"].asString)
        assertEquals("(11) 97777-1111", Prefs.usuario!!.telefone)
    }
}
