/*
 * Shows the details of one social project. onCreate sets the layout and dark toolbar, then passes
 * the id stored in Prefs.onClickID to initProjeto. initProjeto shows a progress dialog and asks
 * MinisteriosViewModel for the project. Its callback closes the dialog, then either fills the
 * title, the text and the image pager, or shows the failure message when the result is null.
 */
package com.jalrevio.core.activities.projetos

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.jalrevio.core.BaseActivity
import com.jalrevio.core.R
import com.jalrevio.core.activities.ministerios.MinisteriosViewModel
import com.jalrevio.core.utils.Prefs
import com.jalrevio.core.utils.SlidingImageAdapter
import com.jalrevio.core.utils.extensions.initDarkToolbar
import com.viewpagerindicator.CirclePageIndicator
import org.jetbrains.anko.indeterminateProgressDialog

/**
 * Tela com detalhes de projeto social
 */
class ProjetoSocialActivity: BaseActivity() {

  private val ministeriosViewModel: MinisteriosViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_projeto_social)

    val toolbar: Toolbar = findViewById(R.id.toolbar)
    initDarkToolbar(toolbar, getString(R.string.projeto_titulo))

    // Must run after setContentView, because initProjeto and setImages look up views in this
    // layout.
    initProjeto(Prefs.onClickID)
  }

  /**
   * Busca e inicia informações da tela do projeto
   *
   * @param projetoId - Id do projeto escolhido
   */
  private fun initProjeto(projetoId: Int) {
    // Not cancelable, so the user cannot close the dialog before the callback dismisses it.
    val progress = indeterminateProgressDialog(getString(R.string.projeto_carregando)) {
      setCancelable(false)
    }
    ministeriosViewModel.getProjetoSocial(projetoId) { projeto ->
      progress.dismiss()

      // On a null project, the title and content views are left unchanged and only msgFail becomes
      // visible.
      projeto?.let {
        findViewById<TextView>(R.id.titulo).text = it.nome
        findViewById<TextView>(R.id.conteudo).text = it.detalhes
        setImages(projeto)
      } ?: run {
        findViewById<TextView>(R.id.msgFail).visibility = View.VISIBLE
      }
    }
  }

  fun setImages(projeto: ProjetoSocial) {
    when {
      // A null or empty image list hides both the pager and its indicator, so no empty carousel is
      // shown.
      projeto.imagens.isNullOrEmpty() -> {
        findViewById<ViewPager>(R.id.pagerFotos).visibility = View.GONE
        findViewById<CirclePageIndicator>(R.id.indicator).visibility = View.GONE
      }
      else -> {
        // A null imageName becomes an empty string instead of being dropped, so there is still one
        // page per image: three images give three pages.
        findViewById<ViewPager>(R.id.pagerFotos).adapter = SlidingImageAdapter(this, projeto.imagens.map { it.imageName ?: "" })
        findViewById<CirclePageIndicator>(R.id.indicator).setViewPager(findViewById(R.id.pagerFotos))

        val density = resources.displayMetrics.density
        // The radius is 3 dp converted to pixels; at a density of 2.0 it is 6 px.
        findViewById<CirclePageIndicator>(R.id.indicator).radius = 3 * density
      }
    }
  }
}
