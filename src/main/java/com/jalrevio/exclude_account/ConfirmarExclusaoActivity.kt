/*
 * Shows the first confirmation step for deleting the account, with part of its explanatory text in
 * bold. Tapping the button opens SenhaExclusaoActivity for a result under request code 444. When
 * that step returns RESULT_OK, this screen passes RESULT_OK on to its own caller and closes, so a
 * success travels back through the chain of screens.
 */
package com.jalrevio.exclude_account

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.jalrevio.core.utils.extensions.initDarkToolbar

import org.jetbrains.anko.startActivityForResult

class ConfirmarExclusaoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_confirmar_exclusao)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        initDarkToolbar(toolbar, getString(R.string.excluir_minha_conta))
        configureText()
        configureClicks()
    }

    private fun configureClicks() {
        findViewById<Button>(R.id.button).setOnClickListener {
            // 444: request code of the password confirmation step
            startActivityForResult<SenhaExclusaoActivity>(444)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both checks matter: other request codes, or a cancelled password step, leave this screen
        // open so the user can still back out.
        if(requestCode == 444 && resultCode == Activity.RESULT_OK){
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun configureText() {
        findViewById<TextView>(R.id.text3).text = formatBoldPart()
    }

    private fun formatBoldPart(): SpannableStringBuilder {
        // The string resource marks with "|" where bold starts. For "Keep|your data" the builder
        // holds "Keepyour data" and bold covers "your data", from the first part's length to the
        // end. Without a "|" the span is empty and nothing is bold.
        val parts = getString(R.string.exclusao_historico_dados).split("|")
        val builder = SpannableStringBuilder()
        parts.forEach { builder.append(it) }
        builder.setSpan(
            StyleSpan(Typeface.BOLD),
            parts[0].length,
            builder.length,
            0
        )
        return builder
    }
}
