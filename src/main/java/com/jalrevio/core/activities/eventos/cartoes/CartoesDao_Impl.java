/*
 * Implements CartoesDao on Room. Inserts go through an insertion adapter that binds each
 * CartaoUsuario to INSERT OR REPLACE. The choose-card update reuses one shared prepared statement.
 * The card list is a LiveData that reruns its query whenever the cartao_usuario table changes.
 * Both writes are suspending calls run through CoroutinesRoom, each inside its own transaction.
 */
package com.jalrevio.core.activities.eventos.cartoes;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalrevio.core.pagamento.CartaoUsuario;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CartoesDao_Impl implements CartoesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CartaoUsuario> __insertionAdapterOfCartaoUsuario;

  private final SharedSQLiteStatement __preparedStmtOfEscolheCartao;

  public CartoesDao_Impl(@NonNull RoomDatabase __db) {
    this.__db = __db;
    // One adapter is reused for every insert; as a shared statement, it compiles its query once.
    this.__insertionAdapterOfCartaoUsuario = new EntityInsertionAdapter<CartaoUsuario>(__db) {
      @Override
      public String createQuery() {
        // The column order here must match the bind indexes below: id is 1, token 2, and so on up
        // to isCartaoEscolhido at 7.
        return "INSERT OR REPLACE INTO `cartao_usuario` (`id`,`token`,`cartao`,`nome`,`validade`,`idGatewayPagamento`,`isCartaoEscolhido`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CartaoUsuario value) {
        stmt.bindLong(1, value.getId());
        // bindString rejects null, so token, cartao, nome and validade must be set on every card
        // inserted.
        stmt.bindString(2, value.getToken());
        stmt.bindString(3, value.getCartao());
        stmt.bindString(4, value.getNome());
        stmt.bindString(5, value.getValidade());
        stmt.bindLong(6, value.getIdGatewayPagamento());
        // The boolean is stored as 1 or 0 and read back as true for any non-zero value.
        stmt.bindLong(7, value.isCartaoEscolhido() ? 1 : 0);
      }
    };
    // Compiled once, then handed out and taken back through acquire and release.
    this.__preparedStmtOfEscolheCartao = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comparison is 1 for the row with the matching id and 0 for every other row, so one
        // statement clears the old choice and sets the new one. An id that matches no row leaves
        // every card unchosen.
        return "UPDATE cartao_usuario SET isCartaoEscolhido = (id = ?)";
      }
    };
  }

  @Override
  public Object insertAll(final List<CartaoUsuario> cartoes, final Continuation<? super Unit> continuation) {
    // The true flag picks the database's transaction dispatcher; the transaction itself is begun
    // inside the block.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All cards go in one transaction, so a failure partway leaves none of this batch
          // stored.
          __insertionAdapterOfCartaoUsuario.insert(cartoes);
          // Marked successful only after every insert; endTransaction then commits, or rolls back
          // if an exception skipped this line.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object escolheCartao(final int idCartao, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is taken before the transaction and returned in finally, so it is
        // released even when the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfEscolheCartao.acquire();
        // Binds the id to the update's single placeholder.
        _stmt.bindLong(1, idCartao);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfEscolheCartao.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<CartaoUsuario>> getCartoes() {
    final String _sql = "SELECT * FROM cartao_usuario";
    // The query takes no arguments, so it is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watching cartao_usuario makes any insert or choice change rerun the query and push a new
    // list to observers; false means the query is not run in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"cartao_usuario"}, false, new Callable<List<CartaoUsuario>>() {
      @Override
      public List<CartaoUsuario> call() throws Exception {
        // Queried without copying the cursor first, and with no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name on each run, so the order of SELECT * does not
          // matter; a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfCartao = CursorUtil.getColumnIndexOrThrow(_cursor, "cartao");
          final int _cursorIndexOfNome = CursorUtil.getColumnIndexOrThrow(_cursor, "nome");
          final int _cursorIndexOfValidade = CursorUtil.getColumnIndexOrThrow(_cursor, "validade");
          final int _cursorIndexOfIdGatewayPagamento = CursorUtil.getColumnIndexOrThrow(_cursor, "idGatewayPagamento");
          final int _cursorIndexOfIsCartaoEscolhido = CursorUtil.getColumnIndexOrThrow(_cursor, "isCartaoEscolhido");
          // Sized by the row count; an empty table yields an empty list, not null.
          final List<CartaoUsuario> _result = new ArrayList<CartaoUsuario>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new CartaoUsuario(
                _cursor.getInt(_cursorIndexOfId),
                _cursor.getString(_cursorIndexOfToken),
                _cursor.getString(_cursorIndexOfCartao),
                _cursor.getString(_cursorIndexOfNome),
                _cursor.getString(_cursorIndexOfValidade),
                _cursor.getInt(_cursorIndexOfIdGatewayPagamento),
                _cursor.getInt(_cursorIndexOfIsCartaoEscolhido) != 0));
          }
          return _result;
        } finally {
          // Closed in finally, so the cursor is freed even if building a card throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object is returned to Room's pool only when this callable is collected, since
        // the LiveData may rerun it at any time.
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // These queries need no type converters.
    return Collections.emptyList();
  }
}
