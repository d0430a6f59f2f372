/*
 * Declares the Retrofit endpoints for churches, menus, assets, cells, login, users, events,
 * registrations, payments, cards, ministries, social projects and podcasts. Suspend methods return
 * the decoded body directly, while Call methods send nothing until the caller enqueues or executes
 * them. Authenticated methods take the Authorization header as an argument on each call. Every
 * relative path starts with a slash, so Retrofit resolves it from the host root of the base URL.
 * Map bodies with Any values carry @JvmSuppressWildcards because Retrofit rejects the wildcard
 * type Kotlin would otherwise declare.
 */
package com.jalrevio.core.api

import com.jalrevio.app.AppModule
import com.jalrevio.core.activities.conta.LoginResponse
import com.jalrevio.core.activities.conteudoexclusivo.ConteudoExclusivo
import com.jalrevio.core.activities.eventos.Evento
import com.jalrevio.core.activities.eventos.Tax
import com.jalrevio.core.activities.eventos.parcelamento.Parcela
import com.jalrevio.core.activities.igreja.GatewayPagamento
import com.jalrevio.core.activities.menu.Menu
import com.jalrevio.core.activities.ministerios.Ministerio
import com.jalrevio.core.activities.projetos.ProjetoSocial
import com.jalrevio.core.activities.podcast.Podcast
import com.jalrevio.core.api.response.ResponseData
import com.jalrevio.core.api.response.ResponseInscricao
import com.jalrevio.core.api.response.ResponseMetodosPagamento
import com.jalrevio.core.commom_prefs.AssetsIgreja
import com.jalrevio.core.commom_prefs.Celula
import com.jalrevio.core.commom_prefs.Cliente
import com.jalrevio.core.commom_prefs.IgrejaInfo
import com.jalrevio.core.commom_prefs.Usuario
import com.jalrevio.core.pagamento.CartaoUsuario
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface API {

    /**
     * Suspend methods returning a body type like this one throw HttpException on a non-2xx status
     * instead of returning.
     */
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

    /** The church's cells, a page at a time; "busca" filters them by text. */
    @GET("/api/v1/igreja/{idIgreja}/celulas")
    fun getCelulas(
        @Header("Authorization") auth: String,
        @Path("idIgreja") idIgreja: Int,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("busca") busca: String?
    ): Call<List<Celula>>

    /**
     * Returns a Call, so no request goes out until the caller enqueues or executes it.
     */
    @GET("/api/v1/igreja/{idIgreja}/celulas/{idCelula}")
    fun getCelula(
        @Header("Authorization") auth: String,
        @Path("idIgreja") idIgreja: Int,
        @Path("idCelula") idCelula: Int
    ): Call<Celula>

    /**
     * login360 and refreshToken send their free-form string maps as JSON bodies; the keys are up
     * to the caller.
     */
    @POST("/api/v1/login")
    suspend fun login360(@Body body: Map<String, String>): LoginResponse

    @POST("/api/v1/refresh-token")
    suspend fun refreshToken(@Body body: Map<String, String>): LoginResponse

    /**
     * Returning Response<ResponseBody> means error statuses do not throw, so callers check
     * isSuccessful themselves. Path parameters bind by name, so their order in the signature does
     * not matter.
     */
    @DELETE("/api/v1/igrejas/{igreja}/usuarios/{usuario}")
    suspend fun deleteUsuario(
        @Header("Authorization") auth: String,
        @Path("usuario") idUsuario: Int,
        @Path("igreja") idIgreja: Int
    ): Response<ResponseBody>

    /** The user's personal data for payments: phone, birth date and documents. */
    @GET("/api/v1/usuarios/{usuario}/dados")
    suspend fun getDadosUsuario(@Header("Authorization") auth: String, @Path("usuario") idUsuario: Int): Usuario

    /**
     * Same address as getDadosUsuario, with PUT; the string map is sent as the JSON body.
     */
    @PUT("/api/v1/usuarios/{usuario}/dados")
    suspend fun atualizaDadosUsuario(
        @Header("Authorization") auth: String,
        @Path("usuario") idUsuario: Int,
        @Body body: Map<String, String>
    ): Usuario

    /**
     * The Int map is sent as JSON; errors come back as status codes rather than exceptions.
     */
    @PUT("/api/v1/usuarios/{usuario}/igreja")
    suspend fun trocaIgrejaUsuario(
        @Header("Authorization") auth: String,
        @Path("usuario") idUsuario: Int,
        @Body body: Map<String, Int>
    ): Response<ResponseBody>

    /**
     * page and limit are nullable, and Retrofit leaves a null query parameter out of the URL, so
     * passing null drops it.
     */
    @GET("/api/v1/igreja/{idIgreja}/eventos")
    fun getEventos(
        @Header("Authorization") auth: String,
        @Path("idIgreja") idIgreja: Int,
        @Query("page") page: Int?,
        @Query("limit") limit: Int?
    ): Call<ResponseData<List<Evento>>>

    /**
     * Same address as getEvento360, which sends no Authorization header and suspends instead of
     * returning a Call.
     */
    @GET("/api/v1/igreja/{idIgreja}/eventos/{idEvento}")
    fun getEvento(
        @Header("Authorization") auth: String,
        @Path("idIgreja") idIgreja: Int,
        @Path("idEvento") idEvento: Int
    ): Call<Evento>

    @GET("/api/v1/igreja/{idIgreja}/eventos/{idEvento}")
    suspend fun getEvento360(@Path("idIgreja") idIgreja: Int, @Path("idEvento") idEvento: Int): Evento

    @GET("/api/v1/usuario/{idUsuario}/eventos")
    fun getEventosUsuarioInscrito(
        @Header("Authorization") auth: String,
        @Path("idUsuario") idUsuario: Int
    ): Call<ResponseData<List<Evento>>>

    /** The user's tickets of the event. */
    @GET("/api/v1/usuario/{idUsuario}/eventos/{idEvento}/inscricoes")
    suspend fun getInscricoesEvento360(
        @Header("Authorization") auth: String,
        @Path("idUsuario") idUsuario: Int,
        @Path("idEvento") idEvento: Int
    ): ResponseInscricao

    /**
     * Call-based twin of getInscricoesEvento360, on the same address.
     */
    @GET("/api/v1/usuario/{idUsuario}/eventos/{idEvento}/inscricoes")
    fun getInscricoesEvento(
        @Header("Authorization") auth: String,
        @Path("idUsuario") idUsuario: Int,
        @Path("idEvento") idEvento: Int
    ): Call<ResponseInscricao>

    /** Registers the tickets of the body's "inscricoes", paid with its "pagamento" if any. */
    @POST("/api/v1/usuario/{idUsuario}/eventos/{idEvento}/inscricoes")
    fun fazerInscricaoEvento(
        @Header("Authorization") auth: String,
        @Path("idUsuario") idUsuario: Int,
        @Path("idEvento") idEvento: Int,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<ResponseInscricao>

    /**
     * Only the registration id and the header identify what is cancelled.
     */
    @DELETE("/api/v1/inscricoes/{idInscricao}")
    fun cancelarInscricaoEvento(
        @Header("Authorization") auth: String,
        @Path("idInscricao") idInscricao: Int
    ): Call<ResponseBody>

    /** Changes the ticket's holder name (body "nome"). */
    @PUT("/api/v1/ingressos/{idIngresso}")
    fun editarUtilizador(
        @Header("Authorization") auth: String,
        @Path("idIngresso") idIngresso: Int,
        @Body body: Map<String, String>
    ): Call<ResponseBody>

    /**
     * The user, event and registration ids in the path, plus the header, address the exclusive
     * content.
     */
    @GET("/api/v1/usuario/{idUsuario}/eventos/{idEvento}/inscricoes/{idInscricao}/conteudo-exclusivo")
    fun getConteudoExclusivo(
        @Header("Authorization") auth: String,
        @Path("idUsuario") idUsuario: Int,
        @Path("idEvento") idEvento: Int,
        @Path("idInscricao") idInscricao: Int
    ): Call<ResponseData<List<ConteudoExclusivo>>>

    /**
     * Sent without an Authorization header; its list holds GatewayPagamento, the type IgrejaDao
     * stores in the metodos table.
     */
    @GET("/api/v1/igreja/{idIgreja}/metodos-pagamento")
    suspend fun getMetodosPagamentoDisponiveis360(@Path("idIgreja") idIgreja: Int): ResponseMetodosPagamento

    /**
     * valorTotal is a Float written with toString, so 350.0f goes out as valorTotal=350.0; a null
     * metodoPagamento is left out of the query.
     */
    @GET("/api/v1/eventos/{idEvento}/taxas")
    suspend fun getEventCartTaxes(
        @Header("Authorization") auth: String,
        @Path("idEvento") idEvento: Int,
        @Query("valorTotal") valorTotal: Float,
        @Query("metodoPagamento") metodoPagamento: String?
    ): ResponseData<Tax>

    /**
     * The Booleans go out as true or false, and taxaMetodoPagamento goes out as its Double text,
     * such as 3.5. The plans come back wrapped in ResponseData's data.
     */
    @GET("/api/v1/igreja/{idIgreja}/parcelas")
    suspend fun getParcelasCartaoEvento(
        @Header("Authorization") auth: String,
        @Path("idIgreja") idIgreja: Int,
        @Query("valor") valor: Float,
        @Query("assumirTaxas") assumirTaxas: Boolean,
        @Query("possuiJuros") possuiJuros: Boolean,
        @Query("qtdParcelasMax") qtdParcelasMax: Int,
        @Query("taxaMetodoPagamento") taxaMetodoPagamento: Double
    ): ResponseData<List<Parcela>>

    /** The gateway with its public key, for tokenising a card. */
    @GET("/api/v1/igreja/{idIgreja}/gateways/{idGateway}")
    fun getChavePublicaGateway(
        @Header("Authorization") auth: String,
        @Path("idIgreja") idIgreja: Int,
        @Path("idGateway") idGateway: Int
    ): Call<GatewayPagamento>

    /** The user's saved cards, each with the gateway's token. */
    @GET("/api/v1/usuario/{idUsuario}/cartoes")
    suspend fun getCartoesUsuario(
        @Header("Authorization") auth: String,
        @Path("idUsuario") idUsuario: Int
    ): List<CartaoUsuario>

    /** Saves a tokenised card (token, last digits, name, validity, gateway) for the user. */
    @POST("/api/v1/usuario/{idUsuario}/cartoes")
    suspend fun salvarCartaoUsuario(
        @Header("Authorization") auth: String,
        @Path("idUsuario") idUsuario: Int,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): CartaoUsuario

    /**
     * Ministries arrive through a Call; getMinisterio fetches one of them by id under the same
     * church.
     */
    @GET("/api/v1/igreja/{idIgreja}/ministerios")
    fun getMinisterios(@Header("Authorization") auth: String, @Path("idIgreja") idIgreja: Int): Call<List<Ministerio>>

    /** The ministry with its events and social projects. */
    @GET("/api/v1/igreja/{idIgreja}/ministerios/{idMinisterio}")
    fun getMinisterio(
        @Header("Authorization") auth: String,
        @Path("idIgreja") idIgreja: Int,
        @Path("idMinisterio") idMinisterio: Int
    ): Call<Ministerio>

    /**
     * Path parameter names must match the braces in the template, here idIgreja and idProjeto.
     */
    @GET("/api/v1/igreja/{idIgreja}/projetos-sociais/{idProjeto}")
    fun getProjetoSocial(
        @Header("Authorization") auth: String,
        @Path("idIgreja") idIgreja: Int,
        @Path("idProjeto") idProjeto: Int
    ): Call<ProjetoSocial>

    /**
     * Sends no Authorization header, and a null anchor is left out of the query.
     */
    @GET("/api/v1/igrejas/{igrejaId}/podcasts")
    fun getPodcasts(@Path("igrejaId") igrejaId: Int, @Query("anchor") anchor: String?): Call<List<Podcast>>

    /**
     * Each call asks AppModule.provideRetrofit for its Retrofit and makes a new proxy from it.
     * Callers such as PodcastRepository therefore keep the result instead of calling create
     * repeatedly.
     */
    companion object {
        /**
         * The service on the same Retrofit setup that the app's module provides.
         */
        fun create(): API = AppModule.provideRetrofit().create(API::class.java)
    }
}
