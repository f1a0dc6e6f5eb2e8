/*
 * Robolectric tests of the wheel page, filled through open with named lists. By the quantities
 * asserted, fruits is Fruits with five items and colours is Colours with four. openWheel waits
 * until the list name is filled in. spin presses play, runs six seconds of looper time and reads
 * the winner from the result dialog. The tests cover the empty hint, sharing, the list chooser,
 * the edit and back buttons, and whether presses wait during a spin.
 */
package pickers

import android.view.View
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import testutil.idleFor
import testutil.waitUntil
import vic.tools.random.pick.R

@RunWith(RobolectricTestRunner::class)
class WheelTest : PickerTestSupport() {
    private val tag = "FRG_RANDOM_WHEEL_TAG"

    private fun openWheel(vararg lists: Pair<String, List<String>>): View =
        open(R.id.home_lay_btn_circle_pick, tag, *lists).also { page -> waitUntil { page.text(R.id.wheel_txt_list_name) != "" } }

    /** Spins and returns the item named in the result dialog. */
    private fun spin(page: View): String {
        page.click(R.id.wheel_fab_btn_play)
        idleFor(6000)
        // dialog() must return the result dialog by now; a null fails the test here through !!.
        return dialog()!!.findViewById<android.widget.TextView>(R.id.dialog_circle_txt_result).text.toString()
    }

    @Test
    fun openingFillsTheWheelWithTheFirstList() {
        val page = openWheel(fruits, colours)
        assertEquals("Fruits", page.text(R.id.wheel_txt_list_name))
        assertEquals(quantity(5), page.text(R.id.wheel_txt_list_quantity))
        assertTrue(page.shown(R.id.wheel_fab_btn_play))
        assertTrue(!page.shown(R.id.wheel_txt_no_data_show))
    }

    @Test
    fun anEmptyListShowsTheEmptyHint() {
        val page = openWheel("Nothing" to emptyList())
        assertTrue(page.shown(R.id.wheel_txt_no_data_show))
        assertTrue(!page.shown(R.id.wheel_fab_btn_play))
    }

    @Test
    fun playLandsOnAnItemOfTheListAndOffersSharing() {
        val page = openWheel(fruits)
        assertTrue(!page.shown(R.id.wheel_fab_btn_share))
        // Only membership is checked, since the winner is random.
        assertTrue(spin(page) in fruits.second)
        assertTrue(page.shown(R.id.wheel_fab_btn_share))
    }

    @Test
    fun otherButtonsWaitWhileTheWheelSpins() {
        val page = openWheel(fruits, colours)
        page.findViewById<View>(R.id.wheel_fab_btn_play).performClick()
        // Past the debounce, with the looper (and so the spin) held still.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100))
        // This chooser press comes mid-spin; the check below expects it to open nothing.
        page.findViewById<View>(R.id.wheel_lay_btn_default_check).performClick()
        Thread.sleep(300)
        idleFor(6000)
        val shown = ShadowDialog.getShownDialogs()
        // Exactly one dialog may have been shown, and it must be the result dialog, not the list
        // chooser.
        assertEquals(listOf(true), shown.map { it.findViewById<View>(R.id.dialog_circle_txt_result) != null })
    }

    @Test
    fun choosingAListRefillsTheWheel() {
        val page = openWheel(fruits, colours)
        page.click(R.id.wheel_lay_btn_default_check)
        waitUntil { dialog() != null }
        // The chooser must offer both lists in stored order, with Fruits, the current list, as the
        // chosen one.
        assertEquals(listOf("Fruits", "Colours") to "Fruits", listChoices())
        chooseList("Colours")
        waitUntil { page.text(R.id.wheel_txt_list_name) == "Colours" }
        assertEquals(quantity(4), page.text(R.id.wheel_txt_list_quantity))
    }

    @Test
    fun theChooserOpensWhenTheCurrentListIsGone() {
        val page = openWheel(fruits, colours)
        page.chooseAfterTheCurrentListIsGone(R.id.wheel_lay_btn_default_check)
        waitUntil { page.text(R.id.wheel_txt_list_name) == "Animals" }
    }

    @Test
    fun shareSendsTheResultWithTheListName() {
        val page = openWheel(fruits)
        val result = spin(page)
        // The result dialog is confirmed before share is pressed.
        click(dialog()!!.findViewById(R.id.dialog_circle_result_btn_confirm))
        page.click(R.id.wheel_fab_btn_share)
        // The share text carries the spun item and the list it came from.
        assertEquals(activity.getString(R.string.share_fun_wheel_pick_text_contain, result, "Fruits"), sharedText())
    }

    @Test
    fun editListOpensTheListManager() {
        openWheel(fruits).click(R.id.wheel_lay_btn_edit_list)
        assertNotNull(page("FRG_LIST_DATA_TAG"))
    }

    @Test
    fun backLeavesThePage() {
        openWheel(fruits).click(R.id.wheel_lay_btn_back)
        assertNull(page(tag))
    }
}
