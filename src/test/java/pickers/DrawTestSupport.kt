package pickers

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import vic.tools.random.pick.R

/** The steps the quick draw, card draw, random number and dice roller tests add to the shared ones. */
abstract class DrawTestSupport : PickerTestSupport() {

    fun dialogShows(id: Int) = dialog()?.isShowing == true && dialog()!!.findViewById<View>(id) != null

    /** Opens the number dialog behind this button, types the value and confirms. */
    fun View.setNumber(button: Int, value: String) {
        click(button)
        dialog()!!.findViewById<EditText>(R.id.dialog_list_draw_set_sample_count_edit_value).setText(value)
        click(dialog()!!.findViewById(R.id.dialog_list_draw_set_sample_count_btn_save))
    }

    /** The cells of a result area, row by row. */
    fun <T : View> View.cells(area: Int): List<T> {
        val rows = findViewById<ViewGroup>(area)
        @Suppress("UNCHECKED_CAST")
        return (0 until rows.childCount).map { rows.getChildAt(it) as ViewGroup }
            .flatMap { row -> (0 until row.childCount).map { row.getChildAt(it) as T } }
    }
}
