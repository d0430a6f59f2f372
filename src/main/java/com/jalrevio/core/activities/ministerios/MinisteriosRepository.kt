/*
 * Fetches the ministry list, one ministry and one social project from the API asynchronously. Each
 * method builds a call with the bearer token and the church id from Prefs, enqueues it, and
 * reports through the caller's callback once: the parsed body on a response, or null on a network
 * failure.
 */
package com.jalrevio.core.activities.ministerios

import com.jalrevio.core.activities.projetos.ProjetoSocial
import com.jalrevio.core.api.API
import com.jalrevio.core.utils.Prefs
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MinisteriosRepository: AnkoLogger {

    /**
     * The API client is built on first use and then shared by all three calls.
     */
    private val apiService : API by lazy{
        API.create()
    }

    /**
     * The token is read from Prefs once, when the repository is constructed, while the church id
     * is read again on each call.
     */
    private val token = "Bearer " + Prefs.token

    fun getMinisterios(callback: (List<Ministerio>?) -> Unit) {

        apiService.getMinisterios(token, Prefs.idIgreja360).enqueue(object : Callback<List<Ministerio>> {

            override fun onFailure(call: Call<List<Ministerio>>, t: Throwable) {

                t.printStackTrace()
                callback(null)
                info("on failure // ")

            }

            // Retrofit returns a body only for successful statuses, so an error status also
            // reaches the callback as null.
            override fun onResponse(call: Call<List<Ministerio>>, response: Response<List<Ministerio>>) {

                callback(response.body())
                info(" on response")

            }
        })

    }

    fun getMinisterio(ministerioID: Int, callback: (Ministerio?) -> Unit) {

        apiService.getMinisterio(token, Prefs.idIgreja360, ministerioID).enqueue(object : Callback<Ministerio> {

            override fun onFailure(call: Call<Ministerio>, t: Throwable) {

                t.printStackTrace()
                callback(null)

            }

            override fun onResponse(call: Call<Ministerio>, response: Response<Ministerio>) {

                callback(response.body())

            }
        })
    }

    fun getProjetoSocial(projetoID: Int, callback: (ProjetoSocial?) -> Unit) {

        apiService.getProjetoSocial(token, Prefs.idIgreja360, projetoID).enqueue(object : Callback<ProjetoSocial> {

            override fun onFailure(call: Call<ProjetoSocial>, t: Throwable) {

                t.printStackTrace()
                callback(null)

            }

            override fun onResponse(call: Call<ProjetoSocial>, response: Response<ProjetoSocial>) {

                callback(response.body())

            }
        })
    }
}
