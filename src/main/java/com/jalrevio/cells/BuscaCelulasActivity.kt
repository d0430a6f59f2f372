/*
 * Shows a searchable, paged list of cells fetched through CelulaViewModel. It filters by the
 * SearchView text and loads further pages of ten as the user scrolls to the end. populaAdapter
 * loads the first page and requests it again when the query changed while its request was in
 * flight. The scroll listener fetches later pages behind a blocking progress dialog. The search
 * listeners, the first-page load and the scroll loader all share page, isLastPage,
 * isAlreadySearching and ultimaBusca. Each query change clears the list and resets the page
 * counter before any new request.
 */
package com.jalrevio.cells

import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrevio.core.BaseActivity
import com.jalrevio.core.activities.celula.CelulaViewModel
import com.jalrevio.core.activities.celula.CelulasItemRecycler.CelulaRecycler
import com.jalrevio.core.utils.Prefs
import com.jalrevio.core.utils.getTermoCelula
import com.jalrevio.core.utils.getTermoCelulas
import com.jalrevio.welcome.LoginActivity
import org.jetbrains.anko.indeterminateProgressDialog
import org.jetbrains.anko.startActivity

class BuscaCelulasActivity : BaseActivity() {

    val celulasViewModel: CelulaViewModel by viewModels()

    /**
     * Next page to request, starting at 1; it goes up by one after each non-null response.
     */
    var page = 1
    val limit = 10
    /**
     * Set once a response returns fewer than limit items or fails; this stops the scroll loader.
     */
    var isLastPage = false
    /**
     * True while populaAdapter's request is pending; search changes then only record the new text
     * instead of starting a second request.
     */
    var isAlreadySearching = false
    /**
     * Current filter text; an empty string is passed to the view model as null.
     */
    var ultimaBusca = ""

    internal val adapterCelula by lazy {
        CelulasAdapter()
    }

    /**
     * Created on first show. It is non-cancelable, so it cannot be dismissed before the page
     * request's callback closes it.
     */
    val dialog: ProgressDialog by lazy {
        indeterminateProgressDialog(
            getString(
                R.string.celula_loading,
                getTermoCelula(this)
            )
        ).apply {
            setCancelable(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_busca_celulas)
        configuraLayout()
        populaAdapter(ultimaBusca)

        // A tapped cell opens its detail screen with the cell id; a tap on the study item opens
        // LoginActivity.
        val clickListener: (CelulasAdapter.ClickListenerHandler) -> Unit = { clickTipo ->
            if (clickTipo is CelulasAdapter.ClickListenerHandler.ClickCelula) {
                startActivity<DetalheCelulaActivity>(
                    "idCelula" to clickTipo.celula.id,
                    "participante" to clickTipo.celula.id
                )
            } else if (clickTipo is CelulasAdapter.ClickListenerHandler.ClickEstudo) {
                startActivity<LoginActivity>()
            }
        }
        findViewById<Button>(R.id.btnCancelar).setOnClickListener {
            onBackPressed()
        }
        configuraRecycler(clickListener)
        configuraLazyLoad()
        configuraBusca()
    }

    internal fun populaAdapter(query: String?) {
        isAlreadySearching = true
        celulasViewModel.getCelulas(
            Prefs.idIgreja360,
            Prefs.token,
            page,
            limit,
            if (ultimaBusca == "") null else ultimaBusca
        ) {
            // The query changed while this request ran. For example, the request went out for "a"
            // and the user has since typed "ab". The stale result is dropped, the list is cleared
            // and page 1 is requested again with the current text.
            if (query != ultimaBusca) {
                findViewById<RecyclerView>(R.id.recyclerResultados).scrollToPosition(0)
                adapterCelula.removeAll()
                page = 1
                isLastPage = false
                populaAdapter(ultimaBusca) //ocorreu alguma mudança no SearchView
            } else {
                if (it != null) {
                    if (it.isNotEmpty()) {
                        findViewById<TextView>(R.id.msgFail).visibility = View.INVISIBLE
                        // Items are added only into an empty list, so a first-page response never
                        // duplicates rows already shown.
                        if (adapterCelula.itemCount == 0) {
                            for (celula in it) {
                                val model = CelulaRecycler(celula)
                                adapterCelula.add(model)
                            }
                        }
                    } else {
                        findViewById<TextView>(R.id.msgFail).text =
                            getString(R.string.celula_erro, getTermoCelulas(this))
                        findViewById<TextView>(R.id.msgFail).visibility = View.VISIBLE
                    }
                    // A short page ends paging: 7 results with limit 10 mark the last page, while
                    // exactly 10 leaves it open and the next scroll requests page 2.
                    isLastPage = it.size < limit
                    page++
                } else {
                    // A null result is treated as a failure: paging stops and the error text is
                    // shown.
                    isLastPage = true
                    findViewById<TextView>(R.id.msgFail).text =
                        getString(R.string.celula_erro, getTermoCelulas(this))
                    findViewById<TextView>(R.id.msgFail).visibility = View.VISIBLE
                }
            }
            isAlreadySearching = false
        }
    }

    private fun configuraLayout() {
        // Drawable alpha runs from 0 to 255, so 39 leaves the background mostly transparent.
        findViewById<View>(R.id.bgBusca).background.alpha = 39
        findViewById<SearchView>(R.id.busca).queryHint =
            getString(R.string.celula_busca_hint, getTermoCelula(this)).toUpperCase()
    }

    private fun configuraBusca() {
        // Closing the search clears the filter and reloads from page 1; returning true consumes
        // the close event. As with typing, a request in flight sees the change and reloads.
        findViewById<SearchView>(R.id.busca).setOnCloseListener {
            findViewById<RecyclerView>(R.id.recyclerResultados).scrollToPosition(0)
            adapterCelula.removeAll()
            page = 1
            isLastPage = false
            ultimaBusca = ""
            if (!isAlreadySearching) {
                populaAdapter("")
            }
            true
        }

        findViewById<SearchView>(R.id.busca).setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            // Every keystroke clears the results and restarts from page 1. If a request is already
            // running, only ultimaBusca is updated, and populaAdapter's callback notices the
            // difference.
            override fun onQueryTextChange(newText: String?): Boolean {
                findViewById<RecyclerView>(R.id.recyclerResultados).scrollToPosition(0)
                adapterCelula.removeAll()
                page = 1
                isLastPage = false
                ultimaBusca = newText ?: ""
                if (!isAlreadySearching) {
                    populaAdapter(newText) //ocorreu alguma mudança no SearchView
                }
                return true
            }

            // Returning true consumes the submit, so the SearchView does not run its default
            // search action; filtering already happened on each text change.
            override fun onQueryTextSubmit(query: String?): Boolean {
                return true
            }

        })
    }

    private fun configuraLazyLoad() {
        findViewById<RecyclerView>(R.id.recyclerResultados)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int
                ) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Loads the next page only when more pages may exist, the list already has
                    // items and the first-page load is not running.
                    if (!isLastPage && adapterCelula.itemCount != 0 && !isAlreadySearching) {
                        val linearLayoutManager =
                            recyclerView.layoutManager as LinearLayoutManager?
                        if (linearLayoutManager != null) {
                            // Triggers when the last adapter item is fully visible, that is, when
                            // the user has scrolled to the very end.
                            if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == adapterCelula.itemCount - 1) {
                                dialog.show()
                                celulasViewModel.getCelulas(
                                    Prefs.idIgreja360,
                                    Prefs.token,
                                    page,
                                    limit,
                                    if (ultimaBusca == "") null else ultimaBusca
                                ) {
                                    dialog.dismiss()

                                    if (it != null) {
                                        for (celula in it) {
                                            val model = CelulaRecycler(celula)
                                            adapterCelula.add(model)
                                        }
                                        // The empty-state message shows only when the first page
                                        // comes back empty; any other page hides it.
                                        if (it.isEmpty() && page == 1) {
                                            findViewById<TextView>(R.id.msgFail).visibility =
                                                View.VISIBLE
                                        } else {
                                            findViewById<TextView>(R.id.msgFail).visibility =
                                                View.INVISIBLE
                                        }
                                        isLastPage = it.size < limit
                                        page++
                                    } else {
                                        // A failed page stops paging, as a failed first page does.
                                        isLastPage = true
                                        findViewById<TextView>(R.id.msgFail).text =
                                            getString(R.string.celula_erro, getTermoCelulas(this@BuscaCelulasActivity))
                                        findViewById<TextView>(R.id.msgFail).visibility = View.VISIBLE
                                    }
                                }
                            }
                        }
                    }
                }
            })
    }

    private fun configuraRecycler(clickListener: (CelulasAdapter.ClickListenerHandler) -> Unit) {
        // The adapter gets its listener and context before it is attached to the RecyclerView.
        adapterCelula.setClickListener(clickListener)
        adapterCelula.setContext(this)
        findViewById<RecyclerView>(R.id.recyclerResultados).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerResultados).adapter = adapterCelula
    }
}
