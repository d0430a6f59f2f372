/*
 * Implements NotificacoesDao by holding the given RoomDatabase. It has no operations, so
 * getRequiredConverters returns an empty list.
 */
package com.jalrevio.core.database.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificacoesDao_Impl implements NotificacoesDao {
  private final RoomDatabase __db;

  public NotificacoesDao_Impl(@NonNull RoomDatabase __db) {
    this.__db = __db;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
