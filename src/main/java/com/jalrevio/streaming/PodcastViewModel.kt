package com.jalrevio.streaming

import androidx.lifecycle.ViewModel
import com.jalrevio.core.activities.podcast.Podcast
import com.jalrevio.core.activities.podcast.PodcastRepository

class PodcastViewModel : ViewModel() {

    /**
     * Each view model owns its own repository instance.
     */
    private val repository = PodcastRepository()

    /**
     * The church's podcasts, only those of the anchor when one is given; null when the call fails.
     */
    fun getPodcasts(anchor: String?, igrejaId: Int, callback: (List<Podcast>?) -> Unit) {
        repository.getPodcasts(anchor, igrejaId, callback)
    }
}
