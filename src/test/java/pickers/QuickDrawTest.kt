/*
 * Tests the quick draw page, which lays out numbered cells and marks a target count of them as
 * hits. openQuick opens the page with no stored lists and sets the total and then the target
 * through setNumber, and play presses play and waits until the result area holds total cells, read
 * row by row. Once a round is under way, play and back each ask for confirmation before acting.
 */
package pickers

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testutil.waitUntil
import vic.tools.random.pick.R

@RunWith(RobolectricTestRunner::class)
class QuickDrawTest : DrawTestSupport() {
    private val tag = "FRG_QUICK_DRAW_TAG"
    private val area = R.id.quick_draw_lay_show_result_area

    /**
     * The total is set before the target, so a target of 9 over a total of 6 is held to 6.
     */
    private fun openQuick(total: String, target: String): View = open(R.id.home_lay_btn_quick_draw, tag).apply {
        setNumber(R.id.quick_draw_lay_btn_total_count, total)
        setNumber(R.id.quick_draw_lay_btn_num_target, target)
    }

    private fun play(page: View, total: Int): List<TextView> {
        page.click(R.id.quick_draw_fab_btn_play)
        waitUntil { page.cells<TextView>(area).size == total }
        return page.cells(area)
    }

    @Test
    fun countDialogsRefuseEmptyAndZeroAndHoldTheTargetToTheTotal() {
        val page = openQuick("6", "9")
        assertEquals("6", page.text(R.id.quick_draw_txt_total_count_value))
        assertEquals("6", page.text(R.id.quick_draw_txt_num_target_value))
        // Lowering the total to 4 also brings the target down to 4.
        page.setNumber(R.id.quick_draw_lay_btn_total_count, "4")
        assertEquals("4", page.text(R.id.quick_draw_txt_num_target_value))
        // Empty and zero totals raise the error toast, keep the dialog open and leave the total at
        // 4.
        for (value in listOf("", "0")) {
            ShadowToast.reset()
            page.setNumber(R.id.quick_draw_lay_btn_total_count, value)
            assertEquals(activity.getString(R.string.dialog_error_null_messages), ShadowToast.getTextOfLatestToast())
            assertTrue(dialog()!!.isShowing)
            assertEquals("4", page.text(R.id.quick_draw_txt_total_count_value))
        }
    }

    @Test
    fun playLaysOutTheNumberedCellsWithTheTargetHidden() {
        val page = openQuick("6", "2")
        val cells = play(page, 6)
        // Six cells numbered 1 to 6 in order, each with a positive size, and exactly two tagged
        // "1", matching the target of 2.
        assertEquals((1..6).map { "$it" }, cells.map { it.text.toString() })
        assertTrue(cells.all { it.layoutParams.width > 0 && it.layoutParams.height > 0 })
        assertEquals(2, cells.count { it.tag == "1" })
        assertTrue(page.shown(R.id.quick_draw_txt_show_draw_process))
    }

    @Test
    fun tappingCellsRevealsHitsUntilTheTargetThenRestarts() {
        val page = openQuick("5", "2")
        var tapped = 0
        // Cells are tapped in order until the restart dialog appears, and tapped counts the taps
        // made before that.
        for (cell in play(page, 5)) {
            if (dialogShows(R.id.dialog_pause_btn_restart)) break
            click(cell)
            tapped++
        }
        // Exactly two tapped cells are visible, and the progress text reports the taps used out of
        // 5 and both targets found.
        val hits = page.cells<TextView>(area).take(tapped).filter { it.visibility == View.VISIBLE }
        assertEquals(2, hits.size)
        assertEquals("Total : $tapped / 5\nTarget : 2 / 2", page.text(R.id.quick_draw_txt_show_draw_process))
        // Restart clears every cell and hides the progress text.
        click(dialog()!!.findViewById(R.id.dialog_pause_btn_restart))
        assertTrue(page.cells<View>(area).isEmpty())
        assertFalse(page.shown(R.id.quick_draw_txt_show_draw_process))
    }

    @Test
    fun playOrBackDuringARoundAsksFirst() {
        val page = openQuick("4", "1")
        play(page, 4)
        // Play during a round asks first: cancel keeps the four cells, confirm clears them.
        page.click(R.id.quick_draw_fab_btn_play)
        click(dialog()!!.findViewById(R.id.dialog_back_or_reset_btn_cancel))
        assertEquals(4, page.cells<View>(area).size)
        page.click(R.id.quick_draw_fab_btn_play)
        click(dialog()!!.findViewById(R.id.dialog_back_or_reset_btn_confirm))
        assertTrue(page.cells<View>(area).isEmpty())
        play(page, 4)
        // Back during a round keeps the page until the dialog is confirmed.
        page.click(R.id.quick_draw_lay_btn_back)
        assertTrue(page(tag) != null)
        click(dialog()!!.findViewById(R.id.dialog_back_or_reset_btn_confirm))
        assertNull(page(tag))
    }
}
