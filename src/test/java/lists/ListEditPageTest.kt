/*
 * Tests the edit page that onPurchased opens for a stored key, with Fruits and Pets stored first.
 * Rows are edited in place, removed with deleteRow and added with the page's add button. Results
 * are read back from the database after save or back.
 */
package lists

import android.view.View
import android.widget.LinearLayout
import org.junit.Assert.assertEquals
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
class ListEditPageTest : ListsTestSupport() {

    private val area = R.id.list_edit_lay_dynamic_input_area

    private fun openEdit(key: String): View {
        start("Fruits" to listOf("apple", "pear", "plum"), "Pets" to listOf("cat", "dog"))
        activity.onPurchased(key)
        waitUntil { page("FRG_LIST_EDIT_TAG") != null }
        idleFor(1100)
        return page("FRG_LIST_EDIT_TAG")!!
    }

    /**
     * Gets a row by its position in the input area; positions shift down after a delete.
     */
    private fun row(page: View, index: Int): View = page.findViewById<LinearLayout>(area).getChildAt(index)

    @Test
    fun saveStoresTheEditedRows() {
        val page = openEdit("Fruits")
        // Row 0 is edited, the pear row is deleted and a new third row is typed into, so apple,
        // pear, plum becomes fig, plum, kiwi.
        row(page, 0).type(R.id.dialog_list_add_txt_list_item_content, "fig")
        deleteRow(page, area, 1)
        page.click(R.id.list_edit_lay_btn_add)
        row(page, 2).type(R.id.dialog_list_add_txt_list_item_content, "kiwi")
        assertEquals(listOf("1." to "fig", "2." to "plum", "3." to "kiwi"), rows(page, area))

        page.click(R.id.list_edit_lay_btn_save)
        waitUntil { toast() == string(R.string.list_add_list_data_store_success) }
        assertEquals(listOf("fig", "plum", "kiwi"), items("Fruits"))
        // Save stores the rows but leaves the edit page open.
        assertNotNull(page("FRG_LIST_EDIT_TAG"))
    }

    @Test
    fun renameRefusesANameInUseElseSavesUnderTheNewName() {
        val page = openEdit("Fruits")
        page.click(R.id.list_edit_lay_btn_title_name_area)
        dialog().type(R.id.dialog_add_list_txt_title_name, "Pets")
        dialog().tap(R.id.dialog_add_list_btn_save)
        // A name in use is refused with the same-key toast and leaves the title unchanged; the
        // same dialog is then used for the second name.
        waitUntil { toast() == string(R.string.list_add_add_same_key_title) }
        assertEquals("Fruits", page.text(R.id.list_edit_txt_title))

        dialog().type(R.id.dialog_add_list_txt_title_name, "Fruit bowl")
        dialog().tap(R.id.dialog_add_list_btn_save)
        // The new name shows in the key-name text before save; after save the items are found only
        // under the new key.
        waitUntil { page.text(R.id.list_edit_txt_key_name) == "Fruit bowl" }
        page.click(R.id.list_edit_lay_btn_save)
        waitUntil { items("Fruit bowl") == listOf("apple", "pear", "plum") }
        assertNull(items("Fruits"))
    }

    @Test
    fun backWithUnsavedChangesAsksFirst() {
        val page = openEdit("Pets")
        // With nothing changed, back closes the page at once with no dialog.
        page.click(R.id.list_edit_lay_btn_back)
        assertNull(page("FRG_LIST_EDIT_TAG"))

        activity.onPurchased("Pets")
        waitUntil { page("FRG_LIST_EDIT_TAG") != null }
        val again = page("FRG_LIST_EDIT_TAG")!!
        row(again, 0).type(R.id.dialog_list_add_txt_list_item_content, "bird")
        again.click(R.id.list_edit_lay_btn_back)
        assertTrue(dialogShown())
        // After an edit, back asks first; confirming closes the page without saving, so Pets still
        // holds cat and dog.
        dialog().tap(R.id.dialog_exit_btn_confirm)
        idleFor(1100)
        assertNull(page("FRG_LIST_EDIT_TAG"))
        assertEquals(listOf("cat", "dog"), items("Pets"))
    }
}
