/*
 * Shows a paged list of events inside a single-tab ViewPager, loading pages of `limit` items
 * through EventoViewModel. initEventos fetches the first page, and its callback calls
 * setupViewPager, which builds the fragment from that page and hooks a scroll listener onto the
 * fragment's RecyclerView. Further pages come from adicionaScrollListener and are appended to the
 * same adapter. Both loaders share `page`, `isLastPage`, `eventosVazios` and the progress dialog.
 */
package com.jalrevio.events

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.jalrevio.core.BaseActivity
import com.jalrevio.core.activities.eventos.Evento
import com.jalrevio.core.activities.eventos.EventoViewModel
import com.jalrevio.core.activities.eventos.EventosAdapter
import com.jalrevio.core.utils.extensions.initDarkToolbar
import kotlinx.android.synthetic.main.activity_eventos.*
import org.jetbrains.anko.indeterminateProgressDialog

class EventosActivity : BaseActivity() {

    lateinit var proximosEventos : EventoFragment
    /**
     * Assigned only inside the getEventos callbacks, so setupViewPager, which reads it, must run
     * after initEventos gets its result.
     */
    lateinit var eventos : MutableList<Evento>
    /**
     * Set when a short first page brought no events, or when the adapter is still empty after a
     * short page; either case shows the empty message.
     */
    var eventosVazios = false

    val eventoViewModel by viewModels<EventoViewModel>()
    /**
     * A single lazily built dialog; its `isShowing` state also tells the scroll listener that a
     * request is already running.
     */
    val dialog by lazy { indeterminateProgressDialog(getString(R.string.eventos_buscando)) }

    private val adapterFragment by lazy { FragmentAdapter(supportFragmentManager) }

    /**
     * Becomes true once a page returns fewer than `limit` items, for example 7 when the limit is
     * 10; after that no more pages are requested.
     */
    var isLastPage = false
    /**
     * The next page to request. It starts at 1 and moves up by one after each non-null result.
     */
    var page = 1
    val limit = 10

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_eventos)

        initDarkToolbar(toolbar, intent.getStringExtra("titulo"))
        proximosEventosTab.setOnClickListener {
            proximosEventosTab.background = getDrawable(R.drawable.bg_tab_layout_white)
            proximosEventosTab.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
            proximosCursosTab.background = null
            proximosCursosTab.setTextColor(ContextCompat.getColor(this, R.color.white))
            // Selects the first and only page; the other tab is just restyled as unselected.
            viewPager.currentItem = 0
        }
        initEventos()
    }

    private fun adicionaScrollListener(recycler: RecyclerView?, eventosAdapter: EventosAdapter?) {
        recycler?.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Loads the next page once the last item is fully visible or the list is empty
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                if ((layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == recycler.adapter!!.itemCount - 1) || eventosAdapter?.itemCount == 0) {
                    // The dialog shows while a page is on its way, so the same page is not asked for twice.
                    if (!isLastPage && !dialog.isShowing) {
                        dialog.show()
                        // Each result is appended to the adapter rather than replacing its items,
                        // so the list grows page by page.
                        eventoViewModel.getEventos(page,limit, callback =  { eventos ->
                            dialog.dismiss()
                            this@EventosActivity.eventos = mutableListOf()
                            if (eventos != null) {
                                eventosAdapter?.addAllEvents(eventos)
                                if (eventos.size < limit) {
                                    isLastPage = true
                                    // Checked after the append, so the empty message shows only
                                    // when nothing at all has been loaded.
                                    if (eventosAdapter?.itemCount == 0) {
                                        eventosVazios = true
                                        if (eventosVazios) {
                                            msgFail.text = getString(R.string.eventos_empty)
                                            msgFail.visibility = View.VISIBLE
                                        }
                                    }
                                }
                                // A failed page (null) leaves `page` as it is, so the next scroll
                                // asks for it again.
                                page++
                            }
                        })
                    }
                }
            }
        })
    }

    private fun initEventos() {
        dialog.show()
        // The pager is set up even when the result is null; it then gets an empty list, and `page`
        // stays at 1.
        eventoViewModel.getEventos(page,limit,callback = { eventos ->
            dialog.dismiss()
            this.eventos = mutableListOf()
            if (eventos != null) {
                this.eventos.addAll(eventos)
                if (eventos.size < limit) {
                    isLastPage = true
                    // For example, a first page with 0 items sets both isLastPage and
                    // eventosVazios, because 0 < 10.
                    if (this.eventos.isEmpty()) {
                        eventosVazios = true
                    }
                }
                page++
            }
            setupViewPager(viewPager)
        })
    }

    private fun setupViewPager(pager: ViewPager?) {
        // The fragment starts with the first page only. Later pages reach it through the scroll
        // listener, not through this list.
        proximosEventos = EventoFragment.newInstanceEventos(eventos)
        adapterFragment.addFragment(proximosEventos)

        if (eventosVazios) {
            msgFail.text = getString(R.string.eventos_empty)
            msgFail.visibility = View.VISIBLE
        }
        pager?.adapter = adapterFragment
        // Takes the RecyclerView from the fragment at position 0, so the scroll listener appends
        // to the adapter that the fragment shows.
        val recycler = adapterFragment.getItem(0).view?.findViewById<RecyclerView>(R.id.recyclerEventos)
        adicionaScrollListener(recycler, recycler!!.adapter as EventosAdapter?)

        val context = this
        pager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Only position 0 restyles the tabs; the other listener callbacks do nothing.
            override fun onPageSelected(position: Int) {

                if (position == 0) {
            proximosEventosTab.background = getDrawable(R.drawable.bg_tab_layout_white)
            proximosEventosTab.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
            proximosCursosTab.background = null
            proximosCursosTab.setTextColor(ContextCompat.getColor(context, R.color.white))
        }
            }
        })
    }

    /**
     * Keeps fragments in the order they were added; getItem returns the fragment at that index,
     * and the page count is the list size.
     */
    class FragmentAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {
        val fragments: MutableList<Fragment> = mutableListOf()

        override fun getItem(position: Int): Fragment = fragments[position]

        override fun getCount(): Int = fragments.size

        fun addFragment(fragment: Fragment) {
            fragments.add(fragment)
        }

    }
}
