/*
 * Room database holding the list_data table and handing out ListDataDao. getDatabase builds it
 * once per process, named list_data_database, from the application context.
 */
package vic.tools.random.pick.contain.mvvm.model.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import dao.ListDataDao

@Database(entities = [ListData::class], version = 2)
abstract class ListDataRoomDatabase : RoomDatabase() {
    abstract fun listDataDao(): ListDataDao

    //单例
    companion object {
        @Volatile
        private var INSTANCE: ListDataRoomDatabase? = null
        fun getDatabase(context: Context): ListDataRoomDatabase {
            return INSTANCE ?: synchronized(this) {
                // Checked again under the lock, so a caller that waited takes the instance built
                // meanwhile.
                val instance = INSTANCE ?:
                    Room.databaseBuilder(
                        context.applicationContext,
                        ListDataRoomDatabase::class.java,
                        "list_data_database"
                    ).build()
                INSTANCE = instance
                instance
            }
        }
    }
}
