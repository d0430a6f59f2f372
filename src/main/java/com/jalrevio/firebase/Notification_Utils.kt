/*
 * Builds and posts a high-priority notification whose collapsed and expanded views are custom
 * layouts with the title and message, shown inside the system decoration. showNotification maps
 * the type to a channel id and a notification id, and uses that id both as the PendingIntent
 * request code and for notify. A null title or message becomes empty text in the custom views but
 * is passed unchanged to the standard content title and text.
 */
package com.jalrevio.firebase

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.jalrevio.core.R

fun showNotification(context: Context,
                     message: String?,
                     title: String?,
                     intent: Intent,
                     type: NotificationTypes
) {
    val notificationLayout = createNotificationLayout(
        title.orEmpty(), message.orEmpty(), R.layout.notification_simple_collapsed_layout, context
    )

    val notificationLayoutExpanded = createNotificationLayout(
        title.orEmpty(), message.orEmpty(),R.layout.notification_simple_expanded_layout, context
    )

    val pendingIntent = createPendingIntent(context, intent, getNotificationIdFromType(type))


    // On Android 8 and later the notification only shows if a channel with this id is already
    // registered, and this function does not create one.
    val notification = NotificationCompat.Builder(context, getChannelFromType(type))
        .setStyle(NotificationCompat.DecoratedCustomViewStyle())
        .setSmallIcon(R.drawable.ic_notificacao)
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .setCustomBigContentView(notificationLayoutExpanded)
        .setCustomContentView(notificationLayout)
        .setContentIntent(pendingIntent)
        .setContentText(message)
        .setContentTitle(title)
        .setAutoCancel(true)
        .build()


    // Posting with the id of an earlier notification of the same type updates that one in place
    // instead of adding another.
    NotificationManagerCompat.from(context).notify(getNotificationIdFromType(type), notification)
}

/**
 * The request code is the type's notification id, so each type keeps its own PendingIntent; with
 * FLAG_UPDATE_CURRENT a new notification of a type replaces the extras of that type's intent only.
 */
private fun createPendingIntent(context: Context, intent: Intent, requestCode: Int) = PendingIntent.getActivity(
    context,
    requestCode,
    intent,
    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)


/**
 * The same three setters run on both layouts, so each layout needs views with the title, message
 * and image ids.
 */
private fun createNotificationLayout(title: String, body: String, layout: Int,
                                     context: Context): RemoteViews {
    return RemoteViews(context.packageName, layout).apply {
        setTextViewText(R.id.tvNotificationTitle, title)
        setTextViewText(R.id.tvNotificationMessage, body)
        setImageViewResource(R.id.ivNotificationImage, R.mipmap.ic_launcher)
    }
}

/**
 * Each enum value has its own branch, so the when needs no else, and a new type fails to compile
 * until it is added here and below.
 */
fun getChannelFromType(type: NotificationTypes): String {
    return when (type) {
        NotificationTypes.ORACAO -> "IEQJardins_oracao"
        NotificationTypes.EVENTO -> "IEQJardins_evento"
        NotificationTypes.CULTO -> "IEQJardins_culto"
        NotificationTypes.NOTICIA -> "IEQJardins_noticia"
        NotificationTypes.PLANO_DE_ORACAO -> "IEQJardins_plano_de_oracao"
        NotificationTypes.COMUM -> "IEQJardins_notificacao"
        NotificationTypes.EBD -> "IEQJardins_ebd"
        NotificationTypes.DEVOCIONAL -> "IEQJardins_devocional"
    }
}

/**
 * Each type gets a distinct id, for example EVENTO gives 2.
 */
fun getNotificationIdFromType(type: NotificationTypes): Int {
    return when (type) {
        NotificationTypes.ORACAO -> 4
        NotificationTypes.EVENTO -> 2
        NotificationTypes.CULTO -> 1
        NotificationTypes.NOTICIA -> 3
        NotificationTypes.COMUM -> 0
        NotificationTypes.PLANO_DE_ORACAO -> 5
        NotificationTypes.EBD -> 7
        NotificationTypes.DEVOCIONAL -> 8
    }
}
