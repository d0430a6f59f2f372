/*
 * Abstract RoomDatabase that lists six DAOs, one abstract getter each, all bound to this database.
 * For example, igrejaDao gives access to the metodos table of GatewayPagamento rows.
 */
package com.jalrevio.core.database

import androidx.room.RoomDatabase
import com.jalrevio.core.activities.eventos.cartoes.CartoesDao
import com.jalrevio.core.database.dao.IgrejaDao
import com.jalrevio.core.database.dao.MenuDao
import com.jalrevio.core.database.dao.NotificacoesDao
import com.jalrevio.core.database.dao.PlanosDao
import com.jalrevio.core.database.dao.SermonDao

/**
 * The app's Room database; its implementation is the checked-in IgrejaDatabase_Impl.
 */
abstract class IgrejaDatabase : RoomDatabase() {
    abstract fun planosDao(): PlanosDao
    abstract fun menuDao(): MenuDao
    abstract fun notificacoesDao(): NotificacoesDao
    abstract fun igrejaDao(): IgrejaDao
    abstract fun cartoesDao(): CartoesDao
    abstract fun sermonDao(): SermonDao
}
