package com.jalrevio.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.jalrevio.core.common.BuildConfigInfo
import com.jalrevio.core.utils.Prefs
import com.jalrevio.core.utils.extensions.initDarkToolbar
import com.jalrevio.exclude_account.ConfirmarExclusaoActivity
import com.jalrevio.settings.databinding.ActivityConfiguracoesBinding
import com.jalrevio.welcome.ListaIgrejasActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.jetbrains.anko.browse
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

/**
 * The app's settings: the church (switched only in a 360 build), the notification switches kept in
 * Prefs, the terms and privacy links, the version and, for a logged-in user, the account deletion.
 */
@AndroidEntryPoint
class ConfiguracoesActivity : Hilt_ConfiguracoesActivity() {

    @Inject
    lateinit var buildConfigInfo: BuildConfigInfo

    private val binding by lazy { ActivityConfiguracoesBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initDarkToolbar(binding.toolbar, getString(R.string.configuracoes_titulo))

        // buildConfigInfo is usable here because injection ran inside super.onCreate.
        binding.versao.text = getString(R.string.configuracoes_versao, buildConfigInfo.versionName)
        // Deletion is offered only while a user is logged in.
        binding.excluirConta.visibility = if (Prefs.user != null) View.VISIBLE else View.GONE

        // Initial states are set before the listeners attach, so loading them writes nothing back
        // to Prefs.
        binding.switchNoticias.isChecked = Prefs.notificacaoNoticias
        binding.switchEventos.isChecked = Prefs.notificacaoEventos
        binding.switchAoVivo.isChecked = Prefs.notificacaoAoVivo
        // Each toggle is saved to Prefs as soon as it changes.
        binding.switchNoticias.setOnCheckedChangeListener { _, checked -> Prefs.notificacaoNoticias = checked }
        binding.switchEventos.setOnCheckedChangeListener { _, checked -> Prefs.notificacaoEventos = checked }
        binding.switchAoVivo.setOnCheckedChangeListener { _, checked -> Prefs.notificacaoAoVivo = checked }

        binding.btnTermos.setOnClickListener { browse(getString(R.string.conta_configuracoes_url_termos_servico)) }
        binding.btnPrivacidade.setOnClickListener { browse(getString(R.string.conta_configuracoes_url_termos_privacidade)) }
        binding.trocarIgreja.setOnClickListener {
            // Outside a 360 build the tap does nothing.
            if (Prefs.isIgreja360) startActivity<ListaIgrejasActivity>()
        }
        // 445: request code of the deletion chain, which answers RESULT_OK once the account is gone
        binding.excluirConta.setOnClickListener { startActivityForResult<ConfirmarExclusaoActivity>(445) }
    }

    override fun onResume() {
        super.onResume()
        // Read again on return, since the church list may have switched the church.
        binding.textNomeIgreja.text = Prefs.infoIgreja?.nome ?: getString(R.string.app_name)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a finished deletion hides the option; a cancelled chain leaves it shown.
        if (requestCode == 445 && resultCode == Activity.RESULT_OK) {
            binding.excluirConta.visibility = View.GONE
        }
    }
}
