/*
 * Robolectric tests that start the application and check what it sets up at start: the application
 * class, a preference that keeps a written value, an open local database, and the notification
 * channel groups and channels it registers. A second test loads each listed view binding class by
 * name and calls its static inflate(LayoutInflater), so every listed layout must inflate under the
 * app theme.
 */
package com.jalrevio.app

import android.app.NotificationManager
import androidx.appcompat.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.jalrevio.core.database.local.LocalDB
import com.jalrevio.core.utils.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.jalrevio.ieq.jardins.R

@RunWith(RobolectricTestRunner::class)
class AppBootTest {

    @Test
    fun applicationStartsPrefsDatabaseAndNotificationChannels() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is IgrejaApplication)

        Prefs.velaAcesa = true
        assertTrue(Prefs.velaAcesa)
        // Reading writableDatabase makes the helper open the database, so isOpen being true shows
        // that creating it at start did not throw.
        assertTrue(LocalDB.igrejaDatabase.openHelper.writableDatabase.isOpen)

        val manager = app.getSystemService(NotificationManager::class.java)
        // Names are sorted before comparing, so the order in which the groups were registered does
        // not matter.
        assertEquals(listOf("Common", "Streaming"), manager.notificationChannelGroups.map { it.name.toString() }.sorted())
        // Maps each channel id to its group id; a lookup gives null both for a channel with no
        // group and for an id that is not registered.
        val channels = manager.notificationChannels.associate { it.id to it.group }
        assertEquals(9, channels.size)
        assertEquals("group_2", channels["IEQJardins_radio"])
        assertEquals(null, channels["IEQJardins_notificacao"])
        // Of the nine channels, seven are in group_1 and the radio channel is in group_2.
        assertEquals(7, channels.values.count { it == "group_1" })
    }

    /** Every checked-in view binding inflates and binds its layout. */
    @Test
    fun viewBindingsInflateTheirLayouts() {
        // Layouts are inflated through the app theme so that views reading theme attributes find
        // them.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val bindings = listOf(
            "core.databinding.ActivityProjetoSocialBinding", "core.databinding.ActivitySermonNotesBinding",
            "core.databinding.ActivitySobreDesenvolvedorBinding", "core.databinding.ActivityTwitchFullscreenBinding",
            "core.databinding.ActivityVideoRtmpBinding", "core.databinding.ActivityWebViewBootBinding",
            "core.databinding.BgTicketEventoBinding", "kids.databinding.ActivityCadastroFamiliaKidsBinding",
            "kids.databinding.ActivityDescricaoKidsBinding", "kids.databinding.ActivityFileDescriptionBinding",
            "kids.databinding.ActivityFilesBinding", "kids.databinding.ActivityManageFamilyBinding",
            "kids.databinding.ActivityTermoConsentimentoKidsBinding", "kids.databinding.BtQrCodeBinding",
            "kids.databinding.ItemKidsBinding", "live.databinding.ActivityYoutubeFullscreenBinding",
            "main_scroll.databinding.ActivityMainScrollBinding", "ministries.databinding.ActivityMinisterioBinding",
            "ministries.databinding.ActivityMinisteriosBinding", "settings.databinding.ActivityConfiguracoesBinding",
            "splash.databinding.ActivitySplashBinding", "streaming.databinding.ActivityPodcastBinding"
        )
        // Each name gets the package prefix; inflate is static, so it is invoked with a null
        // receiver, and isInstance checks that it returned the binding type.
        bindings.forEach { name ->
            val type = Class.forName("com.jalrevio.$name")
            val binding = type.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
            assertTrue(name, type.isInstance(binding))
        }
    }
}
