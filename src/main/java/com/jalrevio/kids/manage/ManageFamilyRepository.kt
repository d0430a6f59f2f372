/*
 * Builds authenticated calls to the injected API_KIDS service to read a family and to change its
 * name or image, prefixing each token with "Bearer ". Every call catches any exception and logs
 * it; the read then returns null, while the updates return normally, so callers get no failure
 * signal from them.
 */
package com.jalrevio.kids.manage

import android.util.Log
import com.jalrevio.core.common.Family
import java.io.File
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.jetbrains.anko.AnkoLogger

private const val TAG = "ManageRepository"

class ManageFamilyRepository @Inject constructor(private val apiKIDSService: API_KIDS): AnkoLogger {

    suspend fun getFamily(auth: String, idIgreja: Int): Family? {
        return try {
            apiKIDSService.getFamily("Bearer $auth", idIgreja)
        } catch (e: Exception) {
            Log.e("Family", e.toString())
            null
        }
    }

    suspend fun updateFamilyName(auth: String, name: String, id: Int) {
        Log.d(TAG, "ManageRepository: $name")

        // The name is sent as a plain multipart text part, and the image part is passed as null.
        val requestName = name.toRequestBody("multipart/form-data".toMediaTypeOrNull())

        try {
            apiKIDSService.updateFamily("Bearer $auth", id, requestName, null, "PUT")
        } catch (e: Exception) { Log.e("Family", e.toString()) }
    }

    /**
     * A null imagem sends only the family's current name, the same request updateFamilyName makes.
     */
    suspend fun updateFamilyImage(auth: String, family: Family, imagem: File?) {
        var requestImagem: MultipartBody.Part? = null

        if (imagem != null) {
            val requestFile =
                imagem
                    .asRequestBody("image/*".toMediaTypeOrNull())

            // The file is sent under the "image" form field with its own file name.
            requestImagem =
                MultipartBody.Part.createFormData("image", imagem.name, requestFile)
        }

        val requestName = family.name.toRequestBody("multipart/form-data".toMediaTypeOrNull())

        try {
            Log.i(TAG, "requestName: $requestName")
            apiKIDSService.updateFamily("Bearer $auth", family.id, requestName, requestImagem, "PUT")
        } catch (e: Exception) { Log.e("Family", e.toString()) }
    }
}
