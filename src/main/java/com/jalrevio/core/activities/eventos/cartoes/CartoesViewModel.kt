/*
 * Serves the saved-cards screen: it exposes the repository's live card list and stores a new
 * choice.
 */
package com.jalrevio.core.activities.eventos.cartoes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrevio.core.activities.eventos.EventosRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class CartoesViewModel @Inject constructor(private val repository: EventosRepository) : ViewModel() {

    /**
     * Taken once at construction, so it lasts as long as the view model, across rotations.
     */
    val cartoes = repository.getCartoes()

    fun escolheCartao(idCartao: Int, onDone: () -> Unit) = viewModelScope.launch {
        repository.escolheCartao(idCartao)
        // Runs after the update finishes, on viewModelScope's main thread.
        onDone()
    }
}
