/*
 * Drives the two-list combination page under Robolectric and checks single play, fully allocated
 * pairing, the list chooser, the empty-list case, sharing and navigation. Every test except the
 * empty-list one starts with openPair, which opens the page over Fruits and Colours and moves list
 * two to Colours. The private rows helper reads result rows out of a layout, and singlePick plays
 * once and returns the one name in each single-mode area. Picks are random, so the asserts test
 * membership, counts and distinctness against the stored lists rather than fixed values.
 */
package pickers

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testutil.waitUntil
import vic.tools.random.pick.R

@RunWith(RobolectricTestRunner::class)
class ListCombinationPageTest : PickerTestSupport() {

    /** Opens the page over Fruits and Colours, with Colours chosen as list two. */
    private fun openPair(): View {
        // Both slots open on the first stored list, so the wait needs both names to read Fruits
        // before list two is changed; tapping earlier could open the chooser before loading has
        // finished.
        val page = open(R.id.home_lay_btn_double_list_draw, "FRG_LIST_COMBINATION_TAG", fruits, colours)
        waitUntil { listOf(R.id.list_combination_txt_list_name_one, R.id.list_combination_txt_list_name_two).all { page.text(it) == "Fruits" } }
        page.click(R.id.list_combination_lay_btn_sample_list_two)
        // The chooser appears only after the tap, so the test waits for it to show before
        // chooseList looks inside it.
        waitUntil { dialog()?.isShowing == true }
        chooseList("Colours")
        waitUntil { page.text(R.id.list_combination_txt_list_name_two) == "Colours" }
        return page
    }

    /**
     * Returns one entry per child row of the area, each holding the text of every id in the order
     * given, so two ids over four rows give four two-element lists; every row must contain each
     * id, or findViewById yields null and reading text throws.
     */
    private fun View.rows(area: Int, vararg ids: Int): List<List<String>> {
        val layout = findViewById<LinearLayout>(area)
        return (0 until layout.childCount).map { row -> ids.map { layout.getChildAt(row).findViewById<TextView>(it).text.toString() } }
    }

    /**
     * single() throws unless each area holds exactly one row, so every call also checks that a
     * play replaces the earlier result instead of adding to it.
     */
    private fun View.singlePick(): Pair<String, String> {
        click(R.id.list_combination_fab_btn_play)
        val name = R.id.custom_list_pick_add_item_txt_name
        return rows(R.id.list_combination_lay_auto_add_item_area_one, name).single()[0] to
            rows(R.id.list_combination_lay_auto_add_item_area_two, name).single()[0]
    }

    @Test
    fun singlePlayDrawsOneItemFromEachList() {
        val page = openPair()
        // The quantity label followed by 5 and 4, the item counts of Fruits and Colours.
        assertEquals(quantity(5), page.text(R.id.list_combination_txt_list_quantity_one))
        assertEquals(quantity(4), page.text(R.id.list_combination_txt_list_quantity_two))
        val (one, two) = page.singlePick()
        // The drawn value is also the assert message, so a failure names the item that was out of
        // place.
        assertTrue(one, one in fruits.second)
        assertTrue(two, two in colours.second)
        assertTrue(page.shown(R.id.list_combination_fab_btn_share))
    }

    @Test
    fun singlePlayNeverRepeatsTheLastPickOfALongList() {
        val page = openPair()
        // Eight plays give seven neighbouring pairs, and on both sides no pick may equal the one
        // just before it.
        val picks = (1..8).map { page.singlePick() }
        picks.zipWithNext().forEach { (before, after) ->
            assertNotEquals(before.first, after.first)
            assertNotEquals(before.second, after.second)
        }
    }

    @Test
    fun fullyAllocatedPlayPairsTheShuffledListsItemByItem() {
        val page = openPair()
        // The mode toggle swaps which of the two result layouts is visible.
        page.click(R.id.list_combination_lay_btn_fully_allocated_area)
        assertTrue(page.shown(R.id.list_combination_lay_full_allocate))
        assertFalse(page.shown(R.id.list_combination_lay_single_allocate))
        page.click(R.id.list_combination_fab_btn_play)
        val pairs = page.rows(R.id.list_combination_lay_auto_add_item_area_full_allocate,
            R.id.list_combination_fully_title_one, R.id.list_combination_fully_title_two)
        // Pairing five fruits with four colours gives four pairs, the size of Colours; every
        // colour appears exactly once and four different fruits are used, so one fruit is left
        // out.
        assertEquals(4, pairs.size)
        assertTrue(fruits.second.containsAll(pairs.map { it[0] }))
        assertEquals(4, pairs.map { it[0] }.toSet().size)
        // Sorting both sides compares the colours as a set of values, whatever order the shuffle
        // produced.
        assertEquals(colours.second.sorted(), pairs.map { it[1] }.sorted())
    }

    @Test
    fun eachListIsChosenOnItsOwn() {
        val page = openPair()
        page.click(R.id.list_combination_lay_btn_sample_list_one)
        waitUntil { dialog()?.isShowing == true }
        // The chooser lists the stored lists in order and checks Fruits, the list one currently
        // holds, even though list two is Colours.
        assertEquals(listOf("Fruits", "Colours") to "Fruits", listChoices())
        chooseList("Colours")
        waitUntil { page.text(R.id.list_combination_txt_list_name_one) == "Colours" }
        // Choosing for list one updates the single-mode name, the fully allocated title and
        // quantity, and leaves list two alone, so both sides can hold the same list.
        assertEquals("Colours", page.text(R.id.list_combination_txt_list_one_title))
        assertEquals(quantity(4), page.text(R.id.list_combination_txt_list_quantity_one_full_allocate))
        assertEquals("Colours", page.text(R.id.list_combination_txt_list_name_two))
    }

    @Test
    fun theChooserOpensWhenTheCurrentListIsGone() {
        val page = openPair()
        // The stored lists are replaced by Animals alone, so Fruits no longer exists; the chooser
        // still opens and picking Animals loads it into list one.
        page.chooseAfterTheCurrentListIsGone(R.id.list_combination_lay_btn_sample_list_one)
        waitUntil { page.text(R.id.list_combination_txt_list_name_one) == "Animals" }
    }

    @Test
    fun playStaysHiddenWhileOneListIsEmpty() {
        // The empty list is stored first, so list one shows it when the page opens; play stays
        // hidden after list two gets Fruits because one side still has no items.
        val page = open(R.id.home_lay_btn_double_list_draw, "FRG_LIST_COMBINATION_TAG", "Nothing" to emptyList(), fruits)
        waitUntil { page.text(R.id.list_combination_txt_list_name_one) == "Nothing" }
        page.click(R.id.list_combination_lay_btn_sample_list_two)
        waitUntil { dialog()?.isShowing == true }
        chooseList("Fruits")
        waitUntil { page.text(R.id.list_combination_txt_list_name_two) == "Fruits" }
        assertFalse(page.shown(R.id.list_combination_fab_btn_play))
    }

    @Test
    fun shareSendsThePicksOrPairsWithTheListNames() {
        val page = openPair()
        val (one, two) = page.singlePick()
        page.click(R.id.list_combination_fab_btn_share)
        // Single-mode share text names each pick followed by its list.
        assertEquals("$one from Fruits and $two from Colours", sharedText())
        // In fully allocated mode the share text quotes each pair as "fruit - colour" and ends
        // with both list names; the rows are read after sharing, from the play that was shared.
        page.click(R.id.list_combination_lay_btn_fully_allocated_area)
        page.click(R.id.list_combination_fab_btn_play)
        page.click(R.id.list_combination_fab_btn_share)
        val text = sharedText()!!
        page.rows(R.id.list_combination_lay_auto_add_item_area_full_allocate,
            R.id.list_combination_fully_title_one, R.id.list_combination_fully_title_two)
            .forEach { assertTrue(text, text.contains("\"${it[0]} - ${it[1]}\"")) }
        assertTrue(text, text.endsWith("(from the lists Fruits and Colours)"))
    }

    @Test
    fun editListOpensTheListsAndBackLeaves() {
        val page = openPair()
        // Edit opens the list data page, and back from this page removes the combination fragment.
        page.click(R.id.list_combination_lay_btn_edit_list)
        assertTrue(page("FRG_LIST_DATA_TAG") != null)
        page.click(R.id.list_combination_lay_btn_back)
        assertNull(page("FRG_LIST_COMBINATION_TAG"))
    }
}
