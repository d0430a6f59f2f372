/*
 * Welcome screen that requires the terms checkbox before the user continues, either without login
 * or through LoginActivity, and records the choice in Prefs.aceitouTermos on every press. Both
 * paths finish with RESULT_OK, but the login path does so only after LoginActivity returns
 * RESULT_OK for request 974. The terms sentence comes from a string resource split on '|', and its
 * second and fourth pieces become colored, underlined links that open the privacy and terms URLs
 * in a browser.
 */
package com.jalrevio.welcome

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.jalrevio.core.utils.FilesUtil
import com.jalrevio.core.utils.Prefs
import com.jalrevio.core.utils.dialogs.JalrevioAlertDialog
import kotlinx.android.synthetic.main.activity_bem_vindo.*
import org.jetbrains.anko.browse
import org.jetbrains.anko.startActivityForResult

class BemVindoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bem_vindo)
        setLogo()

        val dialog = JalrevioAlertDialog(this)
        val spannable = configuraTexto()

        textTermosPoliticas.text = spannable
        textTermosPoliticas.movementMethod = LinkMovementMethod.getInstance()

        // Falls back to the app name when no church info is stored or its name is null.
        textBemVindo.text = getString(R.string.string_bem_vindo, Prefs.infoIgreja?.nome ?: getString(R.string.app_name))

        continuarSemLogin.setOnClickListener {
            if (checkBox.isChecked) {
                Prefs.aceitouTermos = true
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                // An unchecked box also clears any earlier acceptance before the alert explains
                // what is missing.
                Prefs.aceitouTermos = false
                val msg = getString(R.string.string_aceitar_politica)
                dialog.show("", msg)
            }
        }

        botaoLogin.setOnClickListener {
            if (checkBox.isChecked) {
                Prefs.aceitouTermos = true
                // Request code 974 is matched in onActivityResult, and acceptance is saved before
                // login even if login is later cancelled.
                startActivityForResult<LoginActivity>(974)
            } else {
                Prefs.aceitouTermos = false
                val msg = getString(R.string.string_aceitar_politica)
                dialog.show("", msg)
            }
        }

    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, such as leaving LoginActivity with back, keeps the welcome screen
        // open.
        if (resultCode == Activity.RESULT_OK && requestCode == 974) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun setLogo() {
        // Asks FilesUtil for the login logo file in a directory path built from Prefs.idIgreja360.
        val logoMarca = FilesUtil().retrieveFileFromDirectory(
            this,
            "assets/${Prefs.idIgreja360}",
            FilesUtil.LOGO_MARCA_LOGIN_NAME
        )

        // Without the file, the layout's own imagemLogo content stays in place.
        if (logoMarca.exists()) {
            Glide.with(this)
                .load(Uri.fromFile(logoMarca))
                .into(imagemLogo)
        }
    }

    // Configura texto link aceitar politica e app termos servicos
    private fun configuraTexto(): SpannableStringBuilder {
        // Encontra posicao inicial e fim das substrigns com o link
        // Estou ciente e concordo com a política de privacidade e os termos de servicos
        val string = getString(R.string.estou_ciente_e_concordo_com_a_pol_tica_de_privacidade_e_termos_de_servi_os)
        // Example: 'Li a |política| e os |termos|' splits into 'Li a ', 'política', ' e os ',
        // 'termos' and '', giving policy 5..13 and terms 19..25. At least four pieces are
        // required, otherwise indexing throws.
        val arrayPartesDoTexto = string.split("|")
        val indiceInicioPolitica = arrayPartesDoTexto[0].length
        val indiceFinalPolitica = indiceInicioPolitica + arrayPartesDoTexto[1].length
        // Each start adds the length of the piece before it, so offsets count the text without the
        // removed separators.
        val indiceInicioTermos = indiceFinalPolitica + arrayPartesDoTexto[2].length
        val indiceFinalTermos = indiceInicioTermos + arrayPartesDoTexto[3].length


        return configuraSpannable(
            arrayPartesDoTexto,
            indiceInicioPolitica,
            indiceFinalPolitica,
            indiceInicioTermos,
            indiceFinalTermos
        )
    }

    // Configura spannable com os links
    private fun configuraSpannable(
        arrayPartesDoTexto: List<String>,
        indiceInicioPolitica: Int,
        indiceFinalPolitica: Int,
        indiceInicioTermos: Int,
        indiceFinalTermos: Int
    ): SpannableStringBuilder {
        val corIgreja = ContextCompat.getColor(this, R.color.colorPrimary)
        val spannable = SpannableStringBuilder()
        // Appending the pieces without '|' yields exactly the text the offsets were computed on,
        // and any pieces past the fourth are shown but not linked.
        arrayPartesDoTexto.forEach {
            spannable.append(it)
        }
        val politicaClickListener = politicaClickListener(corIgreja)
        val termosClickListener = termosClickListener(corIgreja)

        // End offsets are exclusive, so each span covers exactly its piece, and the
        // LinkMovementMethod set in onCreate is what makes the spans respond to taps.
        spannable.setSpan(politicaClickListener, indiceInicioPolitica, indiceFinalPolitica, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(termosClickListener, indiceInicioTermos, indiceFinalTermos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannable
    }

    // Botao de termos de servicos
    private fun termosClickListener(corIgreja: Int): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                val url = getString(R.string.conta_configuracoes_url_termos_servico)
                browse(url)
            }

            /**
             * Keeps the default link styling from super, then forces the primary color and an
             * underline.
             */
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = corIgreja
                ds.isUnderlineText = true
            }
        }
    }

    // Botao de politica de privacidade
    private fun politicaClickListener(corIgreja: Int): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                val url = getString(R.string.conta_configuracoes_url_termos_privacidade)
                browse(url)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = corIgreja
                ds.isUnderlineText = true
            }
        }
    }
}
