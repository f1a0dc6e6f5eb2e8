/*
 * Room entity for one row of table list_data; an id of 0 lets Room assign the next key on insert.
 */
package vic.tools.random.pick.contain.mvvm.model.room

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Keep
@Entity(tableName = "list_data")
data class ListData(
    var keyName: String,
    var listContain: String,
    val isUpdate: Boolean,
    var updateTime: Long,
    val createTime: Long,
    @PrimaryKey(autoGenerate = true) var id: Int = 0
) : Serializable
