package com.jalrevio.events

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.jalrevio.core.activities.eventos.Evento
import com.jalrevio.core.activities.eventos.EventoConfirmacaoActivity
import com.jalrevio.core.activities.eventos.ingresso.IngressoComprar
import com.jalrevio.core.utils.displayAlertDialog
import com.jalrevio.core.utils.extensions.initDarkToolbar
import com.jalrevio.core.utils.prettyPrice
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_evento.*
import kotlinx.coroutines.flow.collect
import org.jetbrains.anko.indeterminateProgressDialog

/**
 * An event (extra "externalId") with its ticket types: the user picks quantities; free tickets are
 * registered at once and shown on the confirmation, paid ones go to the payment screen.
 */
@AndroidEntryPoint
class EventoActivity : Hilt_EventoActivity() {

    private val viewModel by viewModels<EventoActivityViewModel>()
    private lateinit var evento: Evento
    private val quantidades = mutableMapOf<Int, Int>()
    private var dialog: ProgressDialog? = null
    private val REQUEST_CODE_PAGAMENTO = 46

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_evento)
        initDarkToolbar(toolbar, getString(R.string.evento_titulo))
        btnInscrever.setOnClickListener { inscrever() }
        lifecycleScope.launchWhenStarted {
            viewModel.triggers.collect { onTrigger(it) }
        }
        progress.visibility = View.VISIBLE
        viewModel.getEvento(intent.getIntExtra("externalId", 0))
    }

    private fun onTrigger(value: EventoActivityViewModel.EventoResponse) {
        when (value) {
            is EventoActivityViewModel.EventoResponse.OnGetEventoSucess -> mostraEvento(value.evento)
            is EventoActivityViewModel.EventoResponse.OnGetEventoError -> {
                progress.visibility = View.GONE
                msgFail.visibility = View.VISIBLE
            }
            is EventoActivityViewModel.EventoResponse.OnInscricaoSucess -> {
                dialog?.dismiss()
                startActivity(
                    Intent(this, EventoConfirmacaoActivity::class.java)
                        .putExtra("ingressos", ArrayList(value.ingressos))
                        .putExtra("evento", evento)
                )
                finish()
            }
            is EventoActivityViewModel.EventoResponse.OnInscricaoError -> {
                dialog?.dismiss()
                displayAlertDialog(value.mensagem ?: getString(R.string.evento_inscricao_fail))
            }
        }
    }

    private fun mostraEvento(evento: Evento) {
        this.evento = evento
        progress.visibility = View.GONE
        layoutInfo.visibility = View.VISIBLE
        titulo.text = evento.nome
        dataLocal.text = listOfNotNull(evento.dataInicio, evento.local).joinToString(" · ")
        descricao.text = HtmlCompat.fromHtml(evento.descricao ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        descricao.movementMethod = LinkMovementMethod.getInstance()
        Glide.with(this).load(evento.imageName).placeholder(R.drawable.placeholder_evento).into(imagem)
        recyclerIngressos.layoutManager = LinearLayoutManager(this)
        recyclerIngressos.adapter = TipoIngressoAdapter(this, evento.tiposIngresso.orEmpty()) { tipo, quantidade ->
            quantidades[tipo.id] = quantidade
            atualizaTotal()
        }
        atualizaTotal()
    }

    private fun ingressosEscolhidos(): List<IngressoComprar> = evento.tiposIngresso.orEmpty().flatMap { tipo ->
        List(quantidades[tipo.id] ?: 0) { IngressoComprar(tipo) }
    }

    private fun atualizaTotal() {
        val total = ingressosEscolhidos().map { it.tipoIngresso.valor ?: 0f }.sum()
        valorTotal.text = if (total == 0f) getString(R.string.evento_valor_gratis) else prettyPrice(total, this)
    }

    private fun inscrever() {
        if (!this::evento.isInitialized) return
        val ingressos = ingressosEscolhidos()
        if (ingressos.isEmpty()) {
            displayAlertDialog(getString(R.string.evento_ingresso_vazio))
        } else if (ingressos.any { (it.tipoIngresso.valor ?: 0f) > 0f }) {
            val intent = Intent(this, EventoPagamentoActivity::class.java)
                .putExtra("evento", evento)
                .putExtra("ingressos", ArrayList(ingressos))
            startActivityForResult(intent, REQUEST_CODE_PAGAMENTO)
        } else {
            dialog = indeterminateProgressDialog(message = R.string.evento_inscricao_loading) { setCancelable(false) }
            viewModel.fazerInscricao(evento.id, ingressos)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A finished purchase closes the event too.
        if (requestCode == REQUEST_CODE_PAGAMENTO && resultCode == Activity.RESULT_OK) finish()
    }
}
