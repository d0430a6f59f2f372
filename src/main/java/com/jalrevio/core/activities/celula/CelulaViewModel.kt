/*
 * Passes cell requests straight to a CelulaRepository that it creates itself. repository is a var,
 * so calls made after it is replaced go to the new repository.
 */
package com.jalrevio.core.activities.celula

import androidx.lifecycle.ViewModel
import com.jalrevio.core.commom_prefs.Celula

class CelulaViewModel : ViewModel() {

    var repository: CelulaRepository = CelulaRepository()

    fun getCelulas(churchId: Int, token: String?, page: Int, limit: Int, query: String?, callback: (List<Celula>?) -> Unit) {
        repository.getCelulas(churchId, token, page, limit, query, callback)
    }

    fun getCelula(churchId: Int, token: String?, idCelula: Int, callback: (Celula?) -> Unit) {
        repository.getCelula(churchId, token, idCelula, callback)
    }
}
