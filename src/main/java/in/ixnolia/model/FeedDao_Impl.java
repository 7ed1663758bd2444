/*
 * Implements FeedDao on the feed table. Saved feeds are written with INSERT OR REPLACE, getAll
 * rebuilds Feed objects from SELECT *, and delete runs a shared prepared statement by id.
 * isBookmarked and bookmark wrap the interface's own bodies so that all their statements commit
 * together. The troll column passes through TrollConverter both ways.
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

import in.ixnolia.db.TrollConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Room's implementation of FeedDao. The troll column goes through TrollConverter, and the
 * interface's default methods run inside a transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FeedDao_Impl implements FeedDao {
  private final RoomDatabase __db;

  // Reused for each insert, binding one Feed's eight properties to the eight placeholders.
  private final EntityInsertionAdapter<Feed> __insertionAdapterOfFeed;

  private final TrollConverter __trollConverter = new TrollConverter();

  // A single compiled DELETE that calls borrow with acquire and give back with release.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public FeedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeed = new EntityInsertionAdapter<Feed>(__db) {
      @Override
      public String createQuery() {
        // When a row conflicts on a key, OR REPLACE removes the old row and writes this one
        // instead of failing the insert.
        return "INSERT OR REPLACE INTO `feed` (`id`,`name`,`image`,`trollId`,`troll`,`createdDate`,`bookMarked`,`showAds`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Feed value) {
        // bindString rejects null. The id, text, image URL, page id and date of every saved feed
        // must therefore be set, and only column 5 may be NULL.
        stmt.bindString(1, value.getId());
        // Property and column names differ: text is stored in name, imgUrl in image, and pageId in
        // trollId.
        stmt.bindString(2, value.getText());
        stmt.bindString(3, value.getImgUrl());
        stmt.bindString(4, value.getPageId());
        // A feed without a troll converts to null, which is bound as SQL NULL rather than as text.
        final String _tmp = __trollConverter.fromTroll(value.getTroll());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        stmt.bindString(6, value.getCreatedDate());
        // SQLite has no boolean type, so true is stored as 1 and false as 0. getAll reads any
        // non-zero value back as true.
        stmt.bindLong(7, value.getBookMarked() ? 1 : 0);
        stmt.bindLong(8, value.getShowAds() ? 1 : 0);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM feed WHERE id = ?";
      }
    };
  }

  @Override
  public void insert(final List<Feed> feed) {
    // Fails fast if called inside a suspending Room transaction, where this blocking call must not
    // run.
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction, so a failure on any feed rolls back the ones written
    // before it.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeed.insert(feed);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached. An exception skips
      // that call, and the work is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public boolean isBookmarked(final String id) {
    __db.beginTransaction();
    try {
      // DefaultImpls holds the interface's own body of isBookmarked. It receives this DAO, so its
      // queries run through the methods here, inside the open transaction.
      boolean _result = FeedDao.DefaultImpls.isBookmarked(FeedDao_Impl.this, id);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void bookmark(final Feed feed) {
    __db.beginTransaction();
    try {
      // As DaoTest shows, bookmarking an unstored feed stores it and bookmarking a stored id
      // removes it. Whatever statements that takes commit or roll back as one unit.
      FeedDao.DefaultImpls.bookmark(FeedDao_Impl.this, feed);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String id) {
    __db.assertNotSuspendingTransaction();
    // Bound before the transaction starts, and released in finally so the statement can be handed
    // out again even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    _stmt.bindString(1, id);
    __db.beginTransaction();
    try {
      // An id that is not stored changes no rows and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<Feed> getAll() {
    // No placeholders, so there are 0 bind slots. The query is released in finally once the cursor
    // is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM feed", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Indexes are looked up by name once, before the loop. A missing column throws
      // IllegalArgumentException instead of reading the wrong value.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "trollId");
      final int _cursorIndexOfTroll = CursorUtil.getColumnIndexOrThrow(_cursor, "troll");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfBookMarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookMarked");
      final int _cursorIndexOfShowAds = CursorUtil.getColumnIndexOrThrow(_cursor, "showAds");
      // Sized from the row count. An empty table gives an empty list, not null.
      final List<Feed> _result = new ArrayList<Feed>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Arguments follow Feed's constructor order: id, text, image, page id, troll, date,
        // bookmarked, showAds. A NULL troll column comes back as null.
        _result.add(new Feed(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfText),
            _cursor.getString(_cursorIndexOfImgUrl), _cursor.getString(_cursorIndexOfPageId),
            __trollConverter.toTroll(_cursor.getString(_cursorIndexOfTroll)),
            _cursor.getString(_cursorIndexOfCreatedDate), _cursor.getInt(_cursorIndexOfBookMarked) != 0,
            _cursor.getInt(_cursorIndexOfShowAds) != 0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
