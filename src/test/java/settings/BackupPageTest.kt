/*
 * Robolectric tests of the backup settings page: a named backup and its restore, import of a file
 * picked through the system picker, refusal of an empty name or an invalid file, and the
 * storage-permission path. openBackupPage grants storage, empties the list table, launches
 * MainActivity and calls onReady. Work on dao runs through db on its own thread, because Room
 * refuses queries on the main thread by default. clickIn presses a view and gives the main looper
 * 1.1 s, past the click debounce. startAction answers the ad prompt when one shows, and pickFile
 * hands a cache file back as the picker's result. tearDown stops Koin so the next test's app can
 * start it again.
 */
package settings

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import backup.FileViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testutil.idleFor
import testutil.launchMain
import testutil.waitUntil
import utils.PermissionUtils
import vic.tools.random.pick.R
import vic.tools.random.pick.contain.mvvm.model.room.ListData
import vic.tools.random.pick.contain.mvvm.model.room.ListDataRoomDatabase
import vic.tools.random.pick.contain.ui.activity.MainActivity
import java.io.File
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class BackupPageTest {

    @After
    fun tearDown() = stopKoin()

    private val dao get() = ListDataRoomDatabase.getDatabase(RuntimeEnvironment.getApplication()).listDataDao()

    /**
     * Blocks until the work is done on a new single-thread executor; a failure comes back wrapped
     * in ExecutionException.
     */
    private fun <T> db(work: () -> T): T = Executors.newSingleThreadExecutor().submit(work).get()

    /**
     * Searches only the most recently shown dialog, so the wanted dialog must be the latest one.
     */
    private fun <T : View> dialogView(id: Int): T = ShadowDialog.getLatestDialog().findViewById(id)

    private fun clickIn(view: View) {
        view.performClick()
        idleFor(1100)
    }

    /** The backup page as the settings entry reaches it below Android 11, storage granted. */
    private fun openBackupPage(): MainActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
        )
        db { dao.deleteAll() }
        val activity = launchMain().get()
        activity.onReady()
        idleFor(1100)
        return activity
    }

    /** Backup and restore ask about an ad first while ads apply. */
    private fun MainActivity.startAction(id: Int) {
        clickIn(findViewById(id))
        val dialog = ShadowDialog.getLatestDialog()
        // With no showing dialog, or one without the ad confirm button, the action is taken as
        // already started.
        if (dialog?.isShowing == true) dialog.findViewById<View>(R.id.dialog_ad_btn_confirm)?.let { clickIn(it) }
    }

    private fun MainActivity.pickFile(text: String) {
        val file = File(cacheDir, "picked.json").apply { writeText(text) }
        startAction(R.id.backup_lay_btn_restore_data)
        clickIn(dialogView(R.id.restore_list_btn_from_file))
        // From file must have started an ACTION_GET_CONTENT request for a result; Robolectric
        // records it rather than opening a picker.
        val request = shadowOf(this).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        // Answers that request with RESULT_OK and the file's URI, as a picker would.
        shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idleFor(1100)
        dialogView<View>(R.id.import_confirm_btn_confirm).performClick()
    }

    private fun waitForToast(text: String) = waitUntil { ShadowToast.getTextOfLatestToast() == text }

    @Test
    fun backupWritesAFileWhoseContentRestoresTheSameListsIntoAnEmptiedDatabase() {
        val activity = openBackupPage()
        val lastBackup = activity.findViewById<TextView>(R.id.backup_txt_last_backup)
        assertEquals("Last backup: not yet", lastBackup.text)
        assertTrue(activity.findViewById<TextView>(R.id.backup_txt_location).text.contains(activity.prefs.backupDirectory()))
        db {
            // The two rows differ in every column, so the round trip must keep all of them, not
            // only the names and items.
            dao.insert(ListData("Fruits", "[\"apple\",\"pear\"]", true, 20L, 10L))
            dao.insert(ListData("Colours", "[\"red\"]", false, 40L, 30L))
        }
        val stored = db { dao.getAll() }

        activity.startAction(R.id.backup_lay_btn_backup_data)
        val name = dialogView<EditText>(R.id.backup_name_edit_name)
        // The name field comes filled with a RandomBox_ default; it is replaced here with mine,
        // which is saved as mine.json.
        assertTrue(name.text.startsWith("RandomBox_"))
        name.setText("mine")
        clickIn(dialogView(R.id.backup_name_btn_backup))
        waitForToast("Backup saved")
        assertTrue(File(activity.prefs.backupDirectory(), "mine.json").isFile)
        assertFalse(lastBackup.text.endsWith("not yet"))

        db { dao.deleteAll() }
        activity.startAction(R.id.backup_lay_btn_restore_data)
        val files = dialogView<RadioGroup>(R.id.restore_list_radio_group)
        // Restore lists the backup files as radio buttons; first throws if none reads mine.json.
        clickIn((0 until files.childCount).map { files.getChildAt(it) as RadioButton }.first { it.text == "mine.json" })
        clickIn(dialogView(R.id.restore_list_btn_confirm))
        clickIn(dialogView(R.id.import_confirm_btn_confirm))
        waitForToast("Lists restored")
        assertEquals(stored, db { dao.getAll() })
    }

    @Test
    fun backupWithAnEmptyNameIsRefused() {
        val activity = openBackupPage()
        activity.startAction(R.id.backup_lay_btn_backup_data)
        dialogView<EditText>(R.id.backup_name_edit_name).setText("")
        clickIn(dialogView(R.id.backup_name_btn_backup))
        assertEquals(activity.getString(R.string.dialog_error_null_messages), ShadowToast.getTextOfLatestToast())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // list() gives null when the directory is absent, and !! turns that into a failure.
        assertEquals(0, File(activity.prefs.backupDirectory()).list()!!.size)
    }

    @Test
    fun importOfAPickedFileReplacesTheStoredLists() {
        val activity = openBackupPage()
        db { dao.insert(ListData("Old", "[\"x\"]", false, 1L, 1L)) }
        val overlay = activity.findViewById<View>(R.id.home_status_view)
        val shown = ArrayList<Int>()
        // The observer is added after launch. The expected list below means it sees exactly two
        // values, one showing and one hiding the overlay.
        activity.getViewModel<FileViewModel>().availability.observe(activity) { shown.add(overlay.visibility) }
        // One row whose listContain is itself JSON array text, the form stored rows hold; only
        // keyName and listContain are given.
        activity.pickFile("[{\"keyName\":\"Fruits\",\"listContain\":\"[\\\"apple\\\"]\"}]")
        waitForToast("Lists restored")
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), shown)
        // Old is gone, so an import replaces the stored lists rather than adding to them.
        assertEquals(listOf("Fruits" to "[\"apple\"]"), db { dao.getAll().map { it.keyName to it.listContain } })
    }

    @Test
    fun invalidFileIsRefusedAndChangesNothing() {
        val activity = openBackupPage()
        db { dao.insert(ListData("Old", "[\"x\"]", false, 1L, 1L)) }
        // Here listContain is plain apple, not JSON array text, so the file must be refused.
        activity.pickFile("[{\"keyName\":\"Fruits\",\"listContain\":\"apple\"}]")
        waitForToast("This file is not a valid backup")
        assertEquals(listOf("Old"), db { dao.getAll().map { it.keyName } })
    }

    @Test
    fun deniedStoragePermissionShowsThePermissionDialog() {
        val activity = launchMain().get()
        val code = PermissionUtils.storagePermissionRequestCode()
        val write = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity.onRequestPermissionsResult(code, write, intArrayOf(PackageManager.PERMISSION_DENIED))
        idleFor(1100)
        clickIn(dialogView(R.id.permission_limit_btn_no))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // A grant under the same request code must then open the backup page.
        activity.onRequestPermissionsResult(code, write, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idleFor(1100)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("FRG_BACKUP_SETTING_TAG"))
    }
}
