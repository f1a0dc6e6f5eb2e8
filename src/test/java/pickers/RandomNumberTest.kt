/*
 * Robolectric tests of the random-number page. openNumbers opens it and sets max before count.
 * play presses play, waits until the result area holds the expected number of text cells and
 * returns their texts. values reads the shown min, max and count in that order. Besides the page
 * itself, the tests check what reaches toasts, the clipboard and the share text.
 */
package pickers

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testutil.idleFor
import testutil.waitUntil
import vic.tools.random.pick.R

@RunWith(RobolectricTestRunner::class)
class RandomNumberTest : DrawTestSupport() {
    private val tag = "FRG_RANDOM_NUMBER_TAG"
    private val area = R.id.random_number_lay_show_result_area

    /**
     * Max goes in before count because the page holds count to the size of the range:
     * openNumbers("5", "9") ends with min 1, max 5, count 5.
     */
    private fun openNumbers(max: String, count: String): View = open(R.id.home_lay_btn_number, tag).apply {
        setNumber(R.id.random_number_lay_btn_max_area, max)
        setNumber(R.id.random_number_lay_btn_target_count_area, count)
    }

    private fun play(page: View, count: Int): List<String> {
        page.click(R.id.random_number_fab_btn_play)
        waitUntil { page.cells<TextView>(area).size == count }
        // Once the cell count is reached, 1.5 s more of main-looper time lets delayed posts and
        // animations run before the texts are read.
        idleFor(1500)
        return page.cells<TextView>(area).map { it.text.toString() }
    }

    private fun View.values() = listOf(R.id.random_number_txt_min_value, R.id.random_number_txt_max_value,
        R.id.random_number_txt_target_count_value).map { text(it) }

    @Test
    fun dialogsRefuseEmptyKeepMinAtMostMaxAndHoldCountToTheRange() {
        val page = openNumbers("5", "9")
        assertEquals(listOf("1", "5", "5"), page.values())
        // Min 7 above max 5 lifts max to 7, and a one-number range cuts count to 1.
        page.setNumber(R.id.random_number_lay_btn_min_area, "7")
        assertEquals(listOf("7", "7", "1"), page.values())
        // Max 3 below min 7 pulls min down to 3; count stays 1.
        page.setNumber(R.id.random_number_lay_btn_max_area, "3")
        assertEquals(listOf("3", "3", "1"), page.values())
        val target = R.id.random_number_lay_btn_target_count_area
        // An empty min and a count of 0 or 00 are each refused with the empty-input toast, and all
        // three values stay as they were.
        for ((button, value) in listOf(R.id.random_number_lay_btn_min_area to "", target to "0", target to "00")) {
            ShadowToast.reset()
            page.setNumber(button, value)
            assertEquals(activity.getString(R.string.dialog_error_null_messages), ShadowToast.getTextOfLatestToast())
            assertEquals(listOf("3", "3", "1"), page.values())
        }
    }

    @Test
    fun playWithoutRepeatShowsDistinctNumbersInTheRange() {
        val page = openNumbers("10", "10")
        // Ten draws from 1..10 without repeat must be a permutation. Sorting by numeric value
        // rather than as text, where "10" comes before "2", makes the check independent of order.
        assertEquals((1..10).map { "$it" }, play(page, 10).sortedBy { it.toInt() })
        assertTrue(page.shown(R.id.random_number_fab_btn_share))
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.home_status_view).visibility)
    }

    @Test
    fun repeatLetsTheCountPassTheRangeUntilTurnedOff() {
        val page = openNumbers("3", "3")
        page.click(R.id.random_number_lay_btn_repeat_area)
        assertTrue(page.findViewById<CheckBox>(R.id.random_number_checkbox_repeat).isChecked)
        page.setNumber(R.id.random_number_lay_btn_target_count_area, "12")
        // With repeat on, a count of 12 over a range of 3 is allowed; each number is only checked
        // to lie in 1..3.
        assertTrue(play(page, 12).all { it.toInt() in 1..3 })
        page.click(R.id.random_number_lay_btn_repeat_area)
        // Turning repeat off pulls count 12 back to the range size, 3.
        assertEquals("3", page.text(R.id.random_number_txt_target_count_value))
    }

    @Test
    fun copyPutsTheShownNumbersOnTheClipboard() {
        val page = openNumbers("20", "4")
        val shown = play(page, 4)
        page.click(R.id.random_number_lay_btn_copy)
        val clip = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(JSONArray(shown).toString(), clip.getItemAt(0).text.toString())
    }

    @Test
    fun shareSendsTheRangeAndTheNumbers() {
        val page = openNumbers("20", "4")
        val shown = play(page, 4)
        page.click(R.id.random_number_fab_btn_share)
        assertEquals(activity.getString(R.string.share_fun_random_num_text_contain, 1, 20, 4, JSONArray(shown).toString()), sharedText())
    }

    @Test
    fun backLeavesThePage() {
        open(R.id.home_lay_btn_number, tag).click(R.id.random_number_lay_btn_back)
        assertNull(page(tag))
    }
}
