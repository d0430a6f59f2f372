/*
 * Implements IgrejaDao over Room for the metodos table. The constructor builds an
 * insert-or-replace adapter and a shared delete statement once from the database. Each suspend
 * method hands its work to CoroutinesRoom.execute, which resumes the continuation with the result.
 * Writes run inside a transaction that commits only after setTransactionSuccessful. The read maps
 * each cursor row into a GatewayPagamento by column index, then closes the cursor and releases the
 * pooled query in finally.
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

import com.jalrevio.core.activities.igreja.GatewayPagamento;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IgrejaDao_Impl implements IgrejaDao {
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insertAllMetodosPagamento360 call.
  private final EntityInsertionAdapter<GatewayPagamento> __insertionAdapterOfGatewayPagamento;

  // One DELETE statement shared between calls; acquire hands it out and release takes it back.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMetodosPagamentoDisponiveis360;

  public IgrejaDao_Impl(@NonNull RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGatewayPagamento = new EntityInsertionAdapter<GatewayPagamento>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite picks a new row id.
        // GatewayPagamento(id = 0, ...) therefore gets the next free id, while id = 7 replaces row
        // 7 through OR REPLACE.
        return "INSERT OR REPLACE INTO `metodos` (`id`,`codigoMetodoPagamento`,`descricaoMetodoPagamento`,`idGatewayPagamento`,`chavePublicaGatewayPagamento`,`valorTaxaFixaTransacao`,`percentualTaxaVariavel`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GatewayPagamento value) {
        // Indexes 1 to 7 follow the column list in the query; reordering one means reordering the
        // other.
        stmt.bindLong(1, value.getId());
        // Null strings are bound as SQL NULL, which keeps the nullable columns null.
        if (value.getCodigoMetodoPagamento() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCodigoMetodoPagamento());
        }
        if (value.getDescricaoMetodoPagamento() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescricaoMetodoPagamento());
        }
        stmt.bindLong(4, value.getIdGatewayPagamento());
        if (value.getChavePublicaGatewayPagamento() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChavePublicaGatewayPagamento());
        }
        stmt.bindDouble(6, value.getValorTaxaFixaTransacao());
        stmt.bindDouble(7, value.getPercentualTaxaVariavel());
      }
    };
    this.__preparedStmtOfDeleteAllMetodosPagamentoDisponiveis360 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM metodos";
        return _query;
      }
    };
  }

  @Override
  public Object insertAllMetodosPagamento360(final List<GatewayPagamento> metodos,
      final Continuation<? super Unit> continuation) {
    // true marks this as a write transaction, so Room runs the block on its transaction executor
    // and resumes the caller with the block's result.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The whole list goes in one transaction. If any row throws, endTransaction runs without
        // setTransactionSuccessful and rolls back every row. When ids repeat within the list, the
        // last one is the one stored.
        __db.beginTransaction();
        try {
          __insertionAdapterOfGatewayPagamento.insert(metodos);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAllMetodosPagamentoDisponiveis360(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is taken before the transaction and given back in finally after the
        // transaction ends, even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMetodosPagamentoDisponiveis360.acquire();
        __db.beginTransaction();
        try {
          // The count of deleted rows is discarded; on an empty table nothing is deleted and no
          // error arises.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllMetodosPagamentoDisponiveis360.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getMetodosPagamentoDisponiveis360(
      final Continuation<? super List<GatewayPagamento>> continuation) {
    final String _sql = "SELECT * FROM metodos";
    // A pooled query with zero bind arguments; it must be released, which the finally block below
    // does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs the read without a transaction, and the cancellation signal lets a cancelled
    // coroutine stop the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<GatewayPagamento>>() {
      @Override
      public List<GatewayPagamento> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column is looked up by name once, before the loop; a missing column throws rather
          // than letting the loop read the wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCodigoMetodoPagamento = CursorUtil.getColumnIndexOrThrow(_cursor, "codigoMetodoPagamento");
          final int _cursorIndexOfDescricaoMetodoPagamento = CursorUtil.getColumnIndexOrThrow(_cursor, "descricaoMetodoPagamento");
          final int _cursorIndexOfIdGatewayPagamento = CursorUtil.getColumnIndexOrThrow(_cursor, "idGatewayPagamento");
          final int _cursorIndexOfChavePublicaGatewayPagamento = CursorUtil.getColumnIndexOrThrow(_cursor, "chavePublicaGatewayPagamento");
          final int _cursorIndexOfValorTaxaFixaTransacao = CursorUtil.getColumnIndexOrThrow(_cursor, "valorTaxaFixaTransacao");
          final int _cursorIndexOfPercentualTaxaVariavel = CursorUtil.getColumnIndexOrThrow(_cursor, "percentualTaxaVariavel");
          // Sized to the row count; an empty table gives an empty list, never null.
          final List<GatewayPagamento> _result = new ArrayList<GatewayPagamento>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GatewayPagamento _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCodigoMetodoPagamento;
            // Nullable columns are checked for NULL so that SQL NULL maps to a Kotlin null.
            if (_cursor.isNull(_cursorIndexOfCodigoMetodoPagamento)) {
              _tmpCodigoMetodoPagamento = null;
            } else {
              _tmpCodigoMetodoPagamento = _cursor.getString(_cursorIndexOfCodigoMetodoPagamento);
            }
            final String _tmpDescricaoMetodoPagamento;
            if (_cursor.isNull(_cursorIndexOfDescricaoMetodoPagamento)) {
              _tmpDescricaoMetodoPagamento = null;
            } else {
              _tmpDescricaoMetodoPagamento = _cursor.getString(_cursorIndexOfDescricaoMetodoPagamento);
            }
            final int _tmpIdGatewayPagamento;
            _tmpIdGatewayPagamento = _cursor.getInt(_cursorIndexOfIdGatewayPagamento);
            final String _tmpChavePublicaGatewayPagamento;
            if (_cursor.isNull(_cursorIndexOfChavePublicaGatewayPagamento)) {
              _tmpChavePublicaGatewayPagamento = null;
            } else {
              _tmpChavePublicaGatewayPagamento = _cursor.getString(_cursorIndexOfChavePublicaGatewayPagamento);
            }
            final double _tmpValorTaxaFixaTransacao;
            _tmpValorTaxaFixaTransacao = _cursor.getDouble(_cursorIndexOfValorTaxaFixaTransacao);
            final double _tmpPercentualTaxaVariavel;
            _tmpPercentualTaxaVariavel = _cursor.getDouble(_cursorIndexOfPercentualTaxaVariavel);
            // The argument order follows GatewayPagamento's constructor: id, method code,
            // description, gateway id, public key, fixed fee, variable percentage.
            _item = new GatewayPagamento(_tmpId,_tmpCodigoMetodoPagamento,_tmpDescricaoMetodoPagamento,_tmpIdGatewayPagamento,_tmpChavePublicaGatewayPagamento,_tmpValorTaxaFixaTransacao,_tmpPercentualTaxaVariavel);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the query released even when mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // No type converters are needed, since every column is an int, text or double.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
