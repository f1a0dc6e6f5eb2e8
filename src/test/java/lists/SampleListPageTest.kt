/*
 * Tests the sample lists page, opened through onEvent with its tag after the given lists are
 * stored. A sample button opens a create dialog prefilled with the sample's name. Creating stores
 * the sample's string-array items under that name unless the name is taken. The bonus test checks
 * that a hidden section becomes visible after the bonus button, with or without the ad dialog.
 */
package lists

import android.view.View
import android.widget.EditText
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
class SampleListPageTest : ListsTestSupport() {

    private fun openSamples(vararg lists: Pair<String, List<String>>): View {
        start(*lists)
        activity.onEvent("FRG_SAMPLE_LIST_DATA_TAG", true)
        idleFor(1100)
        return page("FRG_SAMPLE_LIST_DATA_TAG")!!
    }

    @Test
    fun sampleButtonCreatesItsListUnderThePrefilledName() {
        val page = openSamples()
        page.click(R.id.sample_list_lay_btn_breakfast)
        val name = dialog().findViewById<EditText>(R.id.dialog_create_def_list_edit_list_name)
        assertEquals(string(R.string.sample_list_breakfast_name), name.text.toString())
        dialog().tap(R.id.dialog_create_def_list_btn_create)
        // The page closes once the list is created, and the stored items equal the breakfast
        // string array in order.
        waitUntil { page("FRG_SAMPLE_LIST_DATA_TAG") == null }
        val expected = activity.resources.getStringArray(R.array.breakfast_default_list).toList()
        assertEquals(expected, items(string(R.string.sample_list_breakfast_name)))
    }

    @Test
    fun createRefusesANameInUse() {
        // The test relies on the stored name matching the name the yes-or-no sample prefills, so
        // create clashes with it.
        val page = openSamples("Yes or no" to listOf("maybe", "never"))
        page.click(R.id.sample_list_lay_btn_yes_or_no)
        dialog().tap(R.id.dialog_create_def_list_btn_create)
        waitUntil { toast() == string(R.string.list_add_add_same_key_title) }
        assertNotNull(page("FRG_SAMPLE_LIST_DATA_TAG"))
        // The refused create keeps the page open and leaves maybe, never stored.
        assertEquals(listOf("maybe", "never"), items("Yes or no"))
    }

    @Test
    fun bonusSectionsShowOnceUnlocked() {
        val page = openSamples()
        val truth = page.findViewById<View>(R.id.sample_list_lay_btn_truth)
        assertEquals(View.GONE, truth.visibility)
        assertTrue(page.findViewById<LinearLayout>(R.id.sample_list_container_breakfast).childCount > 0)

        page.click(R.id.sample_list_data_lay_btn_bonus_list)
        // The ad dialog may or may not appear, so confirm is tapped only while the section is
        // still hidden.
        if (truth.visibility != View.VISIBLE) {
            dialog().tap(R.id.dialog_ad_btn_confirm)
            idleFor(1100)
        }
        assertEquals(View.VISIBLE, truth.visibility)
        waitUntil { page.findViewById<LinearLayout>(R.id.sample_list_container_truth).childCount > 0 }
        // Unlocking only shows the section; no truth list gets stored.
        assertNull(items(string(R.string.sample_list_truth_name)))
    }
}
