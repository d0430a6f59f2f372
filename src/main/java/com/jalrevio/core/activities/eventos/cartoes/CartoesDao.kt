/*
 * Room access to the stored user cards: a live list of all of them, a bulk upsert, and one update
 * that moves the chosen mark.
 */
package com.jalrevio.core.activities.eventos.cartoes

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalrevio.core.pagamento.CartaoUsuario

@Dao
interface CartoesDao {
    /**
     * Returns every card of every gateway, unfiltered.
     */
    @Query("SELECT * FROM cartao_usuario")
    fun getCartoes(): LiveData<List<CartaoUsuario>>

    /**
     * A card whose id already exists is replaced wholesale.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(cartoes: List<CartaoUsuario>)

    /** Marks the card chosen and every other card not chosen. */
    @Query("UPDATE cartao_usuario SET isCartaoEscolhido = (id = :idCartao)")
    suspend fun escolheCartao(idCartao: Int)
}
