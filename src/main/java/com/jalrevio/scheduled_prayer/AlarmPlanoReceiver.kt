package com.jalrevio.scheduled_prayer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.jalrevio.firebase.NotificationTypes
import com.jalrevio.firebase.showNotification

/**
 * Receives the weekly alarms that NovoPlanoDialog sets for each day of a plano (extras "dia" and
 * "idPlano") and posts the prayer-plan notification, which opens the plans screen.
 */
class AlarmPlanoReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Every alarm posts the same text and title, whatever plano or day set it off.
        val titulo = context.getString(R.string.plano_oracao)
        // Passes "titulo" the way the menu does, so the plans screen gets its title.
        val planosIntent = Intent(context, PlanoOracaoActivity::class.java).putExtra("titulo", titulo)
        showNotification(context, context.getString(R.string.plano_notificacao_texto), titulo, planosIntent, NotificationTypes.PLANO_DE_ORACAO)
    }
}
