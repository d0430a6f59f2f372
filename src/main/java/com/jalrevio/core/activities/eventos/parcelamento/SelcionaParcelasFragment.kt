/*
 * Lists instalment plans as radio options and reports a tapped plan to the listener. The plans,
 * the listener and the preselection are set only through newInstance, before the view is built.
 */
package com.jalrevio.core.activities.eventos.parcelamento

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.jalrevio.core.R

/** The instalment picker: one option per plan, the chosen (or checked) one marked; a tap picks it. */
class SelcionaParcelasFragment : Fragment() {

    interface SelecionaParcelasFragmentInterface {
        fun onParcelaEscolhida(parcela: Parcela)
    }

    private var parcelas: List<Parcela> = listOf()
    private var listener: SelecionaParcelasFragmentInterface? = null
    private var parcelaEscolhida: Parcela? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_seleciona_parcelas, container, false)
        val grupo = view.findViewById<RadioGroup>(R.id.grupoParcelas)
        // An explicit choice wins over a plan's checked flag; with neither, no option starts
        // selected.
        val marcada = parcelaEscolhida ?: parcelas.firstOrNull { it.isChecked() }
        parcelas.forEach { parcela ->
            val opcao = RadioButton(requireContext())
            opcao.text = parcela.getParcelaViewText(requireContext())
            grupo.addView(opcao)
            // Equality is the data class's, over count, instalment value and total; checked lies
            // outside the constructor and does not affect it. The button is added to the group
            // first, so the group can keep a single option checked.
            opcao.isChecked = parcela == marcada
            opcao.setOnClickListener {
                // Moves the checked flag to the tapped plan alone before notifying the listener.
                parcelas.forEach { it.setChecked(it == parcela) }
                listener?.onParcelaEscolhida(parcela)
            }
        }
        return view
    }

    companion object {
        fun newInstance(
            parcelas: List<Parcela>,
            listener: SelecionaParcelasFragmentInterface,
            parcelaEscolhida: Parcela?
        ) = SelcionaParcelasFragment().apply {
            this.parcelas = parcelas
            this.listener = listener
            this.parcelaEscolhida = parcelaEscolhida
        }
    }
}
