package pickers

import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testutil.idleFor
import testutil.waitUntil
import vic.tools.random.pick.R

@RunWith(RobolectricTestRunner::class)
class WheelProbeTest : ListDrawSupport() {
    @Test
    fun probe() {
        val page = open(R.id.home_lay_btn_circle_pick, "FRG_RANDOM_WHEEL_TAG", fruits)
        waitUntil { page.text(R.id.wheel_txt_list_name) != "" }
        println("PROBE scale=" + android.animation.ValueAnimator.getDurationScale() + " t=" + android.os.SystemClock.uptimeMillis())
        page.findViewById<View>(R.id.wheel_fab_btn_play).performClick()
        for (i in 0 until 30) {
            idleFor(100)
            println("PROBE t=" + android.os.SystemClock.uptimeMillis() + " shown=" + ShadowDialog.getShownDialogs().size)
        }
    }
}
