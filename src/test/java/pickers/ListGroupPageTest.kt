/*
 * Tests the grouping page, which splits one stored list into groups either fully allocated or as
 * equal groups plus a remainder group. openGroups writes the group count and mode to SettingsStore
 * before the app starts, so the page begins with those settings, and then waits for a list name.
 * groups reads each RecyclerView row as a header and its item names, and play presses play and
 * keeps only the item lists. RecyclerView counts only the rows it has laid out, and the tall
 * screen qualifier gives room for all of them.
 */
package pickers

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import preferences.SettingsStore
import testutil.waitUntil
import vic.tools.random.pick.R

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ListGroupPageTest : PickerTestSupport() {

    /**
     * Seven items do not divide evenly into three groups, so both modes show how the remainder is
     * placed.
     */
    private val seven = "Seven" to listOf("a", "b", "c", "d", "e", "f", "g")

    /**
     * The settings are stored before open launches the activity, so the page reads them when it
     * starts.
     */
    private fun openGroups(count: Int, fullyAllocated: Boolean, vararg lists: Pair<String, List<String>>): View {
        SettingsStore(RuntimeEnvironment.getApplication()).run {
            groupCount = count
            this.fullyAllocated = fullyAllocated
        }
        return open(R.id.home_lay_btn_group_list, "FRG_GROUP_LIST_TAG", *lists)
            .also { page -> waitUntil { page.text(R.id.list_group_txt_list_name).isNotEmpty() } }
    }

    /** The groups shown in the expandable list: each header and its item names. */
    private fun View.groups(): List<Pair<String, List<String>>> {
        // In each row the first child of the parent layout is skipped, and the remaining children
        // are read as item TextViews; a collapsed group therefore yields an empty list.
        val rows = findViewById<RecyclerView>(R.id.list_group_recycle_view)
        return (0 until rows.childCount).map { rows.getChildAt(it) }.map { row ->
            row.findViewById<TextView>(R.id.parent_row_title).text.toString() to
                (row.findViewById<ViewGroup>(R.id.parentLayout).let { area -> (1 until area.childCount).map { (area.getChildAt(it) as TextView).text.toString() } })
        }
    }

    private fun View.play(): List<List<String>> {
        click(R.id.list_group_fab_btn_play)
        return groups().map { it.second }
    }

    @Test
    fun fullyAllocatedPlaySpreadsEveryItemOverExactlyTheGroups() {
        val page = openGroups(3, true, seven)
        assertEquals("Seven", page.text(R.id.list_group_txt_list_name))
        assertEquals(quantity(7), page.text(R.id.list_group_txt_list_quantity))
        val groups = page.play()
        // Seven items in three fully allocated groups: 7 / 3 = 2 with 1 left over, which goes to
        // the first group, giving 3, 2, 2, and each item appears exactly once.
        assertEquals(listOf(3, 2, 2), groups.map { it.size })
        assertEquals(seven.second, groups.flatten().sorted())
        // The header combines the group number, the quantity label and the item count.
        assertEquals("Group 1 , ${activity.getString(R.string.list_data_item_quantity)} 3", page.groups()[0].first)
        assertTrue(page.shown(R.id.list_group_fab_btn_share))
    }

    @Test
    fun flexPlayMakesEqualGroupsAndARedGroupForTheRest() {
        val page = openGroups(3, false, seven)
        val groups = page.play()
        // Flex mode with three groups over seven makes three groups of 2 and a fourth holding the
        // single leftover item, whose title is red; the shown count stays 3.
        assertEquals(listOf(2, 2, 2, 1), groups.map { it.size })
        assertEquals(seven.second, groups.flatten().sorted())
        val area = page.findViewById<LinearLayout>(R.id.list_group_lay_auto_add_item_area)
        val lastTitle = area.getChildAt(3).findViewById<TextView>(R.id.custom_list_group_group_lay_txt_group_order)
        assertEquals(activity.getColor(R.color.warning_red), lastTitle.currentTextColor)
        assertEquals("3", page.text(R.id.list_group_txt_group_count))
    }

    @Test
    fun groupCountIsLoweredToWhatTheItemsAllow() {
        // Ten items with count 4 in flex mode give five groups of 2 and the shown count becomes 5;
        // asking for 12 fully allocated groups gives ten one-item groups and a count of 10.
        val ten = "Ten" to (1..10).map { "n$it" }
        val flex = openGroups(4, false, ten)
        assertEquals(List(5) { 2 }, flex.play().map { it.size })
        assertEquals("5", flex.text(R.id.list_group_txt_group_count))
        // A second open relaunches the activity, and the earlier page view is not used after this
        // point.
        val allocated = openGroups(12, true, ten)
        assertEquals(List(10) { 1 }, allocated.play().map { it.size })
        assertEquals("10", allocated.text(R.id.list_group_txt_group_count))
    }

    @Test
    fun everyPlayDrawsTheGroupsAnew() {
        val page = openGroups(3, true, seven)
        // Eight plays collected as a set; more than one distinct result shows that each play draws
        // the groups again.
        val draws = (1..8).map { page.play() }.toSet()
        assertTrue(draws.size > 1)
    }

    @Test
    fun groupCountDialogRefusesEmptyAndZeroAndStoresANumber() {
        val page = openGroups(2, true, seven)
        page.click(R.id.list_group_lay_btn_group_count)
        val input = dialog()!!.findViewById<EditText>(R.id.dialog_group_count_edit_value)
        // The dialog opens holding the current count, and clear empties the field.
        assertEquals("2", input.text.toString())
        click(dialog()!!.findViewById(R.id.dialog_group_count_btn_clear))
        assertEquals("", input.text.toString())
        // Empty, zero, double zero and an eleven-digit value beyond the Int range are each refused
        // with the same toast, and the dialog stays open.
        for (refused in listOf("", "0", "00", "99999999999")) {
            input.setText(refused)
            click(dialog()!!.findViewById(R.id.dialog_group_count_btn_confirm))
            assertEquals(activity.getString(R.string.dialog_error_null_messages), ShadowToast.getTextOfLatestToast())
            assertTrue(dialog()!!.isShowing)
        }
        input.setText("4")
        click(dialog()!!.findViewById(R.id.dialog_group_count_btn_confirm))
        assertFalse(dialog()!!.isShowing)
        assertEquals("4", page.text(R.id.list_group_txt_group_count))
        // With four groups over seven items, play returns four groups.
        assertEquals(4, page.play().size)
    }

    @Test
    fun fullyAllocatedToggleSwitchesTheMode() {
        val page = openGroups(3, false, seven)
        page.click(R.id.list_group_lay_btn_fully_allocated_area)
        // Tapping the area toggles the checkbox; once it is on, play uses fully allocated sizes 3,
        // 2, 2.
        assertTrue(page.findViewById<CheckBox>(R.id.list_group_checkbox_fully_allocated).isChecked)
        assertEquals(listOf(3, 2, 2), page.play().map { it.size })
        page.click(R.id.list_group_lay_btn_fully_allocated_area)
        assertFalse(page.findViewById<CheckBox>(R.id.list_group_checkbox_fully_allocated).isChecked)
    }

    @Test
    fun chosenListReplacesTheShownOneAndItsGroups() {
        val page = openGroups(2, true, seven, colours)
        // Playing first puts groups on screen, so hiding the recycler after the switch shows that
        // the old groups were cleared.
        page.play()
        page.click(R.id.list_group_lay_btn_default_check)
        waitUntil { dialog()?.isShowing == true }
        assertEquals(listOf("Seven", "Colours") to "Seven", listChoices())
        chooseList("Colours")
        waitUntil { page.text(R.id.list_group_txt_list_name) == "Colours" }
        assertEquals(quantity(4), page.text(R.id.list_group_txt_list_quantity))
        assertFalse(page.shown(R.id.list_group_recycle_view))
        // Playing again splits exactly the Colours items.
        assertEquals(colours.second.sorted(), page.play().flatten().sorted())
    }

    @Test
    fun theChooserOpensWhenTheCurrentListIsGone() {
        val page = openGroups(2, true, seven, colours)
        page.chooseAfterTheCurrentListIsGone(R.id.list_group_lay_btn_default_check)
        waitUntil { page.text(R.id.list_group_txt_list_name) == "Animals" }
    }

    @Test
    fun shareSendsEachGroupWithTheListName() {
        val page = openGroups(2, true, seven)
        val groups = page.play()
        page.click(R.id.list_group_fab_btn_share)
        val text = sharedText()!!
        assertTrue(text, text.contains("Seven"))
        // Each group must appear as "Group n:" followed by its quoted items, comma-separated
        // inside brackets.
        groups.forEachIndexed { i, items ->
            assertTrue(text, text.contains("Group ${i + 1}:" + items.joinToString(",", "[", "]") { "\"$it\"" }))
        }
    }

    @Test
    fun tappingAGroupCollapsesAndExpandsIt() {
        val page = openGroups(2, true, seven)
        page.play()
        val row = page.findViewById<RecyclerView>(R.id.list_group_recycle_view).getChildAt(0)
        // Two fully allocated groups over seven hold 4 and 3; the first tap collapses group one to
        // 0 shown items and the second restores 4, and the row is fetched again because the
        // recycler may rebind it.
        click(row)
        assertEquals(listOf(0, 3), page.groups().map { it.second.size })
        click(page.findViewById<RecyclerView>(R.id.list_group_recycle_view).getChildAt(0))
        assertEquals(listOf(4, 3), page.groups().map { it.second.size })
    }

    @Test
    fun emptyListShowsTheHintAndNoPlay() {
        // With no items the page shows the no-data hint and hides both play and edit.
        val page = openGroups(2, true, "Empty" to emptyList())
        assertTrue(page.shown(R.id.list_group_lay_no_data_show))
        assertFalse(page.shown(R.id.list_group_fab_btn_play))
        assertFalse(page.shown(R.id.list_group_lay_btn_edit_list))
    }

    @Test
    fun editListOpensTheListsAndBackLeaves() {
        // Edit opens the list data page; back removes the grouping fragment.
        val page = openGroups(2, true, seven)
        page.click(R.id.list_group_lay_btn_edit_list)
        assertTrue(page("FRG_LIST_DATA_TAG") != null)
        page.click(R.id.list_group_lay_btn_back)
        assertNull(page("FRG_GROUP_LIST_TAG"))
    }
}
