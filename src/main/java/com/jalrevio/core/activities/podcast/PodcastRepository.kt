/*
 * Fetches the church's podcasts from the API asynchronously and hands them to the callback. The
 * callback gets null on a network failure or when the response has no body.
 */
package com.jalrevio.core.activities.podcast

import com.jalrevio.core.api.API
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PodcastRepository {

    /**
     * The service is built on first use and then reused.
     */
    private val apiService: API by lazy {
        API.create()
    }

    fun getPodcasts(anchor: String?, igrejaId: Int, callback: (List<Podcast>?) -> Unit) {

        apiService.getPodcasts(igrejaId, anchor).enqueue(object : Callback<List<Podcast>> {

            override fun onFailure(call: Call<List<Podcast>>, t: Throwable) {
                t.printStackTrace()
                callback(null)
            }

            override fun onResponse(call: Call<List<Podcast>>, response: Response<List<Podcast>>) {
                callback(response.body())
            }
        })
    }
}
