/*
 * Lists the organisation's churches and applies the one tapped. onCreate wires the list, starts
 * collecting the view model's triggers into ListaIgrejasEventsCollector, which is handed this
 * activity, and then requests the churches. The progress bar is shown while a request runs and
 * hidden when the list arrives or an error dialog appears.
 */
package com.jalrevio.welcome

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalrevio.core.commom_prefs.Cliente
import com.jalrevio.core.utils.displayAlertDialog
import com.jalrevio.core.utils.extensions.initDarkToolbar
import com.jalrevio.core.utils.Prefs
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_lista_igrejas.*

/**
 * The organisation's churches; choosing one makes it the app's church (and the logged-in user's).
 */
@AndroidEntryPoint
class ListaIgrejasActivity : Hilt_ListaIgrejasActivity(), ListaIgrejasAdapter.IgrejaOnClickListener {

    val viewModel: ListaIgrejasViewModel by viewModels()
    private val adapter = ListaIgrejasAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lista_igrejas)
        initDarkToolbar(toolbar, getString(R.string.lista_igrejas_titulo))
        recyclerIgrejas.layoutManager = LinearLayoutManager(this)
        recyclerIgrejas.adapter = adapter

        // launchWhenStarted suspends collection while the screen is stopped. The view model's send
        // waits meanwhile, so events are delivered on return rather than lost.
        lifecycleScope.launchWhenStarted {
            viewModel.triggers.collect(ListaIgrejasEventsCollector(this@ListaIgrejasActivity))
        }
        // Requested after collection is launched. It runs on every onCreate, including after a
        // configuration change.
        viewModel.getIgrejasFromOrganizacao()
    }

    fun updateListaState() {
        progressIgrejas.visibility = View.GONE
        // Reads the list the view model stored before sending its success event.
        adapter.submitList(viewModel.igrejas)
    }

    override fun onTrocaIgrejaItemClick(cliente: Cliente) {
        progressIgrejas.visibility = View.VISIBLE
        // The bar stays visible until an error dialog hides it or the success path closes the
        // screen.
        viewModel.escolheIgreja(this, cliente)
    }

    /** The church is the app's now; a logged-in user moves to it too before the screen closes. */
    fun onIgrejaAtualizadaComSucesso() {
        // Set first, so the caller sees RESULT_OK however the screen later closes, even if the
        // user's move fails.
        setResult(Activity.RESULT_OK)
        if (Prefs.user != null) {
            viewModel.trocaIgrejaUsuario()
        } else {
            finish()
        }
    }

    fun displayErrorDialog(msg: String, retry: (() -> Unit)? = null) {
        progressIgrejas.visibility = View.GONE
        displayAlertDialog(msg, action = retry)
    }
}
