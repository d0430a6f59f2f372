/*
 * Requests cells from the server through Retrofit calls queued asynchronously, and each result is
 * returned through a callback. The token goes in a Bearer header.
 */
package com.jalrevio.core.activities.celula

import com.jalrevio.core.api.API
import com.jalrevio.core.commom_prefs.Celula
import org.jetbrains.anko.AnkoLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CelulaRepository : AnkoLogger {

    /**
     * Created by API.create on the first request, not injected.
     */
    private val apiService: API by lazy {
        API.create()
    }

    /** A failure or an error answer gives null. */
    fun getCelulas(churchId: Int, token: String?, page: Int, limit: Int, query: String?, callback: (List<Celula>?) -> Unit) {
        apiService.getCelulas("Bearer $token", churchId, page, limit, query).enqueue(object : Callback<List<Celula>> {

            override fun onFailure(call: Call<List<Celula>>, t: Throwable) {
                // The stack trace is logged before the callback runs.
                t.printStackTrace()
                callback(null)
            }

            // On Android, Retrofit runs these callbacks on the main thread, so callers may update
            // views directly.
            override fun onResponse(call: Call<List<Celula>>, response: Response<List<Celula>>) {
                callback(response.body())
            }
        })
    }

    fun getCelula(churchId: Int, token: String?, idCelula: Int, callback: (Celula?) -> Unit) {
        apiService.getCelula("Bearer $token", churchId, idCelula).enqueue(object : Callback<Celula> {

            override fun onFailure(call: Call<Celula>, t: Throwable) {
                t.printStackTrace()
                callback(null)
            }

            override fun onResponse(call: Call<Celula>, response: Response<Celula>) {
                // Retrofit returns a null body for an error status, so here too a failure and an
                // error both end as null.
                callback(response.body())
            }
        })
    }
}
