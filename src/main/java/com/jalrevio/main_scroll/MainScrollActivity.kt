/*
 * Sets up the home screen. The settings button starts ConfiguracoesActivity, and a coroutine tied
 * to the activity's lifecycle reads the menu from the local database and sets it on a three-column
 * grid. MenuAdapter passes each tapped item back to abreMenu, which maps its code through
 * telaDoMenu and starts that activity with the item's name as the extra "titulo".
 */
package com.jalrevio.main_scroll

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.jalrevio.cells.BuscaCelulasActivity
import com.jalrevio.core.activities.menu.Menu
import com.jalrevio.core.database.local.LocalDB
import com.jalrevio.events.EventosActivity
import com.jalrevio.kids.manage.ManageFamilyActivity
import com.jalrevio.ministries.MinisteriosActivity
import com.jalrevio.main_scroll.databinding.ActivityMainScrollBinding
import com.jalrevio.scheduled_prayer.PlanoOracaoActivity
import com.jalrevio.settings.ConfiguracoesActivity
import com.jalrevio.streaming.PodcastActivity
import com.jalrevio.vela.VelaActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The main screen: the church's menu, each item opening its screen with the item's name as title.
 */
@AndroidEntryPoint
class MainScrollActivity : Hilt_MainScrollActivity() {

    /**
     * Lazy, so the layout is inflated on first access in onCreate, once layoutInflater is usable.
     */
    private val binding by lazy { ActivityMainScrollBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.btnConfig.setOnClickListener { startActivity(Intent(this, ConfiguracoesActivity::class.java)) }
        // The layout manager is set before the adapter, so the list can lay out while the menu is
        // still being read.
        binding.recyclerMenu.layoutManager = GridLayoutManager(this, 3)
        // The adapter is set only after getMenu returns, so the grid stays empty until then. The
        // launch is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            val menu = LocalDB.igrejaDatabase.menuDao().getMenu()
            binding.recyclerMenu.adapter = MenuAdapter(menu) { abreMenu(it) }
        }
    }

    private fun abreMenu(menu: Menu) {
        // A null or unmatched code returns early and starts nothing. "KIDS", for example, opens
        // ManageFamilyActivity.
        val tela = telaDoMenu(menu.codigo) ?: return
        startActivity(Intent(this, tela).putExtra("titulo", menu.nome))
    }

    /** The screen that a menu code opens; codes of screens this app doesn't hold open nothing. */
    private fun telaDoMenu(codigo: String?): Class<out Activity>? = when (codigo) {
        "CELULAS" -> BuscaCelulasActivity::class.java
        "EVENTOS" -> EventosActivity::class.java
        "KIDS" -> ManageFamilyActivity::class.java
        "MINISTERIOS" -> MinisteriosActivity::class.java
        "PLANO_ORACAO" -> PlanoOracaoActivity::class.java
        "PODCASTS" -> PodcastActivity::class.java
        "VELA" -> VelaActivity::class.java
        else -> null
    }
}
