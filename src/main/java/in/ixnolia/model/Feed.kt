/*
 * Describes a feed post that Gson reads from JSON and Room stores in the feed table under FeedDB's
 * column names. The id is supplied, not generated, so it must differ for each row.
 */
package `in`.ixnolia.model

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * bookMarked and showAds carry no JSON or column annotations, so they keep their field names and
 * both start false.
 */
@Keep
@Entity(tableName = FeedDB.TABLE)
data class Feed(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = FeedDB.ID, typeAffinity = ColumnInfo.TEXT)
    val id: String,
    @ColumnInfo(name = FeedDB.TEXT, typeAffinity = ColumnInfo.TEXT)
    @SerializedName("message")
    val text: String,
    @ColumnInfo(name = FeedDB.IMAGE, typeAffinity = ColumnInfo.TEXT)
    @SerializedName("picURL")
    val imgUrl: String,
    @ColumnInfo(name = FeedDB.TROLL_ID, typeAffinity = ColumnInfo.TEXT)
    @SerializedName("pageID")
    val pageId: String,
    @ColumnInfo(name = FeedDB.TROLL, typeAffinity = ColumnInfo.TEXT)
    var troll: Troll?,
    @ColumnInfo(name = FeedDB.CREATED_DATE, typeAffinity = ColumnInfo.TEXT)
    @SerializedName("createdAt")
    val createdDate: String,
    var bookMarked: Boolean = false,
    var showAds: Boolean = false
)
