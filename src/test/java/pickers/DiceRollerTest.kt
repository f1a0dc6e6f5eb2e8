/*
 * Tests the dice roller page: setting the dice count through a number dialog, rolling, the
 * bluffing mode and sharing. Each die's face is read from the drawable resource its background was
 * created from. faces maps those drawable ids to 1 to 6 by their list position.
 */
package pickers

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.SwitchCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import vic.tools.random.pick.R

@RunWith(RobolectricTestRunner::class)
class DiceRollerTest : DrawTestSupport() {
    private val tag = "FRG_DICE_ROLLER_TAG"
    /**
     * Order matters here: a face's value is its index plus one.
     */
    private val faces = listOf(R.drawable.img_dice_one, R.drawable.img_dice_two, R.drawable.img_dice_three,
        R.drawable.img_dice_four, R.drawable.img_dice_five, R.drawable.img_dice_six)

    private fun openDice(count: String): View = open(R.id.home_lay_btn_dice_roller, tag).apply {
        setNumber(R.id.dice_roller_lay_btn_dice_count, count)
    }

    /** Rolls and reads each die's face (1 to 6) off its image. */
    private fun roll(page: View): List<Int> {
        page.click(R.id.dice_roller_fab_btn_play)
        return page.cells<ImageView>(R.id.dice_roller_lay_show_result_area)
            .map { faces.indexOf(shadowOf(it.background).createdFromResId) + 1 }
    }

    @Test
    fun diceCountDialogRefusesEmptyAndZero() {
        val page = openDice("4")
        assertEquals("4", page.text(R.id.dice_roller_txt_dice_count_value))
        // Empty, 0 and 00 are each refused with the null-message toast while the count stays 4;
        // the toast is reset first so each case reads its own toast.
        for (value in listOf("", "0", "00")) {
            ShadowToast.reset()
            page.setNumber(R.id.dice_roller_lay_btn_dice_count, value)
            assertEquals(activity.getString(R.string.dialog_error_null_messages), ShadowToast.getTextOfLatestToast())
            assertEquals("4", page.text(R.id.dice_roller_txt_dice_count_value))
        }
    }

    @Test
    fun playRollsThatManyDiceAndShowsTheirSum() {
        val page = openDice("7")
        val dice = roll(page)
        assertEquals(7, dice.size)
        assertTrue(dice.all { it in 1..6 })
        // The sum text is the plain sum of the faces read, e.g. 3, 5, 2 shows 10.
        assertEquals("${dice.sum()}", page.text(R.id.dice_roller_txt_sum))
        assertTrue(page.shown(R.id.dice_roller_fab_btn_share))
    }

    @Test
    fun bluffingHidesTheSumAndTheDiceUntilUnlockedAndKeepsSystemBack() {
        val page = openDice("20")
        // Turning bluffing on with 20 dice set lowers the count to 15; the rolled faces then come
        // in ascending order, and the sum and the share button stay hidden until unlock.
        page.click(R.id.dice_roller_lay_btn_bluffing_area)
        assertTrue(page.findViewById<SwitchCompat>(R.id.dice_roller_swt_bluffing_switch).isChecked)
        assertEquals("15", page.text(R.id.dice_roller_txt_dice_count_value))
        val dice = roll(page)
        assertEquals(dice.sorted(), dice)
        assertEquals(15, dice.size)
        assertFalse(page.shown(R.id.dice_roller_txt_sum))
        assertFalse(page.shown(R.id.dice_roller_fab_btn_share))
        assertTrue(page.shown(R.id.dice_roller_frm_unlock_bluffing))
        page.click(R.id.dice_roller_lay_btn_unlock_bluffing_mode)
        assertFalse(page.shown(R.id.dice_roller_frm_unlock_bluffing))
        // With bluffing on, system back leaves the page open.
        activity.onBackPressed()
        assertNotNull(page(tag))
    }

    @Test
    fun shareSendsTheCountTheSumAndTheFaces() {
        val page = openDice("3")
        val dice = roll(page)
        page.click(R.id.dice_roller_fab_btn_share)
        // The shared text is the format string filled with the count 3, the sum and the face
        // list's toString, e.g. [1, 4, 6].
        assertEquals(activity.getString(R.string.share_fun_dice_roller_text_contain, 3, dice.sum(), dice.toString()), sharedText())
    }
}
