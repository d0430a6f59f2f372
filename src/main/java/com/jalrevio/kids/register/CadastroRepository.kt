package com.jalrevio.kids.register

import android.util.Log
import com.jalrevio.kids.manage.API_KIDS
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.jetbrains.anko.AnkoLogger
import java.io.File
import javax.inject.Inject

class CadastroRepository @Inject constructor (
    private val apiKIDSService: API_KIDS
    ): AnkoLogger {

        suspend fun cadastrarFamilia(auth: String, idIgreja: Int, nome: String, imagem: File) {

            // The file goes in the "image" part under its own file name.
            val imagePart = MultipartBody.Part.createFormData("image", imagem.name,
                RequestBody.create("image/*".toMediaTypeOrNull(), imagem))

            // The name is sent as a plain part with its own body, not as a query field.
            val nameBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(),
                nome)

            // Every failure is logged here and thrown on, so the caller can tell a failed upload
            // from a successful one.
            try {
            apiKIDSService.insertFamily("Bearer $auth", idIgreja, nameBody, imagePart)
            } catch (e: Exception) { Log.e("Family", e.toString()); throw e }
        }

}
