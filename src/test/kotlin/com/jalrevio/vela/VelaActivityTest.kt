/*
 * Checks the candle screen's Lottie view through the animations seen running on it. abre attaches
 * an update listener that records each new pair of layer name and repeat count while the animator
 * runs. It also marks the window visible by reflection. espera then steps the main looper in 50 ms
 * slices until a condition holds. The test lights the candle and expects the lighting animation
 * followed by the looping lit one. It then checks that Prefs.velaAcesa keeps the candle lit on
 * reopening, and puts it out again.
 */
package com.jalrevio.vela

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieDrawable
import com.jalrevio.core.activities.menu.Menu
import com.jalrevio.core.database.local.LocalDB
import com.jalrevio.core.utils.Prefs
import com.jalrevio.host.Screens
import com.jalrevio.main_scroll.MainScrollActivity
import kotlinx.coroutines.runBlocking
import kotlinx.android.synthetic.main.activity_vela.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowValueAnimator
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VelaActivityTest {

    /** The animations seen running on the candle, in order: the animation's name and its repeat count. */
    private val animacoes = mutableListOf<Pair<String?, Int>>()

    /** Opens the screen and, as the window manager would, tells its window that it is visible. */
    private fun abre(intent: Intent = Intent(RuntimeEnvironment.getApplication(), VelaActivity::class.java)): VelaActivity {
        val activity = Screens.start<VelaActivity>(intent).get()
        activity.vela.addAnimatorUpdateListener { animator ->
            // Robolectric plays an infinite animation twice; the shadow keeps the count asked for.
            val vista = animacao(activity) to Shadow.extract<ShadowValueAnimator>(animator).actualRepeatCount
            // A pair is added only while the animator runs and only when it differs from the last
            // one, so the many frame updates of one animation leave a single entry.
            if (animator.isRunning && animacoes.lastOrNull() != vista) animacoes += vista
        }
        // Calls dispatchAppVisibility on the decor view's parent, passing a primitive boolean
        // true.
        ReflectionHelpers.callInstanceMethod<Any>(
            activity.window.decorView.parent, "dispatchAppVisibility", ClassParameter.from(Boolean::class.javaPrimitiveType, true)
        )
        espera { animacao(activity) != null }
        return activity
    }

    /**
     * The name of the composition's first layer tells which animation is loaded; it is null until
     * a composition is set.
     */
    private fun animacao(activity: VelaActivity) = activity.vela.composition?.layers?.firstOrNull()?.name

    /** Lets the animation frames run until the condition holds. */
    private fun espera(condicao: () -> Boolean) {
        val fim = System.currentTimeMillis() + 30_000
        // As a do-while loop, it always idles at least once, even when the condition already
        // holds.
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        } while (!condicao() && System.currentTimeMillis() < fim)
        assertTrue(condicao())
    }

    /** From the main screen's item: unlit with the hint, a tap lights it (lighting, then the lit loop), kept on reopening, a tap puts it out. */
    @Test
    fun tapLightsTheCandleWhichStaysLitUntilTappedAgain() {
        // Starts with the candle out, so the first open shows the unlit state.
        Prefs.velaAcesa = false
        val app = RuntimeEnvironment.getApplication()
        runBlocking { LocalDB.igrejaDatabase.menuDao().insertAll(listOf(Menu(4, "VELA", null, null, "Acenda uma vela", null, 1, null, true, null, null))) }
        val principal = Screens.start<MainScrollActivity>(Intent(app, MainScrollActivity::class.java)).get()
        val menu = principal.findViewById<RecyclerView>(com.jalrevio.main_scroll.R.id.recyclerMenu)
        assertTrue(Screens.idleUntil { menu.childCount == 1 })
        menu.getChildAt(0).performClick()
        val aberta = Screens.next(principal)!!
        assertEquals("Acenda uma vela", aberta.getStringExtra("titulo"))
        var activity = abre(aberta)
        // The action bar shows "Vela", not the "Acenda uma vela" carried by the intent's titulo.
        assertEquals("Vela", activity.supportActionBar?.title)
        assertEquals("vela_acendendo", animacao(activity))
        assertEquals(View.VISIBLE, activity.velaClick.visibility)
        // While unlit, the lighting animation is loaded but never runs, so nothing has been
        // recorded.
        assertEquals(emptyList<Pair<String?, Int>>(), animacoes)

        activity.vela.performClick()
        assertTrue(Prefs.velaAcesa)
        assertEquals(View.GONE, activity.velaClick.visibility)
        espera { animacoes.size >= 2 }
        // Lighting runs once with repeat count 0, then the lit animation loops with
        // LottieDrawable.INFINITE.
        assertEquals(listOf("vela_acendendo" to 0, "vela_acesa" to LottieDrawable.INFINITE), animacoes.take(2))
        activity.finish()

        // Cleared so the record of the reopened screen starts empty.
        animacoes.clear()
        activity = abre()
        espera { animacoes.isNotEmpty() }
        // Reopened with velaAcesa true, the screen goes straight to the lit loop without lighting
        // again.
        assertEquals(listOf("vela_acesa" to LottieDrawable.INFINITE), animacoes)
        assertEquals(View.GONE, activity.velaClick.visibility)

        activity.vela.performClick()
        assertFalse(Prefs.velaAcesa)
        assertEquals(View.VISIBLE, activity.velaClick.visibility)
        // Once put out, the screen returns to the lighting animation, stopped at frame 1.
        espera { animacao(activity) == "vela_acendendo" }
        assertFalse(activity.vela.isAnimating)
        assertEquals(1, activity.vela.frame)
    }
}
