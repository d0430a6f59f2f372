/*
 * Loads the current family through the repository and reports the outcome as one-shot success or
 * error events, while a LiveData flag shows loading during the fetch. Image and name updates go to
 * the same repository with the stored token, and their failures are only logged.
 */
package com.jalrevio.kids.manage

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrevio.core.common.Family
import com.jalrevio.core.utils.Prefs
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val TAG = "ManageFamilyVM"

@HiltViewModel
class ManageFamilyViewModel @Inject constructor(
    private val manageFamilyRepository: ManageFamilyRepository,
    private val prefs: Prefs
) : ViewModel() {

    val loading: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * A default Channel has no buffer, so each send suspends until a collector of triggers takes
     * the event; receiveAsFlow hands each event to just one collector.
     */
    private val _channel = Channel<FamilyResponse>()
    val triggers: Flow<FamilyResponse> = _channel.receiveAsFlow()

    fun getFamily(): Job = viewModelScope.launch {
        try {
            setLoading(true)
            val token = prefs.token ?: ""
            val idIgreja = prefs.idIgreja360
            val family: Family? = manageFamilyRepository.getFamily(token, idIgreja)
            // A null family makes the !! throw, which the catch turns into OnGetFamilyError, so a
            // success event never carries null.
            _channel.send(FamilyResponse.OnGetFamilySucess(family!!))
        } catch (e: java.lang.Exception) {
            _channel.send(FamilyResponse.OnGetFamilyError)
        } finally {
            // Clears the loading flag whether the fetch succeeded or failed.
            setLoading(false)
        }
    }

    /**
     * No event is sent on success or failure, so observers of triggers learn nothing from this
     * update.
     */
    fun updateFamilyImage(family: Family, image: File?): Job = viewModelScope.launch {
        try {
            val token = prefs.token ?: ""
            manageFamilyRepository.updateFamilyImage(token, family, image)
        } catch (e: java.lang.Exception) {
            Log.i(TAG, "CadastrarFamilia: ${e.message}")
        }
    }

    fun updateFamilyName(name: String, id: Int): Job = viewModelScope.launch {
        try {
            val token = prefs.token ?: ""
            manageFamilyRepository.updateFamilyName(token, name, id)
        } catch (e: java.lang.Exception) {
            Log.i(TAG, "CadastrarFamilia: ${e.message}")
        }
    }

    // Only touches the LiveData when the state actually changes
    private suspend fun setLoading(isVisible: Boolean) {
        // LiveData.value may only be set on the main thread, hence the switch to Dispatchers.Main.
        withContext(Dispatchers.Main) {
            if (isVisible && loading.value == false) {
                loading.value = true
            } else if (!isVisible && loading.value == true) {
                loading.value = false
            }
        }
    }

    sealed class FamilyResponse {
        data class OnGetFamilySucess(val family: Family) : FamilyResponse()
        object OnGetFamilyError : FamilyResponse()
    }

}
