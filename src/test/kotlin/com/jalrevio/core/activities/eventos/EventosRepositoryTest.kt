/*
 * Robolectric tests of EventosRepository against the stub ChurchServer. The repository offers both
 * suspend calls, run with runBlocking, and callback calls; espera turns a callback call into a
 * return value by idling the main loop until the callback fires. The tests cover reading error
 * bodies, the signed-in user's event calls and what each returns when the token is refused, and
 * the local cache of payment methods.
 */
package com.jalrevio.core.activities.eventos

import com.jalrevio.core.activities.conteudoexclusivo.ConteudoExclusivo
import com.jalrevio.core.activities.eventos.ingresso.Ingresso
import com.jalrevio.core.activities.eventos.ingresso.IngressoComprar
import com.jalrevio.core.activities.igreja.GatewayPagamento
import com.jalrevio.core.commom_prefs.Usuario360
import com.jalrevio.core.utils.Prefs
import com.jalrevio.host.Screens
import com.jalrevio.stub.ChurchServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EventosRepositoryTest {
    /**
     * Built lazily, on first use inside a test, from the Robolectric application.
     */
    private val repository by lazy { EventosRepository(RuntimeEnvironment.getApplication()) }

    /** Waits for a callback's answer; Unit stands for "not answered yet". */
    private fun <T> espera(chamada: ((T) -> Unit) -> Unit): T {
        // Unit is the marker because null is a real answer for several callbacks, as the refused
        // calls below show.
        var resposta: Any? = Unit
        chamada { resposta = it }
        // A false result from idleUntil means the callback never fired before the timeout.
        assertTrue(Screens.idleUntil { resposta != Unit })
        @Suppress("UNCHECKED_CAST")
        return resposta as T
    }

    @Before
    fun setUp() {
        ChurchServer.start()
    }

    @Test
    fun errorBodyRules() {
        // getErrorMessage takes error.message from a JSON body; a body with no error object, one
        // that is not JSON, and null all give null.
        assertEquals("Esgotado", repository.getErrorMessage("""{"error": {"message": "Esgotado"}}"""))
        assertNull(repository.getErrorMessage("""{"atualizarDadosPessoais": true}"""))
        assertNull(repository.getErrorMessage("<html>"))
        assertNull(repository.getErrorMessage(null))
        // isErrorAtualizarDados is true only when the body carries atualizarDadosPessoais true.
        assertTrue(repository.isErrorAtualizarDados("""{"atualizarDadosPessoais": true, "error": {"message": "x"}}"""))
        assertFalse(repository.isErrorAtualizarDados("""{"error": {"message": "x"}}"""))
        assertFalse(repository.isErrorAtualizarDados("<html>"))
    }

    @Test
    fun userCallsReturnTheServersDataAndNothingWhenRefused() {
        // A token for user 1 from the stub, matching the stored user, authorises the calls below.
        Prefs.token = ChurchServer.newToken(1)
        Prefs.user = Usuario360(1)
        val evento = runBlocking { repository.getEvento(1) }
        // The event's dynamic fields come in order of their ordem field, 1 then 2.
        assertEquals(listOf(1, 2), evento.camposDinamicos!!.map { it.ordem })
        val gratis = evento.tiposIngresso!![0]
        // The free ticket type allows 4 per user, which sets up the limit case below.
        assertEquals(4, gratis.quantidadePodeComprar)

        // Two free tickets are bought; the callback's ticket list and error are paired so espera
        // can return both.
        val (ingressos, erro) = espera<Pair<List<Ingresso>?, String?>> { cb ->
            repository.fazerInscricaoEvento(1, listOf(IngressoComprar(gratis), IngressoComprar(gratis))) { i, e -> cb(i to e) }
        }
        assertNull(erro)
        assertEquals(listOf(1), espera<List<Evento>?> { repository.getEventosUsuarioInscrito(it) }!!.map { it.id })
        assertEquals(2, espera<List<Ingresso>?> { repository.getIngressosUsuarioEvento(1, it) }!!.size)
        val ingresso = ingressos!![0]
        assertEquals(true, espera<Boolean?> { repository.editarUtilizadorIngresso(ingresso.id, "João", it) })
        assertEquals("João", runBlocking { repository.getIngressosEvento(1) }.first { it.id == ingresso.id }.nome)
        assertEquals(listOf("Material de estudo"),
            espera<List<ConteudoExclusivo>> { repository.getConteudoExclusivo(1, ingresso.idInscricao, it) }.map { it.titulo })

        // Two are already held, so three more would make 5 of the 4 allowed, and the server
        // answers with a message starting "Limite".
        val (_, limite) = espera<Pair<List<Ingresso>?, String?>> { cb ->
            repository.fazerInscricaoEvento(1, List(3) { IngressoComprar(gratis) }) { i, e -> cb(i to e) }
        }
        assertTrue(limite!!.startsWith("Limite"))

        assertTrue(espera<Boolean> { repository.cancelarInscricaoEvento(ingresso.idInscricao, it) })
        // Cancelling the registration removes both of its tickets, leaving 0.
        assertEquals(0, espera<List<Ingresso>?> { repository.getIngressosUsuarioEvento(1, it) }!!.size)

        // A token the stub does not know: each call gives its failure value, which is null, false
        // or an empty list depending on the call.
        Prefs.token = "outro"
        assertNull(espera<List<Evento>?> { repository.getEventosUsuarioInscrito(it) })
        assertNull(espera<List<Ingresso>?> { repository.getIngressosUsuarioEvento(1, it) })
        assertEquals(false, espera<Boolean?> { repository.editarUtilizadorIngresso(ingresso.id, "Ana", it) })
        assertFalse(espera<Boolean> { repository.cancelarInscricaoEvento(ingresso.idInscricao, it) })
        assertEquals(emptyList<ConteudoExclusivo>(), espera<List<ConteudoExclusivo>> { repository.getConteudoExclusivo(1, 1, it) })
    }

    @Test
    fun paymentMethodsAreCachedAndReplaced() = runBlocking {
        val pix = GatewayPagamento(0, "PIX", "Pix", 3, null, 0.5, 1.0)
        repository.atualizaMetodosDePagamento(listOf(pix, pix.copy(codigoMetodoPagamento = "BOLETO")))
        // A null update leaves the cached PIX and BOLETO methods in place.
        repository.atualizaMetodosDePagamento(null)
        assertEquals(listOf("PIX", "BOLETO"), repository.getFormasPagamentoEvento().map { it.codigoMetodoPagamento })
        repository.atualizaMetodosDePagamento(listOf(pix))
        // The replacement leaves only one entry, equal to pix except that its id is 3 rather than
        // the 0 it was given.
        assertEquals(listOf(pix.copy(id = 3)), repository.getFormasPagamentoEvento())
    }
}
