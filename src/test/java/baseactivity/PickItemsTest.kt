/*
 * Tests ListDrawFragment.pickItems on a ten-item JSON array. Without repeat it returns distinct
 * items, at most as many as the list holds; with repeat it returns exactly the count asked for,
 * and items may appear more than once.
 */
package baseactivity

import app.combination.ListDrawFragment
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PickItemsTest {

    private val items = JSONArray(listOf("a", "b", "c", "d", "e", "f", "g", "h", "i", "j"))

    @After
    fun tearDown() = stopKoin()

    @Test
    fun withoutRepeatGivesDistinctItemsHeldToTheListSize() {
        val page = ListDrawFragment.newInstance(false)
        val picked = page.pickItems(items, 4, false)
        assertEquals(4, picked.size)
        assertEquals(4, picked.toSet().size)
        assertTrue(picked.all { it in itemList() })

        // Asking for 15 of 10 items without repeat gives each of the 10 once.
        val all = page.pickItems(items, 15, false)
        assertEquals(itemList().toSet(), all.toSet())
        assertEquals(10, all.size)
        // random by itself: repeated draws do not always give the same first item
        assertTrue((1..50).map { page.pickItems(items, 1, false)[0] }.toSet().size > 1)
    }

    @Test
    fun withRepeatDrawsCountTimesFromTheList() {
        val page = ListDrawFragment.newInstance(true)
        // With repeat, 40 draws come back from a two-item list.
        val picked = page.pickItems(JSONArray(listOf("x", "y")), 40, true)
        assertEquals(40, picked.size)
        assertTrue(picked.all { it == "x" || it == "y" })
        // 40 draws from 2 items repeat, and both turn up
        assertEquals(setOf("x", "y"), picked.toSet())
    }

    /**
     * Turns the JSON array into a Kotlin list of strings for comparison.
     */
    private fun itemList() = (0 until items.length()).map { items.getString(it) }
}
