package com.jalrevio.vela

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.airbnb.lottie.LottieDrawable
import kotlinx.android.synthetic.main.activity_vela.*

/**
 * When the lighting animation ends, the candle loops the lit animation. Each lighting tap adds its
 * own listener, so it leaves once its animation is over; a lighting put out midway (cancelled)
 * does not light the candle.
 */
class VelaAnimatorListener(private val activity: VelaActivity) : AnimatorListenerAdapter() {

    private var cancelada = false

    override fun onAnimationCancel(animation: Animator) {
        cancelada = true
    }

    // Removed first so it reacts to its own animation only; a cancel is followed by an end call
    // too, hence the flag.
    override fun onAnimationEnd(animation: Animator) {
        activity.vela.removeAnimatorListener(this)
        if (cancelada) return
        activity.vela.setAnimation("vela_acesa.json")
        // The lit candle loops until another animation is set.
        activity.vela.repeatCount = LottieDrawable.INFINITE
        activity.vela.playAnimation()
    }
}
