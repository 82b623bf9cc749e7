/*
 * Concrete Room database for the package table. createOpenHelper wires a RoomOpenHelper delegate
 * that creates, drops and validates the schema; opening stores the database and starts
 * invalidation tracking on that same table. clearAllTables empties the table, and packageItemDao
 * lazily builds one shared DAO bound to this instance.
 */
package lv.pasts.app.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

import lv.pasts.app.data.dao.PackageItemDao;
import lv.pasts.app.data.dao.PackageItemDao_Impl;

@SuppressWarnings("ALL")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that the unlocked null check in packageItemDao sees a fully built DAO published by
   * another thread.
   */
  private volatile PackageItemDao _packageItemDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 3. RoomOpenHelper calls this delegate on create, open and migration, and
    // checks the two hash strings passed after it against room_master_table to detect a schema
    // mismatch.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Nullability here must match validateMigration below or a migrated database fails
        // validation: flags and timestamps are NOT NULL INTEGER, while text fields and
        // latestLocationUpdatedAt allow null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `package` (`id` TEXT NOT NULL, `number` TEXT, `subscriptionId` TEXT, `notify` INTEGER NOT NULL, `delivered` INTEGER NOT NULL, `lastOpenedTimestampSec` INTEGER NOT NULL, `lastEventTimestampSec` INTEGER NOT NULL, `lastEventTitle` TEXT, `deliveryEvents` TEXT, `latestLocationStatus` TEXT, `latestLocationAddress` TEXT, `latestLocationUpdatedAt` INTEGER, `isSubscribed` INTEGER NOT NULL, `isRedirectable` INTEGER NOT NULL, `isTrackable` INTEGER NOT NULL, `isUserPackage` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the expected hash so later opens can compare against it; INSERT OR REPLACE keeps
        // it a single row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"0bdd5c97a87a9e4a713d96fc21d228c5\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the package table is dropped; room_master_table stays.
        _db.execSQL("DROP TABLE IF EXISTS `package`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // The callback list is optional, so a null list just skips notification.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the tracker initialised before callbacks run, so a callback
        // can already query through this instance.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected shape of package: 16 columns, with id at primary-key position 1 and
        // every other column at 0.
        final HashMap<String, TableInfo.Column> _columnsPackage = new HashMap<String, TableInfo.Column>(16);
        _columnsPackage.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsPackage.put("number", new TableInfo.Column("number", "TEXT", false, 0));
        _columnsPackage.put("subscriptionId", new TableInfo.Column("subscriptionId", "TEXT", false, 0));
        _columnsPackage.put("notify", new TableInfo.Column("notify", "INTEGER", true, 0));
        _columnsPackage.put("delivered", new TableInfo.Column("delivered", "INTEGER", true, 0));
        _columnsPackage.put("lastOpenedTimestampSec", new TableInfo.Column("lastOpenedTimestampSec", "INTEGER", true, 0));
        _columnsPackage.put("lastEventTimestampSec", new TableInfo.Column("lastEventTimestampSec", "INTEGER", true, 0));
        _columnsPackage.put("lastEventTitle", new TableInfo.Column("lastEventTitle", "TEXT", false, 0));
        _columnsPackage.put("deliveryEvents", new TableInfo.Column("deliveryEvents", "TEXT", false, 0));
        _columnsPackage.put("latestLocationStatus", new TableInfo.Column("latestLocationStatus", "TEXT", false, 0));
        _columnsPackage.put("latestLocationAddress", new TableInfo.Column("latestLocationAddress", "TEXT", false, 0));
        _columnsPackage.put("latestLocationUpdatedAt", new TableInfo.Column("latestLocationUpdatedAt", "INTEGER", false, 0));
        _columnsPackage.put("isSubscribed", new TableInfo.Column("isSubscribed", "INTEGER", true, 0));
        _columnsPackage.put("isRedirectable", new TableInfo.Column("isRedirectable", "INTEGER", true, 0));
        _columnsPackage.put("isTrackable", new TableInfo.Column("isTrackable", "INTEGER", true, 0));
        _columnsPackage.put("isUserPackage", new TableInfo.Column("isUserPackage", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPackage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPackage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPackage = new TableInfo("package", _columnsPackage, _foreignKeysPackage, _indicesPackage);
        final TableInfo _existingPackage = TableInfo.read(_db, "package");
        // Any difference between the expected and the on-disk table info fails the open, and the
        // message prints both for comparison.
        if (! _infoPackage.equals(_existingPackage)) {
          throw new IllegalStateException("Migration didn't properly handle package(lv.pasts.app.data.database.PackageItem).\n"
                  + " Expected:\n" + _infoPackage + "\n"
                  + " Found:\n" + _existingPackage);
        }
      }
    }, "0bdd5c97a87a9e4a713d96fc21d228c5", "20785babd670a6e7b2990090afa19583");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory picks the concrete SQLite helper; this method supplies only the name
    // and the callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers are invalidated only by writes to package.
    return new InvalidationTracker(this, "package");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the delete, checkpoint and VACUUM below all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `package`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, whether or not the delete succeeded, to checkpoint the write-ahead log
      // into the main file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PackageItemDao packageItemDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check stops two threads from each creating one.
    if (_packageItemDao != null) {
      return _packageItemDao;
    } else {
      synchronized(this) {
        if(_packageItemDao == null) {
          _packageItemDao = new PackageItemDao_Impl(this);
        }
        return _packageItemDao;
      }
    }
  }
}
