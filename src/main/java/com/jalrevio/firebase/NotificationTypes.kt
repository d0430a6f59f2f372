/*
 * Lists the notification kinds that choose a channel and notification id.
 */
package com.jalrevio.firebase

enum class NotificationTypes {
   ORACAO, EVENTO, CULTO, NOTICIA, COMUM, PLANO_DE_ORACAO, EBD, DEVOCIONAL
}
