package vic.tools.random.pick.contain.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * A row that shows a hover view over its content: a tap on the row shows it, a tap on the hover
 * view's background hides it again.
 */
class BlurLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var hoverView: View? = null

    init {
        setOnClickListener { hoverView?.visibility = View.VISIBLE }
    }

    fun setHoverView(view: View) {
        hoverView?.let { removeView(it) }
        hoverView = view
        view.visibility = View.GONE
        view.setOnClickListener { it.visibility = View.GONE }
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
