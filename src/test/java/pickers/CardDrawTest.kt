/*
 * Tests the card draw page opened from home with the lists given. Dealing fills the result area
 * with tiles numbered from 1, one per item of the chosen list. Tapping a tile shows its item in a
 * dialog, and once all tiles are opened a further dialog offers a restart. Lists and helpers such
 * as fruits, colours, cells and chooseList come from DrawTestSupport.
 */
package pickers

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testutil.waitUntil
import vic.tools.random.pick.R

@RunWith(RobolectricTestRunner::class)
class CardDrawTest : DrawTestSupport() {
    private val tag = "FRG_CARD_DRAW_TAG"
    private val area = R.id.card_draw_draw_lay_show_result_area

    /**
     * With lists stored, it waits for the play button before returning; with none it returns at
     * once, so the empty state can be checked.
     */
    private fun openCards(vararg lists: Pair<String, List<String>>): View =
        open(R.id.home_lay_btn_card_draw, tag, *lists).also { page ->
            if (lists.isNotEmpty()) waitUntil { page.shown(R.id.card_draw_fab_btn_play) }
        }

    /**
     * Taps play and polls until exactly count tiles are in the result area.
     */
    private fun deal(page: View, count: Int): List<TextView> {
        page.click(R.id.card_draw_fab_btn_play)
        waitUntil { page.cells<TextView>(area).size == count }
        return page.cells(area)
    }

    @Test
    fun withNoListThePlayButtonStaysHidden() {
        val empty = openCards()
        waitUntil { empty.shown(R.id.card_draw_txt_no_list) }
        assertFalse(empty.shown(R.id.card_draw_fab_btn_play))
    }

    @Test
    fun chooseListDealsFromTheChosenList() {
        val page = openCards(fruits, colours)
        // The info text is the list name, a space, a newline and a space, then the quantity text
        // for 5 items, so Fruits is the list shown at first.
        assertEquals("Fruits \n ${quantity(5)}", page.text(R.id.card_draw_txt_list_info))
        page.click(R.id.card_draw_lay_btn_default_check)
        waitUntil { dialogShows(R.id.dialog_radio_list_radio_group) }
        assertEquals(listOf("Fruits", "Colours") to "Fruits", listChoices())
        chooseList("Colours")
        waitUntil { page.text(R.id.card_draw_txt_list_info).startsWith("Colours") }
        // Colours deals four tiles, one per item.
        assertEquals(4, deal(page, 4).size)
    }

    @Test
    fun theChooserOpensWhenTheCurrentListIsGone() {
        val page = openCards(fruits, colours)
        page.chooseAfterTheCurrentListIsGone(R.id.card_draw_lay_btn_default_check)
        // The chooser opens by itself once the current list is gone, and the list picked there,
        // Animals, becomes the one shown.
        waitUntil { page.text(R.id.card_draw_txt_list_info).startsWith("Animals") }
    }

    @Test
    fun tilesRevealEveryItemOnceThenRestart() {
        val page = openCards(fruits)
        val tiles = deal(page, 5)
        // Tiles are labelled 1 to 5 in order, and each has a positive layout width and height.
        assertEquals((1..5).map { "$it" }, tiles.map { it.text.toString() })
        assertTrue(tiles.all { it.layoutParams.width > 0 && it.layoutParams.height > 0 })
        // Each tile is opened and its result dialog confirmed in turn; sorted, the revealed items
        // match the list's items one for one.
        val revealed = tiles.map { tile ->
            click(tile)
            val text = dialog()!!.findViewById<TextView>(R.id.dialog_circle_txt_result).text.toString()
            click(dialog()!!.findViewById(R.id.dialog_circle_result_btn_confirm))
            text
        }
        assertEquals(fruits.second.sorted(), revealed.sorted())
        // The total count reads 5 / 5 after the fifth tile; the dialog shown then has a restart
        // button that empties the area and shows the edit-list button.
        assertEquals("${activity.getString(R.string.quick_draw_total_count)} :  5  /  5", page.text(R.id.card_draw_txt_total_count))
        click(dialog()!!.findViewById(R.id.dialog_pause_btn_restart))
        assertTrue(page.cells<View>(area).isEmpty())
        assertTrue(page.shown(R.id.card_draw_lay_btn_edit_list))
    }

    @Test
    fun playOrBackDuringADrawAsksFirst() {
        val page = openCards(fruits)
        deal(page, 5)
        // Play with tiles dealt asks before resetting, and confirming empties the area; back asks
        // the same way, and confirming closes the page.
        page.click(R.id.card_draw_fab_btn_play)
        click(dialog()!!.findViewById(R.id.dialog_back_or_reset_btn_confirm))
        assertTrue(page.cells<View>(area).isEmpty())
        deal(page, 5)
        page.click(R.id.card_draw_lay_btn_back)
        click(dialog()!!.findViewById(R.id.dialog_back_or_reset_btn_confirm))
        assertNull(page(tag))
    }

    @Test
    fun editListOpensTheListPage() {
        openCards(fruits).click(R.id.card_draw_lay_btn_edit_list)
        assertNotNull(page("FRG_LIST_DATA_TAG"))
    }
}
