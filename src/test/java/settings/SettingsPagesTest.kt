/*
 * Robolectric tests of the settings page and of the style and language pages, each on a
 * MainActivity from launchMain. click presses a view by id and gives the looper 1.1 s, past the
 * click debounce, so a page it opens is in place before page looks it up by fragment tag. The last
 * two tests make a choice, recreate the activity through the same controller and check that the
 * new instance applies it. tearDown stops Koin so the next launch can start it again.
 */
package settings

import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testutil.idleFor
import testutil.launchMain
import vic.tools.random.pick.R
import vic.tools.random.pick.contain.ui.activity.MainActivity

@RunWith(RobolectricTestRunner::class)
class SettingsPagesTest {

    @After
    fun tearDown() = stopKoin()

    private fun MainActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        idleFor(1100)
    }

    private fun MainActivity.page(tag: String) = supportFragmentManager.findFragmentByTag(tag)

    @Test
    fun settingsEntriesReachTheirActions() {
        val activity = launchMain().get()
        activity.click(R.id.home_lay_btn_setting)
        assertEquals("1.2.5", activity.findViewById<TextView>(R.id.setting_txt_version).text)
        // The backup entry must show only below Android 11 (API 30, Build.VERSION_CODES.R).
        val backupShown = Build.VERSION.SDK_INT < Build.VERSION_CODES.R
        assertEquals(backupShown, activity.findViewById<View>(R.id.setting_lat_btn_backup_area).isShown)

        activity.click(R.id.setting_lay_btn_share_this_app)
        // nextStartedActivity hands back recorded starts one at a time, so each press is checked
        // against its own intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
        activity.click(R.id.setting_lay_btn_give_stars_area)
        val rate = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, rate.action)
        assertTrue(rate.dataString!!.endsWith("id=vic.tools.random.pick"))

        activity.click(R.id.setting_lat_btn_language_setting_area)
        assertNotNull(activity.page("FRG_LANGUAGE_SETTING_TAG"))
        activity.click(R.id.setting_lat_btn_list_data_area)
        assertNotNull(activity.page("FRG_LIST_DATA_TAG"))
        activity.click(R.id.setting_lat_btn_app_upgrade)
        assertNotNull(activity.page("FRG_APP_UPGRADE_TAG"))
        activity.click(R.id.setting_lat_btn_style_setting_area)
        // The style page may be gated by an ad prompt; its confirm button is pressed when the
        // latest dialog holds one.
        ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.dialog_ad_btn_confirm)?.performClick()
        idleFor(1100)
        assertNotNull(activity.page("FRG_STYLE_SETTING_TAG"))
        // Four backs close the four pages opened above, so the settings page's own back button is
        // reachable again.
        repeat(4) { activity.onBackPressed() }
        idleFor(1100)
        activity.click(R.id.setting_lay_btn_back)
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun savedStyleAppliesWhenTheActivityComesBack() {
        val controller = launchMain()
        val activity = controller.get()
        // The style page is opened through onEvent with its tag, not through settings.
        activity.onEvent("FRG_STYLE_SETTING_TAG", true)
        idleFor(1100)
        val group = activity.findViewById<RadioGroup>(R.id.style_setting_radio_group)
        assertTrue((group.getChildAt(0) as RadioButton).isChecked)
        (group.getChildAt(4) as RadioButton).performClick()
        activity.click(R.id.style_setting_lay_btn_save)

        val again = controller.recreate().get()
        idleFor(1100)
        val restored = again.findViewById<RadioGroup>(R.id.style_setting_radio_group)
        assertTrue((restored.getChildAt(4) as RadioButton).isChecked)
        val button = again.findViewById<TextView>(R.id.home_lay_btn_setting)
        // The settings button's tint must be the fifth style's colour. 0xFFE64A19 is a Long in
        // Kotlin, and toInt keeps its 32 ARGB bits.
        assertEquals(0xFFE64A19.toInt(), button.backgroundTintList!!.getColorForState(button.drawableState, 0))
    }

    @Test
    fun pickedLanguageAppliesWhenTheActivityComesBack() {
        val controller = launchMain()
        val activity = controller.get()
        activity.onEvent("FRG_LANGUAGE_SETTING_TAG", true)
        idleFor(1100)
        assertTrue(activity.findViewById<RadioButton>(R.id.language_english).isChecked)
        assertEquals("English", activity.findViewById<RadioButton>(R.id.language_english).text)
        // Picking German takes effect with no save press.
        activity.click(R.id.language_german)

        val again = controller.recreate().get()
        idleFor(1100)
        assertEquals("de", again.resources.configuration.locales[0].language)
        // Framework strings follow the new locale too: cancel reads Abbrechen.
        assertEquals("Abbrechen", again.getString(android.R.string.cancel))
        assertTrue(again.findViewById<RadioButton>(R.id.language_german).isChecked)
        // Option labels follow the locale, so English is now shown as Englisch.
        assertEquals("Englisch", again.findViewById<RadioButton>(R.id.language_english).text)
        assertEquals("Settings", again.findViewById<TextView>(R.id.home_lay_btn_setting).text)
    }
}
