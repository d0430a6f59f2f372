/*
 * Seeds the local menu table with three items and checks that MainScrollActivity lists only the
 * active ones, sorted by ordem. Vela (1) comes before Eventos (2), and Notícias is left out
 * because it is inactive.
 */
package com.jalrevio.main_scroll

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.jalrevio.core.activities.menu.Menu
import com.jalrevio.core.database.local.LocalDB
import com.jalrevio.host.Screens
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainScrollTest {

    /** The stored menu's active items, in their order, with their names. */
    @Test
    fun mainScreenListsTheActiveMenuItemsInOrder() {
        // Builds a Menu whose code is "C" plus the id, with the given name, order and active flag
        // and the other fields null.
        fun menu(id: Int, nome: String, ordem: Int, ativo: Boolean) =
            Menu(id, "C$id", null, null, nome, null, ordem, null, ativo, null, null)
        runBlocking {
            // The insert finishes before the activity starts, so the screen reads these rows.
            LocalDB.igrejaDatabase.menuDao().insertAll(listOf(menu(1, "Eventos", 2, true), menu(2, "Vela", 1, true), menu(3, "Notícias", 3, false)))
        }
        val app = RuntimeEnvironment.getApplication()
        val activity = Screens.start<MainScrollActivity>(Intent(app, MainScrollActivity::class.java)).get()
        val recycler = activity.findViewById<RecyclerView>(R.id.recyclerMenu)
        // Waits for the adapter to hold two items and then for both rows to be laid out, since
        // Screens.texts reads the child views.
        Screens.idleUntil { recycler.adapter?.itemCount == 2 }
        Screens.idleUntil { recycler.childCount == 2 }
        assertEquals(listOf("Vela", "Eventos"), Screens.texts(recycler))
    }
}
