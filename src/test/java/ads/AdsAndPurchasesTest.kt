/*
 * Robolectric tests that drive MainActivity through its ad and billing flows. They fake a
 * completed purchase by calling BillingClientLifecycle directly, then check the banner, the
 * upgrade page, the dialogs and the daily use count. Each test begins with start(), which waits
 * for the banner to show. tearDown destroys the activity, clears the process-wide PurchaseStore
 * and stops Koin, so the next launch starts from defaults.
 */
package ads

import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import config.ConfigValue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import store.PurchaseStore
import testutil.idleFor
import testutil.launchMain
import testutil.waitUntil
import vic.tools.random.pick.R
import vic.tools.random.pick.contain.bill.BillingClientLifecycle
import vic.tools.random.pick.contain.ui.activity.MainActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AdsAndPurchasesTest {

    private lateinit var controller: ActivityController<MainActivity>

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        // PurchaseStore outlives the activity; without this a purchase from one test would hide
        // the banner in the next.
        PurchaseStore.clear()
        // Each launch starts Koin through App, and Koin cannot be started while it is already
        // running.
        stopKoin()
    }

    /** Starts the app and waits until billing has answered and the banner has loaded. */
    private fun start(): MainActivity {
        controller = launchMain()
        val activity = controller.get()
        waitUntil { activity.findViewById<View>(R.id.home_adView).visibility == View.VISIBLE }
        idleFor()
        return activity
    }

    /** A purchase as the billing library reports it; only tests make one. */
    private fun buy(sku: String) {
        // An unacknowledged purchase with token "t-" plus the SKU and an empty signature, handed
        // to onPurchasesUpdated with an OK result as if the library had sent it.
        val purchase = Purchase("""{"productId":"$sku","purchaseToken":"t-$sku","acknowledged":false}""", "")
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        BillingClientLifecycle.getInstance(RuntimeEnvironment.getApplication()).onPurchasesUpdated(ok, mutableListOf(purchase))
        idleFor()
    }

    private fun openSettings(activity: MainActivity) {
        activity.findViewById<View>(R.id.home_lay_btn_setting).performClick()
        idleFor()
    }

    @Test
    fun upgradePageShowsCataloguePricesAndBuyingEndsUnpaid() {
        val activity = start()
        // Taking the upgrade entry while SKU details are known opens the upgrade page.
        activity.onCancelled()
        idleFor()
        val page = activity.supportFragmentManager.findFragmentByTag("FRG_APP_UPGRADE_TAG")!!.requireView()
        assertEquals("$1.99 USD", page.findViewById<TextView>(R.id.app_upgrade_txt_remove_ads_price).text.toString())
        assertEquals("$0.99 USD", page.findViewById<TextView>(R.id.app_upgrade_txt_item_limit_price).text.toString())

        // Neither button completes a purchase in the test, so both flags stay false and the banner
        // remains.
        page.findViewById<View>(R.id.app_upgrade_btn_remove_ads).performClick()
        idleFor(1100)
        page.findViewById<View>(R.id.app_upgrade_btn_item_limit).performClick()
        idleFor()
        assertFalse(PurchaseStore.isRemoveAdsPurchased())
        assertFalse(PurchaseStore.isListLimitExtendPurchased())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.home_adView).visibility)
    }

    @Test
    fun withNoSkusKnownTheUpgradeEntryShowsTheNetworkHintAndQueriesAgain() {
        val activity = start()
        // With no SKU details the upgrade entry shows the network hint and opens no page.
        PurchaseStore.setSkuDetails(HashMap())
        activity.onCancelled()
        idleFor()
        assertEquals(activity.getString(R.string.network_error_hint), ShadowToast.getTextOfLatestToast())
        assertNull(activity.supportFragmentManager.findFragmentByTag("FRG_APP_UPGRADE_TAG"))
        // The entry queries again, which refills the map with both SKUs.
        waitUntil { PurchaseStore.skuDetails().size == 2 }
    }

    @Test
    fun removeAdsPurchaseHidesTheBannerAndOpensGatedPagesDirectly() {
        val activity = start()
        // Buying remove_ads sets the flag and hides the banner at once.
        buy("remove_ads")
        assertTrue(PurchaseStore.isRemoveAdsPurchased())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.home_adView).visibility)

        openSettings(activity)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.home_adView).visibility)
        // With the purchase, the style page opens straight away and no confirm dialog appears.
        activity.onProgress("FRG_SETTING_TAG", 0)
        idleFor()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("FRG_STYLE_SETTING_TAG"))
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun listLimitPurchaseRaisesTheItemLimit() {
        start()
        // The limit before the purchase, to compare against after it.
        val before = ConfigValue.maxItemCount()
        buy("list_item_limit_extend")
        assertTrue(ConfigValue.maxItemCount() > before)
        assertFalse(PurchaseStore.isRemoveAdsPurchased())
    }

    @Test
    fun firstPlayOfTheDayShowsAnInterstitialOnBackAndTheFifthFlagsTheNext() {
        val activity = start()
        openSettings(activity)
        // One use, the first of the day; the back press then shows an interstitial and leaves the
        // settings page, without raising the limit flag.
        activity.onConnected()
        activity.onBackPressed()
        idleFor()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(activity.limitDialogShown)
        assertNull(activity.supportFragmentManager.findFragmentByTag("FRG_SETTING_TAG"))

        // Three more uses make four without the flag; the fifth use raises it.
        repeat(3) { activity.onConnected() }
        assertFalse(activity.limitDialogShown)
        activity.onConnected()
        assertTrue(activity.limitDialogShown)
    }

    @Test
    fun useCountFlagsByRangeResetsEachDayAndStopsAt1000() {
        val activity = start()
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        // Maps the stored count before a use to whether that use raises the flag. For example, 4
        // flags the fifth use but 3 does not; 54 does not and 59 does; 509 does not and 519 does;
        // 1000 does not. mapOf keeps this order, so 1000 is checked last.
        val flaggedAfter = mapOf(3 to false, 4 to true, 54 to false, 59 to true, 509 to false, 519 to true, 1000 to false)
        for ((previous, flagged) in flaggedAfter) {
            activity.limitDialogShown = false
            activity.settings.lastCountDate = today
            activity.settings.count = previous
            activity.onConnected()
            assertEquals("after $previous uses", flagged, activity.limitDialogShown)
        }
        // A use at 1000 leaves the count at 1000.
        assertEquals(1000, activity.settings.count)

        activity.limitDialogShown = false
        // A past date makes this use the first of a new day: the count restarts at 1 and the flag
        // is raised.
        activity.settings.lastCountDate = "2000-01-01"
        activity.settings.count = 1000
        activity.onConnected()
        assertEquals(1, activity.settings.count)
        assertTrue(activity.limitDialogShown)
    }

    @Test
    fun adGatedStylePageOpensAfterTheConfirmDialogOnceTheInterstitialShowed() {
        val activity = start()
        openSettings(activity)
        activity.findViewById<View>(R.id.setting_lat_btn_style_setting_area).performClick()
        idleFor()
        // Without a purchase, the style entry first shows a confirm dialog and does not open the
        // page.
        val confirm: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(confirm.isShowing)
        assertNull(activity.supportFragmentManager.findFragmentByTag("FRG_STYLE_SETTING_TAG"))

        // Confirming dismisses the dialog, shows the interstitial as a new dialog and opens the
        // style page.
        confirm.findViewById<View>(R.id.dialog_ad_btn_confirm).performClick()
        idleFor()
        val interstitial = ShadowDialog.getLatestDialog()
        assertNotSame(confirm, interstitial)
        assertTrue(interstitial.isShowing)
        assertFalse(confirm.isShowing)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("FRG_STYLE_SETTING_TAG"))

        // The ad loaded after that one is ready for the next gated page.
        interstitial.dismiss()
        activity.onProgress("FRG_SETTING_TAG", 0)
        idleFor()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_ad_btn_confirm).performClick()
        idleFor()
        // A second gated entry shows a different interstitial dialog from the first.
        assertNotSame(interstitial, ShadowDialog.getLatestDialog())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
