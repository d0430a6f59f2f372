/*
 * Room data-access contract for the planos table: getPlanos returns observable LiveData of every
 * row, while add, update and remove run synchronously.
 */
package com.jalrevio.core.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.jalrevio.core.activities.plano.Plano

@Dao
interface PlanosDao {
    @Query("SELECT * FROM planos")
    fun getPlanos(): LiveData<List<Plano>>

    /** Returns the new plano's id. */
    @Insert
    fun addPlano(plano: Plano): Long

    @Update
    fun updatePlano(plano: Plano)

    @Delete
    fun removePlano(plano: Plano)
}
