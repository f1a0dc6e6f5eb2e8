/*
 * Forwards tagged debug and error messages to Android's Log.
 */
package logging

import android.util.Log

object Logger {

    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
