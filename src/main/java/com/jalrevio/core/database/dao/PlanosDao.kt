package com.jalrevio.core.database.dao

import androidx.room.Dao

@Dao
interface PlanosDao
