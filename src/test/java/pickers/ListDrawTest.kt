/*
 * Exercises the single-list draw page: the sample count dialog and its limits, the repeat toggle,
 * play, the list chooser, sharing and navigation. openDraw opens the page over the given lists and
 * waits until a list name has loaded. setCount enters a value through the count dialog, and drawn
 * presses play and returns the item names in the order of the result rows. Draws are random, so
 * results are checked by size, membership in the list and distinctness.
 */
package pickers

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testutil.waitUntil
import vic.tools.random.pick.R

@RunWith(RobolectricTestRunner::class)
class ListDrawTest : PickerTestSupport() {
    private val tag = "FRG_RANDOM_LIST_DRAW_TAG"

    /**
     * An empty name means the stored list has not been loaded yet.
     */
    private fun openDraw(vararg lists: Pair<String, List<String>>): View =
        open(R.id.home_lay_btn_list_draw, tag, *lists).also { page -> waitUntil { page.text(R.id.list_draw_txt_list_name) != "" } }

    /**
     * dialog() is the latest dialog Robolectric has recorded, so the edit field and save button
     * are taken from the count dialog this tap opened.
     */
    private fun setCount(page: View, value: String) {
        page.click(R.id.list_draw_lay_btn_sample_count)
        dialog()!!.findViewById<EditText>(R.id.dialog_list_draw_set_sample_count_edit_value).setText(value)
        click(dialog()!!.findViewById(R.id.dialog_list_draw_set_sample_count_btn_save))
    }

    private fun drawn(page: View): List<String> {
        page.click(R.id.list_draw_fab_btn_play)
        val area = page.findViewById<LinearLayout>(R.id.list_draw_lay_auto_add_item_area)
        // Each result row holds one name view; rows are read top to bottom.
        return (0 until area.childCount).map { area.getChildAt(it).text(R.id.custom_list_pick_add_item_txt_name) }
    }

    @Test
    fun openingShowsTheStoredListAndCount() {
        val page = openDraw(fruits, colours)
        assertEquals("Fruits", page.text(R.id.list_draw_txt_list_name))
        assertEquals(quantity(5), page.text(R.id.list_draw_txt_list_quantity))
        // A freshly opened page starts with a count of 1.
        assertEquals("1", page.text(R.id.list_draw_txt_sample_count))
        assertTrue(page.shown(R.id.list_draw_fab_btn_play))
    }

    @Test
    fun sampleCountDialogSavesTheCount() {
        val page = openDraw(fruits)
        setCount(page, "3")
        assertEquals("3", page.text(R.id.list_draw_txt_sample_count))
        // A valid count closes the dialog.
        assertTrue(!dialog()!!.isShowing)
    }

    @Test
    fun sampleCountDialogRefusesEmptyAndZero() {
        val page = openDraw(fruits)
        for (value in listOf("", "0")) {
            // The reset keeps an earlier toast from satisfying the check; each refused value
            // leaves the dialog open, so it is dismissed before the next try and the count stays
            // 1.
            ShadowToast.reset()
            setCount(page, value)
            assertEquals(activity.getString(R.string.dialog_error_null_messages), ShadowToast.getTextOfLatestToast())
            assertTrue(dialog()!!.isShowing)
            dialog()!!.dismiss()
        }
        assertEquals("1", page.text(R.id.list_draw_txt_sample_count))
    }

    @Test
    fun withoutRepeatTheCountIsHeldToTheListSize() {
        val page = openDraw(fruits)
        // Without repeat, a count of 9 is held to 5, the size of Fruits; with repeat checked 9
        // stands, and unchecking repeat brings it back to 5.
        setCount(page, "9")
        assertEquals("5", page.text(R.id.list_draw_txt_sample_count))
        page.click(R.id.list_draw_lay_btn_repeat_area)
        assertTrue(page.findViewById<android.widget.CheckBox>(R.id.list_draw_checkbox_repeat).isChecked)
        setCount(page, "9")
        assertEquals("9", page.text(R.id.list_draw_txt_sample_count))
        page.click(R.id.list_draw_lay_btn_repeat_area)
        assertEquals("5", page.text(R.id.list_draw_txt_sample_count))
    }

    @Test
    fun playDrawsThatManyDistinctItems() {
        val page = openDraw(fruits)
        setCount(page, "4")
        val items = drawn(page)
        // Four names, all from Fruits and all different, since repeat is off.
        assertEquals(4, items.size)
        assertTrue(fruits.second.containsAll(items))
        assertEquals(4, items.toSet().size)
        assertTrue(page.shown(R.id.list_draw_fab_btn_share))
    }

    @Test
    fun playWithRepeatDrawsMoreItemsThanTheList() {
        val page = openDraw(fruits)
        page.click(R.id.list_draw_lay_btn_repeat_area)
        setCount(page, "12")
        val items = drawn(page)
        // Twelve names from a five-item list can only come with repeats.
        assertEquals(12, items.size)
        assertTrue(fruits.second.containsAll(items))
    }

    @Test
    fun consecutiveDrawsNeverStartWithTheSameItem() {
        val page = openDraw(fruits)
        // With the default count of 1, the first item of eight draws in a row must differ from the
        // draw before it each time.
        val firsts = (1..8).map { drawn(page).first() }
        assertTrue(firsts.zipWithNext().none { it.first == it.second })
    }

    @Test
    fun choosingAListLoadsIt() {
        val page = openDraw(fruits, colours)
        page.click(R.id.list_draw_lay_btn_default_check)
        waitUntil { dialog() != null }
        // The chooser lists both lists in stored order, with the loaded one, Fruits, checked.
        assertEquals(listOf("Fruits", "Colours") to "Fruits", listChoices())
        chooseList("Colours")
        waitUntil { page.text(R.id.list_draw_txt_list_name) == "Colours" }
        assertEquals(quantity(4), page.text(R.id.list_draw_txt_list_quantity))
    }

    @Test
    fun theChooserOpensWhenTheCurrentListIsGone() {
        val page = openDraw(fruits, colours)
        page.chooseAfterTheCurrentListIsGone(R.id.list_draw_lay_btn_default_check)
        waitUntil { page.text(R.id.list_draw_txt_list_name) == "Animals" }
    }

    @Test
    fun shareSendsTheDrawnItemsWithTheListName() {
        val page = openDraw(fruits)
        setCount(page, "2")
        val items = drawn(page)
        page.click(R.id.list_draw_fab_btn_share)
        // The expected text fills the share string resource with the drawn names as a JSON array
        // string and the list name.
        val expected = activity.getString(R.string.share_fun_list_draw_text_contain, JSONArray(items).toString(), "Fruits")
        assertEquals(expected, sharedText())
    }

    @Test
    fun editListOpensTheListManager() {
        // Edit opens the list data page over this one.
        openDraw(fruits).click(R.id.list_draw_lay_btn_edit_list)
        assertNotNull(page("FRG_LIST_DATA_TAG"))
    }

    @Test
    fun backLeavesThePage() {
        // Back removes this fragment, so looking it up by tag finds nothing.
        openDraw(fruits).click(R.id.list_draw_lay_btn_back)
        assertNull(page(tag))
    }
}
