/*
 * Shows the confirmation of a finished registration. It reads the event and its ticket list from
 * the launching intent's extras, writes the event name and a message carrying the ticket count,
 * and inflates one row per ticket into the tickets layout.
 */
package com.jalrevio.core.activities.eventos

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jalrevio.core.R
import com.jalrevio.core.activities.eventos.ingresso.Ingresso
import com.jalrevio.core.utils.extensions.initDarkToolbar
import kotlinx.android.synthetic.main.activity_evento_confirmacao.*

/**
 * The registration is done: the event ("evento") and the tickets it gave ("ingressos").
 */
class EventoConfirmacaoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_evento_confirmacao)
        initDarkToolbar(toolbar, getString(R.string.evento_confirmacao_titulo))

        // Both extras must be present with these types; a missing or different extra makes the
        // cast throw, and the screen fails to open.
        val evento = intent.getSerializableExtra("evento") as Evento
        @Suppress("UNCHECKED_CAST")
        val ingressos = intent.getSerializableExtra("ingressos") as List<Ingresso>
        nomeEvento.text = evento.nome
        // The ticket count fills the string's format argument, so 3 tickets give a message built
        // with 3.
        mensagem.text = getString(R.string.evento_confirmacao_mensagem, ingressos.size)
        ingressos.forEach { ingresso ->
            val item = layoutInflater.inflate(R.layout.item_ingresso, layoutIngressos, false)
            // A ticket without a type leaves this text empty.
            item.findViewById<TextView>(R.id.tipoIngresso).text = ingresso.tipoIngresso?.descricao
            item.findViewById<TextView>(R.id.nomeIngresso).text = ingresso.nome
            item.findViewById<TextView>(R.id.codigoIngresso).text = ingresso.codigo
            layoutIngressos.addView(item)
        }
        btnConcluir.setOnClickListener { finish() }
    }
}
