package com.jalrevio.welcome

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.jalrevio.core.commom_prefs.Usuario360
import com.jalrevio.core.database.local.LocalDB
import com.jalrevio.core.utils.Prefs
import com.jalrevio.host.Screens
import com.jalrevio.stub.ChurchServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ListaIgrejasTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ChurchServer.start()
    }

    /**
     * setup() takes the activity through create, start and resume before get() hands it back.
     */
    private fun start(): ListaIgrejasActivity =
        Screens.start<ListaIgrejasActivity>(Intent(app, ListaIgrejasActivity::class.java)).get()

    /** The organisation's churches; choosing one makes it the app's and the user's church. */
    @Test
    fun choosingAChurchStoresItAndMovesTheUser() {
        // The PUT that moves the user's church only succeeds when the token's user matches the
        // user id in the path. So the token and Prefs.user must both name user 1.
        val token = ChurchServer.newToken(1)
        Prefs.token = token
        Prefs.user = Usuario360(1, "Maria Souza", "maria@example.com")
        val activity = start()
        val recycler = activity.findViewById<RecyclerView>(R.id.recyclerIgrejas)
        // The list loads asynchronously, so the looper is idled until both churches are bound as
        // rows. False means the 30 s default timed out.
        assertTrue(Screens.idleUntil { recycler.childCount == 2 })
        // Each row shows the church name, then its address, in layout order.
        assertEquals(listOf("IEQ Jardins", "Rua das Flores, 100 - Jardins"), Screens.texts(recycler.getChildAt(0)))

        // Row 1 is the second church, "IEQ Centro", id 54.
        recycler.getChildAt(1).performClick()
        assertTrue(Screens.idleUntil { activity.isFinishing })
        assertEquals(54, Prefs.idIgreja360)
        assertEquals("IEQ Centro", Prefs.infoIgreja?.nome)
        // The chosen church's menu is stored in the local database; church 54's menu holds one
        // item, id 11.
        assertEquals(listOf(11), runBlocking { LocalDB.igrejaDatabase.menuDao().getMenu() }.map { it.id })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Reads the server's own data: the first stored user's idIgreja is now 54.
        assertEquals(54, ChurchServer.data.getAsJsonArray("usuarios")[0].asJsonObject["idIgreja"].asInt)
    }

    /** The list's error dialog retries the request. */
    @Test
    fun listErrorOffersARetry() {
        // Every request to this path fails while it stays in the set, so the first load ends in
        // the error dialog.
        ChurchServer.failing.add("/api/v1/igrejas")
        val activity = start()
        assertTrue(Screens.idleUntil { Screens.dialog() != null })
        val dialog = Screens.dialog() as android.app.AlertDialog
        assertTrue(Screens.texts(dialog.window!!.decorView).contains(activity.getString(R.string.text_search_churchs_from_org_error)))

        // Cleared before the click, so the retry from the negative button gets the real list.
        ChurchServer.failing.clear()
        dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick()
        val recycler = activity.findViewById<RecyclerView>(R.id.recyclerIgrejas)
        assertTrue(Screens.idleUntil { recycler.childCount == 2 })
    }
}
