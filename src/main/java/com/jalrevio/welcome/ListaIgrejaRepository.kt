/*
 * Serves the church list screen. It fetches the organisation's churches for BuildConfig.org and
 * one church's info from the API. For menu and asset updates it delegates to SplashRepository, so
 * this screen and the splash store them the same way.
 */
package com.jalrevio.welcome

import android.content.Context
import com.jalrevio.app.BuildConfig
import com.jalrevio.core.api.API
import com.jalrevio.core.commom_prefs.Cliente
import com.jalrevio.core.commom_prefs.IgrejaInfo
import com.jalrevio.splash.SplashRepository
import javax.inject.Inject

class ListaIgrejaRepository @Inject constructor(
    private val apiService: API,
    private val splashRepository: SplashRepository
) {

    suspend fun getIgrejasFromOrganizacao(): List<Cliente> = apiService.getIgrejasOrganizacao(BuildConfig.org)

    suspend fun getInfoIgreja(idIgreja: Int): IgrejaInfo = apiService.getInfoIgreja360(idIgreja)

    suspend fun atualizaMenu(idIgreja: Int) = splashRepository.atualizaMenu(idIgreja)

    suspend fun atualizaAssets(context: Context, idIgreja: Int) = splashRepository.atualizaAssets(context, idIgreja)
}
