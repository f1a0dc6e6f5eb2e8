/*
 * Shows a radio list of sixteen languages and saves the picked locale's language tag into settings
 * before calling changeLanguage. onCreateView inflates the binding. onViewCreated then labels each
 * button from ConfigValue.langLocale by a fixed index and checks the button that matches the
 * stored tag, or the device default. It moves focus to that button and only then attaches one
 * shared click listener. That listener maps a view id back to the same index and writes that
 * locale's tag, or pops this screen off the back stack for the back button.
 */
package app.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.ui.binding.LanguageSettingBinding
import baseactivity.BaseFragment
import billing.BillingListener
import config.ConfigValue
import config.LanguageCatalog
import utils.SingleClickListener
import vic.tools.random.pick.R
import java.util.Locale

class LanguageSettingFragment : BaseFragment() {

    /**
     * Assigned in onCreateView and read by every other member, so touching it before that callback
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: LanguageSettingBinding
    /**
     * Filled in onAttach from the host context, which must implement BillingListener.
     */
    private var mainCallback: BillingListener? = null

    /**
     * One instance serves the back button and all sixteen language buttons; it dispatches on view
     * id, and each language branch stores a tag and then calls changeLanguage with the current
     * activity, which is null when the fragment is detached.
     */
    private val languageClickListener = object : SingleClickListener() {
        override fun onSingleClick(view: View) {
            when (view.id) {
                R.id.language_setting_lay_btn_back -> {
                    // Pops every back-stack entry down to and including the newest one recorded
                    // under this name; if no entry carries that name, FragmentManager pops nothing
                    // and the screen stays.
                    parentFragmentManager.popBackStack("FRG_LANGUAGE_SETTING_TAG", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
                R.id.language_chinese_china -> {
                    // The index must match the one used to label this button, so tapping the
                    // Chinese-China button writes the tag of langLocale[1], the same locale whose
                    // displayName was put on it in onViewCreated.
                    settings.languageTag = (ConfigValue.langLocale[1].toLanguageTag())
                    changeLanguage(activity)
                }
                R.id.language_chinese -> {
                    settings.languageTag = (ConfigValue.langLocale[0].toLanguageTag())
                    changeLanguage(activity)
                }
                R.id.language_english -> {
                    settings.languageTag = (ConfigValue.langLocale[2].toLanguageTag())
                    changeLanguage(activity)
                }
                R.id.language_korea -> {
                    settings.languageTag = (ConfigValue.langLocale[3].toLanguageTag())
                    changeLanguage(activity)
                }
                R.id.language_japan -> {
                    settings.languageTag = (ConfigValue.langLocale[4].toLanguageTag())
                    changeLanguage(activity)
                }
                R.id.language_german -> {
                    settings.languageTag = (ConfigValue.langLocale[5].toLanguageTag())
                    changeLanguage(activity)
                }
                R.id.language_vietnam -> {
                    settings.languageTag = (ConfigValue.langLocale[6].toLanguageTag())
                    changeLanguage(activity)
                }
                R.id.language_indonesia -> {
                    settings.languageTag = (ConfigValue.langLocale[7].toLanguageTag())
                    changeLanguage(activity)
                }
                R.id.language_thai -> {
                    settings.languageTag = (ConfigValue.langLocale[8].toLanguageTag())
                    changeLanguage(activity)
                }
                R.id.language_hindi -> {
                    settings.languageTag = (ConfigValue.langLocale[9].toLanguageTag())
                    changeLanguage(activity)
                }
                R.id.language_russian -> {
                    settings.languageTag = (ConfigValue.langLocale[10].toLanguageTag())
                    changeLanguage(activity)
                }
                R.id.language_portuguese -> {
                    settings.languageTag = (ConfigValue.langLocale[11].toLanguageTag())
                    changeLanguage(activity)
                }
                R.id.language_spanish -> {
                    settings.languageTag = (ConfigValue.langLocale[12].toLanguageTag())
                    changeLanguage(activity)
                }
                R.id.language_french -> {
                    settings.languageTag = (ConfigValue.langLocale[13].toLanguageTag())
                    changeLanguage(activity)
                }
                R.id.language_italian -> {
                    settings.languageTag = (ConfigValue.langLocale[14].toLanguageTag())
                    changeLanguage(activity)
                }
                R.id.language_filipino -> {
                    settings.languageTag = (ConfigValue.langLocale[15].toLanguageTag())
                    changeLanguage(activity)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = LanguageSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Relies on the check set in onViewCreated; called before any button is checked, the group
     * reports View.NO_ID, the lookup returns null and nothing gets focus.
     */
    private fun focusCheckedLanguage() {
        // get current checked button id
        val radioButtonID = binding.languageRadioGroup.checkedRadioButtonId

        // find the checked radio button
        val checkedButton = binding.languageRadioGroup.findViewById<RadioButton>(radioButtonID)

        // Focus is routed through the button's parent with the button as both child and focused
        // view, so the parent handles the request for that child.
        checkedButton?.let { button ->
            // enable focus on it
            button.parent.requestChildFocus(button, button)
        }
    }

    private fun initToolbar() {
        initBaseView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()

        loadBannerAd(binding.adView)
        // Each label index here must stay paired with the same index in the click branches;
        // shifting the langLocale order without updating both makes a button show one language and
        // save another.
        binding.languageChinese.text = ConfigValue.langLocale[0].displayName
        binding.languageChineseChina.text = ConfigValue.langLocale[1].displayName
        binding.languageEnglish.text = ConfigValue.langLocale[2].displayName
        binding.languageKorea.text = ConfigValue.langLocale[3].displayName
        binding.languageJapan.text = ConfigValue.langLocale[4].displayName
        binding.languageGerman.text = ConfigValue.langLocale[5].displayName
        binding.languageVietnam.text = ConfigValue.langLocale[6].displayName
        binding.languageIndonesia.text = ConfigValue.langLocale[7].displayName
        binding.languageThai.text = ConfigValue.langLocale[8].displayName
        binding.languageHindi.text = ConfigValue.langLocale[9].displayName
        binding.languageRussian.text = ConfigValue.langLocale[10].displayName
        binding.languagePortuguese.text = ConfigValue.langLocale[11].displayName
        binding.languageSpanish.text = ConfigValue.langLocale[12].displayName
        binding.languageFrench.text = ConfigValue.langLocale[13].displayName
        binding.languageItalian.text = ConfigValue.langLocale[14].displayName
        binding.languageFilipino.text = ConfigValue.langLocale[15].displayName

        // An empty stored tag counts as "never chosen", so the device's default locale tag is used
        // only for picking which button starts checked; settings is not written here.
        val currentLanguage = if (settings.languageTag == "")
            Locale.getDefault().toLanguageTag()
        else
            settings.languageTag
        // Matching is exact string equality, and the first equal branch wins. The saved tag comes
        // from ConfigValue.langLocale but is compared against LanguageCatalog, so both must give
        // identical tags for a saved choice to be re-checked. A tag that differs only by region or
        // script fails every branch and shows English as selected.
        when (currentLanguage) {
            LanguageCatalog.filipino.toLanguageTag() -> binding.languageFilipino.isChecked = true
            LanguageCatalog.italian.toLanguageTag() -> binding.languageItalian.isChecked = true
            LanguageCatalog.french.toLanguageTag() -> binding.languageFrench.isChecked = true
            LanguageCatalog.spanish.toLanguageTag() -> binding.languageSpanish.isChecked = true
            LanguageCatalog.portuguese.toLanguageTag() -> binding.languagePortuguese.isChecked = true
            LanguageCatalog.russian.toLanguageTag() -> binding.languageRussian.isChecked = true
            LanguageCatalog.hindi.toLanguageTag() -> binding.languageHindi.isChecked = true
            LanguageCatalog.thai.toLanguageTag() -> binding.languageThai.isChecked = true
            LanguageCatalog.indonesia.toLanguageTag() -> binding.languageIndonesia.isChecked = true
            LanguageCatalog.vietnam.toLanguageTag() -> binding.languageVietnam.isChecked = true
            LanguageCatalog.german.toLanguageTag() -> binding.languageGerman.isChecked = true
            LanguageCatalog.japan.toLanguageTag() -> binding.languageJapan.isChecked = true
            LanguageCatalog.chinese.toLanguageTag() -> binding.languageChinese.isChecked = true
            LanguageCatalog.chineseChina.toLanguageTag() -> binding.languageChineseChina.isChecked = true
            LanguageCatalog.korea.toLanguageTag() -> binding.languageKorea.isChecked = true
            // anything unmatched falls back to English
            else -> binding.languageEnglish.isChecked = true
        }

        // Must run after the check above, because it looks up whichever button the group currently
        // reports as checked.
        focusCheckedLanguage()

        // Listeners are attached after the initial check is set, and isChecked does not fire
        // OnClickListener, so restoring the selection never saves a tag or calls changeLanguage.
        bindClickListeners()
    }

    /**
     * Covers the back button and all sixteen language buttons; a new language needs a label line,
     * a restore branch, a click branch and an entry here, or it renders but does nothing on tap.
     */
    private fun bindClickListeners() {
        binding.languageChinese.setOnClickListener(languageClickListener)
        binding.languageChineseChina.setOnClickListener(languageClickListener)
        binding.languageEnglish.setOnClickListener(languageClickListener)
        binding.languageGerman.setOnClickListener(languageClickListener)
        binding.languageIndonesia.setOnClickListener(languageClickListener)
        binding.languageJapan.setOnClickListener(languageClickListener)
        binding.languageKorea.setOnClickListener(languageClickListener)
        binding.languageRussian.setOnClickListener(languageClickListener)
        binding.languageSettingLayBtnBack.setOnClickListener(languageClickListener)
        binding.languageThai.setOnClickListener(languageClickListener)
        binding.languageVietnam.setOnClickListener(languageClickListener)
        binding.languageFrench.setOnClickListener(languageClickListener)
        binding.languageItalian.setOnClickListener(languageClickListener)
        binding.languageFilipino.setOnClickListener(languageClickListener)
        binding.languagePortuguese.setOnClickListener(languageClickListener)
        binding.languageHindi.setOnClickListener(languageClickListener)
        binding.languageSpanish.setOnClickListener(languageClickListener)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement BillingListener fails right at attach with a
            // ClassCastException naming the context, rather than later when the callback would be
            // used.
            mainCallback = context as BillingListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement MainCallback")
        }
    }

    companion object {
        private const val LANGUAGE_SETTING_PAGE_OBJ_KEY = "LANGUAGE_SETTING_PAGE_OBJ_KEY"

        /**
         * The flag goes into the arguments bundle, which the fragment manager keeps when it
         * recreates the fragment, unlike a constructor parameter.
         */
        fun newInstance(objectValue: Boolean): LanguageSettingFragment {
            return LanguageSettingFragment().apply {
                arguments = bundleOf(LANGUAGE_SETTING_PAGE_OBJ_KEY to objectValue)
            }
        }
    }
}
