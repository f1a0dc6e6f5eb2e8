/*
 * Exercises the add page that onFailed opens over a stored Pets list: typing rows, saving, row
 * numbering, the row limit, renaming and leaving with unsaved changes. Each test starts from
 * openAdd, which passes the title on and returns the page's root view. Results are read back from
 * the database through items, and from toasts and dialogs through the shared support class.
 */
package lists

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testutil.idleFor
import testutil.waitUntil
import vic.tools.random.pick.R

@RunWith(RobolectricTestRunner::class)
class ListAddPageTest : ListsTestSupport() {

    /**
     * Id of the layout that holds one child view per item row; rows and deleteRow both read it.
     */
    private val area = R.id.list_add_lay_dynamic_input_area

    private fun openAdd(title: String): View {
        start("Pets" to listOf("cat", "dog"))
        activity.onFailed(title)
        idleFor(1100)
        // The non-null assert makes a missing add page fail here rather than at a later lookup.
        return page("FRG_LIST_ADD_TAG")!!
    }

    /** Adds a row per text, typing each into its row. */
    private fun View.addRows(vararg texts: String) {
        texts.forEach {
            click(R.id.list_add_lay_btn_add)
            val rowArea = findViewById<android.widget.LinearLayout>(area)
            // The new row is the last child of the area, so each text goes into the row just
            // added; an empty string leaves that row blank.
            rowArea.getChildAt(rowArea.childCount - 1).type(R.id.dialog_list_add_txt_list_item_content, it)
        }
    }

    @Test
    fun saveStoresTheFilledRowsAndClosesThePage() {
        val page = openAdd("Games")
        assertEquals("Games", page.text(R.id.list_add_txt_title_sub_name))
        // The blank middle row is left out on save, so the three rows give the stored list chess,
        // go.
        page.addRows("chess", "", "go")
        page.click(R.id.list_add_lay_btn_save)
        waitUntil { page("FRG_LIST_ADD_TAG") == null }
        assertEquals(listOf("chess", "go"), items("Games"))
        assertEquals(string(R.string.list_add_list_data_store_success), toast())
    }

    @Test
    fun removingARowRenumbersTheRest() {
        val page = openAdd("Games")
        page.addRows("a", "b", "c")
        // Deleting index 1 from a, b, c leaves a and c labelled 1. and 2.; a row added afterwards
        // gets 3., so labels follow the current row count, not the number of rows ever added.
        deleteRow(page, area, 1)
        assertEquals(listOf("1." to "a", "2." to "c"), rows(page, area))
        page.addRows("d")
        assertEquals("3.", rows(page, area)[2].first)
    }

    @Test
    fun saveRefusesTooFewItemsAndATitleInUse() {
        val page = openAdd("Games")
        // Save gives one toast with no rows and a different toast with one row; the title clash is
        // only reached once two rows are filled.
        page.click(R.id.list_add_lay_btn_save)
        assertEquals(string(R.string.list_add_add_content_empty), toast())
        page.addRows("a")
        page.click(R.id.list_add_lay_btn_save)
        assertEquals(string(R.string.list_add_add_content_need_more_than_two), toast())

        page.addRows("b")
        page.click(R.id.list_add_lay_btn_title_name_area)
        // Renaming to Pets, a title already stored, is accepted by the dialog; the clash is
        // reported only on save, the page stays, and the stored Pets list keeps cat and dog.
        dialog().type(R.id.dialog_add_list_txt_title_name, "Pets")
        dialog().tap(R.id.dialog_add_list_btn_save)
        assertEquals("Pets", page.text(R.id.list_add_txt_title_name))
        page.click(R.id.list_add_lay_btn_save)
        waitUntil { toast() == string(R.string.list_add_add_same_key_title) }
        assertNotNull(page("FRG_LIST_ADD_TAG"))
        assertEquals(listOf("cat", "dog"), items("Pets"))
    }

    @Test
    fun renameRefusesAnEmptyTitle() {
        val page = openAdd("Games")
        page.click(R.id.list_add_lay_btn_title_name_area)
        dialog().type(R.id.dialog_add_list_txt_title_name, "")
        dialog().tap(R.id.dialog_add_list_btn_save)
        assertEquals(string(R.string.list_add_title_empty), toast())
        // An empty title is refused with a toast while the rename dialog stays open and the old
        // title stays in place.
        assertTrue(dialogShown())
        assertEquals("Games", page.text(R.id.list_add_txt_title_name))
    }

    @Test
    fun rowsStopAtTheMaximumCount() {
        val page = openAdd("Games")
        // Fifty taps fill the page; the fifty-first adds no row and shows the maximum toast with
        // 50 as its argument.
        repeat(50) { page.click(R.id.list_add_lay_btn_add) }
        page.click(R.id.list_add_lay_btn_add)
        assertEquals(50, rows(page, area).size)
        assertEquals(string(R.string.list_add_add_content_maximum, 50), toast())
    }

    @Test
    fun backWithUnsavedChangesAsksFirst() {
        val page = openAdd("Games")
        page.addRows("a")
        activity.onBackPressed()
        idleFor(1100)
        // Cancel in the exit dialog keeps the page. The page's own back button then asks again,
        // and confirm closes the page without storing Games.
        dialog().tap(R.id.dialog_exit_btn_cancel)
        assertFalse(dialogShown())
        assertNotNull(page("FRG_LIST_ADD_TAG"))

        page.click(R.id.list_add_lay_btn_back)
        dialog().tap(R.id.dialog_exit_btn_confirm)
        idleFor(1100)
        assertNull(page("FRG_LIST_ADD_TAG"))
        assertNull(items("Games"))
    }
}
