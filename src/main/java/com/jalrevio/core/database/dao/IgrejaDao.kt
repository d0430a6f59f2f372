/*
 * Room DAO for the payment methods kept in metodos. It can read every row, delete every row, or
 * insert a list that replaces rows with the same id. All three methods suspend.
 */
package com.jalrevio.core.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalrevio.core.activities.igreja.GatewayPagamento

@Dao
interface IgrejaDao {
    @Query("SELECT * FROM metodos")
    suspend fun getMetodosPagamentoDisponiveis360(): List<GatewayPagamento>

    @Query("DELETE FROM metodos")
    suspend fun deleteAllMetodosPagamentoDisponiveis360()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllMetodosPagamento360(metodos: List<GatewayPagamento>)
}
