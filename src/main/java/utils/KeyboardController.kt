/*
 * Wraps device services reached through the app Context: it shows or hides the soft keyboard,
 * checks for a connected network, and names and lists backup files in a "backup" folder.
 * backupDirectory() creates that folder when it is missing, and listBackups() goes through it.
 */
package utils

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The device helper: the soft keyboard, the network check and the backup folder.
 */
class KeyboardController(private val context: Context) {

    fun setKeyboardVisible(view: View?, visible: Boolean) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Showing first gives the view focus so input goes to it; hiding needs the view's window
        // token, so a null view is left alone.
        if (visible) {
            view?.requestFocus()
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        } else if (view != null) {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network gives false.
        return cm.activeNetworkInfo?.isConnected == true
    }

    /** The absolute path of the backup folder, created on demand. */
    fun backupDirectory(): String {
        // Falls back to internal storage when getExternalFilesDir returns null.
        val dir = File(context.getExternalFilesDir(null) ?: context.filesDir, "backup")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir.absolutePath
    }

    fun createBackupName(time: Long): String {
        // Zero-padded fields and Locale.US digits keep the names fixed-width, so sorting them as
        // strings orders them by time.
        return SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date(time))
    }

    fun listBackups(): ArrayList<String> {
        val names = ArrayList<String>()
        // listFiles() returns null if the folder can't be read, which leaves the list empty;
        // subfolders are skipped.
        File(backupDirectory()).listFiles()?.filter { it.isFile }?.forEach { names.add(it.name) }
        names.sort()
        return names
    }

    /** Whether the daily ad-use counting runs. */
    fun isCountingEnabled(): Boolean = true
}
