/*
 * Displays a Lottie candle that taps switch between lit and unlit, keeping the state in
 * Prefs.velaAcesa so the screen reopens as it was left. A lit candle loops vela_acesa.json without
 * end, while an unlit one rests on frame 1. Lighting plays vela_acendendo.json once and registers
 * a VelaAnimatorListener bound to this activity.
 */
package com.jalrevio.vela

import android.os.Bundle
import android.view.View
import com.airbnb.lottie.LottieDrawable
import com.jalrevio.core.BaseActivity
import com.jalrevio.core.utils.Prefs
import com.jalrevio.core.utils.extensions.initDarkToolbar
import kotlinx.android.synthetic.main.activity_vela.*

class VelaActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vela)
        initDarkToolbar(toolbar, getString(R.string.vela_titulo))
        initVela()
    }


    private fun initVela() {
        if (Prefs.velaAcesa) {
            vela.setAnimation("vela_acesa.json")
            vela.repeatCount = LottieDrawable.INFINITE
            vela.playAnimation()
            velaClick.visibility = View.GONE
        } else {
            vela.setFrame(1)
        }

        vela.setOnClickListener {
            if (Prefs.velaAcesa) {
                Prefs.velaAcesa = false
                vela.cancelAnimation()
                vela.setAnimation("vela_acendendo.json")
                // Frame 1 of the lighting animation is the unlit image, the same one shown at
                // startup.
                vela.setFrame(1)
                velaClick.visibility = View.VISIBLE
            } else {
                Prefs.velaAcesa = true
                velaClick.visibility = View.GONE
                vela.setAnimation("vela_acendendo.json")
                vela.repeatCount = 0
                vela.addAnimatorListener(VelaAnimatorListener(this))
                vela.playAnimation()

            }
        }
    }
}
