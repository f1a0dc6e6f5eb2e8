package start

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import vic.tools.random.pick.contain.ui.activity.MainActivity

/**
 * Not a test: starts the app as Android does (the manifest's App, then MainActivity created,
 * started and resumed) and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        println("Home screen of ${activity.title}:")
        printButtons(activity.window.decorView)
    }

    private fun printButtons(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is Button) println("  [${view.text}]")
        if (view is ViewGroup) for (i in 0 until view.childCount) printButtons(view.getChildAt(i))
    }
}
