/*
 * Builds File paths under the app's internal files directory and streams an OkHttp ResponseBody
 * into a file. createFileInInternalStorage makes the directory and an optional subfolder.
 * retrieveFileFromDirectory rebuilds the same path when no subfolder is used.
 */
package com.jalrevio.core.utils

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import okhttp3.ResponseBody

class FilesUtil {

    /**
     * Only the directories are created, not the returned file. mkdir makes one level, so a nested
     * directoryName needs its parents to exist already.
     */
    fun createFileInInternalStorage(context: Context, directoryName: String, fileName: String, subFolderName: String): File {
        var directory = File(context.filesDir, directoryName)

        if (!directory.exists()) {
            directory.mkdir()
        }

        if (subFolderName.isNotEmpty()) {
            directory = File(directory.path, subFolderName)
            if (!directory.exists()) {
                directory.mkdir()
            }
        }

        return File(directory, fileName)
    }

    fun retrieveFileFromDirectory(context: Context, directoryName: String, fileName: String): File {

        // No subfolder level is included, so this matches files created with an empty
        // subFolderName.
        return File(context.filesDir.path + "/" + directoryName, fileName)
    }

    fun writeResponseBodyToDisk(body: ResponseBody, file: File): Boolean {
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null
        try {
            val fileReaderByte = ByteArray(4096)
            // contentLength can be -1 when the size is unknown; it is used only in the progress
            // log.
            val fileSize = body.contentLength()
            var fileSizeDownloaded: Long = 0
            inputStream = body.byteStream()
            outputStream = FileOutputStream(file)
            while (true) {
                val read = inputStream.read(fileReaderByte)
                if (read == -1) {
                    break
                }
                outputStream.write(fileReaderByte, 0, read)
                fileSizeDownloaded += read.toLong()
                Log.d("FilesUtil", "file download: $fileSizeDownloaded of $fileSize")
            }
            outputStream.flush()

            return true
        } catch (e: IOException) {
            // On a read or write failure the method returns false, and the file may then hold a
            // partial download.
            return false
        } finally {
            // Each stream is closed on its own and close errors are ignored, so one failing close
            // does not skip the other.
            try {
                inputStream?.close()
            } catch (e: IOException) {
            }
            try {
                outputStream?.close()
            } catch (e: IOException) {
            }

        }
    }

    companion object {
        const val MENU_VIDEO_FUNDO_NAME: String = "videoFundoMenu.mp4"
        const val MENU_LOGOMARCA_NAME: String = "iconLogoMarcaMenu.png"
        const val MENU_IMAGEM_FUNDO_NAME: String = "imagemFundoMenu.jpg"
        const val LOGO_MARCA_LOGIN_NAME: String = "iconLogoMarcaLogin.png"
    }
}
