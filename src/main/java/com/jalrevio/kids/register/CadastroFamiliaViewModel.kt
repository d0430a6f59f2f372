/*
 * Sends the family's name and photo to CadastroRepository inside viewModelScope and reports the
 * outcome through a Boolean callback. The work runs on Dispatchers.Main, so the callback can start
 * activities and show toasts directly.
 */
package com.jalrevio.kids.register

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrevio.core.utils.Prefs
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.io.File
import java.io.IOException
import javax.inject.Inject

private const val TAG = "CadastroFamiliaVM"

@HiltViewModel
class CadastroFamiliaViewModel @Inject constructor(
    private val cadastroRepository: CadastroRepository,
    private val prefs: Prefs
):ViewModel() {

    /**
     * The callback gets true once the family is registered, false when the server refuses it or
     * cannot be reached.
     */
    fun cadastrarFamilia(nome: String, imageFile: File, callback: (Boolean) -> Unit){
        viewModelScope.launch(Dispatchers.Main) {
            try {
                // A missing token is passed on as an empty string, and only HttpException and
                // IOException are turned into false; any other exception is not caught here.
                cadastroRepository.cadastrarFamilia(prefs.token ?:"", prefs.idIgreja360, nome, imageFile)
                callback(true)
            } catch (e: HttpException) {
                Log.i(TAG, "CadastrarFamilia: ${e.message}")
                callback(false)
            } catch (e: IOException) {
                Log.i(TAG, "CadastrarFamilia: ${e.message}")
                callback(false)
            }
        }
    }
}
