/*
 * Lists the podcasts for the id stored in Prefs.idIgreja360, loaded through PodcastViewModel
 * behind a progress dialog that cannot be cancelled, and lets the user filter, share, play and
 * pause them. Playback runs in StreamingService. Commands reach it as start-service intents
 * carrying an "Action" extra, while a bound connection exposes its ExoPlayer so this screen can
 * read position and duration. The adapter is built and the service bound only after a non-null
 * list arrives, so exoPlayer stays null until then. A Timer copies the player position into the
 * playing row's progress bar; onDestroy stops the timer and playback, removes the listener and
 * unbinds.
 */
package com.jalrevio.streaming

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.Menu
import android.view.View
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.jalrevio.core.BaseActivity
import com.jalrevio.core.activities.podcast.Podcast
import com.jalrevio.core.utils.Prefs
import com.jalrevio.core.utils.extensions.initDarkToolbar
import org.jetbrains.anko.indeterminateProgressDialog
import org.jetbrains.anko.info
import java.util.Timer
import java.util.TimerTask

class PodcastActivity : BaseActivity() {

    val podcastViewModel by viewModels<PodcastViewModel>()
    private var exoPlayer: ExoPlayer? = null
    var adapter: PodcastAdapter? = null
    /**
     * Id of the podcast last started through play; -1 means nothing was started on this screen,
     * and onDestroy sends the stop action only when it differs from -1.
     */
    var podcastPlaying = -1
    /**
     * Progress bar of the row last passed to play; the timer writes position into it and the
     * loading listener writes its max.
     */
    var progressUpdating: ProgressBar? = null
    private var timerProgress = Timer()
    private var connection: ServiceConnection? = null
    private var playerListener: Player.Listener? = null

    /**
     * Builds a plain-text message from the podcast title and app name, adds an Android and an iOS
     * line only for store links that are non-empty in Prefs.infoIgreja, and starts ACTION_SEND
     * with it.
     */
    private val sharePodcast = { podcast: Podcast ->
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        var shareText = getString(
            R.string.podcast_compartilhar,
            podcast.title, getString(R.string.app_name)
        )
        Prefs.infoIgreja?.let {
            if(!it.urlGooglePlay.isNullOrEmpty()) {
                shareText += "\nAndroid: ${it.urlGooglePlay}"
            }
            if(!it.urlAppleStore.isNullOrEmpty()) {
                shareText += "\niOS: ${it.urlAppleStore}"
            }
        }
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
        shareIntent.type =  "text/plain"
        startActivity(shareIntent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_podcast)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        initDarkToolbar(toolbar, getString(R.string.podcast_titulo))
        initPodcast(Prefs.idIgreja360)
    }

    private fun filtrarPodcasts(filter: String) {
        adapter?.filtrar(filter)
    }

    private fun initPodcast(igrejaId: Int) {
        val dialog = indeterminateProgressDialog(getString(R.string.podcast_carregando)) {
            setCancelable(false)
        }
        // The optional "anchor" extra is passed to the view model's query and, when present,
        // changes the header through anchorView.
        var idAnchor: String? = null
        if (intent.hasExtra("anchor")) {
            idAnchor = intent.getStringExtra("anchor")
        }
        anchorView(idAnchor)
        podcastViewModel.getPodcasts(idAnchor, igrejaId) { podcasts ->
            if (!isFinishing) {
                dialog.dismiss()
                podcasts?.let {
                    findViewById<RecyclerView>(R.id.recycler).apply {
                        layoutManager = LinearLayoutManager(
                            this@PodcastActivity,
                            RecyclerView.VERTICAL,
                            false
                        )
                        // The adapter receives three callbacks: share, play with the tapped row's
                        // progress bar, and pause.
                        this@PodcastActivity.adapter = PodcastAdapter(
                            this@PodcastActivity,
                            it,
                            sharePodcast,
                            { podcast, progressBar ->
                                play(podcast, progressBar)
                            },
                            { podcast ->
                                pause(podcast)
                            }
                        )
                        findViewById<RecyclerView>(R.id.recycler).adapter = this@PodcastActivity.adapter
                        // Binding waits until the adapter exists because the player listener
                        // writes the total duration into it.
                        initPlayer()
                    }
                }
            }
        }
    }

    private fun anchorView(idAnchor: String?) {
        idAnchor?.let {
            // With an anchor, the asset container is hidden and the toolbar gets a solid
            // colorPrimary background instead.
            findViewById<ConstraintLayout>(R.id.container_assets).visibility = View.GONE
            findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorPrimary
                )
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.options_menu, menu)
        (menu.findItem(R.id.search).actionView as SearchView).setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                // Typing and submitting both filter, and returning false leaves the SearchView's
                // default handling in place.
                override fun onQueryTextChange(newText: String): Boolean {
                    filtrarPodcasts(newText)
                    return false
                }

                override fun onQueryTextSubmit(query: String): Boolean {
                    filtrarPodcasts(query)
                    return false
                }

            }
        )
        return true
    }

    private fun initPlayer() {
        info("initRadio")
        val connection = object : ServiceConnection {
            override fun onServiceConnected(className: ComponentName, service: IBinder) {
                // Only the service's own binder is used; with any other IBinder exoPlayer stays
                // null and every position and duration read falls back to 0.
                if (service is StreamingService.VideoServiceBinder) {
                    service.typeStreaming = "Podcast"

                    exoPlayer = service.getExoPlayerInstance()
                    exoPlayer?.addListener(
                        object : Player.Listener {

                            override fun onPlayerError(error: ExoPlaybackException) {
                                error.printStackTrace()
                            }

                            override fun onIsLoadingChanged(isLoading: Boolean) {
                                info("onLoadingChanged $isLoading")
                                // Once loading stops, the current duration is written as the
                                // adapter's total and as the bar's max, which also replaces the
                                // max that play set before the new stream loaded.
                                if(!isLoading) {
                                    adapter?.atualizaDuracaoTotalAtual(exoPlayer?.duration?.toInt()?:0)
                                    progressUpdating?.max = exoPlayer?.duration?.toInt()?:0
                                }
                            }
                        }.also { playerListener = it }
                    )
                }
            }

            override fun onServiceDisconnected(className: ComponentName) {
            }
        }
        // Kept to unbind when the screen is destroyed.
        this.connection = connection
        bindService(
            Intent(
                this,
                StreamingService::class.java
            ), connection, Context.BIND_AUTO_CREATE
        )
    }

    internal fun play(podcast: Podcast, progressBar: ProgressBar?) {

        //verifica se é o podcast que já está tocando
        if (podcast.id == podcastPlaying) { //se sim, ele continua de onde foi pausado
            val intent = Intent(this, StreamingService::class.java)
            intent.putExtra("Action", StreamingService.ACTION_CONTINUAR)
            startService(intent)
        } else { //se não, inicia o novo podcast a partir da última posição salva
            // Runs before startMediaPlayer, so the position read still belongs to the podcast
            // played until now.
            adapter?.limparUltimoTocando(exoPlayer?.currentPosition?.toInt()?:0)
            startMediaPlayer(podcast)
            // Set even when the podcast has no audioFile and startMediaPlayer sends nothing.
            podcastPlaying = podcast.id
        }

        progressUpdating = progressBar
        progressBar?.run {
            // Read right after the start command, this duration can still be the previous
            // stream's; the loading listener sets it again.
            max = exoPlayer?.duration?.toInt()?:0
        }
        startCountingProgress()
    }

    internal fun pause(podcast: Podcast) {
        // The timer stops first so the bar freezes at the paused position; the podcast argument is
        // not read.
        stopCountingProgress()
        val intent = Intent(this, StreamingService::class.java)
        intent.putExtra("Action", StreamingService.ACTION_PAUSAR)
        startService(intent)
    }

    private fun stopPlayer() {
        val intent = Intent(this, StreamingService::class.java)
        intent.putExtra("Action", StreamingService.ACTION_PARAR)
        startService(intent)
    }

    private fun startMediaPlayer(podcast: Podcast) {
        // Without an audio file no intent is sent and the service is not touched.
        podcast.audioFile?.let {
            val intent = Intent(this, StreamingService::class.java)
            intent.putExtra("Action", StreamingService.ACTION_TOCAR)
            intent.putExtra("VideoUrl", it)
            // The saved position lets playback resume where this podcast was last left.
            intent.putExtra("Position", podcast.ultimaPosicao)
            startService(intent)
        }
    }

    private fun startCountingProgress() {
        // A cancelled Timer cannot be scheduled again, so every start needs a new instance; the
        // one of the podcast played until now is cancelled first.
        timerProgress.cancel()
        timerProgress = Timer()
        // Ticks every 500 ms from a background thread; the player is read on the UI thread, the
        // only one it may be used from.
        timerProgress.schedule(object : TimerTask() {
            override fun run() {
                // Only posting to the UI thread is guarded here; the read itself runs later inside
                // runOnUiThread.
                try {
                    runOnUiThread {
                        val currentPosition = exoPlayer?.currentPosition?.toInt()?:0
                        progressUpdating?.progress = currentPosition
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }, 0, 500)
    }

    private fun stopCountingProgress() {
        timerProgress.cancel()
        // Purge drops the cancelled tasks from the timer's queue.
        timerProgress.purge()
    }

    override fun onDestroy() {
        stopCountingProgress()
        info("onDestroy Podcast")
        // Playback is stopped only if this screen started a podcast, so a stream started elsewhere
        // keeps playing.
        if(podcastPlaying != -1) {
            stopPlayer()
        }
        // The service outlives this screen: its player drops this screen's listener and the
        // binding ends.
        playerListener?.let { exoPlayer?.removeListener(it) }
        // Connection stays null when the podcasts never loaded, and then there is nothing to
        // unbind.
        connection?.let { unbindService(it) }
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        info("isFinishing $isFinishing")
    }
}
