/*
 * Room queries and writes for the list_data table; both full reads return rows ordered by id.
 */
package dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import vic.tools.random.pick.contain.mvvm.model.room.ListData

@Dao
interface ListDataDao {

    /**
     * Room runs this query off the main thread and emits again whenever the table changes.
     */
    @Query("SELECT * FROM list_data ORDER BY id")
    fun observeAll(): LiveData<List<ListData>>

    @Query("SELECT * FROM list_data ORDER BY id")
    fun getAll(): List<ListData>

    @Query("SELECT * FROM list_data WHERE id = :id")
    fun getById(id: Int): ListData?

    @Query("SELECT * FROM list_data WHERE keyName = :keyName LIMIT 1")
    fun getByKey(keyName: String): ListData?

    @Insert
    fun insert(listData: ListData): Long

    /** Stores the list unless one with its key name exists: its new id, or -1 then. */
    @Transaction
    fun insertIfAbsent(listData: ListData): Long =
        if (getByKey(listData.keyName) != null) -1 else insert(listData)

    /**
     * Matches the row by the entity's primary key and returns how many rows changed, 0 when none
     * matched.
     */
    @Update
    fun update(listData: ListData): Int

    /**
     * Returns the number of rows removed, 0 when no list has this key.
     */
    @Query("DELETE FROM list_data WHERE keyName = :keyName")
    fun deleteByKey(keyName: String): Int

    @Query("DELETE FROM list_data")
    fun deleteAll()
}
