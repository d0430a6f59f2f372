package com.jalrevio.core.activities.eventos.cartoes;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CartoesDao_Impl implements CartoesDao {
  private final RoomDatabase __db;

  public CartoesDao_Impl(@NonNull RoomDatabase __db) {
    this.__db = __db;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
