package testutil

import android.os.Looper
import org.json.JSONArray
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import vic.tools.random.pick.contain.mvvm.model.room.ListData
import vic.tools.random.pick.contain.mvvm.model.room.ListDataRoomDatabase
import vic.tools.random.pick.contain.ui.activity.MainActivity
import java.time.Duration
import java.util.concurrent.Executors

/** Runs the paused main looper until [condition] holds (background work posts back to it). */
fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        Thread.sleep(10)
    }
}

/** Lets animations and delayed posts run. */
fun idleFor(ms: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Starts the app's launcher activity the way Android does: created, started, resumed. */
fun launchMain(): ActivityController<MainActivity> =
    Robolectric.buildActivity(MainActivity::class.java).setup().also { idleFor() }

/** Replaces the stored lists with exactly these (name to items), off the main thread as Room wants. */
fun storeLists(vararg lists: Pair<String, List<String>>) {
    Executors.newSingleThreadExecutor().submit {
        val dao = ListDataRoomDatabase.getDatabase(RuntimeEnvironment.getApplication()).listDataDao()
        dao.deleteAll()
        lists.forEach { dao.insert(ListData(it.first, JSONArray(it.second).toString(), false, 1L, 1L)) }
    }.get()
}
