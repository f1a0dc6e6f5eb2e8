/*
 * Shows a spinning wheel over the items of one saved list, whose id is kept in
 * settings.wheelListId. When the view is created, the fragment registers observers on the view
 * model and then asks for that list; the selectedData observer fills the wheel from the list's
 * JSON array or shows the empty hint. The default-check button calls loadAll, and every list
 * delivered to the items observer opens a radio dialog; confirming stores the chosen id and
 * reloads. A finished spin clears playing, shows the result in a dialog and keeps it as share
 * text, which the share button combines with the list name.
 */
package app.combination

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.ui.binding.DialogCircleResultBinding
import app.ui.binding.DialogRadioListBinding
import app.ui.binding.FragmentWheelBinding
import baseactivity.BaseFragment
import billing.BillingListener
import com.google.android.material.color.MaterialColors
import org.json.JSONArray
import org.koin.androidx.viewmodel.ext.android.viewModel
import pickList.ListPickViewModel
import utils.DensityUtils
import utils.SingleClickListener
import vic.tools.random.pick.R
import vic.tools.random.pick.contain.custom.CircleView
import vic.tools.random.pick.contain.mvvm.model.room.ListData
import java.util.Locale

class WheelFragment : BaseFragment() {

    private val viewModel: ListPickViewModel by viewModel()

    private lateinit var binding: FragmentWheelBinding

    /**
     * Latest value from the selectedData observer, possibly null; it supplies the name for share
     * text and the preselected entry in the list dialog.
     */
    private var selectedData: ListData? = null
    /**
     * Assigned in onAttach from the host context, so it is set before any click can reach the
     * listener.
     */
    private lateinit var mainCallback: BillingListener
    /**
     * True from the start of a spin until circleCallback.onSelected; while it is true, taps on
     * everything except the back button are ignored.
     */
    private var playing = false
    /**
     * Empty means no spin result is held; shareWheelResult does nothing in that case.
     */
    private var shareText = ""

    companion object {
        fun newInstance(backHide: Boolean): WheelFragment =
            WheelFragment().apply {
                // The flag is stored only as a fragment argument under this key.
                arguments = bundleOf("WHEEL_PAGE_OBJ_KEY" to backHide)
            }
    }

    private fun initBase() {
        initBaseView()
    }

    private fun setupListeners() {
        binding.fabPlay.setOnClickListener(clickListener)
        binding.shareButton.setOnClickListener(clickListener)
        binding.defaultCheck.setOnClickListener(clickListener)
        binding.editList.setOnClickListener(clickListener)
        binding.shareArea.setOnClickListener(clickListener)
        binding.backButton.setOnClickListener(clickListener)
        binding.wheelView.setCircleCallback(circleCallback)
    }

    private fun resetViews() {
        updateShareText()
        toggleEmptyState(false)
        viewModel.loadById(settings.wheelListId)
        loadBannerAd(binding.adView)
    }

    private val clickListener: SingleClickListener = object : SingleClickListener() {
        override fun onSingleClick(view: View) {
            // While the wheel is spinning only the back button reacts
            if (!playing || view.id == R.id.wheel_lay_btn_back) {
                // Views are told apart by id; an id not listed here, such as the share area's,
                // falls through without any action.
                when (view.id) {
                    R.id.wheel_lay_btn_edit_list -> mainCallback.onRestored()
                    R.id.wheel_lay_btn_back -> {
                        mainCallback.onReset()
                        // The inclusive pop removes the transaction with this tag together with
                        // everything stacked above it.
                        parentFragmentManager.popBackStack("FRG_RANDOM_WHEEL_TAG", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    }
                    R.id.wheel_lay_btn_default_check -> viewModel.loadAll()
                    R.id.wheel_fab_btn_play -> {
                        mainCallback.onConnected()
                        // The spin is started before the flag is set; the flag then blocks further
                        // taps until the wheel reports a result.
                        binding.wheelView.spin()
                        playing = true
                    }
                    R.id.wheel_fab_btn_share -> shareWheelResult()
                }
            }
        }
    }

    private val circleCallback = object : CircleView.CircleCallback {
        override fun onSelected(selectedItem: String) {
            // Clearing playing lets the buttons respond again, even when the spin finishes after
            // the fragment is no longer active and the result is dropped.
            playing = false
            if (isFragmentActive()) {
                showResultDialog(selectedItem)
            }
        }
    }

    private fun shareWheelResult() {
        if (shareText != "") {
            // Argument order depends on the locale: for a language containing "zh" the list name
            // comes first, otherwise the result does. With result "Tea" and list "Drinks", the
            // arguments are ("Drinks", "Tea") in Chinese and ("Tea", "Drinks") elsewhere.
            val share: String = getString(R.string.share_fun_wheel_pick_text_contain).let {
                if (Locale.getDefault().language.contains("zh")) {
                    it.format(selectedData?.keyName, shareText)
                } else {
                    it.format(shareText, selectedData?.keyName)
                }
            }
            shareText(share)
        }
    }

    private fun observeData() {
        viewModel.selectedData.observe(viewLifecycleOwner) { data ->
            selectedData = data
            if (data != null) {
                binding.title.text = data.keyName
                // listContain must hold JSON array text. For example, ["a","b","c"] gives the
                // item-count label plus 3 and puts the wheel data a, b, c.
                val array = JSONArray(data.listContain)
                binding.itemCount.text = getString(R.string.list_data_item_quantity) + array.length()
                val list = arrayListOf<String>()
                if (array.length() != 0) {
                    for (i in 0 until array.length()) {
                        list.add(array.getString(i))
                    }
                    binding.wheelView.setDataArray(list)
                    toggleEmptyState(true)
                }else{
                    toggleEmptyState(false)
                }
            } else {
                toggleEmptyState(false)
            }
        }

        viewModel.items.observe(viewLifecycleOwner) { list ->
            showListDialog(list, selectedData)
        }
    }

    private fun showListDialog(list: List<ListData>, data: ListData?) {
        // The new dialog replaces the reference held in the dialog field, which showResultDialog
        // also uses.
        dialog = Dialog(mContext, R.style.PauseDialog)
        val dialogBinding = DialogRadioListBinding.inflate(layoutInflater)
        dialog?.setContentView(dialogBinding.root)
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.setCancelable(false)
        // One radio button per list. The button id is the list's id, so confirming can write that
        // id straight back to settings.
        for (i in list) {
            val radioButton = AppCompatRadioButton(mContext)
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(
                DensityUtils.dpToPx(mContext, 16f),
                DensityUtils.dpToPx(mContext, 8f),
                DensityUtils.dpToPx(mContext, 16f),
                0
            )
            radioButton.setPadding(DensityUtils.dpToPx(mContext, 8f), 0, DensityUtils.dpToPx(mContext, 8f), 0)
            radioButton.layoutParams = params
            radioButton.textSize = 22f
            radioButton.text = i.keyName
            radioButton.id = i.id
            radioButton.buttonTintList = ColorStateList.valueOf(MaterialColors.getColor(mContext,
                R.attr.colorPrimary, Color.GRAY))
            // Lists are matched by name, not id, so whichever list has the current name is shown
            // as checked.
            if (i.keyName == data?.keyName) {
                radioButton.isChecked = true
            }
            dialogBinding.radioGroup.addView(radioButton)
        }
        val radioGroup = dialogBinding.radioGroup
        // The dialog is shown whenever there are lists; the scroll waits for an entry whose name
        // matched the current list.
        if (radioGroup.childCount > 0) {
            val vto = radioGroup.viewTreeObserver
            // Scroll the checked entry into view once the list is laid out
            if (radioGroup.checkedRadioButtonId != View.NO_ID) vto?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val checkedRadioButton = dialog?.findViewById<View>(
                        radioGroup.checkedRadioButtonId
                    ) as AppCompatRadioButton
                    // The checked button's top is its offset inside the radio group, so scrolling
                    // by it brings that entry to the top of the scroll view.
                    dialogBinding.scrollView.smoothScrollBy(0, checkedRadioButton.top)
                    // The listener is removed after its first call, so the scroll happens only
                    // once and later layouts don't move the list.
                    radioGroup.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
            dialogBinding.confirmButton.setOnClickListener {
                // Every child is checked; each checked button writes its id and triggers a reload.
                for (i in 0 until radioGroup.childCount) {
                    val radioBtn = radioGroup.getChildAt(i) as AppCompatRadioButton
                    if (radioBtn.isChecked) {
                        // wheelListId must be updated before resetShareState reloads by that id.
                        settings.wheelListId = radioBtn.id
                        resetShareState()
                    }
                }
                // The dialog closes even when nothing is checked, and in that case settings are
                // left unchanged.
                dialog?.dismiss()
            }
            dialog?.show()
        }
    }

    private fun showResultDialog(result: String?) {
        dialog = Dialog(mContext, R.style.PauseDialog)
        val dialogBinding = DialogCircleResultBinding.inflate(layoutInflater)
        dialog?.setContentView(dialogBinding.root)
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The dialog cannot be cancelled, so only the confirm button closes it.
        dialog?.setCancelable(false)
        dialogBinding.resultText.text = result
        // Keeping the result here is what makes the share button visible and gives
        // shareWheelResult something to send.
        updateShareText(result)
        dialogBinding.confirmButton.setOnClickListener {
            dialog?.dismiss()
        }
        dialog?.show()
    }

    private fun updateShareText(result: String? = null) {
        // With no argument the result is cleared and the share button hidden; resetViews and
        // resetShareState use this form.
        when (result) {
            null -> {
                shareText = ""
                binding.shareButton.visibility = View.INVISIBLE
            }
            else -> {
                shareText = result
                binding.shareButton.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Clears any previous result before loading the list by the saved id, so a result from one
     * list is never shared under another list's name.
     */
    fun resetShareState() {
        updateShareText()
        viewModel.loadById(settings.wheelListId)
    }

    private fun toggleEmptyState(show: Boolean) {
        // True means the list has items: it hides the hint and shows the play button and the share
        // area, and false does the reverse.
        if (show) {
            binding.emptyHint.visibility = View.INVISIBLE
            binding.fabPlay.visibility = View.VISIBLE
            binding.shareArea.visibility = View.VISIBLE
        } else {
            binding.emptyHint.visibility = View.VISIBLE
            binding.fabPlay.visibility = View.INVISIBLE
            // GONE, unlike the INVISIBLE used for the play button, also frees the share area's
            // space in the layout.
            binding.shareArea.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBase()
        observeData()
        // Runs after observeData, so the observer already exists when the load for wheelListId
        // starts.
        resetViews()
        setupListeners()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement BillingListener; any other host fails here with a
        // ClassCastException carrying a clearer message.
        try {
            mainCallback = context as BillingListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement MainCallback")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is inflated without attaching to the container, because the fragment manager
        // adds the returned root itself.
        binding = FragmentWheelBinding.inflate(inflater, container, false)
        return binding.root
    }
}
