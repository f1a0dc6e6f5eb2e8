/*
 * Tests the My Lists page that onRestored opens over two stored lists, Fruits with three items and
 * Pets with two. Rows of its RecyclerView are read as title:count strings. Each row's actions are
 * reached by tapping the row's blur layout and then a button it shows. Outcomes are checked in the
 * database through items, in toasts and dialogs, and in the page's error text.
 */
package lists

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testutil.idleFor
import testutil.waitUntil
import vic.tools.random.pick.R

@RunWith(RobolectricTestRunner::class)
class ListDataPageTest : ListsTestSupport() {

    private fun openMyLists(): View {
        start("Fruits" to listOf("apple", "pear", "plum"), "Pets" to listOf("cat", "dog"))
        activity.onRestored()
        idleFor(1100)
        val page = page("FRG_LIST_DATA_TAG")!!
        // The recycler fills after launch, so the page is returned only once both rows are bound.
        waitUntil { shown(page).size == 2 }
        return page
    }

    private fun recycler(page: View) = page.findViewById<RecyclerView>(R.id.list_data_recycleView)

    /** Each row's name and item count, as on screen. */
    private fun shown(page: View): List<String> {
        // A short idle lets pending layout run first; only children currently attached to the
        // RecyclerView are read, so rows off screen would not appear.
        idleFor(100)
        val list = recycler(page)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .map { it.text(R.id.list_data_add_txt_title) + ":" + it.text(R.id.list_data_add_txt_contain) }
    }

    /** Taps the row of that list, then one of the buttons the tap shows over it. */
    private fun rowButton(page: View, key: String, buttonId: Int) {
        val list = recycler(page)
        // first throws if no attached row has that title.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.text(R.id.list_data_add_txt_title) == key }
        click(row.findViewById<View>(R.id.list_data_add_lay_out_blur_layout))
        click(row.findViewById<View>(buttonId))
    }

    @Test
    fun myListsShowsEveryListWithItsItemCount() {
        val page = openMyLists()
        // The counts 3 and 2 are the numbers of items stored in each list's JSON.
        assertEquals(listOf("Fruits:3", "Pets:2"), shown(page))
    }

    @Test
    fun createRefusesAnEmptyOrExistingTitleElseOpensTheAddPage() {
        val page = openMyLists()
        page.click(R.id.fab)
        page.click(R.id.list_data_btn_create)
        // Create with an empty title writes the empty-title message into the error text instead of
        // a toast.
        assertEquals(string(R.string.list_add_title_empty), page.text(R.id.list_data_txt_error_show))

        page.type(R.id.list_data_edit_list_title, "Pets")
        // Typing into the title field hides the error text again, as INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, page.findViewById<View>(R.id.list_data_txt_error_show).visibility)
        page.click(R.id.list_data_btn_create)
        // An existing title, Pets, brings the same-key message and opens no add page; a new title
        // opens it with that title passed on.
        waitUntil { page.text(R.id.list_data_txt_error_show) == string(R.string.list_add_add_same_key_title) }
        assertNull(page("FRG_LIST_ADD_TAG"))

        page.type(R.id.list_data_edit_list_title, "Games")
        page.click(R.id.list_data_btn_create)
        waitUntil { page("FRG_LIST_ADD_TAG") != null }
        assertEquals("Games", page("FRG_LIST_ADD_TAG")!!.text(R.id.list_add_txt_title_name))
    }

    @Test
    fun copyRefusesAnEmptyOrExistingNameElseStoresTheCopy() {
        val page = openMyLists()
        rowButton(page, "Fruits", R.id.list_data_lay_btn_copy)
        val copy = dialog()
        assertEquals(string(R.string.list_copy_dialog_copy_from, "Fruits"), copy.text(R.id.dialog_copy_list_txt_copy_from))
        // An empty copy name gives the null-message toast, and the dialog stays open for the next
        // tries.
        copy.tap(R.id.dialog_copy_list_btn_copy)
        assertEquals(string(R.string.dialog_error_null_messages), toast())

        copy.type(R.id.dialog_copy_list_edit_list_name, "Pets")
        copy.tap(R.id.dialog_copy_list_btn_copy)
        waitUntil { toast() == string(R.string.list_add_add_same_key_title) }
        // The refused copy leaves the existing Pets items as they were.
        assertEquals(listOf("cat", "dog"), items("Pets"))

        copy.type(R.id.dialog_copy_list_edit_list_name, "Fruits 2")
        copy.tap(R.id.dialog_copy_list_btn_copy)
        waitUntil { toast() == string(R.string.list_copy_list_data_success) }
        assertFalse(dialogShown())
        assertEquals(listOf("apple", "pear", "plum"), items("Fruits 2"))
        // A successful copy closes the dialog, stores Fruits' three items under the new name and
        // grows the adapter from two lists to three.
        waitUntil { recycler(page).adapter!!.itemCount == 3 }
    }

    @Test
    fun editOpensTheEditPageWithTheList() {
        val page = openMyLists()
        rowButton(page, "Pets", R.id.list_data_lay_btn_edit)
        waitUntil { page("FRG_LIST_EDIT_TAG") != null }
        val edit = page("FRG_LIST_EDIT_TAG")!!
        assertEquals("Pets", edit.text(R.id.list_edit_txt_title))
        // The edit page labels rows from 1. in stored order.
        assertEquals(listOf("1." to "cat", "2." to "dog"), rows(edit, R.id.list_edit_lay_dynamic_input_area))
    }

    @Test
    fun deleteRemovesTheListOnceConfirmed() {
        val page = openMyLists()
        rowButton(page, "Fruits", R.id.list_data_lay_btn_delete)
        // Back in the delete dialog keeps the list; a second try with delete removes it from the
        // database and then from the shown rows.
        dialog().tap(R.id.dialog_list_data_delete_item_btn_back)
        assertNotNull(items("Fruits"))

        rowButton(page, "Fruits", R.id.list_data_lay_btn_delete)
        dialog().tap(R.id.dialog_list_data_delete_item_btn_delete)
        waitUntil { toast() == string(R.string.list_data_delete_list_data_success) }
        assertNull(items("Fruits"))
        waitUntil { shown(page) == listOf("Pets:2") }
    }

    @Test
    fun sampleListsLinkOpensTheSamplePage() {
        val page = openMyLists()
        page.click(R.id.list_data_lay_btn_sample_list_data)
        assertNotNull(page("FRG_SAMPLE_LIST_DATA_TAG"))
    }
}
