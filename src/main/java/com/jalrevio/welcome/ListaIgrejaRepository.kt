package com.jalrevio.welcome

import com.jalrevio.app.BuildConfig
import com.jalrevio.core.api.API
import com.jalrevio.core.commom_prefs.Cliente
import com.jalrevio.core.commom_prefs.IgrejaInfo
import javax.inject.Inject

class ListaIgrejaRepository @Inject constructor(private val apiService: API) {

    suspend fun getIgrejasFromOrganizacao(): List<Cliente> = apiService.getIgrejasOrganizacao(BuildConfig.org)

    suspend fun getInfoIgreja(idIgreja: Int): IgrejaInfo = apiService.getInfoIgreja360(idIgreja)
}
