/*
 * Shows one cell's name, leader, address and schedule, fetched through CelulaViewModel with the
 * church id and token kept in Prefs. A null answer shows the failure message instead of the
 * fields.
 */
package com.jalrevio.cells

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.jalrevio.core.BaseActivity
import com.jalrevio.core.activities.celula.CelulaViewModel
import com.jalrevio.core.utils.Prefs
import com.jalrevio.core.utils.extensions.initDarkToolbar
import com.jalrevio.core.utils.getTermoCelula
import kotlinx.android.synthetic.main.activity_detalhe_celula.*

/** The cell of the extra "idCelula", as the server gives it. */
class DetalheCelulaActivity : BaseActivity() {

    val celulasViewModel: CelulaViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detalhe_celula)
        // The toolbar title and the failure message both take their wording from
        // getTermoCelula(this).
        initDarkToolbar(toolbar, getTermoCelula(this))

        // A missing extra becomes id 0, which is sent to the server unchanged.
        celulasViewModel.getCelula(Prefs.idIgreja360, Prefs.token, intent.getIntExtra("idCelula", 0)) { celula ->
            if (celula != null) {
                nomeCelula.text = celula.nome
                liderCelula.text = getString(R.string.celula_lider, celula.lider ?: "")
                enderecoCelula.text = celula.endereco
                horarioCelula.text = getString(R.string.celula_horario, celula.diaSemana ?: "", celula.horario ?: "")
            } else {
                msgFail.text = getString(R.string.celula_detalhe_erro, getTermoCelula(this))
                msgFail.visibility = View.VISIBLE
            }
        }
    }
}
