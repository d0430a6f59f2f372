package com.jalrevio.core.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

private const val LADO_MAXIMO = 1280

object ImageRotator {

    /**
     * Reads the photo in input, turns it upright by its EXIF orientation, reduces it to at most
     * LADO_MAXIMO pixels a side and stores it as JPEG in output, which it returns.
     */
    @Throws(IOException::class)
    fun prepareAndStoreImageFile(input: File, output: File): File {
        // Reads only the size, not the pixels, to pick the sample factor.
        val limites = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(input.path, limites)
        var amostra = 1
        // Doubles the factor until the longer side fits: 4000 px needs 4 (giving 1000), and 2560
        // needs 2 (giving 1280).
        while (maxOf(limites.outWidth, limites.outHeight) / amostra > LADO_MAXIMO) amostra *= 2

        val bitmap = BitmapFactory.decodeFile(input.path, BitmapFactory.Options().apply { inSampleSize = amostra })
            ?: throw IOException("Imagem inválida: ${input.path}")
        // Pixels are decoded as stored, so the EXIF turn is applied here. Other orientations, such
        // as mirrored ones, are left as they are.
        val graus = when (ExifInterface(input.path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> 0f
        }
        val final = if (graus == 0f) bitmap else
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(graus) }, true)

        // JPEG at quality 80, replacing whatever output held.
        FileOutputStream(output).use { final.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        return output
    }
}
