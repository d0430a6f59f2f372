/*
 * Forwards ministry and social-project requests to one repository that it creates on construction;
 * results reach the caller through the callbacks it passes, not through LiveData.
 */
package com.jalrevio.core.activities.ministerios

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.jalrevio.core.activities.projetos.ProjetoSocial

class MinisteriosViewModel (application: Application) : AndroidViewModel(application){

    /**
     * Being a var, the repository can be replaced, and later calls go to the new instance.
     */
    var repository: MinisteriosRepository = MinisteriosRepository()
    val ministerios = MutableLiveData<Ministerio>()

    fun getMinisterios(context: Context, callback: (List<Ministerio>?) -> Unit) {

        repository.getMinisterios(callback)

    }

    fun getMinisterio(context: Context, ministerioID: Int, callback: (Ministerio?) -> Unit) {

        repository.getMinisterio(ministerioID, callback)
    }

    fun getProjetoSocial(projetoID: Int, callback: (ProjetoSocial?) -> Unit) {

        repository.getProjetoSocial(projetoID, callback)
    }



}
