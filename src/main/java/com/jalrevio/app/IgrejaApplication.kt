/*
 * Runs once at process start to initialise the preferences store and the local database, then
 * registers the notification groups and channels the app posts to. Prefs.init runs first so that
 * later code reading Prefs, including the instance AppModule provides, finds it ready. Channel
 * setup is skipped below API 26, where channels do not exist and notifications are posted without
 * them.
 */
package com.jalrevio.app

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.os.Build
import com.jalrevio.core.database.local.LocalDB
import com.jalrevio.core.utils.Prefs
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class IgrejaApplication : Hilt_IgrejaApplication() {
    /**
     * Group ids that the channels below refer to; the group objects and each channel's group field
     * must use the same strings.
     */
    private val GROUP_COMMON_ID = "group_1"
    private val GROUP_STREAMING_ID = "group_2"
    override fun onCreate() {
        super.onCreate()
        Prefs.init(this)
        LocalDB.init(this)
        // Runs on every launch. Re-creating a channel with an existing id keeps the user's
        // settings and only updates its name and description, so the importance chosen here
        // applies only when a channel is first created.
        createNotificationChannels()
    }

    private fun createNotificationChannels() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val commonGroup = NotificationChannelGroup(GROUP_COMMON_ID, "Common")
            val streamingGroup = NotificationChannelGroup(GROUP_STREAMING_ID, "Streaming")

            // Seven channels share the common group and HIGH importance, so their notifications
            // can make sound and appear as heads-up alerts.
            val channelCulto = NotificationChannel("IEQJardins_culto", "Worship", NotificationManager.IMPORTANCE_HIGH)
            channelCulto.description = "This is worship channel"
            channelCulto.group = GROUP_COMMON_ID

            val channelEvento = NotificationChannel("IEQJardins_evento", "Event", NotificationManager.IMPORTANCE_HIGH)
            channelEvento.description = "This is event channel"
            channelEvento.group = GROUP_COMMON_ID

            val channelEbd = NotificationChannel("IEQJardins_ebd", "EBD", NotificationManager.IMPORTANCE_HIGH)
            channelEbd.description = "This is ebd channel"
            channelEbd.group = GROUP_COMMON_ID

            val channelDevocional = NotificationChannel("IEQJardins_devocional", "Devotional", NotificationManager.IMPORTANCE_HIGH)
            channelDevocional.description = "This is devotional channel"
            channelDevocional.group = GROUP_COMMON_ID

            val channelNoticia = NotificationChannel("IEQJardins_noticia", "News", NotificationManager.IMPORTANCE_HIGH)
            channelNoticia.description = "This is news channel"
            channelNoticia.group = GROUP_COMMON_ID

            val channelOracao = NotificationChannel("IEQJardins_oracao", "Prayer", NotificationManager.IMPORTANCE_HIGH)
            channelOracao.description = "This is prayer channel"
            channelOracao.group = GROUP_COMMON_ID

            val channelPlanoDeOracao = NotificationChannel("IEQJardins_plano_de_oracao", "Scheduled prayer", NotificationManager.IMPORTANCE_HIGH)
            channelPlanoDeOracao.description = "This is scheduled prayer channel"
            channelPlanoDeOracao.group = GROUP_COMMON_ID

            // Radio gets LOW importance, which shows without sound, and is the only channel in the
            // streaming group.
            val channelRadio = NotificationChannel("IEQJardins_radio", "Radio", NotificationManager.IMPORTANCE_LOW)
            channelRadio.description = "This is radio channel"
            channelRadio.group = GROUP_STREAMING_ID

            // No group is set, so this channel is listed outside both groups in system settings.
            val channelNotificacoes = NotificationChannel("IEQJardins_notificacao", "Other Notification", NotificationManager.IMPORTANCE_DEFAULT)
            channelNotificacoes.description = "This is other notifications channel"

            val notificationManager = getSystemService(NotificationManager::class.java)

            // Groups are registered before the channels that name them.
            notificationManager.createNotificationChannelGroup(commonGroup)
            notificationManager.createNotificationChannelGroup(streamingGroup)

            notificationManager.createNotificationChannel(channelCulto)
            notificationManager.createNotificationChannel(channelPlanoDeOracao)
            notificationManager.createNotificationChannel(channelEvento)
            notificationManager.createNotificationChannel(channelEbd)
            notificationManager.createNotificationChannel(channelDevocional)
            notificationManager.createNotificationChannel(channelNoticia)
            notificationManager.createNotificationChannel(channelOracao)
            notificationManager.createNotificationChannel(channelRadio)
            notificationManager.createNotificationChannel(channelNotificacoes)
        }
    }
}
