/*
 * Shows sample word lists as rows of wrapped text chips and lets the user save a copy of any
 * sample as a named list of their own. onViewCreated first runs initBaseView and registers the
 * save-result observer, then fills six chip containers, loads a banner ad and hides five extra
 * sample buttons, and finally binds one shared click listener to all thirteen buttons. Tapping a
 * sample opens a dialog prefilled with that sample's name, and confirming it sends the title, a
 * JSON array of the items and a timestamp to ListAddViewModel.saveList. The outcome comes back
 * through saveResult: status 0 closes the dialog and pops this fragment, and any other status
 * keeps the dialog open. showAllSections reveals the five extra samples, fills their chips and
 * scrolls to the bottom.
 */
package app.samplelist

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import org.json.JSONArray
import org.koin.androidx.viewmodel.ext.android.viewModel
import billing.BillingListener
import baseactivity.BaseFragment
import app.ui.binding.FragmentSampleListDataBinding
import utils.SingleClickListener
import vic.tools.random.pick.R
import vic.tools.random.pick.contain.mvvm.viewmodel.listAdd.ListAddViewResultItem
import viewmodel.ListAddViewModel

/**
 * Chip containers may be empty when first laid out, so chip building waits for a real width; the
 * `dialog` and `keyboardController` used here are members inherited from BaseFragment.
 */
class SampleListDataFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; every method that touches views relies on it being set before
     * onViewCreated runs.
     */
    private lateinit var binding: FragmentSampleListDataBinding
    /**
     * The host Activity, cast in onAttach. The bonus button uses it to report progress, and a
     * successful save calls its onDisconnected.
     */
    private lateinit var mMainCallback: BillingListener
    /**
     * One instance handles every button and dispatches on the view id, so adding a button only
     * needs a branch here or in showCreateDialog.
     */
    private val clickListener = ButtonClickListener()
    /**
     * Resolved lazily through Koin; saveList feeds saveResult, which observeViewModel watches.
     */
    private val listViewModel: ListAddViewModel by viewModel()

    companion object {
        // Stores isDefaultPage under "SAMPLE_LIST_DATA_OBJ_KEY" in the fragment arguments, so the
        // flag is kept when the fragment is recreated.
        fun newInstance(isDefaultPage: Boolean): SampleListDataFragment {
            val args = Bundle()
            args.putBoolean("SAMPLE_LIST_DATA_OBJ_KEY", isDefaultPage)

            val fragment = SampleListDataFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Holds one deferred fillChips call for a container that had width 0 when chips were
     * requested.
     */
    private class ListLayoutListener(
        private val layout: LinearLayout,
        private val fragment: SampleListDataFragment,
        private val data: ArrayList<String>
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener removes itself before filling. A global layout callback fires on every
            // layout pass, including the passes caused by the chips fillChips adds, so without
            // this it would rebuild the chips again and again.
            layout.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            fragment.fillChips(layout, data)
        }
    }

    /**
     * An inner class so it can reach parentFragmentManager, mMainCallback and showCreateDialog of
     * the fragment.
     */
    private inner class ButtonClickListener : SingleClickListener() {
        override fun onSingleClick(view: View) {
            when (view.id) {
                R.id.sample_list_data_lay_btn_back -> {
                    // POP_BACK_STACK_INCLUSIVE removes the entry with this tag as well as
                    // everything above it, which closes this screen.
                    parentFragmentManager.popBackStack(
                        "FRG_SAMPLE_LIST_DATA_TAG",
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                }

                R.id.sample_list_data_lay_btn_bonus_list -> {
                    // Without a network the bonus action is not forwarded, and the user only sees
                    // the network error message.
                    if (keyboardController.isNetworkAvailable()) {
                        mMainCallback.onProgress(
                            "FRG_SAMPLE_LIST_DATA_TAG",
                            R.id.sample_list_data_lay_btn_bonus_list
                        )
                    } else {
                        val content = getString(R.string.network_error_hint)
                        showMessage(content, true)
                    }
                }

                else -> {
                    // Every other bound id is a sample button. An id that showCreateDialog does
                    // not match opens the dialog with an empty name and no sample items filled in.
                    showCreateDialog(view.id)
                }
            }
        }
    }

    /**
     * A width of 0 means the container has not been measured yet, so the fill is deferred to its
     * first layout pass; otherwise the chips are built right away. A null container is ignored.
     */
    private fun addChipsWhenLaidOut(layout: LinearLayout?, data: ArrayList<String>) {
        if (layout == null) return
        if (layout.width == 0) {
            layout.viewTreeObserver?.addOnGlobalLayoutListener(ListLayoutListener(layout, this, data))
        } else {
            fillChips(layout, data)
        }
    }

    // 依照 layout 的寬度把項目排成多列，放不下時換到下一列
    private fun fillChips(layout: LinearLayout, data: ArrayList<String>) {
        // Clears old rows, so a repeated fill for the same container replaces its chips instead of
        // appending to them.
        layout.removeAllViews()
        val maxWidth = layout.width
        var currentRow = createRowLayout(false)
        var rowWidth = 0
        // spacing is 0 for the first chip of a row and 4dp for later ones. This matches the
        // marginStart that createChipView gives non-first chips, so the width check counts the
        // gap.
        var spacing = 0

        for (inputStrItem in data) {
            val chip: TextView
            if (rowWidth == 0) {
                chip = createChipView(inputStrItem, true)
            } else {
                chip = createChipView(inputStrItem, false)
                spacing = utils.DensityUtils.dpToPx(mContext, 4F)
            }
            // A measure spec of 0 means UNSPECIFIED, so measuredWidth is the chip's natural width
            // (text plus its 6dp padding), independent of the row.
            chip.measure(0, 0)
            val chipWidth = chip.measuredWidth
            // Example with 4dp = 8px: maxWidth 300, rowWidth 200, chip 90 gives 298, which fits.
            // The next chip of 50 gives 298+50+8=356, which is over 300, so it wraps.
            val totalRowWidth = rowWidth + chipWidth + spacing
            // A chip wider than the whole layout still fits nowhere, so it ends up alone on a row
            // of its own.
            if (totalRowWidth > maxWidth) {
                layout.addView(currentRow)
                currentRow = createRowLayout(true)
                rowWidth = 0
                spacing = 0
                // 重新測量，因為這是新的一行
                // 這裡需要重新建立 chip view
                val newItem = createChipView(inputStrItem, true)
                newItem.measure(0, 0)

                currentRow.addView(newItem)
                // No spacing is added here because the first chip in a row has no start margin.
                rowWidth += newItem.measuredWidth
            } else {
                currentRow.addView(chip)
                rowWidth = totalRowWidth
            }
        }
        // The last row is only added after the loop, so empty data still leaves one empty row in
        // the layout.
        layout.addView(currentRow)
    }

    /**
     * Builds a full-width horizontal row. Only rows after the first get a 6dp top margin, which
     * separates wrapped lines.
     */
    private fun createRowLayout(ifNeedMarginTop: Boolean): LinearLayout {
        val rowParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        if (ifNeedMarginTop) rowParams.setMargins(
            0,
            utils.DensityUtils.dpToPx(mContext, 6F),
            0,
            0
        )
        return LinearLayout(mContext).apply {
            layoutParams = rowParams
            orientation = LinearLayout.HORIZONTAL
        }
    }

    /**
     * Builds one chip: a blue rounded background, 6dp padding on all sides, 12sp white text, and a
     * 4dp start margin unless it opens a row. fillChips counts that margin as its spacing.
     */
    private fun createChipView(text: String, ifFirstOfRow: Boolean): TextView {
        return TextView(mContext).apply {
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            if (!ifFirstOfRow) params.marginStart =
                utils.DensityUtils.dpToPx(mContext, 4F) // 只有第 2 個之後的元素有左邊的邊

            layoutParams = params
            setBackground(ContextCompat.getDrawable(mContext, R.drawable.custom_input_blue_bk))
            setPadding(
                utils.DensityUtils.dpToPx(mContext, 6F),
                utils.DensityUtils.dpToPx(mContext, 6F),
                utils.DensityUtils.dpToPx(mContext, 6F),
                utils.DensityUtils.dpToPx(mContext, 6F)
            )
            // The font family name is read from a string resource and passed to Typeface.create
            // with the normal style.
            typeface = Typeface.create(getString(R.string.roboto_regular), Typeface.NORMAL)
            textSize = 12F
            setTextColor(ContextCompat.getColor(mContext, R.color.white))
            setText(text)
        }
    }

    /**
     * The host must implement BillingListener. A failed cast is rethrown as a ClassCastException
     * that names the context, so the fragment cannot be used inside any other Activity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            mMainCallback = (context as BillingListener)
        } catch (castException: ClassCastException) {
            throw ClassCastException("$context must implement MainCallback")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the FragmentManager attaches the returned root itself.
        binding = FragmentSampleListDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * observeViewModel, which runs inside setupToolbar, needs viewLifecycleOwner, and that only
     * exists after onCreateView has returned a view. The containers are filled before the buttons
     * become clickable.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        populateDefaultLists()
        bindClickListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the soft keyboard for whatever view has focus. When the fragment is no longer
        // attached, activity is null and null is passed on.
        keyboardController.setKeyboardVisible(activity?.currentFocus, false)
    }

    private fun observeViewModel() {
        // Tied to viewLifecycleOwner, so the observer is dropped with the view and added again on
        // each onViewCreated, which prevents duplicate callbacks.
        listViewModel.saveResult.observe(viewLifecycleOwner) { result ->
            onAddResult(this, result)
        }
    }

    private fun showCreateDialog(clickId: Int) {
        // A new dialog is built on each tap and stored in the inherited `dialog` field, which
        // onCreateCancel and onAddResult use to reach it. The transparent window background lets
        // the layout's own background show at full width.
        dialog = Dialog(mContext, R.style.PauseDialog).apply {
            setContentView(R.layout.custom_dialog_create_default_list)
            window?.run {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setGravity(Gravity.CENTER)
                setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
            }
            // Back and outside taps do not close it; only Leave, or a successful save, dismisses
            // it.
            setCancelable(false)
        }

        val btnCreate: Button? = dialog?.findViewById(R.id.dialog_create_def_list_btn_create)
        val btnLeave: Button? = dialog?.findViewById(R.id.dialog_create_def_list_btn_leave)
        val editListName: EditText? = dialog?.findViewById(R.id.dialog_create_def_list_edit_list_name)

        editListName?.requestFocus()
        // The name field gets focus and the keyboard opens, so the user can edit the prefilled
        // title straight away.
        keyboardController.setKeyboardVisible(editListName, true)

        var getContainArray = arrayOf("")

        // Each sample id appends its display name to the still empty field, which leaves the
        // cursor at the end, and loads the same string array that fillChips shows for that sample,
        // so the saved list matches the chips.
        when (clickId) {
            R.id.sample_list_lay_btn_breakfast -> {
                editListName?.apply {
                    append(getString(R.string.sample_list_breakfast_name))
                }
                getContainArray = mContext.resources.getStringArray(R.array.breakfast_default_list)
            }
            R.id.sample_list_lay_btn_color_adj -> {
                editListName?.apply {
                    append(getString(R.string.sample_list_color_adj))
                }
                getContainArray = mContext.resources.getStringArray(R.array.color_adj_default_list)
            }
            R.id.sample_list_lay_btn_dinner -> {
                editListName?.apply {
                    append(getString(R.string.sample_list_dinner_name))
                }
                getContainArray = mContext.resources.getStringArray(R.array.dinner_default_list)
            }
            R.id.sample_list_lay_btn_english -> {
                editListName?.apply {
                    append(getString(R.string.sample_list_english_name))
                }
                getContainArray = mContext.resources.getStringArray(R.array.english_default_list)
            }
            R.id.sample_list_lay_btn_keywords -> {
                editListName?.apply {
                    append(getString(R.string.sample_list_game_keywords))
                }
                getContainArray = mContext.resources.getStringArray(R.array.game_keywords_default_list)
            }
            R.id.sample_list_lay_btn_korean -> {
                editListName?.apply {
                    append(getString(R.string.sample_list_korean_name))
                }
                getContainArray = mContext.resources.getStringArray(R.array.korean_default_list)
            }
            R.id.sample_list_lay_btn_name_has_the_keywords -> {
                editListName?.apply {
                    append(getString(R.string.sample_list_game_name_has_the_keywords))
                }
                getContainArray = mContext.resources.getStringArray(R.array.game_name_has_keywords_default_list)
            }
            R.id.sample_list_lay_btn_situation -> {
                editListName?.apply {
                    append(getString(R.string.sample_list_game_situation))
                }
                getContainArray = mContext.resources.getStringArray(R.array.game_situation_default_list)
            }
            R.id.sample_list_lay_btn_truth -> {
                editListName?.apply {
                    append(getString(R.string.sample_list_truth_name))
                }
                getContainArray = mContext.resources.getStringArray(R.array.truth_default_list)
            }
            R.id.sample_list_lay_btn_yes_or_no -> {
                editListName?.apply {
                    append(getString(R.string.sample_list_yes_or_no_name))
                }
                getContainArray = mContext.resources.getStringArray(R.array.yes_or_no_default_list)
            }
            R.id.sample_list_lay_btn_zhuyin -> {
                editListName?.apply {
                    append(getString(R.string.sample_list_chinese_zhuyin_name))
                }
                getContainArray = mContext.resources.getStringArray(R.array.zhuyin_default_list)
            }
        }

        // Both lambdas run after the when above, so they use the array it chose. Here `this` is
        // the fragment, not the button.
        btnCreate?.setOnClickListener {
            onCreateConfirm(editListName, this, getContainArray, it)
        }

        btnLeave?.setOnClickListener {
            onCreateCancel(this, editListName, it)
        }

        dialog?.show()
    }

    private fun onCreateConfirm(
        editListName: EditText?, listFrg: SampleListDataFragment, data: Array<String>,
        view: View
    ) {
        val listAddTitle = editListName?.text.toString()
        // Only a fully empty title is rejected, and the dialog stays open; a title made only of
        // spaces counts as not empty and is saved.
        if (listAddTitle == "") {
            val content = getString(R.string.list_add_title_empty)
            showMessage(content, true)
        } else {
            val arrayContain = JSONArray()
            for (i in data) arrayContain.put(i)
            // Items are saved as one JSON array string, for example ["a","b"], together with the
            // current epoch milliseconds. Success or failure arrives later through saveResult, not
            // as a return value.
            listViewModel.saveList(listAddTitle, arrayContain.toString(), System.currentTimeMillis())
        }
    }

    private fun onCreateCancel(listFrg: SampleListDataFragment, editListName: EditText?, view: View) {
        // Hides the keyboard before closing, so it does not stay open over the sample screen.
        keyboardController.setKeyboardVisible(editListName, false)
        listFrg.dialog?.dismiss()
    }

    /**
     * Handles each saveResult value from the observer. Status 0 is success; any other status shows
     * the same-title message and keeps the dialog open, so the user can rename and try again.
     */
    private fun onAddResult(listFrg: SampleListDataFragment, listAddResult: ListAddViewResultItem) {
        when {
            listAddResult.status == 0 -> {
                listFrg.apply {
                    // The non-null cast assumes the dialog from showCreateDialog still exists when
                    // a success result arrives; if it is null, the cast throws.
                    keyboardController.setKeyboardVisible(
                        dialog?.findViewById<EditText>(R.id.dialog_create_def_list_edit_list_name) as EditText,
                        false
                    )
                }

                val content = getString(R.string.list_add_list_data_store_success)
                showMessage(content, true)

                // The host is notified before the dialog closes and the fragment is popped, so its
                // callback runs while this fragment is still attached.
                mMainCallback.onDisconnected()
                dialog?.dismiss()
                parentFragmentManager.popBackStack(
                    "FRG_SAMPLE_LIST_DATA_TAG",
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
            }

            else -> {
                val content = getString(R.string.list_add_add_same_key_title)
                showMessage(content, true)
            }
        }
    }

    /**
     * A ScrollView holds a single child, and that child's bottom is the full content height, so
     * scrolling there reaches the end.
     */
    private fun scrollToBottom(frg: SampleListDataFragment) {
        // 當所有的 layout 被設定顯示時，將清單捲動到底部
        val container = frg.binding.sampleListDataScrollView
        // Scrolls to the bottom of the scroll view's content.
        container.smoothScrollTo(0, container.getChildAt(0).bottom)
    }

    /**
     * When true, it shows the five extra sample buttons and fills their chip containers; when
     * false, it hides only the buttons and leaves those containers empty.
     */
    private fun setSectionsVisible(isDefaultPage: Boolean) {
        // 如果是顯示 default 頁，就顯示以下五個區塊。
        if (isDefaultPage) {
            binding.sampleListLayBtnTruth.visibility = View.VISIBLE
            binding.sampleListLayBtnColorAdj.visibility = View.VISIBLE
            binding.sampleListLayBtnKeywords.visibility = View.VISIBLE
            binding.sampleListLayBtnNameHasTheKeywords.visibility = View.VISIBLE
            binding.sampleListLayBtnSituation.visibility = View.VISIBLE

            // 把 lists 加入各自的 LinearLayout container 內
            addChipsWhenLaidOut(binding.sampleListContainerKeywords, mContext.resources.getStringArray(R.array.game_keywords_default_list).toCollection(ArrayList()))
            addChipsWhenLaidOut(binding.sampleListContainerNameHasKeywords, mContext.resources.getStringArray(R.array.game_name_has_keywords_default_list).toCollection(ArrayList()))
            addChipsWhenLaidOut(binding.sampleListContainerTruth, mContext.resources.getStringArray(R.array.truth_default_list).toCollection(ArrayList()))
            addChipsWhenLaidOut(binding.sampleListContainerColorAdj, mContext.resources.getStringArray(R.array.color_adj_default_list).toCollection(ArrayList()))
            addChipsWhenLaidOut(binding.sampleListContainerSituation, mContext.resources.getStringArray(R.array.game_situation_default_list).toCollection(ArrayList()))

            // The 300 ms delay gives deferred chip fills and the layout of the newly visible
            // sections time to finish, so the scroll uses the full content height.
            binding.sampleListDataScrollView.postDelayed({
                scrollToBottom(this@SampleListDataFragment)
            }, 300)
        } else {
            binding.sampleListLayBtnTruth.visibility = View.GONE
            binding.sampleListLayBtnColorAdj.visibility = View.GONE
            binding.sampleListLayBtnKeywords.visibility = View.GONE
            binding.sampleListLayBtnNameHasTheKeywords.visibility = View.GONE
            binding.sampleListLayBtnSituation.visibility = View.GONE
        }
    }

    /**
     * Sets up the base view and registers the save-result observer; it must run after the binding
     * is inflated.
     */
    private fun setupToolbar() {
        initBaseView()
        observeViewModel()
    }

    /**
     * All thirteen buttons share one listener. The five buttons hidden by
     * setSectionsVisible(false) can only be tapped after showAllSections.
     */
    private fun bindClickListeners() {
        binding.apply {
            sampleListDataLayBtnBack.setOnClickListener(clickListener)
            sampleListDataLayBtnBonusList.setOnClickListener(clickListener)
            sampleListLayBtnYesOrNo.setOnClickListener(clickListener)
            sampleListLayBtnBreakfast.setOnClickListener(clickListener)
            sampleListLayBtnDinner.setOnClickListener(clickListener)
            sampleListLayBtnEnglish.setOnClickListener(clickListener)
            sampleListLayBtnKorean.setOnClickListener(clickListener)
            sampleListLayBtnTruth.setOnClickListener(clickListener)
            sampleListLayBtnColorAdj.setOnClickListener(clickListener)
            sampleListLayBtnZhuyin.setOnClickListener(clickListener)
            sampleListLayBtnKeywords.setOnClickListener(clickListener)
            sampleListLayBtnNameHasTheKeywords.setOnClickListener(clickListener)
            sampleListLayBtnSituation.setOnClickListener(clickListener)
        }
    }

    /**
     * Fills the six samples that are always shown, loads the banner ad and starts with the five
     * extra sections hidden.
     */
    private fun populateDefaultLists() {
        addChipsWhenLaidOut(binding.sampleListContainerYesOrNo, mContext.resources.getStringArray(R.array.yes_or_no_default_list).toCollection(ArrayList()))
        addChipsWhenLaidOut(binding.sampleListContainerBreakfast, mContext.resources.getStringArray(R.array.breakfast_default_list).toCollection(ArrayList()))
        addChipsWhenLaidOut(binding.sampleListContainerDinner, mContext.resources.getStringArray(R.array.dinner_default_list).toCollection(ArrayList()))
        addChipsWhenLaidOut(binding.sampleListContainerEnglish, mContext.resources.getStringArray(R.array.english_default_list).toCollection(ArrayList()))
        addChipsWhenLaidOut(binding.sampleListContainerZhuyin, mContext.resources.getStringArray(R.array.zhuyin_default_list).toCollection(ArrayList()))
        addChipsWhenLaidOut(binding.sampleListContainerKorean, mContext.resources.getStringArray(R.array.korean_default_list).toCollection(ArrayList()))
        loadBannerAd(binding.sampleListDataAdView)
        setSectionsVisible(false)
    }

    /**
     * Public entry point that reveals the extra sections. Calling it again rebuilds the same
     * chips, because fillChips clears each container first.
     */
    fun showAllSections() {
        setSectionsVisible(true)
    }
}
