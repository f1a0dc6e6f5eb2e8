/*
 * Base for the app's fragments. It keeps the host context, injects the settings store and keyboard
 * helper lazily, and offers helpers for the host's banner and toasts, for sharing, rating and
 * recreating the activity, and for random picks from JSON arrays. The context is set in onAttach,
 * with initBaseView as a fallback, and shuffle and pickItems draw from one shared Random.
 */
package baseactivity

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdView
import org.json.JSONArray
import org.koin.android.ext.android.inject
import preferences.SettingsStore
import utils.KeyboardController
import java.util.Collections
import java.util.Random

/**
 * The base of every page: the host context, the one dialog slot, the settings store, the keyboard
 * helper and the shared list, share and app actions.
 */
abstract class BaseFragment : Fragment() {

    lateinit var mContext: Context

    var dialog: Dialog? = null

    /**
     * Resolved by Koin on first access, not at construction.
     */
    val settings: SettingsStore by inject()

    val keyboardController: KeyboardController by inject()

    private val random = Random()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    fun initBaseView() {
        // Leaves a context set by onAttach in place; requireContext throws when the fragment is
        // not attached.
        if (!this::mContext.isInitialized) {
            this.mContext = requireContext()
        }
    }

    /**
     * A hard cast: a host that is not a BaseAdActivity throws ClassCastException, whereas
     * showMessage just drops the message.
     */
    fun loadBannerAd(adView: AdView) {
        (activity as BaseAdActivity).loadBannerAd(adView)
    }

    fun showMessage(message: String, long: Boolean) {
        (activity as? BaseAdActivity)?.showToast(message, long)
    }

    /**
     * Without the rename, this extension and showMessage(String, Boolean) would compile to the
     * same JVM signature.
     */
    @JvmName("showStringMessage")
    fun String.showMessage(long: Boolean) {
        this@BaseFragment.showMessage(this, long)
    }

    fun isFragmentActive(): Boolean {
        return isAdded && !isDetached && !isRemoving && activity != null
    }

    fun shareText(text: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text)
        startActivity(Intent.createChooser(intent, null))
    }

    /**
     * Returns a shuffled copy; the given array is left as it is.
     */
    fun shuffle(array: JSONArray): JSONArray {
        val items = ArrayList<Any?>()
        for (i in 0 until array.length()) {
            items.add(array.opt(i))
        }
        Collections.shuffle(items, random)
        return JSONArray(items)
    }

    /**
     * Draws count items at random: distinct ones when repeat is false (count held to the size),
     * with replacement when repeat is true.
     */
    fun pickItems(array: JSONArray, count: Int, repeat: Boolean): ArrayList<String> {
        val result = ArrayList<String>()
        val size = array.length()
        // An empty array gives an empty result whatever count is; a count of zero or less gives
        // one too.
        if (size == 0) {
            return result
        }
        // From three items, count 5 gives all three in random order when repeat is false, but five
        // picks that may repeat when repeat is true.
        if (repeat) {
            for (i in 0 until count) {
                result.add(array.optString(random.nextInt(size)))
            }
        } else {
            val indices = (0 until size).toMutableList()
            Collections.shuffle(indices, random)
            for (i in 0 until minOf(count, size)) {
                result.add(array.optString(indices[i]))
            }
        }
        return result
    }

    fun recreateAfter(millis: Long) {
        // The post is never cancelled; if the fragment has lost its activity by the time it runs,
        // activity is null and nothing happens.
        Handler(Looper.getMainLooper()).postDelayed({
            activity?.recreate()
        }, millis)
    }

    fun changeLanguage(activity: Activity?) {
        activity?.recreate()
    }

    fun shareApp() {
        shareText("https://play.google.com/store/apps/details?id=" + mContext.packageName)
    }

    fun rateApp() {
        val packageName = mContext.packageName
        // Tries the market link first and falls back to the web page when no app handles that
        // link.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }
}
