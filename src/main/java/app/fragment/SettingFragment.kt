/*
 * Settings screen that inflates its layout through a view binding, shows a banner and a version
 * text, and routes every row tap through one shared click listener. Some taps act locally (share,
 * rate, going back) and the rest are forwarded to the host, which onAttach requires to be a
 * BillingListener, with a different callback for each row. The order of lifecycle calls matters:
 * onAttach sets the callback, onCreateView sets the binding, and onViewCreated then fills the
 * views and attaches listeners, so no listener can fire before both lateinit fields exist.
 */
package app.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import baseactivity.BaseFragment
import billing.BillingListener
import app.ui.binding.SettingBinding
import utils.SingleClickListener
import vic.tools.random.pick.R

@Suppress("all")
class SettingFragment : BaseFragment() {

    companion object Factory {
        private const val SETTING_PAGE_OBJ_KEY = "SETTING_PAGE_OBJ_KEY"

        /**
         * Stores openByMenu in the arguments bundle under SETTING_PAGE_OBJ_KEY, so the flag is
         * kept when the system recreates the fragment.
         */
        fun newInstance(openByMenu: Boolean) = SettingFragment().apply {
            arguments = bundleOf(SETTING_PAGE_OBJ_KEY to openByMenu)
        }
    }

    private lateinit var binding: SettingBinding
    private lateinit var mMainCallback: BillingListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The context itself must implement BillingListener; otherwise attaching fails with a
            // ClassCastException whose message includes the context.
            mMainCallback = context as BillingListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement MainCallback")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = SettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupBase()
        setupViews()
        bindClickListeners()
    }

    private fun setupBase() {
        initBaseView()
    }

    @SuppressLint("InlinedApi")
    private fun setupViews() {
        binding.versionText.text = "1.2.5"
        // The backup entry is only offered below Android 11
        binding.settingLatBtnBackupArea.visibility =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) View.VISIBLE else View.GONE
        loadBannerAd(binding.adView)
    }

    private fun bindClickListeners() {
        binding.settingLayBtnBack.setOnClickListener(clickListener)
        binding.settingLatBtnListDataArea.setOnClickListener(clickListener)
        binding.settingLatBtnStyleSettingArea.setOnClickListener(clickListener)
        binding.settingLayBtnGiveStarsArea.setOnClickListener(clickListener)
        binding.settingLayBtnShareThisApp.setOnClickListener(clickListener)
        binding.settingLatBtnLanguageSettingArea.setOnClickListener(clickListener)
        binding.settingLatBtnBackupArea.setOnClickListener(clickListener)
        binding.settingLatBtnAppUpgrade.setOnClickListener(clickListener)
    }

    /**
     * A property initializer runs when the fragment is constructed, so this listener already
     * exists when bindClickListeners attaches it. Views are matched by id, and a view whose id is
     * not listed does nothing.
     */
    private val clickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v.id) {
                R.id.setting_lay_btn_share_this_app -> {
                    shareApp()
                }
                R.id.setting_lay_btn_give_stars_area -> {
                    rateApp()
                }
                R.id.setting_lat_btn_app_upgrade -> {
                    mMainCallback.onCancelled()
                }
                R.id.setting_lat_btn_language_setting_area -> {
                    mMainCallback.onEvent("FRG_LANGUAGE_SETTING_TAG", true)
                }
                R.id.setting_lat_btn_style_setting_area -> {
                    // The style screen is requested only when keyboardController reports a
                    // network. Otherwise the network_error_hint string is passed to showMessage
                    // and nothing is forwarded to the host.
                    if (keyboardController.isNetworkAvailable()) {
                        mMainCallback.onProgress("FRG_SETTING_TAG", v.id)
                    } else {
                        val hint = getString(R.string.network_error_hint)
                        showMessage(hint, true)
                    }
                }
                R.id.setting_lat_btn_backup_area -> {
                    mMainCallback.onReady()
                }
                R.id.setting_lat_btn_list_data_area -> {
                    mMainCallback.onRestored()
                }
                R.id.setting_lay_btn_back -> {
                    // Pops every back stack entry down to and including the one named
                    // FRG_SETTING_TAG. If no entry has that name, nothing is popped.
                    parentFragmentManager.popBackStack("FRG_SETTING_TAG", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
            }
        }
    }

    /**
     * Hides the banner only while it is visible; nothing in this class makes it visible again.
     */
    fun hideTip() {
        if (binding.adView.visibility == View.VISIBLE) binding.adView.visibility =
            View.GONE
    }

}
