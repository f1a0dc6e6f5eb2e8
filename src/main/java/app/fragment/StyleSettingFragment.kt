/*
 * Style picker screen that preselects the radio button matching the saved style index and, on
 * save, writes the position of the checked button back to settings. Saving also calls
 * onAvailability(true) on the host BillingListener and then calls recreateAfter with 1000 ms. The
 * position of a button among the radio group's children is the style index in both directions, so
 * reordering the layout, or adding other children to the group, changes what each stored index
 * means.
 */
package app.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.os.bundleOf
import androidx.core.view.get
import androidx.fragment.app.FragmentManager
import baseactivity.BaseFragment
import billing.BillingListener
import app.ui.binding.StyleSettingBinding
import utils.SingleClickListener
import vic.tools.random.pick.R

@Suppress("all")
class StyleSettingFragment : BaseFragment() {

    companion object Factory {
        private const val STYLE_SETTING_PAGE_OBJ_KEY = "STYLE_SETTING_PAGE_OBJ_KEY"

        fun newInstance(openByMenu: Boolean) = StyleSettingFragment().apply {
            arguments = bundleOf(STYLE_SETTING_PAGE_OBJ_KEY to openByMenu)
        }
    }

    private lateinit var binding: StyleSettingBinding
    private lateinit var mMainCallback: BillingListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            mMainCallback = context as BillingListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement MainCallback")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StyleSettingBinding.inflate(inflater, container, false)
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

    private fun setupViews() {
        loadBannerAd(binding.adView)
        val targetIndex = (settings.getStyleIndex())
        // The saved index is used directly as a child position. It must be lower than the group's
        // child count and that child must be an AppCompatRadioButton, or this line throws.
        val checkedButton = binding.styleSetRadioGroup[targetIndex] as AppCompatRadioButton
        checkedButton.isChecked = true
    }

    private fun bindClickListeners() {
        binding.styleSettingLayBtnBack.setOnClickListener(clickListener)
        binding.styleSettingLayBtnSave.setOnClickListener(clickListener)
    }

    private val clickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v.id) {
                R.id.style_setting_lay_btn_save -> {
                    // Position of the checked button among the group's children; for example, the
                    // third child gives 2, the same index that setupViews reads back.
                    val targetIndex = binding.styleSetRadioGroup.run {
                        indexOfChild(findViewById(checkedRadioButtonId))
                    }
                    settings.setStyleIndex(targetIndex)
                    mMainCallback.onAvailability(true)
                    recreateAfter(1000L)
                }

                R.id.style_setting_lay_btn_back -> {
                    // Pops entries down to and including FRG_STYLE_SETTING_TAG, leaving the screen
                    // without saving anything.
                    parentFragmentManager.popBackStack(
                        "FRG_STYLE_SETTING_TAG",
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                }
            }
        }
    }

}
