/*
 * Holds the app-wide Room database built as igreja.db by init; reading igrejaDatabase before init
 * throws.
 */
package com.jalrevio.core.database.local

import android.content.Context
import androidx.room.Room
import com.jalrevio.core.database.IgrejaDatabase

object LocalDB {
    lateinit var igrejaDatabase: IgrejaDatabase
        private set

    fun init(context: Context) {
        igrejaDatabase = Room.databaseBuilder(context, IgrejaDatabase::class.java, "igreja.db").build()
    }
}
