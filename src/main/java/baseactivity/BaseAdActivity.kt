/*
 * Serves as the base activity that localizes and themes each screen, shows banner and interstitial
 * ads, and handles the storage permission. attachBaseContext wraps the context in a locale chosen
 * from the injected SettingsStore, then onCreate creates the reusable toast and applies a theme
 * style from the stored style index. Banner and interstitial display is skipped while
 * PurchaseStore reports remove-ads bought or purchases not yet queried. An interstitial goes from
 * loadInterstitial into the interstitialAd field, is shown by showInterstitialIfReady, which at
 * once requests the next one, and is cleared on dismissal. When requesting storage permission
 * throws, a dialog offers to open the app's system settings page.
 */
package baseactivity

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import store.PurchaseStore
import config.LanguageCatalog
import config.ThemeColor
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import app.locale.LocaleContextWrapper
import org.koin.android.ext.android.inject
import preferences.SettingsStore
import utils.KeyboardController
import utils.PermissionUtils
import java.util.Locale
import vic.tools.random.pick.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

@Suppress("DEPRECATION")
open class BaseAdActivity : AppCompatActivity() {

    /**
     * Makes the banner visible from onAdLoaded() and onAdImpression(). onAdFailedToLoad() and the
     * other callbacks leave its visibility unchanged.
     */
    private class AdViewListener(private val adView: AdView) : com.google.android.gms.ads.AdListener() {

        override fun onAdLoaded() {
            this.adView.visibility = View.VISIBLE
        }

        override fun onAdImpression() {
            this.adView.visibility = View.VISIBLE
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            // nothing
        }

        override fun onAdClicked() {
            // nothing
        }

        override fun onAdClosed() {
            // nothing
        }
    }

    private val logTag = this.javaClass.simpleName

    private val prefsLazy by inject<KeyboardController>()

    private val settingsLazy by inject<SettingsStore>()

    private val defaultMode: Int = 1

    private val defaultLanguage = ""

    /**
     * Assigned by initToast in onCreate; calling showToast before onCreate throws
     * UninitializedPropertyAccessException because the lateinit field is still unset.
     */
    private lateinit var toast: Toast

    /**
     * Replaced by a new Dialog on each showPermissionDialog call; the click handler dismisses
     * whichever dialog this field holds at that moment.
     */
    var permissionDialog: Dialog? = null

    var limitDialogShown: Boolean = false

    /**
     * Null until a load succeeds; set back to null by a failed load or by dismissal of the same
     * ad.
     */
    private var interstitialAd: InterstitialAd? = null

    public var viewCache: MutableMap<Int, View> = mutableMapOf()

    val settings: SettingsStore
        get() = settingsLazy

    val prefs: KeyboardController
        get() = prefsLazy

    private fun applyLocaleIfNeeded() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            this.createLocalizedContext(this)
        }
    }

    private fun createLocalizedContext(context: Context): LocaleContextWrapper {
        var locale = Locale.getDefault()
        // A stored tag equal to defaultLanguage keeps Locale.getDefault(). Any other tag is
        // compared with each LanguageCatalog entry's toLanguageTag(), and a tag matching none
        // falls back to English.
        if(this.settings.languageTag != this.defaultLanguage) {
            locale =
                when (this.settings.languageTag) {
                    LanguageCatalog.filipino.toLanguageTag() -> LanguageCatalog.filipino
                    LanguageCatalog.italian.toLanguageTag() -> LanguageCatalog.italian
                    LanguageCatalog.french.toLanguageTag() -> LanguageCatalog.french
                    LanguageCatalog.spanish.toLanguageTag() -> LanguageCatalog.spanish
                    LanguageCatalog.portuguese.toLanguageTag() -> LanguageCatalog.portuguese
                    LanguageCatalog.russian.toLanguageTag() -> LanguageCatalog.russian
                    LanguageCatalog.hindi.toLanguageTag() -> LanguageCatalog.hindi
                    LanguageCatalog.thai.toLanguageTag() -> LanguageCatalog.thai
                    LanguageCatalog.indonesia.toLanguageTag() -> LanguageCatalog.indonesia
                    LanguageCatalog.vietnam.toLanguageTag() -> LanguageCatalog.vietnam
                    LanguageCatalog.german.toLanguageTag() -> LanguageCatalog.german
                    LanguageCatalog.japan.toLanguageTag() -> LanguageCatalog.japan
                    LanguageCatalog.chinese.toLanguageTag() -> LanguageCatalog.chinese
                    LanguageCatalog.chineseChina.toLanguageTag() -> LanguageCatalog.chineseChina
                    LanguageCatalog.korea.toLanguageTag() -> LanguageCatalog.korea
                    else -> Locale.ENGLISH
                }
        }
        return LocaleContextWrapper.wrap(context, locale)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toast is created first so that showToast works for any later step or subclass code
        // that runs after onCreate.
        this.initToast()
        // Theme.applyStyle with force true overrides the matching attributes of the current theme,
        // so it affects only views inflated after this point.
        this.applyThemeFromSettings()
        this.applyLocaleIfNeeded()
    }

    override fun attachBaseContext(newBase: Context) {
        // attachBaseContext runs before onCreate, so every resource this activity resolves uses
        // the locale chosen from settings.
        super.attachBaseContext(this.createLocalizedContext(newBase))
    }

    open fun loadBannerAd(adView: AdView) {
        // With ads removed, or while the purchase state is still unknown, no request is made and
        // the AdView is left as it is.
        if(PurchaseStore.isRemoveAdsPurchased() || !PurchaseStore.isPurchasesQueried()) {
            return
        }
        MobileAds.initialize(this)
        // The listener only ever sets the view to VISIBLE; a failed load leaves whatever
        // visibility the layout gave it.
        adView.adListener = AdViewListener(adView)
        adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        adView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }

    /**
     * Each call starts a fresh load for the ad unit in the string resource; the most recent
     * successful load is the one stored in interstitialAd.
     */
    fun loadInterstitial() {
        val interstitialAdRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            this,
            this.getString(R.string.ad_lay_ID_full_page),
            interstitialAdRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    this@BaseAdActivity.interstitialAd = null
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    this@BaseAdActivity.interstitialAd = interstitialAd
                    // The listener attaches to the ad just loaded.
                    interstitialAd.setFullScreenContentCallback(object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            // Clearing the field here keeps showInterstitialIfReady from reusing
                            // this ad; a newer ad loaded meanwhile stays.
                            if (this@BaseAdActivity.interstitialAd === interstitialAd) this@BaseAdActivity.interstitialAd = null
                        }

                        override fun onAdShowedFullScreenContent() {
                            // nothing
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
                            // nothing
                        }
                    })
                }
            }
        )
    }

    /**
     * Only the storage permission request code is handled. If requesting permissions throws, the
     * user is sent to the dialog that opens app settings instead.
     */
    fun requestStoragePermission(action: Int) {
        // Any other request code is ignored.
        if (action == PermissionUtils.storagePermissionRequestCode()) {
            try {
                PermissionUtils.requestStoragePermissions(this)
            }
            catch (e: Exception) {
                this.showPermissionDialog()
            }
        }
    }

    @Suppress("SameParameterValue")
    open fun refreshBanner(view: AdView?) {
        view?.also { adView ->
            if(adView.visibility == View.GONE) {
                this.loadBannerAd(view)
            }
        }
    }

    fun showInterstitialIfReady(act: Activity): Boolean {
        // True means ads are off, the purchase state is unknown, or an ad was shown. False comes
        // only when no ad is loaded, after a toast and a new load request.
        return if(PurchaseStore.isRemoveAdsPurchased() || !PurchaseStore.isPurchasesQueried()) {
            true
        } else if(this.interstitialAd != null) {
            this.interstitialAd?.show(act)
            // The next ad is requested while the current one may still be on screen, which is why
            // the dismissal callback clears the field only if it still holds the dismissed ad.
            this.loadInterstitial()
            true
        } else {
            this.showToast(this.getString(R.string.ad_load_not_yet), true)
            this.loadInterstitial()
            false
        }
    }

    fun hasStoragePermissions(): Boolean {
        // Both write and read storage permissions must be granted; either one missing gives false.
        return PermissionUtils.isPermissionGranted(this.applicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                PermissionUtils.isPermissionGranted(this.applicationContext, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    fun showToast(str: String, longDuration: Boolean) {
        // Cancelling the previous toast makes a new message replace it at once instead of queuing
        // behind it.
        this.toast.cancel()
        this.toast = Toast.makeText(
            this, str,
            if (longDuration) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        )
        this.toast.show()
    }

    private fun applyThemeFromSettings() {
        try {
            // An index matching none of the ThemeColor codes, or any exception while reading it,
            // falls back to the base AppTheme style.
            val themeSetting = this.settings.getStyleIndex()
            if (themeSetting == ThemeColor.DEEP_BLUE_COLOR.code) {
                this.theme.applyStyle(R.style.AppThemeBlue, true)
            } else if (themeSetting == ThemeColor.DEEP_GREEN_COLOR.code) {
                this.theme.applyStyle(R.style.AppThemeGreen, true)
            } else if (themeSetting == ThemeColor.LIME_GREEN_COLOR.code) {
                this.theme.applyStyle(R.style.AppThemeLime, true)
            } else if (themeSetting == ThemeColor.DEEP_ORANGE_COLOR.code) {
                this.theme.applyStyle(R.style.AppThemeOrange, true)
            } else if (themeSetting == ThemeColor.DEEP_GRAY_COLOR.code) {
                this.theme.applyStyle(R.style.AppThemeGray, true)
            } else {
                this.theme.applyStyle(R.style.AppTheme, true)
            }
        }
        catch (ignored: Exception) {
            this.theme.applyStyle(R.style.AppTheme, true)
        }
    }

    private fun initToast() {
        this.toast = Toast.makeText(this, "", Toast.LENGTH_SHORT)
    }

    fun showPermissionDialog() {

        this.permissionDialog = Dialog(this)
        this.permissionDialog?.setContentView(R.layout.custom_dialog_permission_limit)
        // Not cancelable, so the back key does not close it; only the two buttons dismiss it.
        this.permissionDialog?.setCancelable(false)

        this.permissionDialog?.window?.also { window ->
            window.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
            window.setGravity(Gravity.CENTER)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        val permissionDialogBtnYes = this.permissionDialog?.findViewById<Button>(R.id.permission_limit_btn_yes)
        val permissionDialogBtnNo = this.permissionDialog?.findViewById<Button>(R.id.permission_limit_btn_no)

        // Both buttons share one listener, which branches on the clicked view's id.
        val onClickListener = View.OnClickListener { view ->
            this.onPermissionDialogClick(this, view)
        }

        permissionDialogBtnYes?.setOnClickListener(onClickListener)
        permissionDialogBtnNo?.setOnClickListener(onClickListener)

        this.permissionDialog?.show()

    }

    private fun onPermissionDialogClick(owner: BaseAdActivity, view: View) {
        // Views other than the two buttons fall through both branches and leave the dialog open.
        when (view.id) {
            R.id.permission_limit_btn_no -> owner.permissionDialog?.dismiss()
            R.id.permission_limit_btn_yes -> {
                // Open the app's system settings page; the dialog is closed either way
                try {
                    // The package URI points the page at this app.
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", owner.packageName, null)
                    owner.startActivity(intent)
                } catch (e: Exception) {
                } finally {
                    owner.permissionDialog?.dismiss()
                }
            }
        }
    }

}
