/*
 * Gives Room access to the feed table, where a stored row counts as a bookmark; bookmark flips
 * that state within one transaction.
 */
package `in`.ixnolia.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface FeedDao {

    @Query("SELECT * FROM " + FeedDB.TABLE)
    fun getAll(): List<Feed>

    /**
     * Loads every row and matches the id in memory; the row's bookMarked field is ignored.
     */
    @Transaction
    fun isBookmarked(
        id: String
    ): Boolean = getAll().filter { it.id == id }.any()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(feed: List<Feed>)

    @Query("DELETE FROM " + FeedDB.TABLE + " WHERE " + FeedDB.ID + " = :id")
    fun delete(id: String)

    // Toggles the bookmark: removes the feed if stored, otherwise stores it.
    @Transaction
    fun bookmark(feed: Feed) {
        if (isBookmarked(feed.id)) delete(feed.id) else insert(listOf(feed))
    }

}
