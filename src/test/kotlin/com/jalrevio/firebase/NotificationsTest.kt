/*
 * Checks notification posting through Robolectric's shadow NotificationManager. One test sends the
 * plan alarm broadcast and inspects the notification it posts. The other calls showNotification
 * once per NotificationTypes value and looks each one up by getNotificationIdFromType. Both read
 * the channel, the title and the intent saved in the content PendingIntent.
 */
package com.jalrevio.firebase

import android.app.NotificationManager
import android.content.Intent
import com.jalrevio.scheduled_prayer.AlarmPlanoReceiver
import com.jalrevio.scheduled_prayer.PlanoOracaoActivity
import com.jalrevio.host.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Notifications, each type on its own channel and id. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(NotificationManager::class.java)

    @Test
    fun planAlarmPostsTheNotificationThatOpensThePlans() {
        // Sends the broadcast straight to AlarmPlanoReceiver for day 1 of plan 1; the notification
        // it posts is then read by id 5.
        app.sendBroadcast(Intent(app, AlarmPlanoReceiver::class.java).putExtra("dia", 1).putExtra("idPlano", 1))
        Screens.idleUntil { shadowOf(manager).size() == 1 }

        val notificacao = shadowOf(manager).getNotification(5)
        assertEquals("IEQJardins_plano_de_oracao", notificacao.channelId)
        // savedIntent is the intent wrapped in the content PendingIntent, so its target and extras
        // can be checked.
        val abre = shadowOf(notificacao.contentIntent).savedIntent
        assertEquals(PlanoOracaoActivity::class.java.name, abre.component?.className)
        assertEquals(app.getString(com.jalrevio.core.R.string.plano_oracao), abre.getStringExtra("titulo"))
    }

    @Test
    fun eachTypePostsOnAChannelTheAppCreatedWithItsOwnId() {
        NotificationTypes.values().forEach { tipo ->
            showNotification(app, "mensagem", tipo.name, Intent().putExtra("tipo", tipo.name), tipo)
        }
        val postadas = shadowOf(manager).allNotifications
        // The count matches the number of types only if each type posts under a distinct id; a
        // shared id would replace an earlier notification.
        assertEquals(NotificationTypes.values().size, postadas.size)
        NotificationTypes.values().forEach { tipo ->
            val notificacao = shadowOf(manager).getNotification(getNotificationIdFromType(tipo))
            assertEquals(tipo.name, notificacao.extras.getString("android.title"))
            assertEquals(tipo.name, shadowOf(notificacao.contentIntent).savedIntent.getStringExtra("tipo"))
            // getNotificationChannel returns null for a channel that was never created; the type
            // name serves as the failure message.
            assertNotNull(tipo.name, manager.getNotificationChannel(notificacao.channelId))
        }
    }
}
