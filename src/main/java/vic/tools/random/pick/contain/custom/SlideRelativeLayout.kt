/*
 * Shifts a RelativeLayout by fractions of its own size instead of pixels: xFraction and yFraction
 * set translationX and translationY to width or height times the value. Before layout, while
 * height is still 0, both setters only store the value. They share one OnPreDrawListener, which
 * reapplies both stored fractions just before the first draw.
 */
package vic.tools.random.pick.contain.custom

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.widget.RelativeLayout

class SlideRelativeLayout(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    private var preDrawListener: ViewTreeObserver.OnPreDrawListener? = null

    var xFraction = 0f
        set(value) {
            field = value
            if (height == 0) {
                // Only the first early call registers the listener; later calls just update the
                // stored field, which the listener reads.
                if (preDrawListener == null) {
                    // 布局完成前先延迟到绘制前再应用
                    preDrawListener = ViewTreeObserver.OnPreDrawListener {
                        // Removes itself first, then re-runs both setters with the stored values,
                        // which now see the real size.
                        viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                        preDrawListener = null
                        xFraction = this@SlideRelativeLayout.xFraction
                        yFraction = this@SlideRelativeLayout.yFraction
                        // Returning true lets the pending draw go ahead.
                        true
                    }
                    viewTreeObserver.addOnPreDrawListener(preDrawListener)
                }
                return
            }
            // For example, width 400 and value -0.5 give translationX -200.
            translationX = width * value
        }
    var yFraction = 0f
        set(value) {
            field = value
            if (height == 0) {
                if (preDrawListener == null) {
                    preDrawListener = ViewTreeObserver.OnPreDrawListener {
                        viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                        preDrawListener = null
                        xFraction = this@SlideRelativeLayout.xFraction
                        yFraction = this@SlideRelativeLayout.yFraction
                        true
                    }
                    viewTreeObserver.addOnPreDrawListener(preDrawListener)
                }
                return
            }
            translationY = height * value
        }
}
