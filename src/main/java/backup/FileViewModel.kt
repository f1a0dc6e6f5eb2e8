/*
 * Turns all stored lists into JSON text and back on the IO dispatcher, reporting through LiveData.
 * saveBackup writes every list as one JSON array. restoreBackup and importFileContent both feed
 * text into replaceLists, which parses it and swaps the table's contents in one transaction.
 * availability is true from the call until the outcome is known, and it is cleared just before the
 * result code is posted.
 */
package backup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import utils.KeyboardController
import vic.tools.random.pick.contain.mvvm.model.room.ListData
import vic.tools.random.pick.contain.mvvm.model.room.ListDataRoomDatabase
import java.io.File

/**
 * Backs up all lists as JSON into the backup folder, and replaces the stored lists with the lists
 * of a backup file or of a picked file's text. Results: 0 ok, -2 not a valid backup, -1 failed.
 */
class FileViewModel(
    private val database: ListDataRoomDatabase,
    private val storage: KeyboardController
) : ViewModel() {

    private val _backupResult = MutableLiveData<Int>()
    val backupResult: LiveData<Int> = _backupResult

    private val _restoreResult = MutableLiveData<Int>()
    val restoreResult: LiveData<Int> = _restoreResult

    private val _availability = MutableLiveData<Boolean>()
    val availability: LiveData<Boolean> = _availability

    fun saveBackup(dir: String, fileName: String) {
        // Set on the caller's thread before the coroutine starts, so this must be called from the
        // main thread.
        _availability.value = true
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    val array = JSONArray()
                    database.listDataDao().getAll().forEach { array.put(toJson(it)) }
                    // writeText replaces any file already at this path; any failure, in the query
                    // or the write, becomes -1.
                    File(dir, fileName).writeText(array.toString(), Charsets.UTF_8)
                    0
                } catch (e: Exception) {
                    -1
                }
            }
            _availability.value = false
            _backupResult.value = result
        }
    }

    fun restoreBackup(name: String) {
        // The read runs inside replaceLists on the IO dispatcher, so a missing or unreadable file
        // gives -1 there.
        replaceLists { File(storage.backupDirectory(), name).readText(Charsets.UTF_8) }
    }

    fun importFileContent(text: String) {
        replaceLists { text }
    }

    private fun replaceLists(read: () -> String) {
        _availability.value = true
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    val lists = parse(read())
                    // Text that does not parse returns -2 before anything is deleted, so the
                    // stored lists stay.
                    if (lists == null) {
                        -2
                    } else {
                        // Deletion and inserts commit together: if an insert throws, for example
                        // on two lists with the same id under Room's default abort rule, the old
                        // lists are kept and the result is -1. An empty array deletes everything
                        // and still returns 0.
                        database.runInTransaction {
                            database.listDataDao().deleteAll()
                            lists.forEach { database.listDataDao().insert(it) }
                        }
                        0
                    }
                } catch (e: Exception) {
                    -1
                }
            }
            _availability.value = false
            _restoreResult.value = result
        }
    }

    private fun toJson(data: ListData): JSONObject = JSONObject()
        .put("keyName", data.keyName)
        .put("listContain", data.listContain)
        .put("isUpdate", data.isUpdate)
        .put("updateTime", data.updateTime)
        .put("createTime", data.createTime)
        .put("id", data.id)

    /**
     * The lists of a backup text, or null when it is not an array of lists whose items are a JSON
     * array.
     */
    private fun parse(text: String): List<ListData>? {
        return try {
            val array = JSONArray(text)
            (0 until array.length()).map { i ->
                val item = array.getJSONObject(i)
                val contain = item.getString("listContain")
                // Parsed only to check that listContain is JSON array text; the parsed array is
                // dropped and the raw string is stored.
                JSONArray(contain)
                // Missing optional fields default to false and 0.
                ListData(
                    item.getString("keyName"), contain, item.optBoolean("isUpdate"),
                    item.optLong("updateTime"), item.optLong("createTime"), item.optInt("id")
                )
            }
        } catch (e: JSONException) {
            null
        }
    }
}
