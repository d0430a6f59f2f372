/*
 * Drives the event checkout screen. It reads an event and its chosen tickets from the launching
 * intent into an EventoBusiness, sums the ticket prices, shows the payment methods that both the
 * event and gatewaysInfo allow, and submits the registration for the chosen method.
 * EventoPagamentoViewModel supplies loading state, documents, saved cards and one-shot triggers,
 * which InitListenersCollector collects; EventoViewModel makes the registration calls, and their
 * outcomes go to the Result helper objects. Shared state lives in eventoBusiness (taxes,
 * installments, chosen card) and in metodoPagamento, which escolherMetodo sets and
 * btnConfirmarClicked and getCartoesUsuario read. The fazendoInscricao flag gates all five
 * purchase requests, and processandoPicpay makes onResume poll for newly issued tickets.
 */
package com.jalrevio.events

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalrevio.core.activities.conta.AtualizaDadosFragment
import com.jalrevio.core.activities.conta.Documento
import com.jalrevio.core.activities.conta.UsuarioViewModel
import com.jalrevio.core.activities.eventos.Evento
import com.jalrevio.core.activities.eventos.EventoBusiness
import com.jalrevio.core.activities.eventos.EventoConfirmacaoActivity
import com.jalrevio.core.activities.eventos.EventoViewModel
import com.jalrevio.core.activities.eventos.Tax
import com.jalrevio.core.activities.eventos.cartoes.CartoesActivity
import com.jalrevio.core.activities.eventos.ingresso.Ingresso
import com.jalrevio.core.activities.eventos.ingresso.IngressoComprar
import com.jalrevio.core.activities.eventos.ingresso.IngressoResumoAdapter
import com.jalrevio.core.activities.eventos.novocartao.CadastroCartaoActivity
import com.jalrevio.core.activities.eventos.parcelamento.Parcela
import com.jalrevio.core.activities.eventos.parcelamento.SelcionaParcelasFragment
import com.jalrevio.core.activities.igreja.GatewayPagamento
import com.jalrevio.core.pagamento.CartaoUsuario
import com.jalrevio.core.utils.Prefs
import com.jalrevio.core.utils.displayAlertDialog
import com.jalrevio.core.utils.extensions.initDarkToolbar
import com.jalrevio.core.utils.prettyPrice
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_evento_pagamento.*
import kotlinx.android.synthetic.main.dialog_cvv.view.*
import kotlinx.android.synthetic.main.dialog_inscricao_boleto.view.*
import kotlinx.android.synthetic.main.dialog_inscricao_cartao_analise.view.*
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.alert
import org.jetbrains.anko.dip
import org.jetbrains.anko.indeterminateProgressDialog
import org.jetbrains.anko.info
import org.jetbrains.anko.startActivity

/**
 * Implements SelecionaParcelasFragmentInterface so the installment picker opened by
 * openParcelasFragment can report the chosen plan back through onParcelaEscolhida.
 */
@AndroidEntryPoint
class EventoPagamentoActivity : AnkoLogger, SelcionaParcelasFragment.SelecionaParcelasFragmentInterface, Hilt_EventoPagamentoActivity() {

    /**
     * Set only by getEventoExtra, and nearly every other method reads it, so getEventoExtra must
     * run first in onCreate. If either intent extra is missing, it stays uninitialized and the
     * error dialog finishes the screen when pressed.
     */
    lateinit var eventoBusiness: EventoBusiness
    /**
     * Sum of ticket prices only, filled by calculaTotal. Taxes are kept apart in
     * eventoBusiness.taxas and added only when the total label is drawn.
     */
    private var total = 0f
    /**
     * Card fee taken from the raw card-tax result and passed on unchanged to the installment
     * request.
     */
    private var taxaCartao: Double = 0.0
    /**
     * Guard against sending a second registration; each of the five purchase paths checks it and
     * sets it to true before calling EventoViewModel.
     */
    var fazendoInscricao = false
    /**
     * While true, every onResume asks for the user's tickets so that a completed PicPay payment
     * can be detected.
     */
    var processandoPicpay = false
    /**
     * Inflated again each time the PIX confirmation dialog opens, so it always refers to the
     * latest dialog view.
     */
    lateinit var dialogPix: View
    /**
     * Kept so that buscaIngressosPicpay can dismiss the processing dialog once new tickets are
     * found.
     */
    private var dialogProcessandoPicpay: DialogInterface? = null
    val usuarioViewModel by viewModels<UsuarioViewModel>()
    val eventoViewModel by viewModels<EventoViewModel>()
    /**
     * Request codes compared in onActivityResult to decide between the card-review dialog and
     * closing the screen.
     */
    val REQUEST_CODE_STRIPE_RESULT = 44
    val REQUEST_CODE_PIX_RESULT = 45
    /**
     * Payment code set by escolherMetodo. It is empty until a method is chosen, and while it is
     * empty the confirm button matches no branch and does nothing.
     */
    private var metodoPagamento: String = ""
    /**
     * Links payment method codes to gateway ids. While it is empty, every gateway lookup falls
     * back to id 0 and initFormasPagamento can offer only DINHEIRO.
     */
    var gatewaysInfo: List<GatewayPagamento> = listOf()
    /**
     * Filled by the documentosValue observer; btnConfirmarClicked searches it for a document whose
     * type description is CPF.
     */
    private lateinit var documentos: List<Documento>
    /**
     * Full list of saved cards; getCartoesUsuario narrows it to the gateway of the current method.
     */
    private var cartoes: List<CartaoUsuario> = listOf()
    /**
     * Wait dialog driven by viewModel.loading; null whenever no such dialog is shown.
     */
    private var dialog: AlertDialog? = null

    private val viewModel by viewModels<EventoPagamentoViewModel>()

    /**
     * The order matters: eventoBusiness must exist before the observers and the installment
     * request that read it are set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_evento_pagamento)
        initDarkToolbar(toolbar, getString(R.string.evento_pagamento_titulo))
        this.getEventoExtra()
        this.initListeners()
        this.getParcelas()

    }

    /**
     * Builds eventoBusiness from the serialized evento and ingressos extras; both must be present,
     * or only the error alert is shown.
     */
    private fun getEventoExtra() {
        if (intent.hasExtra("evento") && intent.hasExtra("ingressos")) {
            val evento =
                intent.getSerializableExtra("evento") as Evento
            val ingressos =
                intent.getSerializableExtra("ingressos") as List<IngressoComprar>
            eventoBusiness =
                EventoBusiness(evento, ingressos)

        } else {
            displayAlertDialog(getString(R.string.evento_erro), onPress = {
                finish()
            })
        }
    }

    /**
     * Connects the view model's LiveData and trigger flow to this activity. Each cartoes emission
     * replaces the stored list and reruns getCartoesUsuario, so the card area follows the latest
     * list.
     */
    private fun initListeners() {
        viewModel.loading.observe(this, ::loadingDialogObserver)
        viewModel.documentosValue.observe(this) { documentos = it }
        viewModel.cartoes.observe(this) {
            cartoes = it
            getCartoesUsuario()
        }

        btnConfirmar.setOnClickListener { btnConfirmarClicked() }
        // launchWhenStarted suspends collection while the activity is below STARTED, so triggers
        // that touch views are handled only while the screen is visible.
        lifecycleScope.launchWhenStarted {
            viewModel.triggers.collect(InitListenersCollector(this@EventoPagamentoActivity))
        }
    }

    /**
     * Stores the card fee first, because the installment request that follows is computed with it.
     */
    internal fun onGetCardTaxRaw(taxes: Tax) {
        taxaCartao = taxes.valorTaxas
        viewModel.getParcelasEvento(eventoBusiness, taxaCartao)
    }

    /**
     * Replaces the event taxes and redraws both labels, so the shown total becomes the ticket sum
     * plus the new taxes.
     */
    internal fun onGetTaxesSuccess(taxes: Tax) {
        eventoBusiness.taxas = taxes.valorTaxas
        updateTotalLabel()
        updateTaxasLabel()
    }

    /**
     * Installments are requested only when the event allows more than one; a null maximum counts
     * as 0. With a maximum of 1, no request is made and the installment row keeps its layout
     * visibility.
     */
    private fun getParcelas() {
        if ((eventoBusiness.evento.qtdeMaxParcelas ?: 0) > 1) {
            viewModel.getParcelaCartaoRaw(eventoBusiness, "CREDIT_CARD")
        }
    }

    /**
     * Marks the single-payment plan as checked, if one exists, and stores the whole list. With
     * exactly one plan the picker row is hidden; otherwise the row is shown, wired to open the
     * picker and labelled.
     */
    internal fun onGetParcelasSucess(parcelas: List<Parcela>) {
        val parcelaUnica = parcelas.firstOrNull { it.qtdeParcelas == 1 }
        parcelaUnica?.setChecked(true)
        eventoBusiness.parcelas = parcelas
        if (parcelas.size == 1) {
            info_parcela_holder.visibility = View.GONE
        } else {
            info_parcela_holder.visibility = View.VISIBLE
            button_parcela.setOnClickListener {
                openParcelasFragment()
            }
            updateParcelasLabel()
        }
    }

    /**
     * Shows the chosen plan, or the first plan in the list while none has been chosen.
     */
    private fun updateParcelasLabel() {
        texto_info_parcela_cartao.text =
            (eventoBusiness.parcelaEscolhida ?: eventoBusiness.parcelas.first()).getParcelaViewText(
                this
            )
    }

    /**
     * Shows the picker inside parcelas_fragment_holder with slide animations. Adding the
     * transaction to the back stack lets the back button close it, and onParcelaEscolhida pops
     * that same entry.
     */
    private fun openParcelasFragment() {
        val fragment =
            SelcionaParcelasFragment.newInstance(
                eventoBusiness.parcelas,
                this,
                eventoBusiness.parcelaEscolhida
            )
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.enter_from_right, R.anim.exit_to_left,
            R.anim.enter_from_left, R.anim.exit_to_right
        )

        transaction.replace(parcelas_fragment_holder.id, fragment)
        transaction.addToBackStack(null)
        transaction.commit()
        parcelas_fragment_holder.visibility = View.VISIBLE
    }

    /**
     * calculaTotal must run before updateTotalLabel, which reads total.
     */
    internal fun initEventoInfo() {
        calculaTotal()
        updateTotalLabel()
        initIngressos()

    }

    /**
     * Adds each ticket's price to total, counting a null price as 0. For two tickets priced 30 and
     * null, total grows by 30.
     */
    private fun calculaTotal() {
        for (ingresso in eventoBusiness.ingressos) {
            total += ingresso.tipoIngresso.valor ?: 0f
        }


    }


    /**
     * A ticket sum of zero shows the free label even when taxes are positive; otherwise the label
     * shows total plus taxas. For total 50 and taxas 3.5, it shows 53.5 formatted by prettyPrice.
     */
    private fun updateTotalLabel() {
        valorTotal.text =
            if (total == 0f) getString(R.string.evento_valor_gratis) else prettyPrice(
                (total + eventoBusiness.taxas).toFloat(),
                this
            )
    }

    private fun initIngressos() {
        //resumo qtd ingressos
        recyclerIngressos.layoutManager = LinearLayoutManager(this)
        // The third argument is true only when flagAssumirTaxasServico is explicitly false; a null
        // flag counts as true and so passes false.
        recyclerIngressos.adapter = IngressoResumoAdapter(
            this,
            eventoBusiness.ingressos,
            !(eventoBusiness.evento.flagAssumirTaxasServico ?: true)
        )
    }


    /**
     * Finds the gateway id for the current payment method, or 0 when none matches, and keeps only
     * the saved cards of that gateway. It reads metodoPagamento at the time of the call;
     * escolherMetodo does not call it.
     */
    internal fun getCartoesUsuario() {
        val idGatewayPagamento = gatewaysInfo.firstOrNull {
            it.codigoMetodoPagamento == metodoPagamento
        }?.idGatewayPagamento ?: 0
        val cartoesFiltrados = cartoes.filter {
            it.idGatewayPagamento == idGatewayPagamento
        }
        // The chosen card is picked from the gateway-filtered list: the card flagged as chosen,
        // then the last used card from prefs, then the first card.
        if (cartoesFiltrados.isNotEmpty()) {
            info("cartoes not empty")
            val cartaoSelecionado = cartoesFiltrados.firstOrNull { it.isCartaoEscolhido }
            val ultimoCartaoUsado = cartoesFiltrados.firstOrNull { it.id == Prefs.idUltimoCartaoUsado }
            val primeiroCartao = cartoesFiltrados.firstOrNull()
            eventoBusiness.cartaoEscolhido =
                cartaoSelecionado ?: ultimoCartaoUsado ?: primeiroCartao
            // The name row is shown only when the chosen card has a non-empty name.
            nomeCartao.visibility = if (eventoBusiness.cartaoEscolhido?.nome?.isNotEmpty() == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
            nomeCartao.text = eventoBusiness.cartaoEscolhido?.nome
            // The non-null assertion holds because the filtered list is non-empty, so the first
            // card always exists. Only the last four characters of the card value are shown.
            val cartaoPraExibir = "••• ••• ••• " + eventoBusiness.cartaoEscolhido!!.cartao.takeLast(4)
            numeroCartao.visibility = View.VISIBLE
            numeroCartao.text = cartaoPraExibir
            // With cards available, the button opens the card list for this gateway; with none, it
            // opens card registration for the same gateway id.
            btnTrocar.setText(R.string.string_trocar)
            btnTrocar.setOnClickListener {
                navigateToCartoesActivity(idGatewayPagamento)
            }
        } else {
            info("cartoes empty")
            numeroCartao.visibility = View.GONE
            nomeCartao.visibility = View.GONE
            tipoCartao.visibility = View.VISIBLE
            // Clearing the chosen card makes cartaoEscolhido() false, so confirming a card payment
            // then shows the empty-card alert.
            eventoBusiness.cartaoEscolhido = null
            btnTrocar.setText(R.string.evento_forma_cartao_btn_adicionar)
            btnTrocar.setOnClickListener {
                navigateToCadastroCartaoActivity(idGatewayPagamento)
            }
        }
    }

    /**
     * Passes the whole eventoBusiness and the gateway id to the card list screen.
     */
    private fun navigateToCartoesActivity(idGatewayPagamento: Int) {
        startActivity<CartoesActivity>(
            "eventoBusiness" to eventoBusiness,
            "idGatewayPagamento" to idGatewayPagamento
        )
    }

    private fun navigateToCadastroCartaoActivity(idGatewayPagamento: Int) {
        startActivity<CadastroCartaoActivity>("idGatewayPagamento" to idGatewayPagamento)
    }

    /**
     * Lists the codes the event accepts; a null list hides every card. Every available method
     * except PIX is also selected as it is shown, so the last one in the order DINHEIRO, PICPAY,
     * BOLETO, CREDIT_CARD ends up selected. For example, with both DINHEIRO and CREDIT_CARD
     * available, CREDIT_CARD wins. Each selection also recalculates taxes.
     */
    internal fun initFormasPagamento() {
        val metodosPagamentoDisponiveis = eventoBusiness.evento.metodosPagamento?.map {
            it.codigo
        } ?: listOf()

        // Cash needs no gateway entry, while the other four methods also need a matching code in
        // gatewaysInfo.
        if (!metodosPagamentoDisponiveis.contains("DINHEIRO")) {
            cardDinheiro.visibility = View.GONE
        } else {
            cardDinheiro.visibility = View.VISIBLE
            cardDinheiro.setOnClickListener {
                escolherMetodo("DINHEIRO")
            }
            escolherMetodo("DINHEIRO")
        }

        if (metodosPagamentoDisponiveis.contains("PICPAY")) {
            if (gatewaysInfo.any { it.codigoMetodoPagamento == "PICPAY" }) {
                cardPicpay.visibility = View.VISIBLE
                cardPicpay.setOnClickListener {
                    escolherMetodo("PICPAY")
                }
                escolherMetodo("PICPAY")
            } else {
                cardPicpay.visibility = View.GONE
            }
        } else {
            cardPicpay.visibility = View.GONE
        }

        if (metodosPagamentoDisponiveis.contains("BOLETO")) {
            if (gatewaysInfo.any { it.codigoMetodoPagamento == "BOLETO" }) {
                cardBoleto.visibility = View.VISIBLE
                cardBoleto.setOnClickListener {
                    escolherMetodo("BOLETO")
                }
                escolherMetodo("BOLETO")
            } else {
                cardBoleto.visibility = View.GONE
            }
        } else {
            cardBoleto.visibility = View.GONE
        }

        if (metodosPagamentoDisponiveis.contains("CREDIT_CARD")) {
            if (gatewaysInfo.any { it.codigoMetodoPagamento == "CREDIT_CARD" }) {
                cardCartao.visibility = View.VISIBLE
                cardCartao.setOnClickListener {
                    escolherMetodo("CREDIT_CARD")
                }
                escolherMetodo("CREDIT_CARD")
            } else {
                cardCartao.visibility = View.GONE
            }
        } else {
            cardCartao.visibility = View.GONE
        }

        // PIX is shown and clickable but is never preselected here.
        if (metodosPagamentoDisponiveis.contains("PIX")) {
            if (gatewaysInfo.any { it.codigoMetodoPagamento == "PIX" }) {
                cardPix.visibility = View.VISIBLE
                cardPix.setOnClickListener {
                    escolherMetodo("PIX")
                }
            } else {
                cardPix.visibility = View.GONE
            }
        } else {
            cardPix.visibility = View.GONE
        }
    }

    /**
     * Records the method, then restyles the five cards so that only the chosen one has the primary
     * border, the check icon, the primary tint and a 5dp elevation, and finally recalculates
     * taxes. An unknown code changes no views but still updates metodoPagamento and the taxes.
     */
    private fun escolherMetodo(metodo: String) {
        metodoPagamento = metodo

        when (metodo) {
            "PICPAY" -> {
                cardCartao.setBackgroundResource(R.drawable.bg_white_rounded)
                cardBoleto.setBackgroundResource(R.drawable.bg_white_rounded)
                cardDinheiro.setBackgroundResource(R.drawable.bg_white_rounded)
                cardPix.setBackgroundResource(R.drawable.bg_white_rounded)
                cardPicpay.setBackgroundResource(R.drawable.bg_white_rounded_border_primary)

                icCheckCartao.setImageResource(R.drawable.ic_cardcheck)
                icCheckBoleto.setImageResource(R.drawable.ic_cardcheck)
                icCheckDinheiro.setImageResource(R.drawable.ic_cardcheck)
                icCheckPix.setImageResource(R.drawable.ic_cardcheck)
                icCheckPicpay.setImageResource(R.drawable.ic_validacao)

                icCartao.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.colorIcPagamentoDefault
                    )
                )
                icPix.setColorFilter(ContextCompat.getColor(this, R.color.colorIcPagamentoDefault))
                icBoleto.setColorFilter(ContextCompat.getColor(this, R.color.colorIcPagamentoDefault))
                icDinheiro.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.colorIcPagamentoDefault
                    )
                )
                icPicpay.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary))

                // View elevation is applied only from Lollipop on; older devices show the
                // selection without the raised look.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    cardCartao.elevation = 0f
                    cardBoleto.elevation = 0f
                    cardDinheiro.elevation = 0f
                    cardPix.elevation = 0f
                    cardPicpay.elevation = dip(5).toFloat()
                }

                // PicPay shows its summary notice and hides the change-card button.
                cardInfoPagamento.visibility = View.VISIBLE
                textInfoPagamento.setText(R.string.evento_forma_picpay_resumo)

                btnTrocar.visibility = View.GONE
            }
            "PIX" -> {
                cardCartao.setBackgroundResource(R.drawable.bg_white_rounded)
                cardBoleto.setBackgroundResource(R.drawable.bg_white_rounded)
                cardPicpay.setBackgroundResource(R.drawable.bg_white_rounded)
                cardDinheiro.setBackgroundResource(R.drawable.bg_white_rounded)
                cardPix.setBackgroundResource(R.drawable.bg_white_rounded_border_primary)

                icCheckCartao.setImageResource(R.drawable.ic_cardcheck)
                icCheckBoleto.setImageResource(R.drawable.ic_cardcheck)
                icCheckPicpay.setImageResource(R.drawable.ic_cardcheck)
                icCheckDinheiro.setImageResource(R.drawable.ic_cardcheck)
                icCheckPix.setImageResource(R.drawable.ic_validacao)

                icCartao.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.colorIcPagamentoDefault
                    )
                )
                icDinheiro.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.colorIcPagamentoDefault
                    )
                )
                icBoleto.setColorFilter(ContextCompat.getColor(this, R.color.colorIcPagamentoDefault))
                icPicpay.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.colorIcPagamentoDefault
                    )
                )
                icPix.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary))

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    cardCartao.elevation = 0f
                    cardBoleto.elevation = 0f
                    cardPicpay.elevation = 0f
                    cardDinheiro.elevation = 0f
                    cardPix.elevation = dip(5).toFloat()
                }

                cardInfoPagamento.visibility = View.GONE
                btnTrocar.visibility = View.GONE
            }
            "DINHEIRO" -> {
                cardCartao.setBackgroundResource(R.drawable.bg_white_rounded)
                cardBoleto.setBackgroundResource(R.drawable.bg_white_rounded)
                cardPicpay.setBackgroundResource(R.drawable.bg_white_rounded)
                cardPix.setBackgroundResource(R.drawable.bg_white_rounded)
                cardDinheiro.setBackgroundResource(R.drawable.bg_white_rounded_border_primary)

                icCheckCartao.setImageResource(R.drawable.ic_cardcheck)
                icCheckBoleto.setImageResource(R.drawable.ic_cardcheck)
                icCheckPicpay.setImageResource(R.drawable.ic_cardcheck)
                icCheckPix.setImageResource(R.drawable.ic_cardcheck)
                icCheckDinheiro.setImageResource(R.drawable.ic_validacao)

                icCartao.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.colorIcPagamentoDefault
                    )
                )
                icPix.setColorFilter(ContextCompat.getColor(this, R.color.colorIcPagamentoDefault))
                icBoleto.setColorFilter(ContextCompat.getColor(this, R.color.colorIcPagamentoDefault))
                icPicpay.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.colorIcPagamentoDefault
                    )
                )
                icDinheiro.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary))

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    cardCartao.elevation = 0f
                    cardBoleto.elevation = 0f
                    cardPicpay.elevation = 0f
                    cardPix.elevation = 0f
                    cardDinheiro.elevation = dip(5).toFloat()
                }

                // The cash notice appears only when the event defines a due-day count, which is
                // inserted into the summary string as text.
                if (eventoBusiness.evento.qtdeDiasVencimentoDinheiro != null) {
                    cardInfoPagamento.visibility = View.VISIBLE
                    textInfoPagamento.text = getString(
                        R.string.evento_forma_dinheiro_resumo,
                        eventoBusiness.evento.qtdeDiasVencimentoDinheiro.toString()
                    )

                } else
                    cardInfoPagamento.visibility = View.GONE

                btnTrocar.visibility = View.GONE
            }
            "CREDIT_CARD" -> {
                cardBoleto.setBackgroundResource(R.drawable.bg_white_rounded)
                cardPicpay.setBackgroundResource(R.drawable.bg_white_rounded)
                cardDinheiro.setBackgroundResource(R.drawable.bg_white_rounded)
                cardPix.setBackgroundResource(R.drawable.bg_white_rounded)
                cardCartao.setBackgroundResource(R.drawable.bg_white_rounded_border_primary)

                icCheckBoleto.setImageResource(R.drawable.ic_cardcheck)
                icCheckPicpay.setImageResource(R.drawable.ic_cardcheck)
                icCheckDinheiro.setImageResource(R.drawable.ic_cardcheck)
                icCheckPix.setImageResource(R.drawable.ic_cardcheck)
                icCheckCartao.setImageResource(R.drawable.ic_validacao)

                icBoleto.setColorFilter(ContextCompat.getColor(this, R.color.colorIcPagamentoDefault))
                icPix.setColorFilter(ContextCompat.getColor(this, R.color.colorIcPagamentoDefault))
                icPicpay.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.colorIcPagamentoDefault
                    )
                )
                icDinheiro.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.colorIcPagamentoDefault
                    )
                )
                icCartao.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary))

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    cardBoleto.elevation = 0f
                    cardPicpay.elevation = 0f
                    cardDinheiro.elevation = 0f
                    cardPix.elevation = 0f
                    cardCartao.elevation = dip(5).toFloat()
                }

                cardInfoPagamento.visibility = View.GONE
                // Only the card method shows btnTrocar, whose action was last set by
                // getCartoesUsuario.
                btnTrocar.visibility = View.VISIBLE
            }
            "BOLETO" -> {
                cardCartao.setBackgroundResource(R.drawable.bg_white_rounded)
                cardPicpay.setBackgroundResource(R.drawable.bg_white_rounded)
                cardDinheiro.setBackgroundResource(R.drawable.bg_white_rounded)
                cardPix.setBackgroundResource(R.drawable.bg_white_rounded)
                cardBoleto.setBackgroundResource(R.drawable.bg_white_rounded_border_primary)

                icCheckCartao.setImageResource(R.drawable.ic_cardcheck)
                icCheckPicpay.setImageResource(R.drawable.ic_cardcheck)
                icCheckDinheiro.setImageResource(R.drawable.ic_cardcheck)
                icCheckPix.setImageResource(R.drawable.ic_cardcheck)
                icCheckBoleto.setImageResource(R.drawable.ic_validacao)

                icCartao.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.colorIcPagamentoDefault
                    )
                )
                icPix.setColorFilter(ContextCompat.getColor(this, R.color.colorIcPagamentoDefault))
                icPicpay.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.colorIcPagamentoDefault
                    )
                )
                icDinheiro.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.colorIcPagamentoDefault
                    )
                )
                icBoleto.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary))

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    cardCartao.elevation = 0f
                    cardPicpay.elevation = 0f
                    cardDinheiro.elevation = 0f
                    cardPix.elevation = 0f
                    cardBoleto.elevation = dip(5).toFloat()
                }

                cardInfoPagamento.visibility = View.GONE
                btnTrocar.visibility = View.GONE
            }
            else -> {
            }
        }
        // Taxes are recalculated after every selection; the card branch of calculaTaxas is used
        // only for CREDIT_CARD.
        calculaTaxas(metodo == "CREDIT_CARD")
    }

    /**
     * For a card payment with a chosen installment plan, the total label shows that plan's
     * valorTotal instead of total plus taxas, and no tax request is made. Otherwise the view model
     * is asked for the cart taxes of the current method, and both labels are redrawn at once with
     * the current taxas; onGetTaxesSuccess redraws them again when it stores the new value.
     */
    private fun calculaTaxas(isPagamentoCartao: Boolean) {
        if (isPagamentoCartao && this::eventoBusiness.isInitialized &&
            ((eventoBusiness.parcelaEscolhida != null) and (metodoPagamento == "CREDIT_CARD"))
        ) {
            eventoBusiness.parcelaEscolhida?.let {
                valorTotal.text = prettyPrice(it.valorTotal, this)
            }

            updateTaxasLabel()
        } else {
            viewModel.getCartEventTaxes(eventoBusiness, metodoPagamento)
            updateTotalLabel()
            updateTaxasLabel()
        }

    }

    /**
     * The taxes notice is visible only when taxas is positive.
     */
    private fun updateTaxasLabel() {
        label_tem_taxas.visibility =
            if (eventoBusiness.taxas > 0.0) View.VISIBLE else View.GONE
    }

    /**
     * Starts the purchase for the current method. Card and boleto skip the profile check for
     * gateway id 1, and card also skips it for id 5. Otherwise a complete profile is needed
     * (non-empty phone, non-null birth date and a CPF document); if it is incomplete,
     * AtualizaDadosFragment opens and its callback continues the purchase. PicPay always requires
     * the complete profile.
     */
    private fun btnConfirmarClicked() {
        val usuario = Prefs.usuario
        // Gateway id for the current method, or 0 when no gateway matches.
        val idGatewayPagamento = gatewaysInfo.firstOrNull {
            it.codigoMetodoPagamento == metodoPagamento
        }?.idGatewayPagamento ?: 0
        when (metodoPagamento) {
            "CREDIT_CARD" -> {
                // Without a chosen card, the user gets an alert instead of the CVV prompt.
                if (cartaoEscolhido()) {
                    // Because the || operators short-circuit, neither the user fields nor
                    // documentos are read when the gateway id is 1.
                    if (idGatewayPagamento == 1
                        || (usuario?.telefone.isNullOrEmpty().not()
                                && usuario?.dataNascimento != null
                                && documentos.any { it.tipo.descricao == "CPF" })
                        || idGatewayPagamento == 5
                    ) {
                        compraCartaoSalvo()
                    } else {
                        AtualizaDadosFragment.getInstance(
                            idGatewayPagamento,
                            documentos
                        ) {
                            // The card path refreshes documents through viewModel, while the
                            // boleto and PicPay callbacks use usuarioViewModel.getDocumentosUser
                            // before purchasing.
                            viewModel.updateDocumentosValue()
                            compraCartaoSalvo()
                        }.show(supportFragmentManager, "TAG_ATT_DADOS")
                    }
                } else
                    displayAlertDialog(getString(R.string.evento_cartao_empty))
            }
            "BOLETO" -> {
                if (idGatewayPagamento == 1 ||
                    (usuario?.telefone.isNullOrEmpty().not()
                            && usuario?.dataNascimento != null
                            && documentos.any { it.tipo.descricao == "CPF" })
                ) {
                    fazerCompraBoleto()
                } else {
                    AtualizaDadosFragment.getInstance(
                        idGatewayPagamento,
                        documentos
                    ) {
                        usuarioViewModel.getDocumentosUser()
                        fazerCompraBoleto()
                    }.show(supportFragmentManager, "TAG_ATT_DADOS")
                }
            }
            "PICPAY" -> {
                if ((usuario?.telefone.isNullOrEmpty().not()
                            && usuario?.dataNascimento != null
                            && documentos.any { it.tipo.descricao == "CPF" })
                ) {
                    fazerCompraPicPay()
                } else {
                    AtualizaDadosFragment.getInstance(
                        idGatewayPagamento,
                        documentos
                    ) {
                        usuarioViewModel.getDocumentosUser()
                        fazerCompraPicPay()
                    }.show(supportFragmentManager, "TAG_ATT_DADOS")
                }
            }
            "DINHEIRO" -> {
                // Cash has no profile check and goes straight to registration.
                fazerCompraDinheiro()
            }
            "PIX" -> {
                // PIX first opens a confirmation dialog; the registration request is sent from
                // that dialog's button.
                dialogPixEmAnalise()
            }
        }
    }

    private fun cartaoEscolhido() = eventoBusiness.cartaoEscolhido != null

    /**
     * Asks for the CVV in a dialog before charging the chosen card; the non-null assertion relies
     * on btnConfirmarClicked having checked cartaoEscolhido() first.
     */
    private fun compraCartaoSalvo() {
        val cartaoSalvo = eventoBusiness.cartaoEscolhido!!
        info("cartao salvo ${cartaoSalvo.id}")
        // Declared before the view is wired so that both click lambdas capture the variable; it is
        // assigned when show returns, before any click is handled.
        var cvvDialog : DialogInterface? = null

        val cvvAlertDialogView = layoutInflater.inflate(R.layout.dialog_cvv, null)
        cvvAlertDialogView.btnConfirmar.setOnClickListener {
            cvvDialog?.dismiss()
            // The CVV is sent exactly as typed; no length check is made here.
            fazerCompraCartaoSalvo(
                cvvAlertDialogView.cvv.text.toString()
            )
        }
        cvvAlertDialogView.btnClose.setOnClickListener {
            cvvDialog?.dismiss()
        }

        cvvDialog = alert(CvvAlert(cvvAlertDialogView)).show()
    }

    /**
     * Sends the card registration with the card token, the CVV, the expiry month and year, the
     * card name and the chosen installment count, which is null when no plan was chosen. The
     * progress dialog is created before the guard and handed to FazerCompraCartaoSalvoResult along
     * with the card.
     */
    private fun fazerCompraCartaoSalvo(
        cvv: String
    ) {
        val pDialog =
            indeterminateProgressDialog(message = R.string.evento_inscricao_loading) {
                setCancelable(false)
            }
        val cartaoEscolhido = eventoBusiness.cartaoEscolhido!!
        if (!fazendoInscricao) {
            fazendoInscricao = true

            // validade must have at least five characters, with the month at positions 0 to 1 and
            // the year at 3 to 4, so 07/29 gives 07 and 29; a shorter value throws.
            eventoViewModel.fazerInscricaoEventoPagoCartao(
                eventoBusiness,
                eventoBusiness.taxas,
                cartaoEscolhido.token,
                cvv,
                cartaoEscolhido.validade.substring(0, 2),
                cartaoEscolhido.validade.substring(3, 5),
                "", cartaoEscolhido.nome, "", "", true, false,
                eventoBusiness.parcelaEscolhida?.qtdeParcelas,
                FazerCompraCartaoSalvoResult(pDialog, this, cartaoEscolhido)
            )
        }
    }

    /**
     * Shown when a card payment goes into review. Its button returns RESULT_OK, reopens
     * EventosActivity with CLEAR_TOP so activities above an existing instance are dropped, and
     * closes this screen.
     */
    internal fun dialogCartaoEmAnalise() {
        val dialogView = layoutInflater.inflate(R.layout.dialog_inscricao_cartao_analise, null)
        val dialog = alert(CartaoEmAnaliseAlert(dialogView, this)).show()

        dialogView.btnFinalizarCartao.setOnClickListener {
            dialog.dismiss()
            setResult(Activity.RESULT_OK)
            val intent = Intent(this, EventosActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Reuses the boleto dialog layout with the PIX title and description. Its button sends the PIX
     * registration only while fazendoInscricao is false, and PixEmAnaliseResult receives the
     * progress dialog.
     */
    private fun dialogPixEmAnalise() {
        dialogPix = layoutInflater.inflate(R.layout.dialog_inscricao_boleto, null)
        dialogPix.textTitle.text = getString(R.string.title_pix_dialog)
        dialogPix.textSubtitle.text = getString(R.string.description_pix_dialog)

        dialogPix.btnFinalizar.setOnClickListener {
            val pDialog =
                indeterminateProgressDialog(message = R.string.evento_inscricao_loading) {
                    setCancelable(false)
                }
            if (!fazendoInscricao) {
                fazendoInscricao = true
                eventoViewModel.fazerInscricaoEventoPagoPix(eventoBusiness.evento.id, eventoBusiness.ingressos, eventoBusiness.taxas, PixEmAnaliseResult(pDialog, this))
            }
        }
        alert {
            customView = dialogPix
        }.show()

    }

    /**
     * Opens the confirmation screen with the issued tickets and the event.
     */
    internal fun navigateToConfirmacaoActivity(ingressos: List<Ingresso>) {
        startActivity<EventoConfirmacaoActivity>(
            "ingressos" to ingressos,
            "evento" to eventoBusiness.evento
        )
    }

    /**
     * Sends the boleto registration with the event id, tickets and taxes, guarded by
     * fazendoInscricao; FazerCompraBoletoResult receives the progress dialog.
     */
    private fun fazerCompraBoleto() {
        val pDialog =
            indeterminateProgressDialog(message = R.string.evento_inscricao_loading) {
                setCancelable(false)
            }
        if (!fazendoInscricao) {
            fazendoInscricao = true

            eventoViewModel.fazerInscricaoEventoPagoBoleto(
                eventoBusiness.evento.id,
                eventoBusiness.ingressos,
                eventoBusiness.taxas,
                FazerCompraBoletoResult(pDialog, this)
            )
        }
    }

    /**
     * Same flow as boleto but for PicPay; FazerCompraPicPayResult receives the progress dialog and
     * this activity.
     */
    private fun fazerCompraPicPay() {
        val pDialog =
            indeterminateProgressDialog(message = R.string.evento_inscricao_loading) {
                setCancelable(false)
            }
        if (!fazendoInscricao) {
            fazendoInscricao = true

            eventoViewModel.fazerInscricaoEventoPagoPicpay(
                eventoBusiness.evento.id,
                eventoBusiness.ingressos,
                eventoBusiness.taxas,
                FazerCompraPicPayResult(pDialog, this)
            )
        }
    }

    /**
     * An OK result for REQUEST_CODE_STRIPE_RESULT shows the card-review dialog, and an OK result
     * for REQUEST_CODE_PIX_RESULT closes this screen with OK; any other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_STRIPE_RESULT) {
            dialogCartaoEmAnalise()
        }
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_PIX_RESULT) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Sends the cash registration with the event id, tickets and taxes, guarded by
     * fazendoInscricao; FazerCompraDinheiroResult receives the progress dialog.
     */
    private fun fazerCompraDinheiro() {
        val pDialog =
            indeterminateProgressDialog(message = R.string.evento_inscricao_loading) {
                setCancelable(false)
            }
        if (!fazendoInscricao) {
            fazendoInscricao = true
            eventoViewModel.fazerInscricaoEventoPagoDinheiro(
                eventoBusiness.evento.id,
                eventoBusiness.ingressos, eventoBusiness.taxas,
                FazerCompraDinheiroResult(pDialog, this)
            )
        }
    }

    /**
     * Reuses the card-review layout, but its button only returns OK and closes the screen, without
     * reopening EventosActivity.
     */
    internal fun showDialogProcessandoPicpay() {
        val dialogView = layoutInflater.inflate(R.layout.dialog_inscricao_cartao_analise, null)
        dialogProcessandoPicpay = alert(ProcessandoPicpayAlert(dialogView, this)).show()

        dialogView.btnFinalizarCartao.setOnClickListener {
            dialogProcessandoPicpay?.dismiss()
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Fetches the user's tickets for this event and treats the payment as done only when there are
     * more of them than qntIngresosComprados. With 2 bought before and 3 returned, it dismisses
     * the processing dialog, returns OK, finishes and opens the confirmation screen. A null or
     * empty list, or a count with no growth, leaves the screen as it is.
     */
    private fun buscaIngressosPicpay() {
        info("buscaIngressosPicpay")

        eventoViewModel.getIngressosUsuarioEvento(eventoBusiness.evento.id) {
            info("buscaIngressosPicpay . ingressos ja comprados = ${eventoBusiness.evento.qntIngresosComprados} / ingressos novo= ${it?.size}")
            if (!it.isNullOrEmpty() && it.size > eventoBusiness.evento.qntIngresosComprados) {
                dialogProcessandoPicpay?.dismiss()
                setResult(Activity.RESULT_OK)
                finish()
                navigateToConfirmacaoActivity(it)
            }
        }

    }

    /**
     * Checks again on every resume while processandoPicpay is true.
     */
    override fun onResume() {
        super.onResume()

        if (processandoPicpay) {
            buscaIngressosPicpay()
        }
    }

    /**
     * The first true value creates a non-cancelable wait dialog; any other call dismisses the
     * existing dialog, if there is one, and clears the field.
     */
    private fun loadingDialogObserver(loading: Boolean) {
        dialog =
            if (loading && dialog == null) {
                indeterminateProgressDialog(message = R.string.aguarde) {
                    setCancelable(false)
                }
            } else {
                dialog?.dismiss()
                null
            }
    }

    /**
     * Stores the chosen plan, relabels the row and recalculates through the card branch, which
     * shows the plan's valorTotal when the current method is CREDIT_CARD. It then closes the
     * picker by popping the back-stack entry added in openParcelasFragment.
     */
    override fun onParcelaEscolhida(parcela: Parcela) {
        eventoBusiness.parcelaEscolhida = parcela
        updateParcelasLabel()
        calculaTaxas(true)
        supportFragmentManager.popBackStack()
    }
}
