/*
 * Describes a troll page that Gson reads from JSON, mapping icon to imageUrl, and Room stores in
 * the troll table. Parcelize lets it travel in Android bundles.
 */
package `in`.ixnolia.model

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * selected is stored in an INTEGER column, with false as 0 and true as 1.
 */
@Keep
@Entity(tableName = "troll")
@Parcelize
data class Troll(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "id", typeAffinity = ColumnInfo.TEXT)
    val id: String,
    @ColumnInfo(name = "name", typeAffinity = ColumnInfo.TEXT)
    val name: String,
    @ColumnInfo(name = "image", typeAffinity = ColumnInfo.TEXT)
    @SerializedName("icon")
    val imageUrl: String,
    @ColumnInfo(name = "selected", typeAffinity = ColumnInfo.INTEGER)
    var selected: Boolean = false
) : Parcelable
