/*
 * Shows the kids description screen under a dark toolbar titled KIDS; the register button opens
 * CadastroFamiliaKids and finishes this activity, so pressing back from registration skips this
 * screen.
 */
package com.jalrevio.kids

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.jalrevio.core.utils.extensions.initDarkToolbar
import com.jalrevio.kids.databinding.ActivityDescricaoKidsBinding
import com.jalrevio.kids.register.CadastroFamiliaKids

class DescricaoKids : AppCompatActivity() {

    private lateinit var binding: ActivityDescricaoKidsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lateinit binding is set before setContentView and before any other use, as lateinit
        // requires.
        binding = ActivityDescricaoKidsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initDarkToolbar(binding.toolbar, "KIDS")

        binding.btnRegister.setOnClickListener {
            startActivity(Intent(this, CadastroFamiliaKids::class.java))
            finish()
        }
    }

    companion object {
        val INTENT_KEY = "Extra"
    }
}
