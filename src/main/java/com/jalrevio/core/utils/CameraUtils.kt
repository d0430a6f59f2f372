/*
 * Lets an AppCompatActivity get a user photo from the camera or the gallery, or clear it, and
 * stores the chosen image as a processed JPEG in the app's pictures directory. takePicture checks
 * permissions, and escolherFoto opens a dialog that starts the camera or gallery intent with the
 * request codes below. The host must pass its activity results to handleCameraResult. That method
 * copies the image into a cache file and hands it to ImageRotator, and on success it sets
 * photoFile and calls onUpdateFoto.
 */
package com.jalrevio.core.utils

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import com.jalrevio.core.R
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.jetbrains.anko.alert

class CameraUtils(val activity: AppCompatActivity, val authorityFileProvider: String, val onUpdateFoto: () -> Unit, val onDeletaFotoSuccess: () -> Unit) {

    /**
     * Request codes that handleCameraResult matches to tell camera results from gallery results;
     * PERMISSIONS_REQUEST only tags the permission request in takePicture.
     */
    val CAMERA_REQUEST = 109
    val GALERIA_REQUEST = 148
    val PERMISSIONS_REQUEST = 454

    /**
     * Latest processed image, set only after ImageRotator returns a file and just before
     * onUpdateFoto runs; removerFotoUsuario resets it to null.
     */
    var photoFile: File? = null

    // Camera
    var mCameraUri: Uri? = null

    /**
     * When either permission is missing, this call only asks for both and no dialog is shown.
     */
    fun takePicture() {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            escolherFoto(authorityFileProvider)
        } else {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), PERMISSIONS_REQUEST)
        }
    }

    // Chama a chamadaCamera ou a Galeria de acordo com o resultado optado
    fun escolherFoto(authorityFileProvider: String = this.authorityFileProvider) {
        // Item indexes map to the when below: 0 camera, 1 gallery, 2 remove. Index 3, the cancel
        // entry, matches no branch and just closes the dialog.
        activity.alert {
            items(listOf(
                    activity.getString(R.string.foto_opcao_camera),
                    activity.getString(R.string.foto_opcao_galeria),
                    activity.getString(R.string.text_btn_remover_imagem),
                    activity.getString(R.string.main_info_btn_cancelar))
            ) { _, i ->
                when (i) {
                    0 -> escolherFotoCamera(authorityFileProvider)
                    1 -> escolherFotoGaleria()
                    2 -> removerFotoUsuario()
                }
            }
        }.show()
    }

    /**
     * The local photoFile shadows the field, and only the content URI is kept in mCameraUri for
     * the result. If the file cannot be created, nothing is launched. The authority must match a
     * FileProvider declared for the app, or getUriForFile throws.
     */
    internal fun escolherFotoCamera(authorityFileProvider: String) {
        val photoFile: File? = createImageFile()
        if (photoFile != null) {
            mCameraUri = FileProvider.getUriForFile(activity, authorityFileProvider, photoFile)
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            activity.startActivityForResult(takePictureIntent, CAMERA_REQUEST)
        }
    }

    /**
     * Returns null instead of throwing. createTempFile adds a random number between prefix and
     * suffix, so two calls in the same second still get different names.
     */
    private fun createImageFile(): File? {
        return try {
            // Create an image file name
            val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val storageDir: File? = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            File.createTempFile(
                    "_JPEG_${timeStamp}_", /* prefix */
                    ".jpg", /* suffix */
                    storageDir /* directory */
            )
        } catch (ex: Exception) {
            null
        }
    }

    fun handleCameraResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            CAMERA_REQUEST -> onCameraResult(resultCode)
            GALERIA_REQUEST -> onGalleryResult(resultCode, data)
        }
    }

    /**
     * The camera writes the image to the EXTRA_OUTPUT location, so the stored mCameraUri is read
     * instead of the result data.
     */
    private fun onCameraResult(resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            // Redimensionando a imagem
            val imageUri = mCameraUri
            if (imageUri != null)
                resizeImage(imageUri)
        }
    }

    private fun onGalleryResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Redimensionando a imagem
            val imageUri = data.data
            if (imageUri != null)
                resizeImage(imageUri)
        }
    }

    private fun resizeImage(imageUri: Uri?) {
        if (imageUri != null) {
            try {
                // createCompressedImage returns null rather than throwing when it fails; the photo
                // then stays as it was and onUpdateFoto is not called.
                createCompressedImage(imageUri)?.let {
                    this.photoFile = it
                    onUpdateFoto()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    private fun createCompressedImage(imageUri: Uri): File? {
        val imageFileName = "_JPEG_${SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())}_"
        val storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)

        return try {
            val finalFile = File.createTempFile(imageFileName, ".jpg", storageDir)

            val imageStream = activity.contentResolver.openInputStream(imageUri)

            // The !! makes a null stream from openInputStream throw, and the catch below turns
            // that into a null result.
            val inputFile: File = imageStream!!.generateTempFile()

            // The cache copy is the input and the new pictures file is the output; whatever
            // ImageRotator returns becomes the result.
            ImageRotator.prepareAndStoreImageFile(
                inputFile,
                finalFile
            )

        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    @Throws(IOException::class)
    private fun InputStream.generateTempFile(): File =
        this.use { input ->
            File(activity.cacheDir, "cacheFileAppeal.srl").apply {
                outputStream().use { output ->
                    val buffer = ByteArray(4 * 1024)
                    var byteCount: Int
                    while (input.read(buffer).also { byteCount = it } != -1)
                        // Only byteCount bytes are written, so a 10,000-byte image goes out as
                        // 4096, 4096 and 1808.
                        output.write(buffer, 0, byteCount)
                    output.flush()
                }
            }
        }

    // Abrir galeria de imagens
    internal fun escolherFotoGaleria() {
        // The chosen image's URI comes back as the result Intent's data and is read by
        // onGalleryResult.
        val pickPhoto = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        pickPhoto.type = "image/*"
        activity.startActivityForResult(pickPhoto, GALERIA_REQUEST)
    }

    // Remover a imagem do usuario
    internal fun removerFotoUsuario() {
        // Only references are dropped; image files already written stay on disk.
        photoFile = null
        mCameraUri = null
        onDeletaFotoSuccess()
    }

}
