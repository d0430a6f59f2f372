/*
 * Implements PlanosDao over a RoomDatabase, with one insert, one update and one delete adapter
 * built once in the constructor. Each write runs in its own transaction on the calling thread.
 * getPlanos returns LiveData whose query the invalidation tracker reruns whenever the planos table
 * changes. The dias list is stored as comma-separated text through __diasToText and read back
 * through __textToDias, so the two must stay inverses.
 */
package com.jalrevio.core.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalrevio.core.activities.plano.Plano;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlanosDao_Impl implements PlanosDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Plano> __insertionAdapterOfPlano;

  private final EntityDeletionOrUpdateAdapter<Plano> __deletionAdapterOfPlano;

  private final EntityDeletionOrUpdateAdapter<Plano> __updateAdapterOfPlano;

  public PlanosDao_Impl(@NonNull RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlano = new EntityInsertionAdapter<Plano>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint violation, such as a duplicate id, throw and abort the
        // statement.
        return "INSERT OR ABORT INTO `planos` (`id`,`dias`,`horario`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, final Plano entity) {
        // A null id is bound as NULL; addPlano returns the rowid of the row actually inserted.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        // For example, dias [1, 3] is stored as "1,3".
        statement.bindString(2, __diasToText(entity.getDias()));
        statement.bindString(3, entity.getHorario());
      }
    };
    this.__deletionAdapterOfPlano = new EntityDeletionOrUpdateAdapter<Plano>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Rows are matched by id alone. With a null id, id = NULL is never true, so nothing is
        // deleted.
        return "DELETE FROM `planos` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, final Plano entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfPlano = new EntityDeletionOrUpdateAdapter<Plano>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The id is bound twice: position 1 sets it and position 4 selects the row. Both get the
        // same value, so the key never changes, and a null id updates nothing.
        return "UPDATE OR ABORT `planos` SET `id` = ?,`dias` = ?,`horario` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, final Plano entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
          statement.bindNull(4);
        } else {
          statement.bindLong(1, entity.getId());
          statement.bindLong(4, entity.getId());
        }
        statement.bindString(2, __diasToText(entity.getDias()));
        statement.bindString(3, entity.getHorario());
      }
    };
  }

  @Override
  public long addPlano(final Plano plano) {
    // These writes block the caller; this throws if called inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert aborts, the exception skips setTransactionSuccessful, so endTransaction
      // rolls it back.
      final long _result = __insertionAdapterOfPlano.insertAndReturnId(plano);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePlano(final Plano plano) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE for this plano; an id that matches no row changes nothing and raises no
      // error.
      __updateAdapterOfPlano.handle(plano);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removePlano(final Plano plano) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPlano.handle(plano);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Plano>> getPlanos() {
    final String _sql = "SELECT * FROM planos";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData reruns call whenever a write invalidates the planos table, for example after
    // addPlano. The false argument means the read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"planos"}, false, new Callable<List<Plano>>() {
      @Override
      public List<Plano> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDias = CursorUtil.getColumnIndexOrThrow(_cursor, "dias");
          final int _cursorIndexOfHorario = CursorUtil.getColumnIndexOrThrow(_cursor, "horario");
          final List<Plano> _result = new ArrayList<Plano>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId);
            // For example, "1,3" becomes [1, 3].
            final List<Integer> _tmpDias = __textToDias(_cursor.getString(_cursorIndexOfDias));
            final String _tmpHorario = _cursor.getString(_cursorIndexOfHorario);
            _result.add(new Plano(_tmpId, _tmpDias, _tmpHorario));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The same query object serves every rerun, so it is released only when this callable is
        // finalized.
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /** The days are kept as text in the `dias` column, e.g. "1,3". */
  private static String __diasToText(final List<Integer> dias) {
    // The comma goes only between elements: [1, 3] gives "1,3", [5] gives "5" and an empty list
    // gives "".
    final StringBuilder _text = new StringBuilder();
    for (Integer _dia : dias) {
      if (_text.length() > 0) _text.append(',');
      _text.append(_dia);
    }
    return _text.toString();
  }

  // Inverse of __diasToText. "" splits to [""], whose empty part is skipped, giving an empty list,
  // and "1,,3" gives [1, 3]. A non-numeric part throws NumberFormatException.
  private static List<Integer> __textToDias(final String text) {
    final List<Integer> _dias = new ArrayList<Integer>();
    for (String _dia : text.split(",")) {
      if (!_dia.isEmpty()) _dias.add(Integer.parseInt(_dia));
    }
    return _dias;
  }
}
