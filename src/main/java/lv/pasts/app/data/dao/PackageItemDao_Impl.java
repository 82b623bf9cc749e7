/*
 * Stores, changes and reads PackageItem rows of the SQLite `package` table through Room, and turns
 * rows back into PackageItem objects. The constructor builds four statement adapters on the one
 * RoomDatabase kept in __db: an insert that aborts on conflict, an insert that replaces, a delete
 * by id and an update by id. It also builds a shared statement that removes every row flagged
 * isUserPackage. Each write method wraps its adapter call in beginTransaction,
 * setTransactionSuccessful and endTransaction, so a list is written completely or not at all. Read
 * methods bind their arguments when called but run the query only when the returned RxJava Single
 * is subscribed, mapping each cursor row column by column.
 */
package lv.pasts.app.data.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import lv.pasts.app.data.database.PackageItem;

/**
 * Implements the abstract PackageItemDao. Writes bind values by position, so the order of the bind
 * calls (id at 1 through isUserPackage at 16) must match the column list in each SQL string. Reads
 * look up columns by name, so they do not depend on the order of columns in the table. Adding a
 * column therefore means editing every SQL string, every bind method and every row-mapping block
 * together.
 */
@SuppressWarnings("unchecked")
public final class PackageItemDao_Impl extends PackageItemDao {
  /**
   * The single database that every adapter, the shared statement and every read query run against;
   * the write methods also open and close their transactions on it.
   */
  private final RoomDatabase __db;

  /**
   * Used by both insert methods; with OR ABORT, a constraint conflict fails the statement and
   * throws, and the surrounding transaction is then rolled back.
   */
  private final EntityInsertionAdapter<PackageItem> __insertionAdapterOfPackageItem;

  /**
   * Used by both upsert methods; with OR REPLACE, a conflicting row is removed and the new row is
   * inserted. All sixteen columns come from the new item, so nothing is kept from the old row.
   */
  private final EntityInsertionAdapter<PackageItem> __upsertAdapterOfPackageItem;

  /**
   * Matches rows by the id column alone; no other field of the passed item affects which row is
   * deleted.
   */
  private final EntityDeletionOrUpdateAdapter<PackageItem> __deletionAdapterOfPackageItem;

  /**
   * Rewrites every column of the row whose id equals the item's id, using the item's current
   * values.
   */
  private final EntityDeletionOrUpdateAdapter<PackageItem> __updateAdapterOfPackageItem;

  /**
   * Fixed SQL with no parameters, acquired and released around each deleteUserPackages call so the
   * compiled statement can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUserPackages;

  /**
   * Only stores the database and builds the adapters and the shared statement; no SQL runs until a
   * DAO method is called.
   */
  public PackageItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPackageItem = new EntityInsertionAdapter<PackageItem>(__db) {
      @Override
      public String createQuery() {
        // Sixteen columns and sixteen placeholders; the placeholder index used in bind equals the
        // column's position in this list.
        return "INSERT OR ABORT INTO `package`(`id`,`number`,`subscriptionId`,`notify`,`delivered`,`lastOpenedTimestampSec`,`lastEventTimestampSec`,`lastEventTitle`,`deliveryEvents`,`latestLocationStatus`,`latestLocationAddress`,`latestLocationUpdatedAt`,`isSubscribed`,`isRedirectable`,`isTrackable`,`isUserPackage`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PackageItem value) {
        // Each nullable text column is bound as SQL NULL when its getter returns null, and as text
        // otherwise. The same pattern repeats for number, subscriptionId, lastEventTitle,
        // deliveryEvents and the two location text columns.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNumber());
        }
        if (value.getSubscriptionId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubscriptionId());
        }
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0. The readers below turn any
        // nonzero value back into true, and deleteUserPackages relies on true being exactly 1.
        _tmp = value.isNotify() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isDelivered() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        // Both timestamps are bound straight from primitive getters, so these columns never
        // receive NULL from this adapter.
        stmt.bindLong(6, value.getLastOpenedTimestampSec());
        stmt.bindLong(7, value.getLastEventTimestampSec());
        if (value.getLastEventTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLastEventTitle());
        }
        if (value.getDeliveryEvents() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeliveryEvents());
        }
        if (value.getLatestLocationStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLatestLocationStatus());
        }
        if (value.getLatestLocationAddress() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLatestLocationAddress());
        }
        // latestLocationUpdatedAt is a boxed Long, so absence is stored as NULL. The readers check
        // isNull before getLong so that the NULL comes back as a null Long.
        if (value.getLatestLocationUpdatedAt() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getLatestLocationUpdatedAt());
        }
        final int _tmp_2;
        _tmp_2 = value.isSubscribed() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isRedirectable() ? 1 : 0;
        stmt.bindLong(14, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isTrackable() ? 1 : 0;
        stmt.bindLong(15, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isUserPackage() ? 1 : 0;
        stmt.bindLong(16, _tmp_5);
      }
    };
    // Binds exactly like the insert adapter above; only the conflict clause in the SQL differs, so
    // both bind methods must be kept in step.
    this.__upsertAdapterOfPackageItem = new EntityInsertionAdapter<PackageItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `package`(`id`,`number`,`subscriptionId`,`notify`,`delivered`,`lastOpenedTimestampSec`,`lastEventTimestampSec`,`lastEventTitle`,`deliveryEvents`,`latestLocationStatus`,`latestLocationAddress`,`latestLocationUpdatedAt`,`isSubscribed`,`isRedirectable`,`isTrackable`,`isUserPackage`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PackageItem value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNumber());
        }
        if (value.getSubscriptionId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubscriptionId());
        }
        final int _tmp;
        _tmp = value.isNotify() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isDelivered() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        stmt.bindLong(6, value.getLastOpenedTimestampSec());
        stmt.bindLong(7, value.getLastEventTimestampSec());
        if (value.getLastEventTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLastEventTitle());
        }
        if (value.getDeliveryEvents() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeliveryEvents());
        }
        if (value.getLatestLocationStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLatestLocationStatus());
        }
        if (value.getLatestLocationAddress() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLatestLocationAddress());
        }
        if (value.getLatestLocationUpdatedAt() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getLatestLocationUpdatedAt());
        }
        final int _tmp_2;
        _tmp_2 = value.isSubscribed() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isRedirectable() ? 1 : 0;
        stmt.bindLong(14, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isTrackable() ? 1 : 0;
        stmt.bindLong(15, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isUserPackage() ? 1 : 0;
        stmt.bindLong(16, _tmp_5);
      }
    };
    this.__deletionAdapterOfPackageItem = new EntityDeletionOrUpdateAdapter<PackageItem>(__db) {
      @Override
      public String createQuery() {
        // If the item's id is null, the bound NULL makes the condition `id = NULL`, which SQL
        // never treats as true. No row is deleted in that case.
        return "DELETE FROM `package` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PackageItem value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfPackageItem = new EntityDeletionOrUpdateAdapter<PackageItem>(__db) {
      @Override
      public String createQuery() {
        // Seventeen placeholders: the first sixteen set the columns, and the seventeenth is the
        // WHERE id. Both id values come from value.getId(), so an update never changes an item's
        // id. If no row has that id, nothing is updated.
        return "UPDATE OR ABORT `package` SET `id` = ?,`number` = ?,`subscriptionId` = ?,`notify` = ?,`delivered` = ?,`lastOpenedTimestampSec` = ?,`lastEventTimestampSec` = ?,`lastEventTitle` = ?,`deliveryEvents` = ?,`latestLocationStatus` = ?,`latestLocationAddress` = ?,`latestLocationUpdatedAt` = ?,`isSubscribed` = ?,`isRedirectable` = ?,`isTrackable` = ?,`isUserPackage` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PackageItem value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNumber());
        }
        if (value.getSubscriptionId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubscriptionId());
        }
        final int _tmp;
        _tmp = value.isNotify() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isDelivered() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        stmt.bindLong(6, value.getLastOpenedTimestampSec());
        stmt.bindLong(7, value.getLastEventTimestampSec());
        if (value.getLastEventTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLastEventTitle());
        }
        if (value.getDeliveryEvents() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeliveryEvents());
        }
        if (value.getLatestLocationStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLatestLocationStatus());
        }
        if (value.getLatestLocationAddress() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLatestLocationAddress());
        }
        if (value.getLatestLocationUpdatedAt() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getLatestLocationUpdatedAt());
        }
        final int _tmp_2;
        _tmp_2 = value.isSubscribed() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isRedirectable() ? 1 : 0;
        stmt.bindLong(14, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isTrackable() ? 1 : 0;
        stmt.bindLong(15, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isUserPackage() ? 1 : 0;
        stmt.bindLong(16, _tmp_5);
        // Placeholder 17 fills the WHERE clause with the same id bound at position 1; a null id
        // matches no row.
        if (value.getId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteUserPackages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches rows where the stored flag is exactly 1, which is how the adapters above store a
        // true isUserPackage. Rows with the flag 0 are kept.
        final String _query = "DELETE FROM package WHERE isUserPackage == 1";
        return _query;
      }
    };
  }

  /**
   * Inserts one item with conflict ABORT inside its own transaction; if the insert throws,
   * setTransactionSuccessful is skipped and endTransaction rolls back.
   */
  @Override
  public void insert(PackageItem item) {
    // The transaction is opened before the adapter call and closed in finally, so it ends even
    // when the statement throws.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPackageItem.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All items are inserted in one transaction. If the third of five items conflicts, the exception
   * skips setTransactionSuccessful and the first two inserts are rolled back too. An empty list
   * opens and commits a transaction that writes nothing.
   */
  @Override
  public void insert(List<PackageItem> items) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfPackageItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes one item with OR REPLACE, so an existing row with the same conflicting key is
   * overwritten in full.
   */
  @Override
  public void upsert(PackageItem item) {
    __db.beginTransaction();
    try {
      __upsertAdapterOfPackageItem.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Replaces or inserts all items in one transaction; a failure partway through leaves none of
   * them written.
   */
  @Override
  public void upsert(List<PackageItem> items) {
    __db.beginTransaction();
    try {
      __upsertAdapterOfPackageItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row with the item's id. An id that matches nothing affects zero rows and throws
   * nothing.
   */
  @Override
  public void delete(PackageItem item) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfPackageItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Protected, so Java limits callers to this package and subclasses. All the deletions share one
   * transaction, so either every matching row is removed or none is.
   */
  @Override
  protected void delete(List<PackageItem> items) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfPackageItem.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates the row with the item's id using OR ABORT. An id that matches no row leaves the table
   * unchanged without an error.
   */
  @Override
  public void update(PackageItem item) {
    __db.beginTransaction();
    try {
      __updateAdapterOfPackageItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Each item updates its own row by id, all inside one transaction; an exception on any item
   * rolls back the earlier ones.
   */
  @Override
  public void update(List<PackageItem> items) {
    __db.beginTransaction();
    try {
      __updateAdapterOfPackageItem.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows removed. For example, a table of 10 rows with 3 flagged as user
   * packages returns 3 and keeps 7; with none flagged it returns 0.
   */
  @Override
  public int deleteUserPackages() {
    // The statement is acquired before the transaction and released in the finally block after
    // endTransaction, so it is returned for reuse even when executeUpdateDelete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserPackages.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUserPackages.release(_stmt);
    }
  }

  /**
   * Nothing is read when this method is called. Each subscription to the returned Single runs the
   * query once on the subscribing thread. Without ORDER BY, the order of rows in the list is
   * whatever SQLite yields.
   */
  @Override
  public Single<List<PackageItem>> getAll() {
    final String _sql = "SELECT * FROM package";
    // The query takes no arguments, hence 0 bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<PackageItem>>() {
      @Override
      public List<PackageItem> call() throws Exception {
        // The cursor is opened inside call, so a database error reaches the subscriber as an
        // onError signal instead of being thrown to the code that called getAll.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are resolved once by name before the loop. getColumnIndexOrThrow
          // throws if the result lacks a column, which would surface as the Single's error.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
          final int _cursorIndexOfSubscriptionId = _cursor.getColumnIndexOrThrow("subscriptionId");
          final int _cursorIndexOfNotify = _cursor.getColumnIndexOrThrow("notify");
          final int _cursorIndexOfDelivered = _cursor.getColumnIndexOrThrow("delivered");
          final int _cursorIndexOfLastOpenedTimestampSec = _cursor.getColumnIndexOrThrow("lastOpenedTimestampSec");
          final int _cursorIndexOfLastEventTimestampSec = _cursor.getColumnIndexOrThrow("lastEventTimestampSec");
          final int _cursorIndexOfLastEventTitle = _cursor.getColumnIndexOrThrow("lastEventTitle");
          final int _cursorIndexOfDeliveryEvents = _cursor.getColumnIndexOrThrow("deliveryEvents");
          final int _cursorIndexOfLatestLocationStatus = _cursor.getColumnIndexOrThrow("latestLocationStatus");
          final int _cursorIndexOfLatestLocationAddress = _cursor.getColumnIndexOrThrow("latestLocationAddress");
          final int _cursorIndexOfLatestLocationUpdatedAt = _cursor.getColumnIndexOrThrow("latestLocationUpdatedAt");
          final int _cursorIndexOfIsSubscribed = _cursor.getColumnIndexOrThrow("isSubscribed");
          final int _cursorIndexOfIsRedirectable = _cursor.getColumnIndexOrThrow("isRedirectable");
          final int _cursorIndexOfIsTrackable = _cursor.getColumnIndexOrThrow("isTrackable");
          final int _cursorIndexOfIsUserPackage = _cursor.getColumnIndexOrThrow("isUserPackage");
          // The list is sized to the row count. An empty table yields an empty list, not an error.
          final List<PackageItem> _result = new ArrayList<PackageItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PackageItem _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            // The id goes through the constructor; every other field is set afterwards through its
            // setter.
            _item = new PackageItem(_tmpId);
            final String _tmpNumber;
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            _item.setNumber(_tmpNumber);
            final String _tmpSubscriptionId;
            _tmpSubscriptionId = _cursor.getString(_cursorIndexOfSubscriptionId);
            _item.setSubscriptionId(_tmpSubscriptionId);
            final boolean _tmpNotify;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfNotify);
            // Any nonzero stored value becomes true: 1 gives true and 0 gives false.
            _tmpNotify = _tmp != 0;
            _item.setNotify(_tmpNotify);
            final boolean _tmpDelivered;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDelivered);
            _tmpDelivered = _tmp_1 != 0;
            _item.setDelivered(_tmpDelivered);
            final long _tmpLastOpenedTimestampSec;
            _tmpLastOpenedTimestampSec = _cursor.getLong(_cursorIndexOfLastOpenedTimestampSec);
            _item.setLastOpenedTimestampSec(_tmpLastOpenedTimestampSec);
            final long _tmpLastEventTimestampSec;
            _tmpLastEventTimestampSec = _cursor.getLong(_cursorIndexOfLastEventTimestampSec);
            _item.setLastEventTimestampSec(_tmpLastEventTimestampSec);
            final String _tmpLastEventTitle;
            _tmpLastEventTitle = _cursor.getString(_cursorIndexOfLastEventTitle);
            _item.setLastEventTitle(_tmpLastEventTitle);
            final String _tmpDeliveryEvents;
            _tmpDeliveryEvents = _cursor.getString(_cursorIndexOfDeliveryEvents);
            _item.setDeliveryEvents(_tmpDeliveryEvents);
            final String _tmpLatestLocationStatus;
            _tmpLatestLocationStatus = _cursor.getString(_cursorIndexOfLatestLocationStatus);
            _item.setLatestLocationStatus(_tmpLatestLocationStatus);
            final String _tmpLatestLocationAddress;
            _tmpLatestLocationAddress = _cursor.getString(_cursorIndexOfLatestLocationAddress);
            _item.setLatestLocationAddress(_tmpLatestLocationAddress);
            final Long _tmpLatestLocationUpdatedAt;
            // Checked with isNull first so that a NULL column becomes a null Long rather than a
            // number.
            if (_cursor.isNull(_cursorIndexOfLatestLocationUpdatedAt)) {
              _tmpLatestLocationUpdatedAt = null;
            } else {
              _tmpLatestLocationUpdatedAt = _cursor.getLong(_cursorIndexOfLatestLocationUpdatedAt);
            }
            _item.setLatestLocationUpdatedAt(_tmpLatestLocationUpdatedAt);
            final boolean _tmpIsSubscribed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSubscribed);
            _tmpIsSubscribed = _tmp_2 != 0;
            _item.setSubscribed(_tmpIsSubscribed);
            final boolean _tmpIsRedirectable;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsRedirectable);
            _tmpIsRedirectable = _tmp_3 != 0;
            _item.setRedirectable(_tmpIsRedirectable);
            final boolean _tmpIsTrackable;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsTrackable);
            _tmpIsTrackable = _tmp_4 != 0;
            _item.setTrackable(_tmpIsTrackable);
            final boolean _tmpIsUserPackage;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsUserPackage);
            _tmpIsUserPackage = _tmp_5 != 0;
            _item.setUserPackage(_tmpIsUserPackage);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is released even if mapping a row throws.
          _cursor.close();
        }
      }

      // Hands the query object back to Room only when this callable object is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns rows whose lastEventTimestampSec is strictly greater than ts, newest first. For
   * example, with ts = 1000 and rows at 1500, 1000 and 1200, the list holds 1500 then 1200, and
   * 1000 is excluded. Rows with equal timestamps have no defined order among themselves.
   */
  @Override
  public Single<List<PackageItem>> getAllRecent(final long ts) {
    final String _sql = "SELECT * FROM package WHERE lastEventTimestampSec > ? ORDER BY lastEventTimestampSec DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // ts is bound once here, so every subscription to the same Single filters with this same
    // value.
    _statement.bindLong(_argIndex, ts);
    return Single.fromCallable(new Callable<List<PackageItem>>() {
      @Override
      public List<PackageItem> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
          final int _cursorIndexOfSubscriptionId = _cursor.getColumnIndexOrThrow("subscriptionId");
          final int _cursorIndexOfNotify = _cursor.getColumnIndexOrThrow("notify");
          final int _cursorIndexOfDelivered = _cursor.getColumnIndexOrThrow("delivered");
          final int _cursorIndexOfLastOpenedTimestampSec = _cursor.getColumnIndexOrThrow("lastOpenedTimestampSec");
          final int _cursorIndexOfLastEventTimestampSec = _cursor.getColumnIndexOrThrow("lastEventTimestampSec");
          final int _cursorIndexOfLastEventTitle = _cursor.getColumnIndexOrThrow("lastEventTitle");
          final int _cursorIndexOfDeliveryEvents = _cursor.getColumnIndexOrThrow("deliveryEvents");
          final int _cursorIndexOfLatestLocationStatus = _cursor.getColumnIndexOrThrow("latestLocationStatus");
          final int _cursorIndexOfLatestLocationAddress = _cursor.getColumnIndexOrThrow("latestLocationAddress");
          final int _cursorIndexOfLatestLocationUpdatedAt = _cursor.getColumnIndexOrThrow("latestLocationUpdatedAt");
          final int _cursorIndexOfIsSubscribed = _cursor.getColumnIndexOrThrow("isSubscribed");
          final int _cursorIndexOfIsRedirectable = _cursor.getColumnIndexOrThrow("isRedirectable");
          final int _cursorIndexOfIsTrackable = _cursor.getColumnIndexOrThrow("isTrackable");
          final int _cursorIndexOfIsUserPackage = _cursor.getColumnIndexOrThrow("isUserPackage");
          final List<PackageItem> _result = new ArrayList<PackageItem>(_cursor.getCount());
          // Rows are appended in cursor order, so the list keeps the descending order from the
          // SQL.
          while (_cursor.moveToNext()) {
            final PackageItem _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item = new PackageItem(_tmpId);
            final String _tmpNumber;
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            _item.setNumber(_tmpNumber);
            final String _tmpSubscriptionId;
            _tmpSubscriptionId = _cursor.getString(_cursorIndexOfSubscriptionId);
            _item.setSubscriptionId(_tmpSubscriptionId);
            final boolean _tmpNotify;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfNotify);
            _tmpNotify = _tmp != 0;
            _item.setNotify(_tmpNotify);
            final boolean _tmpDelivered;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDelivered);
            _tmpDelivered = _tmp_1 != 0;
            _item.setDelivered(_tmpDelivered);
            final long _tmpLastOpenedTimestampSec;
            _tmpLastOpenedTimestampSec = _cursor.getLong(_cursorIndexOfLastOpenedTimestampSec);
            _item.setLastOpenedTimestampSec(_tmpLastOpenedTimestampSec);
            final long _tmpLastEventTimestampSec;
            _tmpLastEventTimestampSec = _cursor.getLong(_cursorIndexOfLastEventTimestampSec);
            _item.setLastEventTimestampSec(_tmpLastEventTimestampSec);
            final String _tmpLastEventTitle;
            _tmpLastEventTitle = _cursor.getString(_cursorIndexOfLastEventTitle);
            _item.setLastEventTitle(_tmpLastEventTitle);
            final String _tmpDeliveryEvents;
            _tmpDeliveryEvents = _cursor.getString(_cursorIndexOfDeliveryEvents);
            _item.setDeliveryEvents(_tmpDeliveryEvents);
            final String _tmpLatestLocationStatus;
            _tmpLatestLocationStatus = _cursor.getString(_cursorIndexOfLatestLocationStatus);
            _item.setLatestLocationStatus(_tmpLatestLocationStatus);
            final String _tmpLatestLocationAddress;
            _tmpLatestLocationAddress = _cursor.getString(_cursorIndexOfLatestLocationAddress);
            _item.setLatestLocationAddress(_tmpLatestLocationAddress);
            final Long _tmpLatestLocationUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfLatestLocationUpdatedAt)) {
              _tmpLatestLocationUpdatedAt = null;
            } else {
              _tmpLatestLocationUpdatedAt = _cursor.getLong(_cursorIndexOfLatestLocationUpdatedAt);
            }
            _item.setLatestLocationUpdatedAt(_tmpLatestLocationUpdatedAt);
            final boolean _tmpIsSubscribed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSubscribed);
            _tmpIsSubscribed = _tmp_2 != 0;
            _item.setSubscribed(_tmpIsSubscribed);
            final boolean _tmpIsRedirectable;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsRedirectable);
            _tmpIsRedirectable = _tmp_3 != 0;
            _item.setRedirectable(_tmpIsRedirectable);
            final boolean _tmpIsTrackable;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsTrackable);
            _tmpIsTrackable = _tmp_4 != 0;
            _item.setTrackable(_tmpIsTrackable);
            final boolean _tmpIsUserPackage;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsUserPackage);
            _tmpIsUserPackage = _tmp_5 != 0;
            _item.setUserPackage(_tmpIsUserPackage);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the single row whose id matches. A null id binds NULL, and `id = NULL` matches nothing,
   * so that case always ends in EmptyResultSetException.
   */
  @Override
  public Single<PackageItem> getPackageById(final String id) {
    // LIMIT 1 keeps at most one row, so only the first row is mapped.
    final String _sql = "SELECT * FROM package WHERE id =? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return Single.fromCallable(new Callable<PackageItem>() {
      @Override
      public PackageItem call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
          final int _cursorIndexOfSubscriptionId = _cursor.getColumnIndexOrThrow("subscriptionId");
          final int _cursorIndexOfNotify = _cursor.getColumnIndexOrThrow("notify");
          final int _cursorIndexOfDelivered = _cursor.getColumnIndexOrThrow("delivered");
          final int _cursorIndexOfLastOpenedTimestampSec = _cursor.getColumnIndexOrThrow("lastOpenedTimestampSec");
          final int _cursorIndexOfLastEventTimestampSec = _cursor.getColumnIndexOrThrow("lastEventTimestampSec");
          final int _cursorIndexOfLastEventTitle = _cursor.getColumnIndexOrThrow("lastEventTitle");
          final int _cursorIndexOfDeliveryEvents = _cursor.getColumnIndexOrThrow("deliveryEvents");
          final int _cursorIndexOfLatestLocationStatus = _cursor.getColumnIndexOrThrow("latestLocationStatus");
          final int _cursorIndexOfLatestLocationAddress = _cursor.getColumnIndexOrThrow("latestLocationAddress");
          final int _cursorIndexOfLatestLocationUpdatedAt = _cursor.getColumnIndexOrThrow("latestLocationUpdatedAt");
          final int _cursorIndexOfIsSubscribed = _cursor.getColumnIndexOrThrow("isSubscribed");
          final int _cursorIndexOfIsRedirectable = _cursor.getColumnIndexOrThrow("isRedirectable");
          final int _cursorIndexOfIsTrackable = _cursor.getColumnIndexOrThrow("isTrackable");
          final int _cursorIndexOfIsUserPackage = _cursor.getColumnIndexOrThrow("isUserPackage");
          final PackageItem _result;
          // moveToFirst returns false on an empty result, leading to the null branch below.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _result = new PackageItem(_tmpId);
            final String _tmpNumber;
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            _result.setNumber(_tmpNumber);
            final String _tmpSubscriptionId;
            _tmpSubscriptionId = _cursor.getString(_cursorIndexOfSubscriptionId);
            _result.setSubscriptionId(_tmpSubscriptionId);
            final boolean _tmpNotify;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfNotify);
            _tmpNotify = _tmp != 0;
            _result.setNotify(_tmpNotify);
            final boolean _tmpDelivered;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDelivered);
            _tmpDelivered = _tmp_1 != 0;
            _result.setDelivered(_tmpDelivered);
            final long _tmpLastOpenedTimestampSec;
            _tmpLastOpenedTimestampSec = _cursor.getLong(_cursorIndexOfLastOpenedTimestampSec);
            _result.setLastOpenedTimestampSec(_tmpLastOpenedTimestampSec);
            final long _tmpLastEventTimestampSec;
            _tmpLastEventTimestampSec = _cursor.getLong(_cursorIndexOfLastEventTimestampSec);
            _result.setLastEventTimestampSec(_tmpLastEventTimestampSec);
            final String _tmpLastEventTitle;
            _tmpLastEventTitle = _cursor.getString(_cursorIndexOfLastEventTitle);
            _result.setLastEventTitle(_tmpLastEventTitle);
            final String _tmpDeliveryEvents;
            _tmpDeliveryEvents = _cursor.getString(_cursorIndexOfDeliveryEvents);
            _result.setDeliveryEvents(_tmpDeliveryEvents);
            final String _tmpLatestLocationStatus;
            _tmpLatestLocationStatus = _cursor.getString(_cursorIndexOfLatestLocationStatus);
            _result.setLatestLocationStatus(_tmpLatestLocationStatus);
            final String _tmpLatestLocationAddress;
            _tmpLatestLocationAddress = _cursor.getString(_cursorIndexOfLatestLocationAddress);
            _result.setLatestLocationAddress(_tmpLatestLocationAddress);
            final Long _tmpLatestLocationUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfLatestLocationUpdatedAt)) {
              _tmpLatestLocationUpdatedAt = null;
            } else {
              _tmpLatestLocationUpdatedAt = _cursor.getLong(_cursorIndexOfLatestLocationUpdatedAt);
            }
            _result.setLatestLocationUpdatedAt(_tmpLatestLocationUpdatedAt);
            final boolean _tmpIsSubscribed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSubscribed);
            _tmpIsSubscribed = _tmp_2 != 0;
            _result.setSubscribed(_tmpIsSubscribed);
            final boolean _tmpIsRedirectable;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsRedirectable);
            _tmpIsRedirectable = _tmp_3 != 0;
            _result.setRedirectable(_tmpIsRedirectable);
            final boolean _tmpIsTrackable;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsTrackable);
            _tmpIsTrackable = _tmp_4 != 0;
            _result.setTrackable(_tmpIsTrackable);
            final boolean _tmpIsUserPackage;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsUserPackage);
            _tmpIsUserPackage = _tmp_5 != 0;
            _result.setUserPackage(_tmpIsUserPackage);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so a missing row becomes an EmptyResultSetException error
          // whose message carries the SQL text. Subscribers must handle this error to tell a
          // missing package apart from other failures.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same contract as getPackageById, but matched on the number column. If several rows share a
   * number, LIMIT 1 without ORDER BY returns one of them, and which one is not defined.
   */
  @Override
  public Single<PackageItem> getPackageByNumber(final String number) {
    // Because the match uses `=`, a null number also matches no row, and the result is the same
    // EmptyResultSetException error.
    final String _sql = "SELECT * FROM package WHERE number = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    return Single.fromCallable(new Callable<PackageItem>() {
      @Override
      public PackageItem call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
          final int _cursorIndexOfSubscriptionId = _cursor.getColumnIndexOrThrow("subscriptionId");
          final int _cursorIndexOfNotify = _cursor.getColumnIndexOrThrow("notify");
          final int _cursorIndexOfDelivered = _cursor.getColumnIndexOrThrow("delivered");
          final int _cursorIndexOfLastOpenedTimestampSec = _cursor.getColumnIndexOrThrow("lastOpenedTimestampSec");
          final int _cursorIndexOfLastEventTimestampSec = _cursor.getColumnIndexOrThrow("lastEventTimestampSec");
          final int _cursorIndexOfLastEventTitle = _cursor.getColumnIndexOrThrow("lastEventTitle");
          final int _cursorIndexOfDeliveryEvents = _cursor.getColumnIndexOrThrow("deliveryEvents");
          final int _cursorIndexOfLatestLocationStatus = _cursor.getColumnIndexOrThrow("latestLocationStatus");
          final int _cursorIndexOfLatestLocationAddress = _cursor.getColumnIndexOrThrow("latestLocationAddress");
          final int _cursorIndexOfLatestLocationUpdatedAt = _cursor.getColumnIndexOrThrow("latestLocationUpdatedAt");
          final int _cursorIndexOfIsSubscribed = _cursor.getColumnIndexOrThrow("isSubscribed");
          final int _cursorIndexOfIsRedirectable = _cursor.getColumnIndexOrThrow("isRedirectable");
          final int _cursorIndexOfIsTrackable = _cursor.getColumnIndexOrThrow("isTrackable");
          final int _cursorIndexOfIsUserPackage = _cursor.getColumnIndexOrThrow("isUserPackage");
          final PackageItem _result;
          // Only the first row is mapped, using the same column mapping as the other readers.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _result = new PackageItem(_tmpId);
            final String _tmpNumber;
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            _result.setNumber(_tmpNumber);
            final String _tmpSubscriptionId;
            _tmpSubscriptionId = _cursor.getString(_cursorIndexOfSubscriptionId);
            _result.setSubscriptionId(_tmpSubscriptionId);
            final boolean _tmpNotify;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfNotify);
            _tmpNotify = _tmp != 0;
            _result.setNotify(_tmpNotify);
            final boolean _tmpDelivered;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDelivered);
            _tmpDelivered = _tmp_1 != 0;
            _result.setDelivered(_tmpDelivered);
            final long _tmpLastOpenedTimestampSec;
            _tmpLastOpenedTimestampSec = _cursor.getLong(_cursorIndexOfLastOpenedTimestampSec);
            _result.setLastOpenedTimestampSec(_tmpLastOpenedTimestampSec);
            final long _tmpLastEventTimestampSec;
            _tmpLastEventTimestampSec = _cursor.getLong(_cursorIndexOfLastEventTimestampSec);
            _result.setLastEventTimestampSec(_tmpLastEventTimestampSec);
            final String _tmpLastEventTitle;
            _tmpLastEventTitle = _cursor.getString(_cursorIndexOfLastEventTitle);
            _result.setLastEventTitle(_tmpLastEventTitle);
            final String _tmpDeliveryEvents;
            _tmpDeliveryEvents = _cursor.getString(_cursorIndexOfDeliveryEvents);
            _result.setDeliveryEvents(_tmpDeliveryEvents);
            final String _tmpLatestLocationStatus;
            _tmpLatestLocationStatus = _cursor.getString(_cursorIndexOfLatestLocationStatus);
            _result.setLatestLocationStatus(_tmpLatestLocationStatus);
            final String _tmpLatestLocationAddress;
            _tmpLatestLocationAddress = _cursor.getString(_cursorIndexOfLatestLocationAddress);
            _result.setLatestLocationAddress(_tmpLatestLocationAddress);
            final Long _tmpLatestLocationUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfLatestLocationUpdatedAt)) {
              _tmpLatestLocationUpdatedAt = null;
            } else {
              _tmpLatestLocationUpdatedAt = _cursor.getLong(_cursorIndexOfLatestLocationUpdatedAt);
            }
            _result.setLatestLocationUpdatedAt(_tmpLatestLocationUpdatedAt);
            final boolean _tmpIsSubscribed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSubscribed);
            _tmpIsSubscribed = _tmp_2 != 0;
            _result.setSubscribed(_tmpIsSubscribed);
            final boolean _tmpIsRedirectable;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsRedirectable);
            _tmpIsRedirectable = _tmp_3 != 0;
            _result.setRedirectable(_tmpIsRedirectable);
            final boolean _tmpIsTrackable;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsTrackable);
            _tmpIsTrackable = _tmp_4 != 0;
            _result.setTrackable(_tmpIsTrackable);
            final boolean _tmpIsUserPackage;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsUserPackage);
            _tmpIsUserPackage = _tmp_5 != 0;
            _result.setUserPackage(_tmpIsUserPackage);
          } else {
            _result = null;
          }
          // An absent number ends the Single with EmptyResultSetException instead of a null item.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
