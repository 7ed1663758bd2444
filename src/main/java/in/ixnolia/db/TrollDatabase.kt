/*
 * Declares the Room database that holds the troll and feed tables and hands out one DAO for each.
 * A feed row also carries its whole troll, which TrollConverter stores as JSON text.
 */
package `in`.ixnolia.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import com.google.gson.Gson
import `in`.ixnolia.model.Feed
import `in`.ixnolia.model.FeedDao
import `in`.ixnolia.model.Troll
import `in`.ixnolia.model.TrollDao

/**
 * ApplicationModule builds this database with fallbackToDestructiveMigration, so a change of
 * version drops the stored rows instead of migrating them.
 */
@Database(entities = [Troll::class, Feed::class], version = 2, exportSchema = false)
@TypeConverters(TrollConverter::class)
abstract class TrollDatabase : RoomDatabase() {
    abstract fun trollDao(): TrollDao
    abstract fun feedDao(): FeedDao
}

/**
 * Stores the troll of a saved feed in its TEXT column as JSON; null stays null.
 */
class TrollConverter {
    @TypeConverter
    fun fromTroll(troll: Troll?): String? = troll?.let { Gson().toJson(it) }

    @TypeConverter
    fun toTroll(json: String?): Troll? = json?.let { Gson().fromJson(it, Troll::class.java) }
}
