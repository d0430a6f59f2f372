/*
 * Room data-access contract for the menu table: reads active entries ordered by ordem, empties the
 * table, and inserts entries, replacing conflicting rows.
 */
package com.jalrevio.core.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalrevio.core.activities.menu.Menu

@Dao
interface MenuDao {
    @Query("SELECT * FROM menu WHERE flagAtivo = 1 ORDER BY ordem")
    suspend fun getMenu(): List<Menu>

    @Query("DELETE FROM menu")
    suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(menu: List<Menu>)
}
