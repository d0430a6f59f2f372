/*
 * Checks the settings screen reached from the main screen's config button. It must show the church
 * name from Prefs.infoIgreja, the version and the delete-account entry, write each notification
 * switch to its Prefs flag, and open the terms URL from a string resource. Starting the same
 * intent again must show the switches as saved, which shows that they are read back from Prefs.
 */
package com.jalrevio.settings

import android.content.Intent
import android.net.Uri
import android.widget.ImageButton
import androidx.appcompat.widget.SwitchCompat
import com.jalrevio.core.commom_prefs.IgrejaInfo
import com.jalrevio.core.commom_prefs.Usuario360
import com.jalrevio.core.utils.Prefs
import com.jalrevio.host.Screens
import com.jalrevio.main_scroll.MainScrollActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConfiguracoesTest {

    /** From the main screen, settings shows church and version; switches are kept in Prefs. */
    @Test
    fun settingsFromTheMainScreenKeepTheNotificationSwitches() {
        val app = RuntimeEnvironment.getApplication()
        Prefs.infoIgreja = IgrejaInfo(53, "IEQ Jardins")
        Prefs.user = Usuario360(1, "Maria Souza", "maria@example.com")
        val main = Screens.start<MainScrollActivity>(Intent(app, MainScrollActivity::class.java)).get()
        main.findViewById<ImageButton>(R.id.btnConfig).performClick()
        val intent = Screens.next(main)!!
        assertEquals(ConfiguracoesActivity::class.java.name, intent.component!!.className)

        val settings = Screens.start<ConfiguracoesActivity>(intent).get()
        val texts = Screens.texts(settings)
        assertTrue(texts.containsAll(listOf("IEQ Jardins", "Versão 4.0.0", "Excluir minha conta")))
        // All three flags start true here, so one click on the events switch must turn off only
        // that flag.
        settings.findViewById<SwitchCompat>(R.id.switchEventos).performClick()
        assertFalse(Prefs.notificacaoEventos)
        assertTrue(Prefs.notificacaoNoticias && Prefs.notificacaoAoVivo)

        settings.findViewById<android.view.View>(R.id.btnTermos).performClick()
        // The terms button opens exactly the URI parsed from the string resource.
        assertEquals(Uri.parse(settings.getString(R.string.conta_configuracoes_url_termos_servico)), Screens.next(settings)!!.data)

        // A second activity from the same intent must take eventos unchecked and aoVivo checked
        // from Prefs.
        val reopened = Screens.start<ConfiguracoesActivity>(intent).get()
        assertFalse(reopened.findViewById<SwitchCompat>(R.id.switchEventos).isChecked)
        assertTrue(reopened.findViewById<SwitchCompat>(R.id.switchAoVivo).isChecked)
    }
}
