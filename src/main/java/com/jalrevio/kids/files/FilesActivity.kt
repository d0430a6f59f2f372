/*
 * Shows the files screen by inflating its layout binding in onCreate and setting up a dark toolbar
 * with the files title.
 */
package com.jalrevio.kids.files

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.jalrevio.core.utils.extensions.initDarkToolbar
import com.jalrevio.kids.R
import com.jalrevio.kids.databinding.ActivityFilesBinding

class FilesActivity : AppCompatActivity() {
    /**
     * The binding is created lazily, so inflation waits until onCreate first reads it.
     */
    private val binding by lazy {
        ActivityFilesBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        this.initDarkToolbar(binding.toolbar, getString(R.string.tv_files_toolbar))
    }
}
