/*
 * Shows one ministry's details. onCreate starts a load through MinisteriosViewModel, and its
 * callback fills in the title, image, HTML description, event and social-project lists and the
 * contact card, or shows a failure message when the result is null. Tapping an event opens
 * EventoActivity by its id, and sharing an event needs a logged-in user. A social project is
 * opened by writing its id to Prefs.onClickID before starting ProjetoSocialActivity, the same
 * handoff this screen reads its own id from.
 */
package com.jalrevio.ministries

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.jalrevio.core.BaseActivity
import com.jalrevio.core.Constants
import com.jalrevio.core.activities.eventos.Evento
import com.jalrevio.core.activities.eventos.EventoAdapterHome
import com.jalrevio.core.activities.ministerios.MinisteriosViewModel
import com.jalrevio.core.activities.projetos.ProjetoSocialActivity
import com.jalrevio.core.activities.projetos.ProjetoSocialAdapter
import com.jalrevio.core.utils.Prefs
import com.jalrevio.core.utils.extensions.initDarkToolbar
import com.jalrevio.events.EventoActivity
import com.jalrevio.welcome.showDialogLogin
import kotlinx.android.synthetic.main.activity_ministerio.*
import org.jetbrains.anko.startActivity

class MinisterioActivity : BaseActivity() {
    /**
     * The viewModels() delegate scopes the view model to this activity, so it outlives
     * configuration changes.
     */
    private val ministeriosViewModel: MinisteriosViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ministerio)
        initDarkToolbar(
            toolbar, getString(R.string.ministerio_titulo)
        )

        // The ministry id is read from Prefs.onClickID, not from the intent, so the caller must
        // store it there before starting this screen.
        initMinisterio(Prefs.onClickID)
    }

    private fun initMinisterio(ministerioID: Int) {
        progress.visibility = View.VISIBLE
        // Progress is shown before the request and hidden first in the callback, so it clears on
        // both the success and the null path.
        ministeriosViewModel.getMinisterio(
            this,
            ministerioID
        ) {
            progress.visibility = View.GONE
            if (it != null) {
                layoutInfo.visibility = View.VISIBLE
                titulo.text = it.nome
                Glide.with(this).load(it.imageName).placeholder(R.drawable.placeholder_ministerios)
                    .into(imagem)
                // A null detalhes becomes an empty string so fromHtml always gets text, and
                // LinkMovementMethod makes anchors in that HTML tappable.
                description.text = HtmlCompat.fromHtml(it.detalhes ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
                description.setLinksClickable(true)
                description.movementMethod = LinkMovementMethod.getInstance()

                val eventos = it.eventos
                // A null or empty list leaves the recycler without an adapter and hides only the
                // events label, while an empty project list hides the whole layoutProjetos.
                if (!eventos.isNullOrEmpty()) {
                    recyclerEventos.layoutManager = LinearLayoutManager(this)
                    // showEvento and shareEvento are property initializers, so they are already
                    // set when this callback runs, even though they are declared further down.
                    recyclerEventos.adapter =
                        EventoAdapterHome(this, eventos, showEvento, shareEvento)
                } else {
                    labelEventos.visibility = View.GONE
                }

                val projetosSociais = it.projetosSociais
                if (!projetosSociais.isNullOrEmpty()) {
                    recyclerProjetos.layoutManager = LinearLayoutManager(this)
                    recyclerProjetos.adapter = ProjetoSocialAdapter(
                        this,
                        projetosSociais
                    ) { projetoSocial ->
                        Prefs.onClickID = projetoSocial.id
                        startActivity<ProjetoSocialActivity>()
                    }
                } else {
                    layoutProjetos.visibility = View.GONE
                }

                // A null or blank responsible name hides the card, its label and localCard
                // together, and the phone and email are not checked on their own.
                if (it.responsavel.isNullOrBlank()) {
                    cardResponsavel.visibility = View.GONE
                    labelResponsavel.visibility = View.GONE
                    localCard.visibility = View.GONE
                } else {
                    responsavel.text = it.responsavel
                    telefoneResponsavel.text = it.telefone
                    telefoneResponsavel.setOnClickListener { _ ->
                        try {
                            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + it.telefone)))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    emailResponsavel.text = it.email
                    emailResponsavel.setOnClickListener { _ ->
                        try {
                            startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + it.email)))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    labelResponsavel.text = getString(R.string.ministerio_responsavel)
                }
            } else {
                msgFail.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Sharing needs a stored user with a non-zero id, and otherwise a login dialog is shown. For
     * event 42 and user 7, the link ends in /compartilhamento/evento/42/7.
     */
    private val shareEvento: (Evento) -> (Unit) = {
        val user = Prefs.user

        if(user != null && user.id != 0) {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                val linkEvento =  Constants.DOMAIN_URL + "/" + getString(R.string.site_lang) + "/" + Prefs.idIgreja360 + "/compartilhamento/evento/"+it.id+"/"+user.id
                putExtra(Intent.EXTRA_TEXT, getString(R.string.evento_compartilhar_link,it.nome,
                    getString(R.string.app_name), linkEvento))
                type = "text/plain"
            }

            startActivity(sendIntent)
        }else{
            showDialogLogin(titulo = "Login", mensagem = getString(R.string.evento_compartilhar_login)) }
    }

    /**
     * The event id travels under the "externalId" extra, so this key must match what
     * EventoActivity reads.
     */
    private val showEvento: (Int) -> (Unit) = {
        val intent = Intent(this, EventoActivity::class.java)
        intent.putExtra("externalId", it)
        startActivity(intent)
    }
}
