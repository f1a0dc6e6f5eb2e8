/*
 * Tests the question-and-answer page, which pairs a question list with an answer list by position.
 * openQAndA waits until both list names have loaded, chooseAnswers switches the answer list
 * through the chooser, and play presses play, checks that the question area is visible and returns
 * the question shown. Countries has five entries and Capitals three, so only the first three
 * questions have an answer at the same position.
 */
package pickers

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testutil.waitUntil
import vic.tools.random.pick.R

@RunWith(RobolectricTestRunner::class)
class QAndATest : PickerTestSupport() {
    private val tag = "FRG_Q_AND_A_TAG"
    private val countries = "Countries" to listOf("France", "Japan", "Peru", "Kenya", "Chile")
    private val capitals = "Capitals" to listOf("Paris", "Tokyo", "Lima")

    private fun openQAndA(vararg lists: Pair<String, List<String>>): View =
        open(R.id.home_lay_btn_q_and_a, tag, *lists).also { page ->
            waitUntil { page.text(R.id.list_q_and_a_txt_list_name_answer) != "" && page.text(R.id.list_q_and_a_txt_list_one_question) != "" }
        }

    private fun chooseAnswers(page: View, name: String) {
        page.click(R.id.list_q_and_a_lay_btn_list_answer)
        waitUntil { dialog() != null }
        chooseList(name)
        waitUntil { page.text(R.id.list_q_and_a_txt_list_name_answer) == name }
    }

    private fun play(page: View): String {
        page.click(R.id.list_q_and_a_fab_btn_play)
        assertTrue(page.shown(R.id.list_q_and_a_lay_question_area))
        return page.text(R.id.list_q_and_a_txt_question_show)
    }

    @Test
    fun openingShowsTheFirstListOnBothSides() {
        // On opening both sides show the first stored list, and the question area stays hidden
        // until play.
        val page = openQAndA(countries, capitals)
        assertEquals("Countries", page.text(R.id.list_q_and_a_txt_list_one_question))
        assertEquals(quantity(5), page.text(R.id.list_q_and_a_txt_list_quantity_question))
        assertEquals("Countries", page.text(R.id.list_q_and_a_txt_list_name_answer))
        assertTrue(page.shown(R.id.list_q_and_a_fab_btn_play))
        assertTrue(!page.shown(R.id.list_q_and_a_lay_question_area))
    }

    @Test
    fun choosingTheAnswerListKeepsTheQuestionList() {
        val page = openQAndA(countries, capitals)
        // Changing the answer list leaves the question list as it was.
        chooseAnswers(page, "Capitals")
        assertEquals(quantity(3), page.text(R.id.list_q_and_a_txt_list_quantity_answer))
        assertEquals("Countries", page.text(R.id.list_q_and_a_txt_list_one_question))
    }

    @Test
    fun choosingTheQuestionListKeepsTheAnswerList() {
        val page = openQAndA(countries, capitals)
        page.click(R.id.list_q_and_a_lay_btn_list_question)
        waitUntil { dialog() != null }
        // The question chooser lists both lists in stored order, with the current question list
        // checked; choosing Capitals leaves the answers on Countries.
        assertEquals(listOf("Countries", "Capitals") to "Countries", listChoices())
        chooseList("Capitals")
        waitUntil { page.text(R.id.list_q_and_a_txt_list_one_question) == "Capitals" }
        assertEquals(quantity(3), page.text(R.id.list_q_and_a_txt_list_quantity_question))
        assertEquals("Countries", page.text(R.id.list_q_and_a_txt_list_name_answer))
    }

    @Test
    fun theChooserOpensWhenTheCurrentListIsGone() {
        val page = openQAndA(countries, capitals)
        // The current question list is removed from storage; the chooser still opens and Animals
        // becomes the question list.
        page.chooseAfterTheCurrentListIsGone(R.id.list_q_and_a_lay_btn_list_question)
        waitUntil { page.text(R.id.list_q_and_a_txt_list_one_question) == "Animals" }
    }

    @Test
    fun tappingTheQuestionShowsTheAnswerAtTheSamePosition() {
        val page = openQAndA(countries, capitals)
        chooseAnswers(page, "Capitals")
        val question = play(page)
        page.click(R.id.list_q_and_a_lay_question_area)
        val answer = dialog()!!.findViewById<TextView>(R.id.dialog_q_and_a_txt_answer).text.toString()
        // The answer is the capital at the question's index, so Japan at index 1 pairs with Tokyo.
        assertEquals(capitals.second[countries.second.indexOf(question)], answer)
    }

    @Test
    fun playDrawsOnlyQuestionsThatHaveAnAnswer() {
        val page = openQAndA(countries, capitals)
        chooseAnswers(page, "Capitals")
        // Across eight plays every question has an index from 0 to 2, so Kenya and Chile, which
        // have no capital at their position, are never drawn.
        repeat(8) { assertTrue(countries.second.indexOf(play(page)) in 0..2) }
    }

    @Test
    fun editListOpensTheListManager() {
        // Edit opens the list data page over this one.
        openQAndA(countries).click(R.id.list_q_and_a_lay_btn_edit_list)
        assertNotNull(page("FRG_LIST_DATA_TAG"))
    }

    @Test
    fun backLeavesThePage() {
        // Back removes this fragment, so looking it up by tag finds nothing.
        openQAndA(countries).click(R.id.list_q_and_a_lay_btn_back)
        assertNull(page(tag))
    }
}
