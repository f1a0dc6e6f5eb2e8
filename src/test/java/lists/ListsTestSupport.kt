/*
 * Base class for the list page tests. It stores lists, launches MainActivity, and wraps view
 * lookups, taps, dialog and toast reads and database reads in short helpers. Subclasses call start
 * before anything that uses activity, because that lateinit property is set only there.
 */
package lists

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import dao.ListDataDao
import org.json.JSONArray
import org.junit.After
import org.koin.core.context.stopKoin
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testutil.idleFor
import testutil.launchMain
import testutil.storeLists
import vic.tools.random.pick.R
import vic.tools.random.pick.contain.mvvm.model.room.ListDataRoomDatabase
import vic.tools.random.pick.contain.ui.activity.MainActivity
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** Shared steps of the list page tests: lists stored through the DAO, the app started, taps. */
abstract class ListsTestSupport {
    lateinit var activity: MainActivity

    @After
    fun tearDown() = stopKoin()

    /**
     * Runs one DAO call on a fresh single-thread executor and blocks on get() for its result; an
     * exception from the work comes back wrapped by get().
     */
    fun <T> db(work: (ListDataDao) -> T): T = Executors.newSingleThreadExecutor().submit(Callable {
        work(ListDataRoomDatabase.getDatabase(RuntimeEnvironment.getApplication()).listDataDao())
    }).get()

    /** Starts the app over exactly these lists. */
    fun start(vararg lists: Pair<String, List<String>>) {
        storeLists(*lists)
        activity = launchMain().get()
    }

    /**
     * Null when no list has that key. Otherwise listContain is parsed as a JSON array of strings,
     * so ["cat","dog"] gives cat, dog.
     */
    fun items(key: String): List<String>? = db { it.getByKey(key) }?.listContain?.let { json ->
        JSONArray(json).let { a -> (0 until a.length()).map { a.getString(it) } }
    }

    /**
     * Null if the fragment is missing or has no view yet.
     */
    fun page(tag: String): View? = activity.supportFragmentManager.findFragmentByTag(tag)?.view

    /**
     * Every click is followed by idleFor(1100); tap below performs the click without that wait.
     */
    fun click(view: View) {
        view.performClick()
        idleFor(1100)
    }

    fun View.click(id: Int) = click(findViewById<View>(id))

    fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

    /**
     * Gives the decor view of the latest dialog shown; it fails if no dialog was shown or it has
     * no window.
     */
    fun dialog(): View = ShadowDialog.getLatestDialog().window!!.decorView

    fun dialogShown(): Boolean = ShadowDialog.getLatestDialog()?.isShowing == true

    fun View.tap(id: Int) = findViewById<View>(id).performClick()

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    fun string(id: Int, vararg args: Any): String = activity.getString(id, *args)

    /** Taps a row's delete button (it carries the row's id, so it is found by place). */
    fun deleteRow(page: View, areaId: Int, index: Int) =
        click(((page.findViewById<LinearLayout>(areaId).getChildAt(index)) as LinearLayout).getChildAt(2))

    /** The rows of an add or edit page: each one's label and text. */
    fun rows(page: View, areaId: Int): List<Pair<String, String>> {
        // Pairs each row's count label with its content text in child order, e.g. 1. to cat.
        val area = page.findViewById<LinearLayout>(areaId)
        return (0 until area.childCount).map { area.getChildAt(it) }.map {
            it.text(R.id.dialog_list_add_txt_list_item_count) to it.text(R.id.dialog_list_add_txt_list_item_content)
        }
    }
}
