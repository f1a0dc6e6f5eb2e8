/*
 * Shows one stored list, draws a random sample of its items and lets the user change the list, the
 * sample size and whether items may repeat. A ListDrawViewModel delivers the chosen list and all
 * lists through LiveData. The chosen list's JSON content is parsed into listContent, and
 * refreshCounts reconciles the stored sample count with that length. Pressing play shuffles a
 * copy, picks sampleCount items, renders them as numbered rows and records them in resultArray,
 * which share later formats. The list id, sample count and repeat flag live in settings, so each
 * change writes there first and then reloads or refreshes from it.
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
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import app.ui.binding.CustomDialogListDrawSetSampleCountBinding
import app.ui.binding.DialogRadioListBinding
import app.ui.binding.FragmentListDrawBinding
import com.google.android.material.color.MaterialColors
import org.koin.androidx.viewmodel.ext.android.getViewModel
import utils.DensityUtils
import utils.SingleClickListener
import viewmodel.ListDrawViewModel
import baseactivity.BaseFragment
import billing.BillingListener
import org.json.JSONArray
import vic.tools.random.pick.R
import vic.tools.random.pick.contain.mvvm.model.room.ListData
import java.util.Locale

class ListDrawFragment : BaseFragment() {

    /**
     * Set in onAttach from the host activity; the play, back and edit clicks notify it.
     */
    private lateinit var mainCallback: BillingListener
    private lateinit var binding: FragmentListDrawBinding

    /**
     * Last list delivered by the view model, null until one arrives; it preselects the matching
     * radio button and names the shared result.
     */
    private var listData: ListData? = null
    /**
     * Cached copy of the stored sample count, refreshed by refreshCounts; addItemViews renders
     * exactly this many rows.
     */
    private var sampleCount = 0
    private var isRepeat = false
    /**
     * Parsed items of the current list; each draw works on a copy, so this array keeps its stored
     * order.
     */
    private var listContent = JSONArray()
    /**
     * Items shown by the latest draw, in display order; empty until the first draw, so share does
     * nothing before that.
     */
    private var resultArray = JSONArray()
    private val listViewModel: ListDrawViewModel by lazy {
        getViewModel<ListDrawViewModel>()
    }
    /**
     * First item of the previous draw; it starts empty and is only compared once a draw has stored
     * something.
     */
    private var lastResult = ""

    companion object {
        /**
         * Puts the repeat flag in the arguments under LIST_DRAW_PAGE_OBJ_KEY.
         */
        fun newInstance(repeat: Boolean): ListDrawFragment {
            val fragment = ListDrawFragment()
            fragment.arguments = bundleOf("LIST_DRAW_PAGE_OBJ_KEY" to repeat)
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that doesn't implement BillingListener fails here at attach time rather than on
        // the first click.
        mainCallback = if (context is BillingListener) {
            context
        } else {
            throw ClassCastException("$context must implement MainCallback")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentListDrawBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered here, before initView asks the view model to load the list.
        setupViews()
        initView()
        setClickListeners()
    }

    private fun setupViews() {
        initBaseView()
        observeData()
    }

    private fun setClickListeners() {
        binding.playButton.setOnClickListener(clickListener)
        binding.shareButton.setOnClickListener(clickListener)
        binding.titleArea.backButton.setOnClickListener(clickListener)
        binding.titleArea.defaultCheckButton.setOnClickListener(clickListener)
        binding.titleArea.editListButton.setOnClickListener(clickListener)
        binding.titleArea.repeatArea.setOnClickListener(clickListener)
        binding.titleArea.sampleCountArea.setOnClickListener(clickListener)
    }

    private fun initView() {
        setEmptyState(false)
        refreshCounts()
        // Loads the list whose id is saved in settings; the result comes back through
        // selectedListData into onListDataChanged.
        listViewModel.loadList(settings.getListId())
        loadBannerAd(binding.adView)
    }

    private fun observeData() {
        listViewModel.selectedListData.observe(viewLifecycleOwner) { list ->
            onListDataChanged(list)
        }
        listViewModel.allLists.observe(viewLifecycleOwner) { allList ->
            onListChanged(allList)
        }
    }

    private fun onListDataChanged(list: ListData?) {
        listData = list
        list?.let {
            // listContain is parsed as a JSON array; text that is not an array makes the JSONArray
            // constructor throw.
            listContent = JSONArray(it.listContain)
            binding.nameText.text = it.keyName
            // The item count is appended to the label, so a four-item list shows the label
            // followed by 4.
            binding.quantityText.text = getString(R.string.list_data_item_quantity) + listContent.length()
            // Rows from an earlier draw belong to the previous list, so they are cleared.
            binding.autoAddItemArea.removeAllViews()
            if (listContent.length() != 0) {
                // Counts are refreshed only for a non-empty list, so an empty list never changes
                // the stored sample count.
                refreshCounts()
                setEmptyState(true)
            } else {
                setEmptyState(false)
            }
        } ?: setEmptyState(false)
    }

    /**
     * Every emission of allLists opens the picker dialog; the default-check button triggers one
     * through loadAllLists.
     */
    private fun onListChanged(allList: List<ListData>) {
        showListDialog(allList, listData)
    }

    private fun showSampleCountDialog() {
        dialog = Dialog(mContext, R.style.PauseDialog)
        val dialogBinding = CustomDialogListDrawSetSampleCountBinding.inflate(layoutInflater)
        dialog?.setContentView(dialogBinding.root)
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.CENTER)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }

        // Prefills the field with the current count so the user edits rather than retypes it.
        dialogBinding.valueEdit.append(sampleCount.toString())
        dialogBinding.clearEditButton.setOnClickListener {
            dialogBinding.valueEdit.text?.clear()
        }
        dialogBinding.saveButton.setOnClickListener {
            onSampleCountSave(dialogBinding)
        }

        dialog?.show()
    }

    private fun onSampleCountSave(dialogBinding: CustomDialogListDrawSetSampleCountBinding) {
        val input = dialogBinding.valueEdit.text.toString()
        // Empty, zero and too-large input are rejected with a message, and the dialog stays open.
        if ((input.toIntOrNull() ?: 0) == 0) {
            showMessage(getString(R.string.dialog_error_null_messages), true)
            return
        }
        // Stored in settings and then read back by refreshCounts, which may lower it to the list
        // length when repeats are off.
        settings.setSampleCount(input.toInt())
        refreshCounts()
        dialog?.dismiss()
    }

    private fun showListDialog(allList: List<ListData>, chooseItem: ListData?) {
        dialog = Dialog(mContext, R.style.PauseDialog)

        val dialogBinding = DialogRadioListBinding.inflate(layoutInflater)
        dialog?.setContentView(dialogBinding.root)
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.CENTER)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        // Not cancelable, so only the confirm button closes the picker.
        dialog?.setCancelable(false)

        for (eachList in allList) {
            dialogBinding.radioGroup.addView(AppCompatRadioButton(mContext).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).also { param ->
                    param.setMargins(
                        DensityUtils.dpToPx(mContext, 16f),
                        DensityUtils.dpToPx(mContext, 8f),
                        DensityUtils.dpToPx(mContext, 16f),
                        0
                    )
                }
                setPadding(DensityUtils.dpToPx(mContext, 8f), 0, DensityUtils.dpToPx(mContext, 8f), 0)
                textSize = 22f
                text = eachList.keyName
                // The button id is the list's id, which onListDialogConfirm saves as the selected
                // list id.
                id = eachList.id
                buttonTintList = ColorStateList.valueOf(
                    MaterialColors.getColor(mContext, R.attr.colorPrimary, Color.GRAY)
                )
                // Preselection compares keyName, not id.
                if (eachList.keyName == chooseItem?.keyName) {
                    isChecked = true
                }
            })
        }
        with(dialogBinding.radioGroup) {
            // The dialog is shown whenever there are lists. The scroll needs some button that
            // matched the current list by name.
            if (childCount > 0) {
                // The listener waits for layout so the checked button's position is known, scrolls
                // once, then removes itself.
                if (checkedRadioButtonId != View.NO_ID) viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        val selectedRadioButton = dialog?.findViewById<AppCompatRadioButton>(this@with.checkedRadioButtonId)
                        // top is the button's offset inside the radio group, so a button 300px
                        // down scrolls the view by 300px.
                        val scrollY = selectedRadioButton!!.top
                        dialogBinding.scrollView.smoothScrollBy(0, scrollY)
                        // 移除监听器，避免重复触发
                        this@with.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    }
                })
                dialogBinding.confirmButton.setOnClickListener {
                    onListDialogConfirm(this, it)
                }
                // With no lists the group has no children and no dialog is shown.
                dialog?.show()
            }
        }
    }

    private fun onListDialogConfirm(radioGroup: RadioGroup, view: View) {
        // Every button is scanned; only a checked one updates settings and reloads, so confirming
        // with none checked just closes the dialog.
        for (i in 0..< radioGroup.childCount) {
            // Each child was added in showListDialog as an AppCompatRadioButton, so this cast
            // holds.
            val radioButton = radioGroup.getChildAt(i) as AppCompatRadioButton
            if (radioButton.isChecked) {
                settings.setListId(radioButton.id)
                refreshRandomList()
            }
        }
        dialog?.dismiss()
    }

    /**
     * The share button is hidden because the shown results no longer match the list being loaded.
     */
    fun refreshRandomList() {
        setCountVisible(false)
        listViewModel.loadList(settings.getListId())
    }

    private fun setEmptyState(isReady: Boolean) {
        if (isReady) {
            binding.noDataLayout.visibility = View.INVISIBLE
            binding.playButton.visibility = View.VISIBLE
            binding.titleArea.editListButton.visibility = View.VISIBLE
        } else {
            binding.noDataLayout.visibility = View.VISIBLE
            binding.playButton.visibility = View.INVISIBLE
            // GONE rather than INVISIBLE, so the edit button frees its space in the title bar.
            binding.titleArea.editListButton.visibility = View.GONE
        }
    }

    private fun refreshCounts() {
        isRepeat = settings.isRepeat()
        binding.titleArea.repeatCheckBox.isChecked = isRepeat

        val length = listContent.length()
        val default = settings.getSampleCount()
        // Clamps only when repeats are off: with 5 items and a stored count of 8 the count becomes
        // 5; with repeats on it stays 8.
        if (default > length){
            if (length != 0 && !isRepeat) {
                settings.setSampleCount(length)
            }
        }
        sampleCount = settings.getSampleCount()
        binding.titleArea.sampleCountText.text = sampleCount.toString()
        // Any count change hides share, since the shown results were drawn under the old settings.
        setCountVisible(false)
    }

    private fun setCountVisible(isAdded: Boolean) {
        if (isAdded) {
            binding.shareButton.visibility = View.VISIBLE
        } else {
            binding.shareButton.visibility = View.INVISIBLE
        }
    }

    private fun addItemViews() {
        setCountVisible(false)
        binding.autoAddItemArea.removeAllViews()
        resultArray = JSONArray()
        // Rebuilding from the text gives an independent array, so shuffling it leaves
        // listContent's order unchanged.
        val copyArray = JSONArray(listContent.toString())
        val shuffleArray = shuffle(copyArray)
        var resultList = pickItems(shuffleArray, sampleCount, isRepeat)
        try {
            // Avoid showing the same first result twice in a row
            if (copyArray.length() > 3) {
                if (lastResult == "") {
                    lastResult = resultList[0]
                } else {
                    // Lists with more than three items re-pick from a fresh unshuffled copy of
                    // listContent until the first item differs from the last draw's.
                    while (lastResult == resultList[0]) {
                        resultList = pickItems(
                            JSONArray(listContent.toString()),
                            sampleCount,
                            isRepeat
                        )
                    }
                    lastResult = resultList[0]
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception, such as reading index 0 of an empty result, falls back to one plain
            // pick from the already shuffled array.
            resultList = pickItems(shuffleArray, sampleCount, isRepeat)
        }
        // Rows are numbered from 1, so a sample count of 3 gives rows labelled 1., 2. and 3.
        for (i in 0..<sampleCount) {
            val item = LayoutInflater.from(mContext).inflate(
                R.layout.custom_list_pick_dynamic_add_item_layout, null
            )
            item.findViewById<TextView>(R.id.custom_list_pick_add_item_txt_name).text =
                resultList[i]
            resultArray.put(resultList[i])
            item.findViewById<TextView>(R.id.custom_list_pick_add_item_txt_count).text =
                (i + 1).toString() + "."
            // Only the last row gets the 86dp bottom margin, and the share button appears once
            // that row is built.
            if (i == sampleCount - 1) {
                val itemParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                val left = 16
                val right = 16
                val top = 8
                val bottom = 86
                var margin = DensityUtils.dpToPx(mContext, left.toFloat())
                itemParams.setMargins(
                    margin,
                    DensityUtils.dpToPx(mContext, top.toFloat()),
                    DensityUtils.dpToPx(mContext, right.toFloat()),
                    DensityUtils.dpToPx(mContext, bottom.toFloat())
                )
                item.findViewById<LinearLayout>(R.id.custom_list_pick_add_item_lay_out_layout).layoutParams =
                    itemParams
                setCountVisible(true)
            }
            binding.autoAddItemArea.addView(item)
            // Each row fades in as it is added.
            YoYo.with(Techniques.FadeIn).playOn(item)
        }
    }

    private val clickListener = object : SingleClickListener() {
        override fun onSingleClick(view: View) {
            when (view.id) {
                R.id.list_draw_fab_btn_play -> {
                    // The host is notified before the draw runs.
                    mainCallback.onConnected()
                    addItemViews()
                }
                R.id.list_draw_lay_btn_back -> {
                    mainCallback.onReset()
                    // Pops every entry up to and including the one tagged
                    // FRG_RANDOM_LIST_DRAW_TAG.
                    parentFragmentManager.popBackStack("FRG_RANDOM_LIST_DRAW_TAG", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
                R.id.list_draw_lay_btn_edit_list -> mainCallback.onRestored()
                R.id.list_draw_lay_btn_repeat_area -> {
                    // Flips the stored flag and lets refreshCounts read it back, which may clamp
                    // the sample count when repeats turn off.
                    settings.setRepeat(!isRepeat)
                    refreshCounts()
                }
                R.id.list_draw_lay_btn_sample_count -> showSampleCountDialog()
                R.id.list_draw_lay_btn_default_check -> listViewModel.loadAllLists()
                R.id.list_draw_fab_btn_share -> shareResult()
            }
        }
    }

    private fun shareResult() {
        if (resultArray.length() > 0) {
            val locales = Locale.getDefault()
            val language = locales.language
            // Both branches use the same format string, with the list name first for Chinese
            // locales and the results first otherwise, so the arguments must follow that locale's
            // placeholder order; resultArray.toString() gives JSON text such as ["a","b"].
            val contain = if (language.contains("zh")) String.format(getString(R.string.share_fun_list_draw_text_contain),
                listData?.keyName,
                resultArray.toString()
            ) else String.format(getString(R.string.share_fun_list_draw_text_contain),
                resultArray.toString(),
                listData?.keyName
            )
            shareText(contain)
        }
    }
}
