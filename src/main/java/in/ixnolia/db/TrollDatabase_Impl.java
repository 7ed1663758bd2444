/*
 * Room database implementation over two tables, troll and feed. createOpenHelper supplies a
 * callback that creates and drops both tables and, after a migration, checks them against the
 * expected schema. On open, the callback stores the database and starts change tracking.
 * createInvalidationTracker watches the same two tables, clearAllTables empties them in one
 * transaction, and each DAO getter builds its DAO lazily once and then shares it.
 */
package in.ixnolia.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import in.ixnolia.model.FeedDao;
import in.ixnolia.model.FeedDao_Impl;
import in.ixnolia.model.TrollDao;
import in.ixnolia.model.TrollDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TrollDatabase_Impl extends TrollDatabase {
  // Set lazily by trollDao; volatile, so the unlocked first read there sees a DAO that another
  // thread has fully built.
  private volatile TrollDao _trollDao;

  private volatile FeedDao _feedDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 2 goes to the delegate. The first hash string passed after the delegate is
    // the same one createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every troll column is NOT NULL, and id is the sole primary key; this layout must match
        // validateMigration exactly or the post-migration check throws.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `troll` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `image` TEXT NOT NULL, `selected` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // troll is the only nullable feed column, and no foreign key ties trollId to the troll
        // table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `feed` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `image` TEXT NOT NULL, `trollId` TEXT NOT NULL, `troll` TEXT, `createdDate` TEXT NOT NULL, `bookMarked` INTEGER NOT NULL, `showAds` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on fixed id 42 keeps exactly one hash row however often this runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c73b7a3c7a186d25b0f41ee84160c589')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped; room_master_table stays for createAllTables to
        // overwrite.
        _db.execSQL("DROP TABLE IF EXISTS `troll`");
        _db.execSQL("DROP TABLE IF EXISTS `feed`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored before tracker setup and callbacks, so both can already work
        // through this instance.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each column is given as name, type, NOT NULL flag and primary-key position, for example
        // 1 for id and 0 for the others.
        final HashMap<String, TableInfo.Column> _columnsTroll = new HashMap<String, TableInfo.Column>(4);
        _columnsTroll.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsTroll.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsTroll.put("image", new TableInfo.Column("image", "TEXT", true, 0));
        _columnsTroll.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTroll = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTroll = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTroll = new TableInfo("troll", _columnsTroll, _foreignKeysTroll, _indicesTroll);
        final TableInfo _existingTroll = TableInfo.read(_db, "troll");
        // Any difference in columns, nullability, keys or indices aborts opening, and the message
        // shows both layouts.
        if (! _infoTroll.equals(_existingTroll)) {
          throw new IllegalStateException("Migration didn't properly handle troll(in.ixnolia.model.Troll).\n"
                  + " Expected:\n" + _infoTroll + "\n"
                  + " Found:\n" + _existingTroll);
        }
        final HashMap<String, TableInfo.Column> _columnsFeed = new HashMap<String, TableInfo.Column>(8);
        _columnsFeed.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsFeed.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsFeed.put("image", new TableInfo.Column("image", "TEXT", true, 0));
        _columnsFeed.put("trollId", new TableInfo.Column("trollId", "TEXT", true, 0));
        _columnsFeed.put("troll", new TableInfo.Column("troll", "TEXT", false, 0));
        _columnsFeed.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0));
        _columnsFeed.put("bookMarked", new TableInfo.Column("bookMarked", "INTEGER", true, 0));
        _columnsFeed.put("showAds", new TableInfo.Column("showAds", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeed = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeed = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeed = new TableInfo("feed", _columnsFeed, _foreignKeysFeed, _indicesFeed);
        final TableInfo _existingFeed = TableInfo.read(_db, "feed");
        // The feed check runs only after troll has passed, so a broken troll table is reported
        // first.
        if (! _infoFeed.equals(_existingFeed)) {
          throw new IllegalStateException("Migration didn't properly handle feed(in.ixnolia.model.Feed).\n"
                  + " Expected:\n" + _infoFeed + "\n"
                  + " Found:\n" + _existingFeed);
        }
      }
    }, "c73b7a3c7a186d25b0f41ee84160c589", "f691cea88386540f9cb9c4453568bf36");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps stay empty and observers are tracked on
    // troll and feed only.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "troll","feed");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `troll`");
      _db.execSQL("DELETE FROM `feed`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint runs, and then VACUUM reclaims file
      // space; SQLite refuses VACUUM inside a transaction, hence the inTransaction guard.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public TrollDao trollDao() {
    // Double-checked locking: the fast path returns the cached DAO without a lock, and the
    // synchronized recheck ensures racing threads build only one TrollDao_Impl.
    if (_trollDao != null) {
      return _trollDao;
    } else {
      synchronized(this) {
        if(_trollDao == null) {
          _trollDao = new TrollDao_Impl(this);
        }
        return _trollDao;
      }
    }
  }

  @Override
  public FeedDao feedDao() {
    // This getter uses the same lazy single-instance pattern as trollDao and locks on the same
    // database object.
    if (_feedDao != null) {
      return _feedDao;
    } else {
      synchronized(this) {
        if(_feedDao == null) {
          _feedDao = new FeedDao_Impl(this);
        }
        return _feedDao;
      }
    }
  }
}
