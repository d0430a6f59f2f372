/*
 * Retrofit suspend endpoints for creating, updating and fetching a family. Each call needs an
 * Authorization header value and returns the resulting Family.
 */
package com.jalrevio.kids.manage

import com.jalrevio.core.common.Family

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface API_KIDS {
    /**
     * Creation sends the name and an image as multipart parts, with the church id as a query
     * parameter.
     */
    @Multipart
    @POST("/api/v1/family/")
    suspend fun insertFamily(
        @Header("Authorization") auth: String,
        @Query("church") idIgreja: Int,
        @Part("name") name: RequestBody,
        @Part image: MultipartBody.Part
    ): Family

    /**
     * Update posts to the family's path, and a null image makes Retrofit leave that part out.
     */
    @Multipart
    @POST("/api/v1/family/{family}")
    suspend fun updateFamily(
        @Header("Authorization") auth: String,
        @Path("family") idFamily: Int,
        @Part("name") name: RequestBody,
        @Part image: MultipartBody.Part?,
        @Part("_method") _method: String
    ): Family

    @GET("/api/v1/family/")
    suspend fun getFamily(
        @Header("Authorization") auth: String,
        @Query("church") idIgreja: Int
    ): Family
}
