package com.jalrevio.core.activities.celula

import android.os.Handler
import android.os.Looper
import com.jalrevio.core.api.API
import com.jalrevio.core.commom_prefs.Celula
import org.jetbrains.anko.AnkoLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CelulaRepository : AnkoLogger {

    private val apiService: API by lazy {
        API.create()
    }

    /** Retrofit calls back on the main thread only on Dalvik; the screens touch their views in the callbacks. */
    private val main = Handler(Looper.getMainLooper())

    /** A failure or an error answer gives null. */
    fun getCelulas(churchId: Int, token: String?, page: Int, limit: Int, query: String?, callback: (List<Celula>?) -> Unit) {
        apiService.getCelulas("Bearer $token", churchId, page, limit, query).enqueue(object : Callback<List<Celula>> {

            override fun onFailure(call: Call<List<Celula>>, t: Throwable) {
                t.printStackTrace()
                main.post { callback(null) }
            }

            override fun onResponse(call: Call<List<Celula>>, response: Response<List<Celula>>) {
                main.post { callback(response.body()) }
            }
        })
    }

    fun getCelula(churchId: Int, token: String?, idCelula: Int, callback: (Celula?) -> Unit) {
        apiService.getCelula("Bearer $token", churchId, idCelula).enqueue(object : Callback<Celula> {

            override fun onFailure(call: Call<Celula>, t: Throwable) {
                t.printStackTrace()
                main.post { callback(null) }
            }

            override fun onResponse(call: Call<Celula>, response: Response<Celula>) {
                main.post { callback(response.body()) }
            }
        })
    }
}
