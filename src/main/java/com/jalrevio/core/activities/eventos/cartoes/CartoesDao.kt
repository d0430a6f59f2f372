package com.jalrevio.core.activities.eventos.cartoes

import androidx.room.Dao

@Dao
interface CartoesDao
