/*
 * Shows the saved plans: the activity observes PlanosViewModel.planos and switches between the
 * list and the empty layout, rebuilding the list on each non-empty emission. A row's options
 * button opens a bottom sheet that can close, delete the plan through the view model, or reopen
 * NovoPlanoDialog with that plan for editing. btnDefinir opens the same dialog with no plan. The
 * toolbar title comes from the "titulo" intent extra.
 */
package com.jalrevio.scheduled_prayer

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalrevio.core.BaseActivity
import com.jalrevio.core.activities.plano.Plano
import com.jalrevio.core.utils.extensions.initDarkToolbar
import org.jetbrains.anko.info

class PlanoOracaoActivity : BaseActivity() {

    /**
     * viewModels() scopes this to the activity, so the same instance and its LiveData survive
     * configuration changes.
     */
    val planosViewModel: PlanosViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plano_oracao)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        initDarkToolbar(toolbar, intent.getStringExtra("titulo"))
        initPlanos()

        findViewById<Button>(R.id.btnDefinir).setOnClickListener {
            NovoPlanoDialog(this)
                .show()
        }
    }

    private fun initPlanos() {
        // With the activity as owner, updates arrive only while it is started, and the observer is
        // removed on destroy; a null or empty list hides the list and shows layoutEmpty.
        planosViewModel.planos.observe(this) {
            if (it != null && it.isNotEmpty()) {
                findViewById<NestedScrollView>(R.id.layoutPlanos).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.layoutEmpty).visibility = View.GONE
                setAdapter(it)

            } else {
                findViewById<NestedScrollView>(R.id.layoutPlanos).visibility = View.GONE
                findViewById<LinearLayout>(R.id.layoutEmpty).visibility = View.VISIBLE
            }
        }
    }

    /**
     * A new layout manager and adapter are set on every call, so each emission replaces the whole
     * list rather than updating single rows.
     */
    private fun setAdapter(planos: List<Plano>) {
        findViewById<RecyclerView>(R.id.recyclerPlanos).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerPlanos).adapter =
            PlanosAdapter(this, planos) {
                opcoesClicked(it)
                info { "opcoes clicked $it" }
            }
    }

    private fun opcoesClicked(plano: Plano) {
        val dialog = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.dialog_opcoes_plano, null)

        view.findViewById<Button>(R.id.btnCancelar)
            .setOnClickListener {
                dialog.dismiss()
            }

        view.findViewById<Button>(R.id.btnExcluir)
            .setOnClickListener {
                // The view model cancels the plan's alarms before removing it, and the observer
                // then refreshes the list.
                planosViewModel.removePlano(plano)
                dialog.dismiss()
            }

        view.findViewById<Button>(R.id.btnEditar)
            .setOnClickListener {
                NovoPlanoDialog(this, plano)
                    .show()
                dialog.dismiss()
            }

        dialog.setContentView(view)
        dialog.show()
    }

}
