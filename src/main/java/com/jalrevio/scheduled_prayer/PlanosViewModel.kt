/*
 * Exposes the repository's plan list as LiveData and passes adds and removals to PlanosRepository.
 * A removal first cancels each per-day alarm aimed at AlarmPlanoReceiver by rebuilding its
 * PendingIntent. Only then does it delete the plan from the repository.
 */
package com.jalrevio.scheduled_prayer

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context.ALARM_SERVICE
import android.content.Intent
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.jalrevio.core.activities.plano.Plano
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

class PlanosViewModel(
    application: Application
) : AndroidViewModel(application), AnkoLogger {

    private val repository = PlanosRepository(application)
    private val app = application

    val planos: LiveData<List<Plano>>

    init {
        planos = repository.getPlanos()
    }

    fun addPlano(plano: Plano){
        repository.addPlano(plano)
    }

    fun removePlano(plano: Plano) {
        val alarmManager = app.getSystemService(ALARM_SERVICE) as AlarmManager

        // Each day has its own request code, the plan id times 100 plus the day; id 7 and day 3
        // give 703, and a null id counts as 0.
        plano.dias.forEach { dia ->
            val requestCode = ((plano.id ?: 0) * 100) + dia
            info { "cancelar plano . id ${plano.id} / dia $dia / requestCode $requestCode" }

            //Cancelar alarme anterior
            val receiverIntent = Intent(app, AlarmPlanoReceiver::class.java)
            receiverIntent.putExtra("dia", dia)
            receiverIntent.putExtra("idPlano", plano.id)

            // cancel finds the alarm only if this PendingIntent matches the scheduled one, with
            // the same request code and an equal intent, and extras do not count in that match.
            // FLAG_IMMUTABLE exists only from API 23.
            val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
                PendingIntent.getBroadcast(
                    app,
                    requestCode,
                    receiverIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            } else {
                PendingIntent.getBroadcast(app, requestCode, receiverIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            }

            alarmManager.cancel(pendingIntent)
        }

        repository.removePlano(plano)
    }

}
