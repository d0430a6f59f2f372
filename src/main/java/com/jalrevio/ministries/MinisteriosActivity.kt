/*
 * Loads a list of ministries through the view model and shows it in a vertical list. A progress
 * dialog that cannot be cancelled blocks the screen until the callback runs. The callback then
 * picks one of three outcomes: the list, an empty-list message, or a failure message when the
 * result is null.
 */
package com.jalrevio.ministries

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrevio.core.BaseActivity
import com.jalrevio.core.activities.ministerios.MinisteriosAdapter
import com.jalrevio.core.activities.ministerios.MinisteriosViewModel
import com.jalrevio.core.utils.Prefs
import com.jalrevio.core.utils.extensions.initDarkToolbar
import kotlinx.android.synthetic.main.activity_ministerios.*
import org.jetbrains.anko.indeterminateProgressDialog
import org.jetbrains.anko.startActivity

class MinisteriosActivity : BaseActivity() {

    val ministeriosViewModel: MinisteriosViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ministerios)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // The title comes from the "titulo" extra of the starting intent.
        initDarkToolbar(toolbar, intent.getStringExtra("titulo"))

        initMinisterios()
    }

    fun initMinisterios() {
        val dialog = indeterminateProgressDialog(getString(R.string.ministerios_carregando)){
            setCancelable(false)
        }
        ministeriosViewModel.getMinisterios(this) { ministerios ->
            dialog.dismiss()
            when {
                ministerios != null && ministerios.isNotEmpty() -> {
                    recycler.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                    recycler.adapter = MinisteriosAdapter(this, ministerios) {
                        // The clicked id is handed over through Prefs, not an intent extra, so it
                        // is set before the next screen starts.
                        Prefs.onClickID = it
                        startActivity<MinisterioActivity>()
                    }
                }
                ministerios != null -> {
                    msgFail.text = getString(R.string.ministerios_empty)
                    msgFail.visibility = View.VISIBLE
                }
                else -> {
                    // A null result shows msgFail with its layout text, while the empty case
                    // replaces that text first.
                    msgFail.visibility = View.VISIBLE
                }
            }
        }
    }
}
