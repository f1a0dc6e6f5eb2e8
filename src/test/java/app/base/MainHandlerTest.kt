/*
 * Checks that MainHandler.instance works as a coroutine dispatcher: a block launched on it that
 * delays 500 ms runs on the main looper, and only after its delay.
 */
package app.base

import android.os.Looper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import testutil.idleFor

@RunWith(RobolectricTestRunner::class)
class MainHandlerTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun blockDispatchedThroughInstanceRunsOnMainLooperAfterItsDelay() {
        var looper: Looper? = null
        @Suppress("OPT_IN_USAGE")
        GlobalScope.launch(MainHandler.instance!!) {
            delay(500)
            looper = Looper.myLooper()
        }
        // 100 ms into the 500 ms delay the block has not run, so looper is still null.
        idleFor(100)
        assertNull(looper)
        // 600 ms in total passes the delay, and the block records the main looper.
        idleFor(500)
        assertEquals(Looper.getMainLooper(), looper)
    }
}
