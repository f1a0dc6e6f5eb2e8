package utils

import android.os.SystemClock
import android.view.View

/**
 * A click listener that lets one click through per interval; clicks within the interval of the
 * last one are dropped.
 */
abstract class SingleClickListener(private val interval: Long = 1000L) : View.OnClickListener {

    private var lastClickTime = 0L

    abstract fun onSingleClick(v: View)

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < interval) {
            return
        }
        lastClickTime = now
        onSingleClick(v)
    }
}
