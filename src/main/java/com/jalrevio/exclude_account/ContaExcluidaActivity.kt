/*
 * Shows the screen after the account has been deleted, with the text after its "|" marker in bold.
 * Leaving it, by the button or the back key, reports RESULT_OK to the caller so it can react to
 * the finished deletion.
 */
package com.jalrevio.exclude_account

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.jalrevio.core.utils.extensions.initDarkToolbar

class ContaExcluidaActivity:AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conta_excluida)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        initDarkToolbar(toolbar, getString(R.string.excluir_minha_conta))
        configureText()
        configureClicks()
    }

    private fun configureClicks() {
        findViewById<Button>(R.id.button).setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun configureText() {
        findViewById<TextView>(R.id.text3).text = formatBoldPart()
    }

    override fun onBackPressed() {
        // Set before super.onBackPressed(), which finishes the activity, so the caller receives
        // RESULT_OK instead of the default cancelled result.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
        finish()
    }

    private fun formatBoldPart(): SpannableStringBuilder {
        // Same bold split as the confirmation screen: the "|" is dropped and everything after the
        // first part is bold.
        val parts = getString(R.string.exclusao_funcionalidades).split("|")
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
