package com.jalrevio.splash

import kotlinx.coroutines.flow.FlowCollector

/**
 * Starts the next screen once the splash's animation and the church routine are both over.
 */
class SplashResponseCollector(private val activity: SplashActivity) : FlowCollector<SplashViewModel.SplashResponse> {
    /**
     * AnimacaoAndRequestOver is the only value, so any emitted value means both sides are over.
     */
    override suspend fun emit(value: SplashViewModel.SplashResponse) {
        activity.runStartIntent()
    }
}
