/*
 * Takes a card's number, name, validity and CVV and checks them on the device. It then passes
 * them, with the gateway id from the intent, to CadastroCartaoViewModel. When the callback reports
 * success the screen closes; otherwise it shows the server's message or a generic failure.
 */
package com.jalrevio.core.activities.eventos.novocartao

import android.os.Bundle
import androidx.activity.viewModels
import com.jalrevio.core.R
import com.jalrevio.core.utils.displayAlertDialog
import com.jalrevio.core.utils.extensions.initDarkToolbar
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_cadastro_cartao.*

/** A new card for the gateway "idGatewayPagamento": number, name, validity (MM/AA) and CVV. */
@AndroidEntryPoint
class CadastroCartaoActivity : Hilt_CadastroCartaoActivity() {

    private val viewModel by viewModels<CadastroCartaoViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cadastro_cartao)
        initDarkToolbar(toolbar, getString(R.string.cadastro_cartao_titulo))
        btnSalvarCartao.setOnClickListener {
            // Only digits are kept, so "4111 1111 1111 1111" becomes 16 digits and passes the
            // 12-digit minimum.
            val numero = numeroCartao.text.toString().filter { it.isDigit() }
            val validade = validadeCartao.text.toString().trim()
            // The MM/AA pattern is what lets the view model split the validity at fixed positions.
            if (numero.length < 12 || nomeCartao.text.isNullOrBlank() || !validade.matches(Regex("\\d{2}/\\d{2}")) ||
                cvvCartao.text.isNullOrBlank()
            ) {
                return@setOnClickListener displayAlertDialog(getString(R.string.cadastro_cartao_invalido))
            }
            // Stays disabled until the callback, so a second tap cannot start another request
            // meanwhile.
            btnSalvarCartao.isEnabled = false
            // A missing gateway extra reads as 0, which the view model sends to its default
            // CardConnect branch.
            viewModel.cadastraCartao(
                intent.getIntExtra("idGatewayPagamento", 0), numero, nomeCartao.text.toString().trim(), validade,
                cvvCartao.text.toString()
            ) { salvo, mensagem ->
                btnSalvarCartao.isEnabled = true
                if (salvo) finish() else displayAlertDialog(mensagem ?: getString(R.string.cadastro_cartao_fail))
            }
        }
    }
}
