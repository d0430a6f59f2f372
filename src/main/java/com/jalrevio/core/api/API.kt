package com.jalrevio.core.api

import com.jalrevio.app.AppModule
import com.jalrevio.core.activities.conta.LoginResponse
import com.jalrevio.core.activities.menu.Menu
import com.jalrevio.core.commom_prefs.AssetsIgreja
import com.jalrevio.core.commom_prefs.Cliente
import com.jalrevio.core.commom_prefs.IgrejaInfo
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface API {

    @GET("/api/v1/igrejas/{igreja}")
    suspend fun getInfoIgreja360(@Path("igreja") idIgreja: Int): IgrejaInfo

    @GET("/api/v1/igrejas/{igreja}/menu")
    suspend fun getMenu(@Path("igreja") idIgreja: Int): List<Menu>

    @GET("/api/v1/igrejas/{igreja}/assets")
    suspend fun getAssetsIgreja(@Path("igreja") idIgreja: Int): AssetsIgreja

    @Streaming
    @GET
    suspend fun downloadArquivo(@Url url: String): ResponseBody

    @GET("/api/v1/igrejas")
    suspend fun getIgrejasOrganizacao(@Query("organizacao") organizacao: String): List<Cliente>

    @POST("/api/v1/login")
    suspend fun login360(@Body body: Map<String, String>): LoginResponse

    @POST("/api/v1/refresh-token")
    suspend fun refreshToken(@Body body: Map<String, String>): LoginResponse

    @PUT("/api/v1/usuarios/{usuario}/igreja")
    suspend fun trocaIgrejaUsuario(
        @Header("Authorization") auth: String,
        @Path("usuario") idUsuario: Int,
        @Body body: Map<String, Int>
    ): Response<ResponseBody>

    companion object {
        /**
         * The service on the same Retrofit setup that the app's module provides.
         */
        fun create(): API = AppModule.provideRetrofit().create(API::class.java)
    }
}
