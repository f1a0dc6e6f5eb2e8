package utils

import android.content.Context
import android.content.res.Resources

object DensityUtils {

    fun dpToPx(context: Context, dp: Float): Int {
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    /** The screen width in dp (width in pixels / density). */
    fun screenWidthDp(): Float {
        val metrics = Resources.getSystem().displayMetrics
        return metrics.widthPixels / metrics.density
    }
}
