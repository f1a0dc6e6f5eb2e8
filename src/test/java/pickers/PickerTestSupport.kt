package pickers

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import org.junit.After
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testutil.idleFor
import testutil.launchMain
import testutil.storeLists
import testutil.waitUntil
import vic.tools.random.pick.R
import vic.tools.random.pick.contain.ui.activity.MainActivity

/** Shared steps of the picker tests: lists stored through the DAO, a page opened from home, taps. */
abstract class PickerTestSupport {
    lateinit var activity: MainActivity

    val fruits = "Fruits" to listOf("apple", "banana", "cherry", "grape", "kiwi")
    val colours = "Colours" to listOf("red", "green", "blue", "white")

    @After
    fun tearDown() = stopKoin()

    /** Starts the app over exactly these lists, then opens the page behind the home button. */
    fun open(homeButton: Int, tag: String, vararg lists: Pair<String, List<String>>): View {
        storeLists(*lists)
        activity = launchMain().get()
        click(activity.findViewById(homeButton))
        waitUntil { page(tag) != null }
        return page(tag)!!
    }

    fun page(tag: String): View? = activity.supportFragmentManager.findFragmentByTag(tag)?.view

    fun click(view: View) {
        view.performClick()
        idleFor(1100)
    }

    fun View.click(id: Int) = click(findViewById<View>(id))

    fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

    fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()

    /** Picks the named list in the open radio-list dialog and confirms. */
    fun chooseList(name: String) {
        val group = dialog()!!.findViewById<RadioGroup>(R.id.dialog_radio_list_radio_group)
        (0 until group.childCount).map { group.getChildAt(it) as RadioButton }.first { it.text == name }.performClick()
        click(dialog()!!.findViewById(R.id.dialog_radio_list_btn_confirm))
    }

    /** Replaces the stored lists, so the page's current one is gone, then picks the new one in the chooser. */
    fun View.chooseAfterTheCurrentListIsGone(button: Int) {
        storeLists("Animals" to listOf("cat", "dog"))
        click(button)
        waitUntil { dialog()?.isShowing == true }
        chooseList("Animals")
    }

    /** The radio-list dialog's entries and the checked one. */
    fun listChoices(): Pair<List<String>, String> {
        val group = dialog()!!.findViewById<RadioGroup>(R.id.dialog_radio_list_radio_group)
        val buttons = (0 until group.childCount).map { group.getChildAt(it) as RadioButton }
        return buttons.map { it.text.toString() } to buttons.first { it.isChecked }.text.toString()
    }

    /** The text handed to the share chooser. */
    fun sharedText(): String? = shadowOf(activity).nextStartedActivity
        ?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.getStringExtra(Intent.EXTRA_TEXT)

    fun quantity(n: Int) = activity.getString(R.string.list_data_item_quantity) + n
}
