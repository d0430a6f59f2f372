/*
 * Implements MenuDao over a RoomDatabase, running each call as a suspending coroutine through
 * CoroutinesRoom.execute. The insert adapter and the DELETE statement are built once in the
 * constructor and reused by every call. insertAll and deleteAll each run in their own write
 * transaction. getMenu reads the active rows and turns each cursor row into a Menu.
 */
package com.jalrevio.core.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalrevio.core.activities.menu.Menu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MenuDao_Impl implements MenuDao {
  private final RoomDatabase __db;

  // Binds a Menu's eleven fields into the INSERT OR REPLACE statement; insertAll runs it once for
  // each element of the list.
  private final EntityInsertionAdapter<Menu> __insertionAdapterOfMenu;

  // One compiled DELETE statement shared across calls; deleteAll acquires it and releases it after
  // use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MenuDao_Impl(@NonNull RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMenu = new EntityInsertionAdapter<Menu>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any existing row that conflicts on a key or unique column before
        // inserting the new one. The eleven placeholders must follow the same order as the indexes
        // used in bind.
        return "INSERT OR REPLACE INTO `menu` (`id`,`codigo`,`url`,`nomeIngles`,`nomePortuguesBrasil`,`nomeEspanhol`,`ordem`,`image`,`flagAtivo`,`flagWebView`,`flagRequerAutenticacao`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Menu value) {
        // Parameter indexes are 1-based and follow the column list in createQuery.
        stmt.bindLong(1, value.getId());
        bindString(stmt, 2, value.getCodigo());
        bindString(stmt, 3, value.getUrl());
        bindString(stmt, 4, value.getNomeIngles());
        bindString(stmt, 5, value.getNomePortuguesBrasil());
        bindString(stmt, 6, value.getNomeEspanhol());
        stmt.bindLong(7, value.getOrdem());
        bindString(stmt, 8, value.getImage());
        // flagAtivo is stored as 1 or 0, so only entries bound as true pass getMenu's flagAtivo =
        // 1 filter.
        stmt.bindLong(9, value.getFlagAtivo() ? 1 : 0);
        // These two flags may be null and are stored as SQL NULL rather than 0, so getMenu can
        // read the null back.
        bindBoolean(stmt, 10, value.getFlagWebView());
        bindBoolean(stmt, 11, value.getFlagRequerAutenticacao());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM menu";
      }
    };
  }

  // Binds SQL NULL for a null value and the text otherwise, so a null field becomes NULL in its
  // column.
  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  // Maps true to 1, false to 0 and null to SQL NULL.
  private static void bindBoolean(SupportSQLiteStatement stmt, int index, Boolean value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, value ? 1 : 0);
    }
  }

  @Override
  public Object insertAll(final List<Menu> menu, final Continuation<? super Unit> continuation) {
    // The true argument runs the work as a write transaction; the coroutine suspends until call
    // returns.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // All inserts share one transaction. If any insert throws, setTransactionSuccessful is
        // never reached and endTransaction rolls back the whole list.
        __db.beginTransaction();
        try {
          __insertionAdapterOfMenu.insert(menu);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Takes the shared statement, or a new one if it is busy; the finally block returns it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // Removes every row; the returned row count is not used.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Runs after endTransaction so the statement goes back to the pool even when the delete
          // throws.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getMenu(final Continuation<? super List<Menu>> continuation) {
    final String _sql = "SELECT * FROM menu WHERE flagAtivo = 1 ORDER BY ordem";
    // No arguments are bound because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets the query be cancelled when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Menu>>() {
      @Override
      public List<Menu> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name and a missing column throws, so their order in the table
          // does not matter.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCodigo = CursorUtil.getColumnIndexOrThrow(_cursor, "codigo");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfNomeIngles = CursorUtil.getColumnIndexOrThrow(_cursor, "nomeIngles");
          final int _cursorIndexOfNomePortuguesBrasil = CursorUtil.getColumnIndexOrThrow(_cursor, "nomePortuguesBrasil");
          final int _cursorIndexOfNomeEspanhol = CursorUtil.getColumnIndexOrThrow(_cursor, "nomeEspanhol");
          final int _cursorIndexOfOrdem = CursorUtil.getColumnIndexOrThrow(_cursor, "ordem");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfFlagAtivo = CursorUtil.getColumnIndexOrThrow(_cursor, "flagAtivo");
          final int _cursorIndexOfFlagWebView = CursorUtil.getColumnIndexOrThrow(_cursor, "flagWebView");
          final int _cursorIndexOfFlagRequerAutenticacao = CursorUtil.getColumnIndexOrThrow(_cursor, "flagRequerAutenticacao");
          // Presized to the row count.
          final List<Menu> _result = new ArrayList<Menu>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // NULL text columns become null, and the two nullable flags stay null when NULL. id,
            // ordem and flagAtivo are read as ints, and any nonzero flag value becomes true.
            final Menu _item = new Menu(
                _cursor.getInt(_cursorIndexOfId),
                _cursor.isNull(_cursorIndexOfCodigo) ? null : _cursor.getString(_cursorIndexOfCodigo),
                _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl),
                _cursor.isNull(_cursorIndexOfNomeIngles) ? null : _cursor.getString(_cursorIndexOfNomeIngles),
                _cursor.isNull(_cursorIndexOfNomePortuguesBrasil) ? null : _cursor.getString(_cursorIndexOfNomePortuguesBrasil),
                _cursor.isNull(_cursorIndexOfNomeEspanhol) ? null : _cursor.getString(_cursorIndexOfNomeEspanhol),
                _cursor.getInt(_cursorIndexOfOrdem),
                _cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage),
                _cursor.getInt(_cursorIndexOfFlagAtivo) != 0,
                _cursor.isNull(_cursorIndexOfFlagWebView) ? null : _cursor.getInt(_cursorIndexOfFlagWebView) != 0,
                _cursor.isNull(_cursorIndexOfFlagRequerAutenticacao) ? null : _cursor.getInt(_cursorIndexOfFlagRequerAutenticacao) != 0);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query here means both happen even when
          // mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Every Menu field maps straight to a column, so no type converters are listed.
    return Collections.emptyList();
  }
}
