package com.jalrevio.core.api

import com.jalrevio.app.AppModule
import com.jalrevio.core.activities.podcast.Podcast
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface API {

    @GET("api/v1/igrejas/{igrejaId}/podcasts")
    fun getPodcasts(@Path("igrejaId") igrejaId: Int, @Query("anchor") anchor: String?): Call<List<Podcast>>

    companion object {
        /**
         * The service on the same Retrofit setup that the app's module provides.
         */
        fun create(): API = AppModule.provideRetrofit().create(API::class.java)
    }
}
