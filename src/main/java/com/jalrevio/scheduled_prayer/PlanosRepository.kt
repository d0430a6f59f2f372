package com.jalrevio.scheduled_prayer

import android.app.Application
import androidx.lifecycle.LiveData
import com.jalrevio.core.activities.plano.Plano
import com.jalrevio.core.database.local.LocalDB
import org.jetbrains.anko.doAsync

/**
 * The planos kept in the local database; writes run in the background, and the list read from
 * getPlanos follows them.
 */
class PlanosRepository(private val application: Application) {
    private val dao = LocalDB.igrejaDatabase.planosDao()

    fun getPlanos(): LiveData<List<Plano>> = dao.getPlanos()

    /**
     * Returns before the write runs, so the plano may not be stored yet; getPlanos shows it once
     * written.
     */
    fun addPlano(plano: Plano) {
        application.doAsync { dao.addPlano(plano) }
    }

    /**
     * Returns at once; the removal reaches getPlanos only after the background write.
     */
    fun removePlano(plano: Plano) {
        application.doAsync { dao.removePlano(plano) }
    }
}
