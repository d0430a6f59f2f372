/*
 * Holds the splash start until two independent signals have both arrived.
 * waitUntilAnimacaoAndRequestOver() sets animacaoFinish, and the church routine sets requestFinish
 * in its finally block. Both paths run verificaFim(). That method sends AnimacaoAndRequestOver on
 * triggersChannel once both flags are true, whichever flag arrives last.
 */
package com.jalrevio.splash

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrevio.core.activities.eventos.EventosRepository
import com.jalrevio.core.utils.Prefs
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val splashRepository: SplashRepository,
    private val eventosRepository: EventosRepository
) : ViewModel() {

    private val triggersChannel = Channel<SplashResponse>()
    /**
     * receiveAsFlow gives each sent value to a single collector. The default channel has no
     * buffer, so send waits until something collects.
     */
    val triggers = triggersChannel.receiveAsFlow()

    private var animacaoFinish = false

    /** Set once the church routine is over, with or without success. */
    var requestFinish = false
        set(value) {
            field = value
            verificaFim()
        }

    sealed class SplashResponse {
        object AnimacaoAndRequestOver : SplashResponse()
    }

    /** The animation side is over; the start goes on as soon as the request is over too. */
    fun waitUntilAnimacaoAndRequestOver() {
        animacaoFinish = true
        verificaFim()
    }

    private fun verificaFim() {
        if (animacaoFinish && requestFinish) {
            // Runs on every later set of either flag too, so setting a flag again after both are
            // true sends another event.
            viewModelScope.launch { triggersChannel.send(SplashResponse.AnimacaoAndRequestOver) }
        }
    }

    /**
     * The church's info, payment methods, menu and assets from the server.
     */
    fun executaRotinaDadosIgreja(context: Context) {
        // Read once before launching, so every step below uses the same church id.
        val idIgreja = Prefs.idIgreja360
        viewModelScope.launch {
            try {
                Prefs.infoIgreja = splashRepository.getInfoIgreja(idIgreja)
                eventosRepository.atualizaMetodosDePagamento(eventosRepository.getMetodosPagamento(idIgreja))
                splashRepository.atualizaMenu(idIgreja)
                splashRepository.atualizaAssets(context.applicationContext, idIgreja)
            } catch (e: Exception) {
                Log.w("SplashViewModel", "rotina da igreja", e)
            } finally {
                // Placed in finally so a failed step still ends the wait. For example, if
                // atualizaMenu throws, the info and payment methods are already stored, the menu
                // and assets are not, and the start goes on anyway.
                requestFinish = true
            }
        }
    }
}
