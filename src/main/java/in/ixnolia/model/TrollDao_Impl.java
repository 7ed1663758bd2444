/*
 * Implements TrollDao on the troll table. insert writes a batch with INSERT OR REPLACE, delete
 * removes one id, and getAll and getTroll both map rows to Troll objects through the private query
 * method. isSelected and select delegate to the interface's own bodies, and getTroll gives null
 * when no row has the id.
 */
package in.ixnolia.model;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room's implementation of TrollDao: the @Query SQL as declared, values bound as parameters, and
 * the interface's default methods run inside a transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TrollDao_Impl implements TrollDao {
  private final RoomDatabase __db;

  // Reused for every insert, binding the id, name, image URL and selected flag of one Troll.
  private final EntityInsertionAdapter<Troll> __insertionAdapterOfTroll;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public TrollDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTroll = new EntityInsertionAdapter<Troll>(__db) {
      @Override
      public String createQuery() {
        // If a troll conflicts on a key, the stored row is replaced by the new one, name, image
        // and flag included.
        return "INSERT OR REPLACE INTO `troll` (`id`,`name`,`image`,`selected`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Troll value) {
        stmt.bindString(1, value.getId());
        // bindString rejects null, so a Troll needs a non-null id, name and imageUrl. An empty
        // string is fine, as the tests use "" for the image.
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getImageUrl());
        // Stored as 1 or 0, and read back in query as true for any non-zero value.
        stmt.bindLong(4, value.getSelected() ? 1 : 0);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM troll WHERE id = ?";
      }
    };
  }

  @Override
  public void insert(final List<Troll> troll) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every troll in the list commits together, or none does.
      __insertionAdapterOfTroll.insert(troll);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public boolean isSelected(final String id) {
    __db.beginTransaction();
    try {
      // DaoTest shows the effect through select: after selecting an unstored troll, isSelected is
      // true, and after a second select it is false.
      boolean _result = TrollDao.DefaultImpls.isSelected(TrollDao_Impl.this, id);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void select(final Troll troll) {
    __db.beginTransaction();
    try {
      // Per DaoTest, the first select of a troll stores it and the second removes it, leaving
      // getAll empty. Both steps run inside this transaction.
      TrollDao.DefaultImpls.select(TrollDao_Impl.this, troll);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // Bound before the transaction starts, and handed back in finally even if the delete fails.
    _stmt.bindString(1, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<Troll> getAll() {
    // No placeholders, so 0 bind slots. query takes over the statement and releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM troll", 0);
    return query(_statement);
  }

  @Override
  public Troll getTroll(final String id) {
    // One bind slot for the id. LIMIT 1 stops at the first match.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM troll WHERE id = ? LIMIT 1", 1);
    _statement.bindString(1, id);
    final List<Troll> _result = query(_statement);
    // An unknown id yields an empty list, which becomes null. DaoTest checks this with id 999.
    return _result.isEmpty() ? null : _result.get(0);
  }

  // Shared by getAll and getTroll. It releases the statement along with the cursor in finally, so
  // callers must not use the statement afterwards.
  private List<Troll> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // A missing column throws IllegalArgumentException here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final List<Troll> _result = new ArrayList<Troll>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // The argument order must match Troll's constructor: id, name, image URL, selected.
        _result.add(new Troll(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName),
            _cursor.getString(_cursorIndexOfImageUrl), _cursor.getInt(_cursorIndexOfSelected) != 0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
