package lists

import androidx.constraintlayout.motion.widget.MotionLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testutil.idleFor
import vic.tools.random.pick.R

@RunWith(RobolectricTestRunner::class)
class MotionScratchTest : ListsTestSupport() {
    @Test
    fun scratch() {
        start("Pets" to listOf("cat", "dog"))
        activity.onRestored()
        idleFor(1100)
        val page = page("FRG_LIST_DATA_TAG")!!
        val ml = page.findViewById<MotionLayout>(R.id.list_data_input_include)
        fun name(id: Int) = when (id) { R.id.setOne -> "setOne"; R.id.setTwo -> "setTwo"; R.id.setThree -> "setThree"; else -> "$id" }
        println("MOTION start ${name(ml.currentState)} p=${ml.progress}")
        page.findViewById<android.view.View>(R.id.fab).performClick()
        for (i in 0 until 20) { idleFor(100); println("MOTION open t=$i ${name(ml.currentState)} p=${ml.progress} input alpha=${page.findViewById<android.view.View>(R.id.list_data_lay_input_area).alpha}") }
        page.findViewById<android.view.View>(R.id.tab_icon).performClick()
        for (i in 0 until 20) { idleFor(100); println("MOTION close t=$i ${name(ml.currentState)} p=${ml.progress} input alpha=${page.findViewById<android.view.View>(R.id.list_data_lay_input_area).alpha}") }
        page.findViewById<android.view.View>(R.id.fab).performClick()
        for (i in 0 until 20) { idleFor(100); println("MOTION reopen t=$i ${name(ml.currentState)} p=${ml.progress} input alpha=${page.findViewById<android.view.View>(R.id.list_data_lay_input_area).alpha}") }
    }
}
