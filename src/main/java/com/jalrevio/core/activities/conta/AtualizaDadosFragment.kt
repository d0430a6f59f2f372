/*
 * Hides each input whose value the user already has: the phone when Prefs.usuario has a non-empty
 * one, the birth date when it is set, and the CPF when documentos holds a document described as
 * "CPF". On save, only the visible inputs are checked and sent, keyed telefone, dataNascimento and
 * cpf, through UsuarioViewModel.
 */
package com.jalrevio.core.activities.conta

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.jalrevio.core.R
import com.jalrevio.core.utils.Prefs
import dagger.hilt.android.AndroidEntryPoint

/**
 * Asks for the personal data a payment needs and the user lacks (phone, birth date, CPF), saves
 * them on the server and then calls onDone.
 */
@AndroidEntryPoint
class AtualizaDadosFragment : Hilt_AtualizaDadosFragment() {

    /**
     * Set only by getInstance. A fragment the system recreates keeps these defaults, so all three
     * inputs show and onDone does nothing.
     */
    private var documentos: List<Documento> = listOf()
    private var onDone: () -> Unit = {}
    private val usuarioViewModel by viewModels<UsuarioViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_atualiza_dados, container, false)
        val usuario = Prefs.usuario
        val telefone = view.findViewById<EditText>(R.id.telefone)
        val dataNascimento = view.findViewById<EditText>(R.id.dataNascimento)
        val cpf = view.findViewById<EditText>(R.id.cpf)
        val erro = view.findViewById<TextView>(R.id.msgErro)
        // With no stored user, both checks fail, so the phone and birth date stay visible.
        if (!usuario?.telefone.isNullOrEmpty()) telefone.visibility = View.GONE
        if (usuario?.dataNascimento != null) dataNascimento.visibility = View.GONE
        if (documentos.any { it.tipo.descricao == "CPF" }) cpf.visibility = View.GONE
        view.findViewById<Button>(R.id.btnSalvar).setOnClickListener {
            // Example: if only the CPF input is visible, dados is [("cpf", cpf)] and the map sent
            // is {cpf=trimmed text}.
            val dados = listOf("telefone" to telefone, "dataNascimento" to dataNascimento, "cpf" to cpf)
                .filter { it.second.visibility == View.VISIBLE }
            // A blank or whitespace-only entry stops the save with a message, and nothing is sent.
            if (dados.any { it.second.text.isNullOrBlank() }) {
                erro.setText(R.string.atualiza_dados_vazio)
                return@setOnClickListener
            }
            usuarioViewModel.atualizaDados(dados.associate { it.first to it.second.text.toString().trim() }) { salvo, mensagem ->
                if (salvo) {
                    // dismiss runs before onDone, so the caller's next step starts with the dialog
                    // already closing.
                    dismiss()
                    onDone()
                } else {
                    // Falls back to the generic failure text when the server gave no message or
                    // the error was not an HTTP one.
                    erro.text = mensagem ?: getString(R.string.atualiza_dados_fail)
                }
            }
        }
        return view
    }

    companion object {
        /** Every gateway asks for the same data, so idGatewayPagamento changes nothing here. */
        @Suppress("UNUSED_PARAMETER")
        fun getInstance(idGatewayPagamento: Int, documentos: List<Documento>, onDone: () -> Unit) =
            AtualizaDadosFragment().apply {
                this.documentos = documentos
                this.onDone = onDone
            }
    }
}
