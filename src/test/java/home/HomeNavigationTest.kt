/*
 * Drives MainActivity under Robolectric to check navigation from the home screen. Each home button
 * should open the fragment found by its tag, and back should remove it again. Activity callbacks
 * should open pages showing the data they are given. Lists are written to the Room database on a
 * worker thread before the checks that read them, and every test launches the activity afresh.
 * Koin is stopped after each test so that the next launch starts from nothing.
 */
package home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import testutil.idleFor
import testutil.launchMain
import testutil.waitUntil
import vic.tools.random.pick.R
import vic.tools.random.pick.contain.mvvm.model.room.ListData
import vic.tools.random.pick.contain.mvvm.model.room.ListDataRoomDatabase
import vic.tools.random.pick.contain.ui.activity.MainActivity
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class HomeNavigationTest {

    @After
    fun tearDown() = stopKoin()

    /**
     * Looks a page up by its fragment tag; null means the fragment is no longer in the manager at
     * all, which is what the back checks rely on.
     */
    private fun MainActivity.page(tag: String): Fragment? = supportFragmentManager.findFragmentByTag(tag)

    /**
     * Collects the text of every TextView under a view, depth first, so an assert can look for a
     * string anywhere on a page; null or any other kind of view gives an empty list.
     */
    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Replaces the stored lists; the last one becomes the draw page's list. */
    private fun MainActivity.store(vararg names: String) {
        val dao = ListDataRoomDatabase.getDatabase(this).listDataDao()
        // The writes run on a separate single-thread executor and get() blocks until they finish,
        // so the lists are stored before the test goes on.
        Executors.newSingleThreadExecutor().submit {
            dao.deleteAll()
            // Each insert returns the new row id, which is passed to settings.setListId in order,
            // so the last name's id is the one left: store("A", "B") leaves B's id. Every stored
            // list holds the two items a and b, and store() with no names only empties the table.
            names.forEach { settings.setListId(dao.insert(ListData(it, "[\"a\",\"b\"]", false, 1L, 1L)).toInt()) }
        }.get()
    }

    @Test
    fun everyHomeButtonOpensItsPageAndBackReturnsHome() {
        val activity = launchMain().get()
        val pages = mapOf(
            R.id.home_lay_btn_setting to "FRG_SETTING_TAG",
            R.id.home_lay_btn_list_draw to "FRG_RANDOM_LIST_DRAW_TAG",
            R.id.home_lay_btn_group_list to "FRG_GROUP_LIST_TAG",
            R.id.home_lay_btn_circle_pick to "FRG_RANDOM_WHEEL_TAG",
            R.id.home_lay_btn_double_list_draw to "FRG_LIST_COMBINATION_TAG",
            R.id.home_lay_btn_quick_draw to "FRG_QUICK_DRAW_TAG",
            R.id.home_lay_btn_card_draw to "FRG_CARD_DRAW_TAG",
            R.id.home_lay_btn_number to "FRG_RANDOM_NUMBER_TAG",
            R.id.home_lay_btn_dice_roller to "FRG_DICE_ROLLER_TAG",
            R.id.home_lay_btn_q_and_a to "FRG_Q_AND_A_TAG"
        )
        // For each button the page is opened, checked as shown, closed with back, and then checked
        // as removed with an empty back stack, so no page carries over into the next round.
        for ((button, tag) in pages) {
            activity.findViewById<View>(button).performClick()
            idleFor(1100)
            assertTrue(tag, activity.page(tag)?.view?.isShown == true)
            activity.onBackPressed()
            idleFor(1100)
            assertNull(tag, activity.page(tag))
            assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
        }
    }

    @Test
    fun callbacksOpenTheirPagesWithTheirData() {
        val activity = launchMain().get()
        activity.store("Fruits")
        // Four callbacks run back to back before a single wait. The asserts then check that the
        // language page exists, that the list page is shown, and that the add page shows the name
        // passed to onFailed.
        activity.onEvent("FRG_LANGUAGE_SETTING_TAG", true)
        activity.onRestored()
        activity.onFailed("Colours")
        idleFor(1100)
        assertTrue(activity.page("FRG_LANGUAGE_SETTING_TAG") != null)
        assertTrue(activity.page("FRG_LIST_DATA_TAG")?.view?.isShown == true)
        assertTrue(texts(activity.page("FRG_LIST_ADD_TAG")?.view).contains("Colours"))

        activity.onPurchased("Fruits")
        // The test polls until the edit page has a view, then waits further before reading its
        // texts for the name passed to onPurchased.
        waitUntil { activity.page("FRG_LIST_EDIT_TAG")?.view != null }
        idleFor(1100)
        assertTrue(texts(activity.page("FRG_LIST_EDIT_TAG")?.view).contains("Fruits"))
    }

    @Test
    fun backClosesOnlyTheAddPageAboveAnotherPage() {
        val activity = launchMain().get()
        // onRestored opens the list page first, so onFailed puts the add page above it; one back
        // then removes only the add page.
        activity.onRestored()
        activity.onFailed("Colours")
        idleFor(1100)
        activity.onBackPressed()
        idleFor(1100)
        assertNull(activity.page("FRG_LIST_ADD_TAG"))
        assertTrue(activity.page("FRG_LIST_DATA_TAG")?.view?.isShown == true)
    }

    @Test
    fun disconnectedRefreshesAnOpenListPageAfterAListChanges() {
        val activity = launchMain().get()
        // No lists are stored, so the draw page opens with its no-data view visible.
        activity.store()
        activity.findViewById<View>(R.id.home_lay_btn_list_draw).performClick()
        idleFor(1100)
        val noData = activity.findViewById<View>(R.id.list_draw_lay_no_data_show)
        assertEquals(View.VISIBLE, noData.visibility)
        activity.store("Fruits")
        // The new list is stored while the page is open; the test waits for the no-data view to
        // leave VISIBLE only after onDisconnected is called.
        activity.onDisconnected()
        waitUntil { noData.visibility != View.VISIBLE }
    }
}
