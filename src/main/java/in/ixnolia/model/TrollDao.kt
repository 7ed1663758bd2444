/*
 * Gives Room access to the troll table, where a stored row marks a troll as selected; select flips
 * that state within one transaction.
 */
package `in`.ixnolia.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface TrollDao {

    @Query("SELECT * FROM troll")
    fun getAll(): List<Troll>

    /**
     * Returns null when no row has the id.
     */
    @Query("SELECT * FROM troll WHERE id = :id LIMIT 1")
    fun getTroll(id: String): Troll?

    @Transaction
    fun isSelected(
        id: String
    ): Boolean = getAll().filter { it.id == id }.any()

    /**
     * REPLACE overwrites any row with the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(troll: List<Troll>)

    @Query("DELETE FROM troll WHERE id = :id")
    fun delete(id: String)

    // Toggles the selection: removes the troll if stored, otherwise stores it.
    @Transaction
    fun select(troll: Troll) {
        if (isSelected(troll.id)) delete(troll.id) else insert(listOf(troll))
    }

}
