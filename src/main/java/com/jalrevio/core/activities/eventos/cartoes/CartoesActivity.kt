/*
 * Lists the saved cards of one payment gateway and marks the tapped one as chosen before closing.
 * The list comes from the view model's LiveData, so it is rebuilt each time the stored cards
 * change.
 */
package com.jalrevio.core.activities.eventos.cartoes

import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import com.jalrevio.core.R
import com.jalrevio.core.utils.extensions.initDarkToolbar
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_cartoes.*

/** The user's saved cards of the gateway "idGatewayPagamento": the one tapped becomes the chosen card. */
@AndroidEntryPoint
class CartoesActivity : Hilt_CartoesActivity() {

    private val viewModel by viewModels<CartoesViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cartoes)
        initDarkToolbar(toolbar, getString(R.string.cartoes_titulo))
        // Without the extra, the id is 0, and only cards stored with gateway 0 are listed.
        val idGatewayPagamento = intent.getIntExtra("idGatewayPagamento", 0)
        viewModel.cartoes.observe(this) { todos ->
            val cartoes = todos.filter { it.idGatewayPagamento == idGatewayPagamento }
            listaCartoes.adapter = ArrayAdapter(
                this, android.R.layout.simple_list_item_1,
                cartoes.map { "••• ••• ••• ${it.cartao.takeLast(4)}  ${it.nome}" }
            )
            // The position indexes the filtered list, and the screen closes only after the choice
            // has been stored.
            listaCartoes.setOnItemClickListener { _, _, posicao, _ ->
                viewModel.escolheCartao(cartoes[posicao].id) { finish() }
            }
        }
    }
}
