/*
 * Shows the splash screen and then picks the next screen from stored preferences. onCreate settles
 * the church id first, then starts either the Lottie animation or the static image, loads a logo
 * from local files, and starts the church data routine. Both animation branches call
 * waitUntilAnimacaoAndRequestOver, and executaRotinaIgreja sets requestFinish when no request is
 * made. runStartIntent and onActivityResult then lead to the main screen or close the activity.
 */
package com.jalrevio.splash

import android.animation.Animator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.jalrevio.core.activities.conta.UsuarioViewModel
import com.jalrevio.core.utils.FilesUtil
import com.jalrevio.core.utils.Prefs
import com.jalrevio.main_scroll.MainScrollActivity
import com.jalrevio.welcome.BemVindoActivity
import com.jalrevio.welcome.ListaIgrejasActivity
import dagger.hilt.android.AndroidEntryPoint
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.startActivityForResult

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

    private val visibilidadePoweredBy by lazy {
        resources.getBoolean(R.bool.mostrarPoweredBy)
    }
    private val viewModel: SplashViewModel by viewModels()
    private val usuarioViewModel: UsuarioViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // Runs before setLogoFromAdmin and executaRotinaIgreja because both read
        // Prefs.idIgreja360.
        setIgrejaIdIfNot360()
        setAnimacao()
        setLogoFromAdmin()
        executaRotinaIgreja()
        visibilityPoweredBy()

        // launchWhenStarted pauses collection while the activity is stopped and resumes it when
        // the activity starts again.
        lifecycleScope.launchWhenStarted {
            viewModel.triggers.collect(SplashResponseCollector(activity = this@SplashActivity))
        }
    }

    private fun visibilityPoweredBy() {
        if (!visibilidadePoweredBy) {
            findViewById<TextView>(R.id.textView).visibility = View.GONE
            findViewById<ImageView>(R.id.imageView).visibility = View.GONE
        }
    }

    private fun setIgrejaIdIfNot360() {
        // Outside 360 mode, the id always comes from the build config and replaces any stored
        // value.
        if (!Prefs.isIgreja360) {
            Prefs.idIgreja360 = BuildConfig.ID
        }
    }

    private fun setLogoFromAdmin() {
        if (!resources.getBoolean(R.bool.has_own_logo_splash))
            setLogo()
    }

    private fun setLogo() {
        // The path is built from the current church id, so id 12 gives the directory "assets/12".
        val file = FilesUtil()
            .retrieveFileFromDirectory(
                this,
                "assets/${Prefs.idIgreja360}",
                FilesUtil.LOGO_MARCA_LOGIN_NAME
            )

        // When no file is found, the logo view keeps whatever the layout gives it.
        if (file.exists())
            Glide.with(this)
                .load(Uri.fromFile(file))
                .into(findViewById<ImageView>(R.id.logo))
    }

    private fun setAnimacao() {
        if (resources.getBoolean(R.bool.animacao_splash)) {

            findViewById<LottieAnimationView>(R.id.logoAnimacao).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.logo).visibility = View.GONE

            // Only the end of the animation signals the view model, and cancel, repeat and start
            // do nothing.
            findViewById<LottieAnimationView>(R.id.logoAnimacao).addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    viewModel.waitUntilAnimacaoAndRequestOver()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
            findViewById<LottieAnimationView>(R.id.logoAnimacao).playAnimation()
        } else {
            // The drawable is looked up by name at runtime rather than through a generated R id.
            findViewById<ImageView>(R.id.staticSplashImage)
                .setImageResource(resources.getIdentifier("bg_splash", "drawable", packageName))
            // With no animation to wait for, the view model is signalled at once.
            viewModel.waitUntilAnimacaoAndRequestOver()
        }
    }

    internal fun runStartIntent() {
        try {

            // The checks run in order: church selection first, then acceptance of the terms, then
            // the main screen. Both sub-screens share request code 974.
            if (Prefs.isIgreja360 && Prefs.idIgreja360 == 0) {
                startActivityForResult<ListaIgrejasActivity>(974)
            } else if (!Prefs.aceitouTermos) {
                startActivityForResult<BemVindoActivity>(974)
            } else {
                startActivity(intentFor<MainScrollActivity>())
                finish()
            }
        } catch (e: Exception) {
            startActivity(intentFor<MainScrollActivity>())
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result for request 974 goes on to the main screen. Any other result, such as
        // backing out, closes the splash.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                974 -> {
                    startActivity(intentFor<MainScrollActivity>())
                    finish()
                }
            }
        } else {
            finish()
        }
    }

    private fun executaRotinaIgreja() {

        // A zero id means no church has been chosen yet, so no data request or token refresh is
        // started.
        if (Prefs.idIgreja360 != 0) {
            viewModel.executaRotinaDadosIgreja(this)
            usuarioViewModel.refreshToken()
        } else {
            // Marks the request side as done, because no request will ever complete it.
            viewModel.requestFinish = true
        }
    }

}
