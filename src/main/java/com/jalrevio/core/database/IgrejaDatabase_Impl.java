/*
 * Backs a Room database of six tables (planos, menu, notificacoes, metodos, cartao_usuario,
 * sermon_note) at schema version 1. It supplies the open helper, invalidation tracker and DAO
 * instances that the IgrejaDatabase base class asks for. createOpenHelper wraps a RoomOpenHelper
 * delegate that creates, drops and checks the tables; the database is then opened through the
 * factory in the given configuration. On open, the delegate stores the connection in mDatabase and
 * starts invalidation tracking before user callbacks run. Each DAO accessor builds one instance
 * per database object on first use and hands that same instance to later callers.
 */
package com.jalrevio.core.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.jalrevio.core.activities.eventos.cartoes.CartoesDao;
import com.jalrevio.core.activities.eventos.cartoes.CartoesDao_Impl;
import com.jalrevio.core.database.dao.IgrejaDao;
import com.jalrevio.core.database.dao.IgrejaDao_Impl;
import com.jalrevio.core.database.dao.MenuDao;
import com.jalrevio.core.database.dao.MenuDao_Impl;
import com.jalrevio.core.database.dao.NotificacoesDao;
import com.jalrevio.core.database.dao.NotificacoesDao_Impl;
import com.jalrevio.core.database.dao.PlanosDao;
import com.jalrevio.core.database.dao.PlanosDao_Impl;
import com.jalrevio.core.database.dao.SermonDao;
import com.jalrevio.core.database.dao.SermonDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IgrejaDatabase_Impl extends IgrejaDatabase {
  // Null until planosDao() is first called. Like the other five DAO fields, it is volatile so the
  // unlocked read in the accessor sees an instance that another thread fully built under the lock.
  private volatile PlanosDao _planosDao;

  private volatile MenuDao _menuDao;

  private volatile NotificacoesDao _notificacoesDao;

  private volatile IgrejaDao _igrejaDao;

  private volatile CartoesDao _cartoesDao;

  private volatile SermonDao _sermonDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
    // The delegate is built for schema version 1. The first string after it is the same identity
    // hash that createAllTables writes into room_master_table, so the table SQL, the validation
    // below and these strings must change together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // IF NOT EXISTS lets this run on a file that already holds the table without failing. The
        // id here is AUTOINCREMENT but not declared NOT NULL, which is why validation records it
        // with notNull false.
        db.execSQL("CREATE TABLE IF NOT EXISTS `planos` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `dias` TEXT NOT NULL, `horario` TEXT NOT NULL)");
        // Unlike planos, metodos and sermon_note, this key has no AUTOINCREMENT, so the id values
        // the caller supplies are the ones stored.
        db.execSQL("CREATE TABLE IF NOT EXISTS `menu` (`id` INTEGER NOT NULL, `codigo` TEXT, `url` TEXT, `nomeIngles` TEXT, `nomePortuguesBrasil` TEXT, `nomeEspanhol` TEXT, `ordem` INTEGER NOT NULL, `image` TEXT, `flagAtivo` INTEGER NOT NULL, `flagWebView` INTEGER, `flagRequerAutenticacao` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `notificacoes` (`id` INTEGER NOT NULL, `dataCadastro` TEXT, `dataUltimaAlteracao` TEXT, `topico` TEXT, `titulo` TEXT, `corpo` TEXT, `dados` TEXT, `entidadeRelacionada` TEXT, `idEntidadeRelacionada` INTEGER, `visto` INTEGER NOT NULL, `show` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `metodos` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `codigoMetodoPagamento` TEXT NOT NULL, `descricaoMetodoPagamento` TEXT, `idGatewayPagamento` INTEGER NOT NULL, `chavePublicaGatewayPagamento` TEXT, `valorTaxaFixaTransacao` REAL NOT NULL, `percentualTaxaVariavel` REAL NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `cartao_usuario` (`id` INTEGER NOT NULL, `token` TEXT NOT NULL, `cartao` TEXT NOT NULL, `nome` TEXT NOT NULL, `validade` TEXT NOT NULL, `idGatewayPagamento` INTEGER NOT NULL, `isCartaoEscolhido` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Here id is declared seventh. Validation compares columns through a name-keyed map, so
        // column order in this statement has no effect on the check.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sermon_note` (`titulo` TEXT NOT NULL, `texto` TEXT NOT NULL, `dataUltimaAlteracao` TEXT NOT NULL, `dataCadastro` TEXT NOT NULL, `sincronizado` INTEGER NOT NULL, `deletado` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cultoAoVivoId` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites any earlier row with the same id. Running creation again
        // therefore leaves exactly one stored hash rather than a duplicate.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ffb10e4dc18d378807e233d38d1dd228')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops only the six entity tables; room_master_table is kept. After the drops, every
        // registered callback gets onDestructiveMigration with the same connection.
        db.execSQL("DROP TABLE IF EXISTS `planos`");
        db.execSQL("DROP TABLE IF EXISTS `menu`");
        db.execSQL("DROP TABLE IF EXISTS `notificacoes`");
        db.execSQL("DROP TABLE IF EXISTS `metodos`");
        db.execSQL("DROP TABLE IF EXISTS `cartao_usuario`");
        db.execSQL("DROP TABLE IF EXISTS `sermon_note`");
        // mCallbacks is null when no callbacks were registered, so each forwarding loop checks it
        // first. An indexed loop walks the list in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      protected void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs after createAllTables has built the schema, so callbacks that write here see all
        // six tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The connection is stored and the tracker is set up before user onOpen callbacks run, so
        // the tracker is ready before any user code reaches the database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes full-text-search sync triggers through the library helper before any migration
        // step changes tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      protected RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Each Column is given its name, SQL type, whether it is NOT NULL, its position in the
        // primary key (0 if it is not part of the key), a default value and its source. For
        // example, planos.id is INTEGER, nullable, key position 1, with no default.
        final HashMap<String, TableInfo.Column> _columnsPlanos = new HashMap<String, TableInfo.Column>(3);
        _columnsPlanos.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanos.put("dias", new TableInfo.Column("dias", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanos.put("horario", new TableInfo.Column("horario", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected table has no foreign keys and no indices. An index added to the SQL without
        // a matching entry here would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlanos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlanos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlanos = new TableInfo("planos", _columnsPlanos, _foreignKeysPlanos, _indicesPlanos);
        // TableInfo.read inspects the live table in this connection. equals then compares columns,
        // foreign keys and indices with the expected layout built above.
        final TableInfo _existingPlanos = TableInfo.read(db, "planos");
        if (!_infoPlanos.equals(_existingPlanos)) {
          // The first mismatching table ends validation. The message names the table and its
          // entity class and prints both layouts, so the differing column can be found.
          return new RoomOpenHelper.ValidationResult(false, "planos(com.jalrevio.core.activities.plano.Plano).\n"
                  + " Expected:\n" + _infoPlanos + "\n"
                  + " Found:\n" + _existingPlanos);
        }
        // The menu check runs only if planos matched. The tables are checked in the same order
        // they are created.
        final HashMap<String, TableInfo.Column> _columnsMenu = new HashMap<String, TableInfo.Column>(11);
        _columnsMenu.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenu.put("codigo", new TableInfo.Column("codigo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenu.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenu.put("nomeIngles", new TableInfo.Column("nomeIngles", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenu.put("nomePortuguesBrasil", new TableInfo.Column("nomePortuguesBrasil", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenu.put("nomeEspanhol", new TableInfo.Column("nomeEspanhol", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // ordem and flagAtivo are the only NOT NULL columns besides id, matching the CREATE
        // statement. The other flags may hold null.
        _columnsMenu.put("ordem", new TableInfo.Column("ordem", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenu.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenu.put("flagAtivo", new TableInfo.Column("flagAtivo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenu.put("flagWebView", new TableInfo.Column("flagWebView", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenu.put("flagRequerAutenticacao", new TableInfo.Column("flagRequerAutenticacao", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMenu = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMenu = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMenu = new TableInfo("menu", _columnsMenu, _foreignKeysMenu, _indicesMenu);
        final TableInfo _existingMenu = TableInfo.read(db, "menu");
        if (!_infoMenu.equals(_existingMenu)) {
          return new RoomOpenHelper.ValidationResult(false, "menu(com.jalrevio.core.activities.main.ItemMenu).\n"
                  + " Expected:\n" + _infoMenu + "\n"
                  + " Found:\n" + _existingMenu);
        }
        final HashMap<String, TableInfo.Column> _columnsNotificacoes = new HashMap<String, TableInfo.Column>(11);
        _columnsNotificacoes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificacoes.put("dataCadastro", new TableInfo.Column("dataCadastro", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificacoes.put("dataUltimaAlteracao", new TableInfo.Column("dataUltimaAlteracao", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificacoes.put("topico", new TableInfo.Column("topico", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificacoes.put("titulo", new TableInfo.Column("titulo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificacoes.put("corpo", new TableInfo.Column("corpo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificacoes.put("dados", new TableInfo.Column("dados", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificacoes.put("entidadeRelacionada", new TableInfo.Column("entidadeRelacionada", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificacoes.put("idEntidadeRelacionada", new TableInfo.Column("idEntidadeRelacionada", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // visto and show must be NOT NULL in the live table. The remaining non-key columns,
        // including idEntidadeRelacionada, are nullable.
        _columnsNotificacoes.put("visto", new TableInfo.Column("visto", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificacoes.put("show", new TableInfo.Column("show", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificacoes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificacoes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificacoes = new TableInfo("notificacoes", _columnsNotificacoes, _foreignKeysNotificacoes, _indicesNotificacoes);
        final TableInfo _existingNotificacoes = TableInfo.read(db, "notificacoes");
        if (!_infoNotificacoes.equals(_existingNotificacoes)) {
          return new RoomOpenHelper.ValidationResult(false, "notificacoes(com.jalrevio.core.activities.notificacao.Notificacao).\n"
                  + " Expected:\n" + _infoNotificacoes + "\n"
                  + " Found:\n" + _existingNotificacoes);
        }
        final HashMap<String, TableInfo.Column> _columnsMetodos = new HashMap<String, TableInfo.Column>(7);
        // Unlike planos.id, this AUTOINCREMENT key is declared NOT NULL, so its notNull flag is
        // true.
        _columnsMetodos.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetodos.put("codigoMetodoPagamento", new TableInfo.Column("codigoMetodoPagamento", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetodos.put("descricaoMetodoPagamento", new TableInfo.Column("descricaoMetodoPagamento", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetodos.put("idGatewayPagamento", new TableInfo.Column("idGatewayPagamento", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetodos.put("chavePublicaGatewayPagamento", new TableInfo.Column("chavePublicaGatewayPagamento", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both fee columns are REAL NOT NULL. If the stored type or nullability differs,
        // validation fails with the layout message below.
        _columnsMetodos.put("valorTaxaFixaTransacao", new TableInfo.Column("valorTaxaFixaTransacao", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetodos.put("percentualTaxaVariavel", new TableInfo.Column("percentualTaxaVariavel", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMetodos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMetodos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMetodos = new TableInfo("metodos", _columnsMetodos, _foreignKeysMetodos, _indicesMetodos);
        final TableInfo _existingMetodos = TableInfo.read(db, "metodos");
        if (!_infoMetodos.equals(_existingMetodos)) {
          return new RoomOpenHelper.ValidationResult(false, "metodos(com.jalrevio.core.activities.igreja.GatewayPagamento).\n"
                  + " Expected:\n" + _infoMetodos + "\n"
                  + " Found:\n" + _existingMetodos);
        }
        final HashMap<String, TableInfo.Column> _columnsCartaoUsuario = new HashMap<String, TableInfo.Column>(7);
        // This key has no AUTOINCREMENT, and all seven columns are NOT NULL.
        _columnsCartaoUsuario.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartaoUsuario.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartaoUsuario.put("cartao", new TableInfo.Column("cartao", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartaoUsuario.put("nome", new TableInfo.Column("nome", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartaoUsuario.put("validade", new TableInfo.Column("validade", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartaoUsuario.put("idGatewayPagamento", new TableInfo.Column("idGatewayPagamento", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartaoUsuario.put("isCartaoEscolhido", new TableInfo.Column("isCartaoEscolhido", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCartaoUsuario = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCartaoUsuario = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCartaoUsuario = new TableInfo("cartao_usuario", _columnsCartaoUsuario, _foreignKeysCartaoUsuario, _indicesCartaoUsuario);
        final TableInfo _existingCartaoUsuario = TableInfo.read(db, "cartao_usuario");
        if (!_infoCartaoUsuario.equals(_existingCartaoUsuario)) {
          return new RoomOpenHelper.ValidationResult(false, "cartao_usuario(com.jalrevio.core.pagamento.CartaoUsuario).\n"
                  + " Expected:\n" + _infoCartaoUsuario + "\n"
                  + " Found:\n" + _existingCartaoUsuario);
        }
        final HashMap<String, TableInfo.Column> _columnsSermonNote = new HashMap<String, TableInfo.Column>(8);
        _columnsSermonNote.put("titulo", new TableInfo.Column("titulo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSermonNote.put("texto", new TableInfo.Column("texto", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSermonNote.put("dataUltimaAlteracao", new TableInfo.Column("dataUltimaAlteracao", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSermonNote.put("dataCadastro", new TableInfo.Column("dataCadastro", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSermonNote.put("sincronizado", new TableInfo.Column("sincronizado", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSermonNote.put("deletado", new TableInfo.Column("deletado", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The key position 1 counts within the primary key, not the table. The column being
        // seventh in the CREATE statement does not change it.
        _columnsSermonNote.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSermonNote.put("cultoAoVivoId", new TableInfo.Column("cultoAoVivoId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSermonNote = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSermonNote = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSermonNote = new TableInfo("sermon_note", _columnsSermonNote, _foreignKeysSermonNote, _indicesSermonNote);
        final TableInfo _existingSermonNote = TableInfo.read(db, "sermon_note");
        if (!_infoSermonNote.equals(_existingSermonNote)) {
          return new RoomOpenHelper.ValidationResult(false, "sermon_note(com.jalrevio.core.activities.conta.contausuario.notes.SermonNote).\n"
                  + " Expected:\n" + _infoSermonNote + "\n"
                  + " Found:\n" + _existingSermonNote);
        }
        // Reached only when all six tables match their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ffb10e4dc18d378807e233d38d1dd228", "68c314ec8f0dabacb2d0ccbcea3d5875");
    // The helper is named after the configured database. SupportSQLiteOpenHelper treats a null
    // name as an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    // The configuration's factory decides which SQLite implementation actually opens the file, and
    // this helper is what the base class uses for all access.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps are empty. Observers are told about
    // changes only for the six tables named here, so a table added elsewhere must also be listed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "planos","menu","notificacoes","metodos","cartao_usuario","sermon_note");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls made on the main thread, unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six DELETEs run in one transaction. Either every table is emptied or, if one fails,
      // the transaction ends without being marked successful and the data stays.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `planos`");
      _db.execSQL("DELETE FROM `menu`");
      _db.execSQL("DELETE FROM `notificacoes`");
      _db.execSQL("DELETE FROM `metodos`");
      _db.execSQL("DELETE FROM `cartao_usuario`");
      _db.execSQL("DELETE FROM `sermon_note`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, even when a DELETE throws. The full WAL checkpoint's cursor is
      // closed at once because only its side effect is wanted. VACUUM is skipped while a
      // transaction is still open, since SQLite refuses to VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs. The base class
    // uses this to check the converters it was given.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PlanosDao.class, PlanosDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MenuDao.class, MenuDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotificacoesDao.class, NotificacoesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IgrejaDao.class, IgrejaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CartoesDao.class, CartoesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SermonDao.class, SermonDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @NonNull
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are needed, so the set is returned empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // There are no automatic migrations, so any schema upgrade must come from migrations or
    // fallback settings in the configuration.
    return Arrays.asList();
  }

  // Uses double-checked locking. The unlocked check returns an existing DAO without locking;
  // otherwise the null check is repeated under the lock on this. If two threads both see null, the
  // first creates the DAO and the second, once inside the lock, finds it set and returns the same
  // instance.
  @Override
  public PlanosDao planosDao() {
    if (_planosDao != null) {
      return _planosDao;
    } else {
      // The lock is on the database object itself, so first-time creation of any of the six DAOs
      // is serialized against the others.
      synchronized(this) {
        if(_planosDao == null) {
          _planosDao = new PlanosDao_Impl(this);
        }
        return _planosDao;
      }
    }
  }

  // Same lazy pattern. MenuDao_Impl is given this database, so it works through the same open
  // helper and transaction state.
  @Override
  public MenuDao menuDao() {
    if (_menuDao != null) {
      return _menuDao;
    } else {
      synchronized(this) {
        if(_menuDao == null) {
          _menuDao = new MenuDao_Impl(this);
        }
        return _menuDao;
      }
    }
  }

  // Returns the single NotificacoesDao for this database, creating it under the shared lock on
  // first call.
  @Override
  public NotificacoesDao notificacoesDao() {
    if (_notificacoesDao != null) {
      return _notificacoesDao;
    } else {
      synchronized(this) {
        if(_notificacoesDao == null) {
          _notificacoesDao = new NotificacoesDao_Impl(this);
        }
        return _notificacoesDao;
      }
    }
  }

  // IgrejaDao has no table of its own in createInvalidationTracker's list. Its instance is still
  // cached once per database, like the others.
  @Override
  public IgrejaDao igrejaDao() {
    if (_igrejaDao != null) {
      return _igrejaDao;
    } else {
      synchronized(this) {
        if(_igrejaDao == null) {
          _igrejaDao = new IgrejaDao_Impl(this);
        }
        return _igrejaDao;
      }
    }
  }

  // CartoesDao_Impl comes from another package but is still built against this database, so its
  // queries use the connection opened by createOpenHelper.
  @Override
  public CartoesDao cartoesDao() {
    if (_cartoesDao != null) {
      return _cartoesDao;
    } else {
      synchronized(this) {
        if(_cartoesDao == null) {
          _cartoesDao = new CartoesDao_Impl(this);
        }
        return _cartoesDao;
      }
    }
  }

  // Last of the six accessors. Once _sermonDao is set it never changes, so later calls skip the
  // lock.
  @Override
  public SermonDao sermonDao() {
    if (_sermonDao != null) {
      return _sermonDao;
    } else {
      synchronized(this) {
        if(_sermonDao == null) {
          _sermonDao = new SermonDao_Impl(this);
        }
        return _sermonDao;
      }
    }
  }
}
