package com.jalrevio.streaming

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer

/**
 * Plays the streams of the app's screens. Bound, it hands out its player; started, it acts on the
 * intent's "Action": 4 plays "VideoUrl" from "Position" (ms), 0 resumes, 1 pauses, 3 stops.
 */
class StreamingService : Service() {

    /**
     * Built on first use by player(); null before that and after onDestroy.
     */
    private var exoPlayer: SimpleExoPlayer? = null
    private val binder = VideoServiceBinder()

    inner class VideoServiceBinder : Binder() {
        /** Which kind of screen streams through the service ("Podcast", ...). */
        var typeStreaming: String? = null

        fun getExoPlayerInstance(): ExoPlayer = player()
    }

    // The screens read the position from their progress timers' threads.
    private fun player() = exoPlayer ?: SimpleExoPlayer.Builder(this).build().also {
        // Without this, player calls from any thread but the player's own throw.
        it.setThrowsWhenUsingWrongThread(false)
        exoPlayer = it
    }

    override fun onBind(intent: Intent): IBinder = binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // No intent or no Action (-1), or any other value, matches no branch and the service keeps
        // running.
        when (intent?.getIntExtra("Action", -1)) {
            // Without "VideoUrl" nothing is played.
            ACTION_TOCAR -> intent.getStringExtra("VideoUrl")?.let { url ->
                player().apply {
                    // Position defaults to 0, so playback starts from the beginning.
                    setMediaItem(MediaItem.fromUri(url), intent.getIntExtra("Position", 0).toLong())
                    prepare()
                    playWhenReady = true
                }
            }
            // Resume and pause do nothing until a player has been built.
            ACTION_CONTINUAR -> exoPlayer?.playWhenReady = true
            ACTION_PAUSAR -> exoPlayer?.playWhenReady = false
            ACTION_PARAR -> {
                exoPlayer?.stop()
                stopSelf()
            }
        }
        // The system does not restart the service after killing it; a screen has to start it
        // again.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // A released player cannot be used again, hence the null.
        exoPlayer?.release()
        exoPlayer = null
        super.onDestroy()
    }

    companion object {
        const val ACTION_CONTINUAR = 0
        const val ACTION_PAUSAR = 1
        const val ACTION_PARAR = 3
        const val ACTION_TOCAR = 4
    }
}
