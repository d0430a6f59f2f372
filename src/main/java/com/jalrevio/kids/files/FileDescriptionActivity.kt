/*
 * Shows the file description screen by inflating its layout binding and setting up a dark toolbar
 * with the files title; pressing back closes the screen.
 */
package com.jalrevio.kids.files

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.jalrevio.core.utils.extensions.initDarkToolbar
import com.jalrevio.kids.R
import com.jalrevio.kids.databinding.ActivityFileDescriptionBinding

class FileDescriptionActivity : AppCompatActivity() {
    /**
     * The binding is inflated lazily on first use, which happens in onCreate once layoutInflater
     * is available.
     */
    private val binding by lazy {
        ActivityFileDescriptionBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        this.initDarkToolbar(binding.toolbar, getString(R.string.tv_files_toolbar))
    }

    override fun onBackPressed() {
        // The default back handling runs first, then finish closes this activity explicitly.
        super.onBackPressed()
        finish()
    }
}
