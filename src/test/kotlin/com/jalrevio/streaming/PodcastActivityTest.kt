/*
 * Exercises the podcast list and its playback through a real StreamingService that Robolectric
 * creates and the shadow application binds to the activity. The shadow queues each intent the
 * screen starts the service with, and entrega hands it to onStartCommand. This lets every play,
 * pause, resume and stop be checked by its Action extra. The player runs on its own thread, so
 * tocaAte polls real time while idling the main looper. abre clears earlier service starts, so
 * only those caused by the test's clicks are counted.
 */
package com.jalrevio.streaming

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Player
import com.jalrevio.core.activities.menu.Menu
import com.jalrevio.core.commom_prefs.IgrejaInfo
import com.jalrevio.core.database.local.LocalDB
import com.jalrevio.core.utils.Prefs
import com.jalrevio.host.Screens
import com.jalrevio.main_scroll.MainScrollActivity
import com.jalrevio.stub.ChurchServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import kotlinx.coroutines.runBlocking
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PodcastActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Created fresh in setUp for each test.
     */
    private lateinit var service: StreamingService

    @Before
    fun setUp() {
        ChurchServer.start()
        Prefs.idIgreja360 = 53
        // The device's part: the service runs here and the activity binds to it.
        service = Robolectric.buildService(StreamingService::class.java).create().get()
        // Any bind to StreamingService receives this service's binder, so the activity and the
        // test drive the same player.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, StreamingService::class.java), service.onBind(Intent())
        )
    }

    private fun abre(intent: Intent = Intent(app, PodcastActivity::class.java)): ActivityController<PodcastActivity> {
        val controller = Screens.start<PodcastActivity>(intent)
        // Waits up to 30 000 ms for the first rows.
        assertTrue(Screens.idleUntil(30_000) { linhas(controller.get()).isNotEmpty() })
        // Drops the service starts made while opening, so entrega later sees only intents caused
        // by clicks.
        shadowOf(app).clearStartedServices()
        return controller
    }

    private fun linhas(activity: PodcastActivity): List<PodcastAdapter.ViewHolder> {
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
        // Idles 20 ms so pending layout lands; mapNotNull returns only holders bound at the moment
        // and drops positions that have none.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        return (0 until (recycler.adapter?.itemCount ?: 0)).mapNotNull {
            recycler.findViewHolderForAdapterPosition(it) as PodcastAdapter.ViewHolder?
        }
    }

    /**
     * Goes through the binder on each call instead of keeping the player.
     */
    private fun player() = (service.onBind(Intent()) as StreamingService.VideoServiceBinder).getExoPlayerInstance()

    /** Hands the service the next intent the screen sent it, as the system would. */
    private fun entrega(): Intent {
        // nextStartedService takes the intent off the shadow queue; onStartCommand gets flags 0
        // and startId 1 every time.
        val intent = shadowOf(app).nextStartedService
        service.onStartCommand(intent, 0, 1)
        return intent
    }

    /** Lets time pass (the player plays on its own thread) until the condition holds. */
    private fun tocaAte(condicao: () -> Boolean) {
        // The limit is 30 s of real time, and the sleep lets the player thread run between looper
        // idles.
        val fim = System.currentTimeMillis() + 30_000
        while (!condicao() && System.currentTimeMillis() < fim) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertTrue(condicao())
    }

    /** From the main screen's item: list, play, progress, pause, resume, share with store links, stop on leaving. */
    @Test
    fun listsPlaysPausesResumesSharesAndStops() {
        // These store URLs are expected word for word in the share text.
        Prefs.infoIgreja = IgrejaInfo(urlGooglePlay = "https://play.example/ieq", urlAppleStore = "https://apps.example/ieq")
        runBlocking { LocalDB.igrejaDatabase.menuDao().insertAll(listOf(Menu(3, "PODCASTS", null, null, "Podcasts", null, 1, null, true, null, null))) }
        val principal = Screens.start<MainScrollActivity>(Intent(app, MainScrollActivity::class.java)).get()
        val menu = principal.findViewById<RecyclerView>(com.jalrevio.main_scroll.R.id.recyclerMenu)
        assertTrue(Screens.idleUntil { menu.childCount == 1 })
        menu.getChildAt(0).performClick()
        val aberta = Screens.next(principal)!!
        // The menu item's name travels as the titulo extra and becomes the action bar title.
        assertEquals("Podcasts", aberta.getStringExtra("titulo"))
        val controller = abre(aberta)
        val activity = controller.get()
        assertEquals("Podcasts", activity.supportActionBar?.title)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.container_assets).visibility)
        val linhas = linhas(activity)
        assertEquals(
            listOf("Culto de domingo: a fé que move", "Estudo bíblico: Salmos", "Jovens: propósito e chamado"),
            linhas.map { it.titulo.text.toString() }
        )

        linhas[0].btnPlay.performClick()
        val tocar = entrega()
        assertEquals(StreamingService.ACTION_TOCAR, tocar.getIntExtra("Action", -1))
        // The first play sends ACTION_TOCAR with the first podcast's media URL and position 0.
        assertTrue(tocar.getStringExtra("VideoUrl")!!.endsWith("/media/podcasts/1.wav"))
        assertEquals(0, tocar.getIntExtra("Position", -1))
        // Uses the holders read earlier; the wait ends once the first row's progress bar has
        // moved.
        tocaAte { linhas[0].progresso.progress > 0 }

        // The same play button now pauses, and a second press resumes; each press sends exactly
        // one intent.
        linhas(activity)[0].btnPlay.performClick()
        assertEquals(StreamingService.ACTION_PAUSAR, entrega().getIntExtra("Action", -1))
        // playWhenReady false shows that the pause reached the player.
        assertFalse(player().playWhenReady)
        linhas(activity)[0].btnPlay.performClick()
        assertEquals(StreamingService.ACTION_CONTINUAR, entrega().getIntExtra("Action", -1))

        linhas[1].btnCompartilhar.performClick()
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        // The text quotes the title of the tapped row, row 1, and puts each store URL set above on
        // its own line.
        assertEquals(
            "Ouça o podcast \"Estudo bíblico: Salmos\" no app IEQ Jardins.\nAndroid: https://play.example/ieq\niOS: https://apps.example/ieq",
            share.getStringExtra(Intent.EXTRA_TEXT)
        )

        // Leaving the screen sends ACTION_PARAR, leaves the player idle and releases the one
        // binding.
        controller.pause().stop().destroy()
        assertEquals(StreamingService.ACTION_PARAR, entrega().getIntExtra("Action", -1))
        assertEquals(Player.STATE_IDLE, player().playbackState)
        assertEquals(1, shadowOf(app).unboundServiceConnections.size)
    }

    @Test
    fun anchorShowsOnlyItsPodcastsWithoutHeaderAndSearchFiltersByTitle() {
        // With the anchor extra, only two podcasts are listed and container_assets is gone.
        val activity = abre(Intent(app, PodcastActivity::class.java).putExtra("anchor", "ieqjardins")).get()
        assertEquals(2, linhas(activity).size)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.container_assets).visibility)

        val busca = activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.search).actionView as SearchView
        // The search ignores case, so SALMOS matches "Estudo bíblico: Salmos", and an empty query
        // brings both rows back.
        busca.setQuery("SALMOS", false)
        assertEquals(listOf("Estudo bíblico: Salmos"), linhas(activity).map { it.titulo.text.toString() })
        busca.setQuery("", false)
        assertEquals(2, linhas(activity).size)
    }

    @Test
    fun playingAnotherPodcastKeepsWhereTheFirstStopped() {
        val activity = abre().get()
        linhas(activity)[0].btnPlay.performClick()
        entrega()
        val player = player()
        tocaAte { player.currentPosition > 0 }

        linhas(activity)[1].btnPlay.performClick()
        // Read before the new intent is delivered, so this is the first podcast's position at the
        // moment of the switch.
        val posicao = player.currentPosition.toInt()
        val outro = entrega()
        assertEquals(StreamingService.ACTION_TOCAR, outro.getIntExtra("Action", -1))
        assertTrue(outro.getStringExtra("VideoUrl")!!.endsWith("/media/podcasts/2.wav"))
        assertEquals(0, outro.getIntExtra("Position", -1))

        linhas(activity)[0].btnPlay.performClick()
        val volta = entrega()
        assertEquals(StreamingService.ACTION_TOCAR, volta.getIntExtra("Action", -1))
        // Going back sends ACTION_TOCAR with a position from 1 to posicao, so the first podcast
        // resumes where it stopped instead of at 0.
        assertTrue(volta.getIntExtra("Position", 0) in 1..posicao)
    }
}
