/*
 * Draws a wheel of equal sectors, one per string, and spins it to pick one at random. setDataArray
 * stores the items, takes one color per sector, and sets the sector angle and starting rotation.
 * onDraw paints each sector and its label, offset by currentRotation. spin animates
 * currentRotation, redrawing on each update, and when it ends it maps the final angle to the top
 * sector and passes that text to the CircleCallback. setDataArray must run before spin, because
 * the sector angle and colors come from it.
 */
package vic.tools.random.pick.contain.custom

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.ViewCompat
import logging.Logger
import vic.tools.random.pick.R
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

class CircleView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    companion object

    interface CircleCallback {
        fun onSelected(value: String)
    }

    private val logTag = CircleView::class.java.simpleName
    private val textSize = 42f
    private var textColor = Color.BLACK
    private var dataTxtArray: ArrayList<String> = ArrayList()
    private var duration: Long = 500
    private lateinit var bkColorPaint: Paint
    private lateinit var textPaint: Paint
    private var currentRotation = 0f
    private var sectorAngle = 0f
    private lateinit var colorList: IntArray
    private var startAngle: Float = 0f
    private var callback: CircleCallback? = null

    init {
        initPaints()
    }

    private fun drawSectors(canvas: Canvas) {
        if (dataTxtArray.size == 0) return
        // When currentRotation equals sectorAngle, as setDataArray leaves it, this gives -90 -
        // sectorAngle/2, so item 0 is centered at the top (Canvas angles run clockwise from 3
        // o'clock). For example, with 4 items: 90 - 225 = -135, so sector 0 spans -135 to -45.
        startAngle = currentRotation - (sectorAngle * 2 + 90 - sectorAngle / 2)
        val bounds = RectF(0F, 0F, width.toFloat(), height.toFloat())
        val cx = (bounds.left + bounds.right) / 2F
        val cy = (bounds.top + bounds.bottom) / 2F
        // Labels sit at 70% of the radius, which is taken from the width only, along the middle of
        // each sector.
        val buttonR = ((bounds.right - bounds.left) / 2) * 0.7F
        for (p in 0 until dataTxtArray.size) {
            bkColorPaint.color = colorList[p]
            canvas.save()
            canvas.drawArc(bounds, startAngle, sectorAngle, true, bkColorPaint)
            val textAngle = (startAngle + 0.5F * sectorAngle) * Math.PI.toFloat() / 180.0f
            val textX = cx + (buttonR * cos(textAngle.toDouble())).toFloat()
            val textY = cy + (buttonR * sin(textAngle.toDouble())).toFloat()
            // Turns the canvas about the label point so the text runs across the sector; at the
            // top (middle angle -90) the turn is 0 and the text stays upright.
            canvas.rotate(startAngle + 90 + 0.5F * sectorAngle, textX, textY)
            val text = dataTxtArray[p]
            drawLabel(canvas, text, textX, textY, textPaint, buttonR)
            startAngle += sectorAngle
            canvas.restore()
        }
    }

    private fun drawLabel(
        canvas: Canvas,
        text: String,
        textX: Float,
        textY: Float,
        textPaint: Paint,
        buttonR: Float
    ) {
        val bound = Rect()
        textPaint.getTextBounds(text, 0, text.length, bound)
        val nTextDisplayLength = bound.width()
        // The limit is 2·buttonR times the sector's share of the circle: buttonR 350 with 4 items
        // gives 175 px. A wider label is drawn as its first character plus two dots.
        val nMaxLength = (2 * buttonR * (sectorAngle / 360f)).toInt()
        Logger.debug(logTag, "nTextDisplayLength:${nTextDisplayLength}")
        Logger.debug(logTag, "nMaxLength:${nMaxLength}")
        if (nTextDisplayLength > nMaxLength) {
            canvas.drawText(text.get(0) + "..", textX, textY, textPaint)
        } else {
            canvas.drawText(text, textX, textY, textPaint)
        }
    }

    private fun initPaints() {
        bkColorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        bkColorPaint.strokeWidth = 0f
        bkColorPaint.style = Paint.Style.FILL
        bkColorPaint.isAntiAlias = true
        textPaint = Paint()
        textPaint.isAntiAlias = true
        textPaint.style = Paint.Style.FILL
        textPaint.textSize = textSize
        textPaint.color = textColor
        textPaint.strokeWidth = 3f
        textPaint.textAlign = Paint.Align.CENTER
    }

    private fun updateRotation(animation: ValueAnimator) {
        // Wraps any animated angle into [0, 360): -30 becomes 330 and 2070 becomes 270.
        currentRotation = (animation.animatedValue.toString().toFloat() % 360 + 360) % 360
        ViewCompat.postInvalidateOnAnimation(this)
    }

    fun spin() {
        val minLoop = 4 // 最小不要让圈数太少
        val maxRandomLoopAdd = 8
        val loop = ((Math.random() * maxRandomLoopAdd).toInt()) + minLoop
        val finalAngle = (Math.random() * 360).toInt()
        // finalAngle is below 360, so the integer division gives 0 and the duration is loop ×
        // duration, 2 to 5.5 s at 500 ms.
        val tDuration: Long = (finalAngle / 360 + loop) * duration
        val endAngle = (loop * 360) + finalAngle.toFloat() + currentRotation

        // 对齐到扇区边界
        var trueEndAngle = endAngle
        // Snaps to a sector boundary and then moves one sector on. Example: 4 items (90°),
        // rotation 90, loop 5, finalAngle 100 gives 1990; 1990 % 360 = 190 and the remainder is
        // 10, so the target is 1980 + 90 = 2070.
        val remain = endAngle % 360 % sectorAngle
        trueEndAngle -= remain
        trueEndAngle += sectorAngle;
        val valueAnimator = ValueAnimator.ofFloat(currentRotation, trueEndAngle)
        valueAnimator.interpolator = AccelerateDecelerateInterpolator()
        valueAnimator.duration = tDuration
        valueAnimator.addUpdateListener { animation -> updateRotation(animation) }
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Tracing the 2070 case: the rotation is 270, centerIndex is ((3 + 3) % 4 + 3) % 4
                // = 1 and top is 4 - 1 - 1 = 2, which matches drawSectors putting item 2 over
                // 225–315, centered at the top. roundToInt absorbs float error, and rounding up to
                // size gives -1, which is then wrapped.
                currentRotation = (currentRotation % 360 + 360) % 360
                // 得到当前中间位置对应的扇区下标值
                val centerIndex = (((currentRotation / sectorAngle) + (dataTxtArray.size - 1)) % dataTxtArray.size + (dataTxtArray.size - 1)) % dataTxtArray.size
                // 同时将顺序颠倒
                var top = (dataTxtArray.size - 1 - centerIndex).roundToInt();
                // 顺序颠倒之后可能小于0
                if (top < 0) top += dataTxtArray.size
                // 找到对应条目
                val pickedItem = dataTxtArray.get(top)
                notifySelected(pickedItem);
            }
        })
        valueAnimator.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawSectors(canvas)
    }

    fun setDataArray(array: ArrayList<String>) {
        dataTxtArray = array;
        val nItem = array.size;
        // 设置颜色
        colorList = IntArray(nItem)
        // color_mix must hold at least as many colors as there are items, because entries are read
        // by index.
        val cacheList = resources.getIntArray(R.array.color_mix)
        var n = 0
        while (n < nItem) {
            colorList[n] = cacheList[n]
            n++
        }
        // 计算扇区角度
        sectorAngle = 360F * (1F / dataTxtArray.size.toFloat())
        // Starting at one sector makes drawSectors center item 0 at the top.
        currentRotation = sectorAngle;
        // 若条目过多则修改字体
        if (dataTxtArray.size > 30) {
            textPaint.textSize = 30f
        } else {
            textPaint.textSize = textSize
        }
        invalidate()
    }

    private fun notifySelected(value: String) {
        callback?.onSelected(value)
    }

    // 设置回调
    fun setCircleCallback(circleCallback: CircleCallback?) {
        callback = circleCallback;
    }
}
