package com.jalrevio.splash

import android.content.Context
import com.jalrevio.core.api.API
import com.jalrevio.core.commom_prefs.IgrejaInfo
import com.jalrevio.core.database.local.LocalDB
import com.jalrevio.core.utils.FilesUtil
import com.jalrevio.core.utils.Prefs
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SplashRepository @Inject constructor(private val apiService: API) {

    suspend fun getInfoIgreja(idIgreja: Int): IgrejaInfo = apiService.getInfoIgreja360(idIgreja)

    /**
     * Replaces the stored menu with the church's menu from the server.
     */
    suspend fun atualizaMenu(idIgreja: Int) {
        val menu = apiService.getMenu(idIgreja)
        val menuDao = LocalDB.igrejaDatabase.menuDao()
        // The server's list replaces the stored one whole; nothing is merged.
        menuDao.deleteAll()
        menuDao.insertAll(menu)
    }

    /**
     * Downloads the church's logo into assets/<church id> when the server's asset hash differs from
     * the one of the last download.
     */
    suspend fun atualizaAssets(context: Context, idIgreja: Int) {
        val assets = apiService.getAssetsIgreja(idIgreja)
        // Same hash as the last saved download: nothing is fetched.
        if (assets.hash == Prefs.getIgrejaAssetsHashVersion("$idIgreja")) return

        val body = apiService.downloadArquivo(assets.logoMarcaLogin)
        val filesUtil = FilesUtil()
        val file = filesUtil.createFileInInternalStorage(context, "assets", FilesUtil.LOGO_MARCA_LOGIN_NAME, "$idIgreja")
        // The write runs on the IO dispatcher; the hash is saved only when it reports success, so
        // a failed write is tried again next time.
        val gravou = withContext(Dispatchers.IO) { filesUtil.writeResponseBodyToDisk(body, file) }
        if (gravou) {
            Prefs.setIgrejaAssetsHashVersion("$idIgreja", assets.hash)
        }
    }
}
