/*
 * Shows one stored list of text items and splits it at random into groups, either spreading every
 * item over a fixed number of groups or making equal-size groups plus a separate leftover group. A
 * list is loaded through ListDrawViewModel by the id kept in settings, and the selectedListData
 * observer parses its JSON items into itemsJson. Pressing play rebuilds groups from that array.
 * Each build fills hidden group views, which sharing later reads back, and the groups list, which
 * feeds the expandable RecyclerView adapter. Group count and mode live in settings, and
 * refreshCounts must run after each settings change so the cached fields and the title bar match.
 */
package app.listgroup

import android.annotation.SuppressLint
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
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.expandable.ExpandableListAdapter
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import baseactivity.BaseFragment
import billing.BillingListener
import com.google.android.material.color.MaterialColors
import app.ui.binding.DialogGroupCountBinding
import app.ui.binding.DialogRadioListBinding
import app.ui.binding.ListGroupFragmentBinding
import model.ChildItem
import model.ParentItem
import org.json.JSONArray
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.DensityUtils
import utils.SingleClickListener
import vic.tools.random.pick.R
import vic.tools.random.pick.contain.mvvm.model.room.ListData
import viewmodel.ListDrawViewModel
import java.util.Locale

/**
 * Requires the hosting context to implement BillingListener, which onAttach checks before any view
 * exists.
 */
class ListGroupFragment : BaseFragment() {
    private lateinit var binding: ListGroupFragmentBinding
    private lateinit var mainCallback: BillingListener
    private lateinit var adapter: ExpandableListAdapter
    /**
     * Last list delivered by selectedListData, or null when none has arrived. Its keyName goes
     * into the share text and decides which radio button starts checked.
     */
    private var selectedData: ListData? = null
    /**
     * Items of the selected list as parsed from listContain. Builds copy it rather than shuffle it
     * directly, so each play starts from the same array.
     */
    private var itemsJson = JSONArray()
    /**
     * Cached copies of settings.groupCount and settings.fullyAllocated. refreshCounts is the only
     * place that loads them, so every write to settings must be followed by it.
     */
    private var groupCount = 0
    private var fullyAllocated = false
    /**
     * Parent and child model for the RecyclerView. Each build clears and refills it, and
     * setupRecycler hands it to a new adapter.
     */
    private val groups = arrayListOf<ParentItem>()
    private val viewModel: ListDrawViewModel by viewModel()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            mainCallback = context as BillingListener
        } catch (e: ClassCastException) {
            // The exception is rethrown with a message naming the context, so a wrong host fails
            // at attach time rather than at the first callback.
            throw ClassCastException("$context must implement MainCallback")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListGroupFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        setupView()
        bindClickListeners()
    }

    private val clickListener = object : SingleClickListener() {
        override fun onSingleClick(view: View) {
            when (view.id) {
                R.id.list_group_lay_btn_edit_list -> mainCallback.onRestored()
                R.id.list_group_lay_btn_group_count -> showGroupCountDialog()
                R.id.list_group_lay_btn_fully_allocated_area -> {
                    // Toggles from the cached flag, then refreshCounts reloads it from settings.
                    // Groups already shown are not rebuilt until play is pressed.
                    settings.fullyAllocated = !fullyAllocated
                    refreshCounts()
                }
                R.id.list_group_lay_btn_default_check -> viewModel.loadAllLists()
                // The inclusive pop removes the entry named FRG_GROUP_LIST_TAG together with every
                // entry above it.
                R.id.list_group_lay_btn_back -> parentFragmentManager.popBackStack("FRG_GROUP_LIST_TAG", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                R.id.list_group_fab_btn_play -> {
                    // The host is notified first, then groups are rebuilt in the current mode.
                    mainCallback.onConnected()
                    rebuildGroups()
                }
                // Reads from the hidden group views filled by the last build, not from groups.
                R.id.list_group_fab_btn_share -> buildShareText(binding.listGroupLayAutoAddItemArea)
            }
        }
    }

    private fun bindClickListeners() {
        binding.titleBar.run {
            fullyAllocatedArea.setOnClickListener(clickListener)
            groupCountArea.setOnClickListener(clickListener)
            editListButton.setOnClickListener(clickListener)
            defaultCheckButton.setOnClickListener(clickListener)
            backButton.setOnClickListener(clickListener)
        }
        binding.playButton.setOnClickListener(clickListener)
        binding.shareButton.setOnClickListener(clickListener)
    }

    private fun setupView() {
        // Cached settings are loaded first, and the screen starts in the no-data state without
        // play or edit until the selected list arrives through the observer.
        refreshCounts()
        setEmptyVisible(false)
        // The result arrives asynchronously via selectedListData, which observeViewModel already
        // observes because initViewModel ran earlier in onViewCreated.
        viewModel.loadList(settings.selectedListId)
        loadBannerAd(binding.adView)
    }

    @SuppressLint("StringFormatInvalid")
    private fun buildShareText(groupArea: LinearLayout) {
        // Builds one piece per group in the form title:JSON array, joined by a comma and a space.
        // For example, two groups holding a, b and c give T 1:["a","b"], T 2:["c"], where T is the
        // group title string.
        var txtAll = ""
        for (i in 0 until groupArea.childCount) {
            val child = groupArea.getChildAt(i)
            val groupLayout = child.findViewById<View>(R.id.custom_list_group_group_lay_out) as LinearLayout
            val groupTxt = groupLayout.findViewById<TextView>(R.id.custom_list_group_group_lay_txt_group_order)
            txtAll = "$txtAll${groupTxt.text}:"
            val jsonArray = JSONArray()
            // Index 0 of each group layout is skipped, and every later child must contain the item
            // name TextView the builders inflate.
            for (j in 1 until groupLayout.childCount) {
                val txtView = groupLayout.getChildAt(j).findViewById<View>(R.id.custom_list_group_add_item_txt_name) as TextView
                jsonArray.put(txtView.text)
            }
            txtAll = "$txtAll$jsonArray"
            if(i != groupArea.childCount - 1) txtAll = "$txtAll, "
        }
        // Nothing is shared when no group view exists, for example before the first play or right
        // after a new list loads.
        if(txtAll != "") {
            // Chinese locales pass the list name first and the groups second to the same format
            // string, and all others pass them in the reverse order.
            val isChinese = Locale.getDefault().language.startsWith("zh")
            val finalText = if (isChinese) {
                getString(R.string.share_fun_list_group_text_contain, selectedData?.keyName, txtAll)
            } else {
                getString(R.string.share_fun_list_group_text_contain, txtAll, selectedData?.keyName)
            }
            shareText(finalText)
        }
    }

    private fun initViewModel() {
        initBaseView()
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.run {
            selectedListData
                .observe(viewLifecycleOwner) { listData ->
                    setShareVisible(false)
                    selectedData = listData
                    if (listData != null) {
                        // listContain must be a JSON array string, since the org.json constructor
                        // throws JSONException for anything else.
                        itemsJson = JSONArray(listData.listContain)
                        binding.listNameText.text = listData.keyName
                        binding.listQuantityText.text = "${getString(R.string.list_data_item_quantity)}${itemsJson.length()}"
                        // Groups of the previously shown list are dropped, so share finds nothing
                        // until the next play.
                        binding.listGroupLayAutoAddItemArea.removeAllViews()
                        binding.recycleView.visibility = View.GONE
                        val list = arrayListOf<String>()
                        if(itemsJson.length() != 0) {
                            // Loop through JSONArray and add strings to list
                            for (i in 0 until itemsJson.length()) {
                                val item = itemsJson.getString(i)
                                list.add(item)
                            }
                            // True here means there is content: the no-data area is hidden and
                            // play and edit are shown.
                            setEmptyVisible(true)
                        } else setEmptyVisible(false)
                    } else setEmptyVisible(false)
                }
            // Each emission of allLists opens the chooser dialog, so the default-check button's
            // loadAllLists call is what brings it up.
            allLists.observe(viewLifecycleOwner) { lists -> onListsLoaded(lists) }
        }
    }

    private fun rebuildGroups() {
        // Share stays hidden until a build finishes and turns it back on.
        setShareVisible(false)
        if(fullyAllocated) buildAllocatedGroups() else buildFlexGroups()
    }

    private fun buildAllocatedGroups() {
        binding.listGroupLayAutoAddItemArea.removeAllViews()
        groups.clear()
        // Work on a copy of itemsJson
        val itemsJsonCopy = JSONArray(itemsJson.toString())
        val stringArray = pickItems(shuffle(itemsJsonCopy), itemsJson.length(), false)
        // More groups than items are cut down to one item per group. refreshCounts reloads
        // groupCount so the division below uses the new value.
        if(groupCount > stringArray.size) {
            settings.groupCount = stringArray.size
            refreshCounts()
        }
        // Each group gets size / groupCount items, and the remainder goes one at a time to the
        // first groups. For example, 10 items in 3 groups give size 3 and remaining 1, for final
        // sizes 4, 3 and 3.
        var maxGroupSize = stringArray.size / groupCount
        val remaining = stringArray.size % groupCount
        if(maxGroupSize <= 1) maxGroupSize = 1
        var groupNum = 1
        //add type group layout
        var groupTypeView = LayoutInflater.from(mContext).inflate(R.layout.custom_list_group_dynamic_add_group_layout, null)
        var groupLayout = groupTypeView.findViewById<LinearLayout>(R.id.custom_list_group_group_lay_out)
        var groupTxt = groupTypeView.findViewById<TextView>(R.id.custom_list_group_group_lay_txt_group_order)
        groupTxt.text = "${getString(R.string.list_group_txt_group_title)} $groupNum"
        // The last group gets the larger bottom margin from createGroupLayoutParams, and with a
        // single group that is the first one.
        if(groupCount == 1) groupLayout.layoutParams = createGroupLayoutParams()

        var children = arrayListOf<ChildItem>()
        var preSetCount: Int
        // Only the evenly divisible part is placed here. A group closes each time the running
        // count reaches a multiple of maxGroupSize, for example after items 3, 6 and 9.
        for (i in 0 until groupCount * maxGroupSize) {
            preSetCount = i
            preSetCount++
            //Add item in group
            val itemTypeView = LayoutInflater.from(mContext).inflate(R.layout.custom_list_group_dynamic_add_item_layout, null)
            itemTypeView.findViewById<TextView>(R.id.custom_list_group_add_item_txt_name).text = stringArray[i]
            groupLayout.addView(itemTypeView)
            children.add(ChildItem(stringArray[i]))
            if(preSetCount % maxGroupSize == 0){
                //packing & add children to parent
                groups.add(ParentItem("${getString(R.string.list_group_txt_group_title)} $groupNum", children))
                // reset parameter
                children = arrayListOf()
                groupNum += 1
                //display group layout
                binding.listGroupLayAutoAddItemArea.addView(groupTypeView)
                YoYo.with(Techniques.FadeIn).playOn(groupTypeView)
                //add type group layout
                groupTypeView = LayoutInflater.from(mContext).inflate(R.layout.custom_list_group_dynamic_add_group_layout, null)
                groupLayout = groupTypeView.findViewById(R.id.custom_list_group_group_lay_out)
                groupTxt = groupTypeView.findViewById(R.id.custom_list_group_group_lay_txt_group_order)
                groupTxt.text = "${getString(R.string.list_group_txt_group_title)} $groupNum"
                // groupNum was already advanced, so this marks the view about to be filled as the
                // last group.
                if(groupNum == groupCount) groupLayout.layoutParams = createGroupLayoutParams()
            }
        }
        if(remaining > 0) {
            for (j in groupCount * maxGroupSize until stringArray.size) {
                val itemTypeView = LayoutInflater.from(mContext).inflate(R.layout.custom_list_group_dynamic_add_item_layout, null)
                itemTypeView.findViewById<TextView>(R.id.custom_list_group_add_item_txt_name).text = stringArray[j]
                // Extra item k, counted from 0, goes to group k both in the views used for sharing
                // and in groups used by the RecyclerView. Because remaining is below groupCount,
                // that group always exists.
                binding.listGroupLayAutoAddItemArea.getChildAt(j - groupCount * maxGroupSize).findViewById<LinearLayout>(R.id.custom_list_group_group_lay_out).addView(itemTypeView)
                groups[j - groupCount * maxGroupSize].children.add(ChildItem(stringArray[j]))
            }
        }
        // The item views stay in the layout for buildShareText, while only the RecyclerView is
        // shown.
        binding.listGroupLayAutoAddItemArea.visibility = View.GONE
        setupRecycler()
        setShareVisible(true)
    }

    private fun buildFlexGroups() {
        binding.listGroupLayAutoAddItemArea.removeAllViews()
        groups.clear()
        // Work on a copy of itemsJson
        val itemsJsonCopy = JSONArray(itemsJson.toString())
        val stringArray = pickItems(shuffle(itemsJsonCopy), itemsJson.length(), false)
        if(groupCount > stringArray.size) {
            settings.groupCount = stringArray.size
            refreshCounts()
        }
        // Here groups have a fixed size of size / groupCount, and the leftover, size % that size,
        // forms an extra group instead of being spread out.
        var maxGroupSize = stringArray.size / groupCount
        val remaining = stringArray.size % maxGroupSize
        // With one item per group, the stored count becomes the item count.
        if(maxGroupSize <= 1) {
            settings.groupCount = stringArray.size
            refreshCounts()
            maxGroupSize = 1
        } else if(remaining == 0) {
            if(stringArray.size / maxGroupSize != groupCount) {
                settings.groupCount = stringArray.size / maxGroupSize
                refreshCounts()
            }
        }
        var groupNum = 1
        //add type group layout
        var groupTypeView = LayoutInflater.from(mContext).inflate(R.layout.custom_list_group_dynamic_add_group_layout, null)
        var groupLayout = groupTypeView.findViewById<LinearLayout>(R.id.custom_list_group_group_lay_out)
        var groupTxt = groupTypeView.findViewById<TextView>(R.id.custom_list_group_group_lay_txt_group_order)
        groupTxt.text = "${getString(R.string.list_group_txt_group_title)} $groupNum"
        if(groupCount == 1) groupLayout.layoutParams = createGroupLayoutParams()

        var children = arrayListOf<ChildItem>()
        var preSetCount: Int

        // Walks all items. After the last full group closes, leftover items collect in the open
        // group view that has not been added yet.
        for (i in stringArray.indices) {
            preSetCount = i
            preSetCount++
            //Add item in group
            val itemTypeView = LayoutInflater.from(mContext).inflate(R.layout.custom_list_group_dynamic_add_item_layout, null)
            itemTypeView.findViewById<TextView>(R.id.custom_list_group_add_item_txt_name).text = stringArray[i]
            groupLayout.addView(itemTypeView)
            children.add(ChildItem(stringArray[i]))
            if(preSetCount % maxGroupSize == 0){
                //packing & add children to parent
                groups.add(ParentItem("${getString(R.string.list_group_txt_group_title)} $groupNum", children))
                // reset parameter
                children = arrayListOf()
                groupNum += 1
                //display group layout
                binding.listGroupLayAutoAddItemArea.addView(groupTypeView)
                YoYo.with(Techniques.FadeIn).playOn(groupTypeView)
                //add type group layout
                groupTypeView = LayoutInflater.from(mContext).inflate(R.layout.custom_list_group_dynamic_add_group_layout, null)
                groupLayout = groupTypeView.findViewById(R.id.custom_list_group_group_lay_out)
                groupTxt = groupTypeView.findViewById(R.id.custom_list_group_group_lay_txt_group_order)
                groupTxt.text = "${getString(R.string.list_group_txt_group_title)} $groupNum"
                // When there is no leftover group, the last full group gets the bottom margin
                // instead.
                if(remaining == 0 && groupNum == groupCount) groupLayout.layoutParams = createGroupLayoutParams()
            }
        }
        var addRemainGroup = 0
        // For example, 7 items with 3 groups give size 2, full groups close after items 2, 4 and
        // 6, and item 7 lands in a fourth group with a red title and the bottom margin.
        if(remaining > 0) {
            if(maxGroupSize != 1) {
                groupLayout.layoutParams = createGroupLayoutParams()
                groupTxt.setTextColor(mContext.getColor(R.color.warning_red))
                binding.listGroupLayAutoAddItemArea.addView(groupTypeView)
                YoYo.with(Techniques.FadeIn).playOn(groupTypeView)
                groups.add(ParentItem("${getString(R.string.list_group_txt_group_title)} $groupNum", children))
                // The leftover group is counted so that it is left out of the stored group count
                // below.
                addRemainGroup++
            }
        }
        // Resyncs the stored count with the number of full groups actually built.
        if(binding.listGroupLayAutoAddItemArea.childCount - addRemainGroup != groupCount) {
            settings.groupCount = binding.listGroupLayAutoAddItemArea.childCount - addRemainGroup
            refreshCounts()
        }
        binding.listGroupLayAutoAddItemArea.visibility = View.GONE
        setupRecycler()
        setShareVisible(true)
    }

    private fun showListChooser(lists: List<ListData>, selectedList: ListData?) {
        // Initialize the dialog
        dialog = Dialog(mContext, R.style.PauseDialog)
        val dialogBinding = DialogRadioListBinding.inflate(layoutInflater)
        dialog?.setContentView(dialogBinding.root)
        val window: Window?         = dialog?.window
        window?.run {
            this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            this.setGravity(Gravity.CENTER)
            this.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        dialog?.setCancelable(false)
        // Add radio buttons for each list
        for (list in lists) {
            val radioButton = AppCompatRadioButton(mContext).apply {
                // Set LayoutParams for MarginLayoutParams
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Set margins on the MarginLayoutParams object
                    setMargins(
                        DensityUtils.dpToPx(this@ListGroupFragment.mContext, 16F),
                        DensityUtils.dpToPx(this@ListGroupFragment.mContext, 8F),
                        DensityUtils.dpToPx(this@ListGroupFragment.mContext, 16F),
                        0
                    )
                }
                // Set padding using setPadding
                setPadding(
                    DensityUtils.dpToPx(this@ListGroupFragment.mContext, 8F),
                    0,
                    DensityUtils.dpToPx(this@ListGroupFragment.mContext, 8F),
                    0
                )
                // Apply the LayoutParams
                this.layoutParams = layoutParams
                textSize = 22F
                text = list.keyName
                id = list.id
                buttonTintList = ColorStateList.valueOf(
                    MaterialColors.getColor(this@ListGroupFragment.mContext, R.attr.colorPrimary, Color.GRAY))
            }
            // Matching is by keyName, not by id, against the list currently shown.
            if(list.keyName == selectedList?.keyName) radioButton.isChecked = true
            dialogBinding.radioGroup.addView(radioButton)
        }

        val radioGroup = dialogBinding.radioGroup
        if (radioGroup.childCount > 0) {
            val checkedRadioButtonId = radioGroup.checkedRadioButtonId
            // The scroll waits for a checked button, that is, for the current list's name to
            // match one of the lists; the dialog is shown either way.
            // Add a layout listener to scroll to the checked RadioButton
            if (checkedRadioButtonId != -1) radioGroup.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Runs after layout so that the checked button's top offset is known.
                    val checkedRadioButton = dialog?.findViewById<View>(radioGroup.checkedRadioButtonId) as AppCompatRadioButton
                    // Scroll the ScrollView to the position of the checked RadioButton
                    dialogBinding.scrollView.smoothScrollBy(0, checkedRadioButton.top)
                    // Remove the listener so it only runs once
                    radioGroup.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })

            // Set up the confirm button
            dialogBinding.confirmButton.setOnClickListener {
                // If no button is checked, nothing is stored and the dialog just closes.
                for (i in 0 until radioGroup.childCount) {
                    val radioButton = radioGroup.getChildAt(i) as AppCompatRadioButton
                    if (radioButton.isChecked) {
                        settings.run {
                            // Storing the id and reloading sends the chosen list through the
                            // selectedListData observer, which redraws the screen.
                            selectedListId = radioButton.id
                            persistSelection()
                        }
                    }
                }
                dialog?.dismiss()
            }
            // Show the dialog
            dialog?.show()
        }
    }

    /**
     * Reloads whatever list id settings now holds, and the result reaches the screen through
     * selectedListData.
     */
    fun persistSelection() {
        viewModel.run {
            loadList(settings.selectedListId)
        }
    }

    private fun onListsLoaded(lists: List<ListData>) {
        // Show the dialog once lists are loaded
        showListChooser(lists, selectedData)
    }

    private fun refreshCounts() {
        // Also hides share, since groups already shown may no longer match the new count or mode.
        groupCount = settings.groupCount
        fullyAllocated = settings.fullyAllocated
        binding.titleBar.groupCountText.text = "$groupCount"
        binding.titleBar.fullyAllocatedCheck.isChecked = fullyAllocated
        setShareVisible(false)
    }

    //********************************* Main Common functions *********************************
    private fun createGroupLayoutParams() : LinearLayout.LayoutParams {
        // Full width with 8 dp margins on three sides and an 86 dp bottom margin, applied to
        // whichever group view is last.
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(
            DensityUtils.dpToPx(mContext, 8F),
            DensityUtils.dpToPx(mContext, 8F),
            DensityUtils.dpToPx(mContext, 8F),
            DensityUtils.dpToPx(mContext, 86F)
        )
        return layoutParams
    }
    private fun setupRecycler() {
        // A new adapter is created on each call over the same groups list, which the next build
        // clears and refills.
        adapter = ExpandableListAdapter(groups)
        binding.recycleView.adapter = adapter
        adapter.expandAll(true)
        binding.recycleView.visibility = View.VISIBLE
    }
    private fun setShareVisible(visible: Boolean){
        if(visible) {
            binding.shareButton.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            binding.shareButton.visibility = View.INVISIBLE
        }
    }
    /**
     * The flag names the content state. True hides the no-data area and shows play and edit, while
     * false does the reverse and removes edit from the layout.
     */
    private fun setEmptyVisible(visible: Boolean){
        if(visible) {
            binding.noDataArea.visibility       = View.INVISIBLE
            binding.playButton.visibility       = View.VISIBLE
            binding.titleBar.editListButton.visibility  = View.VISIBLE
        } else {
            binding.noDataArea.visibility       = View.VISIBLE
            binding.playButton.visibility       = View.INVISIBLE
            binding.titleBar.editListButton.visibility  = View.GONE
        }
    }
    @SuppressLint("DefaultLocale")
    private fun showGroupCountDialog() {
        // Initialize the dialog
        dialog = Dialog(mContext, R.style.PauseDialog)
        val dialogBinding = DialogGroupCountBinding.inflate(layoutInflater)
        dialog?.setContentView(dialogBinding.root)
        val window: Window?         = dialog?.window
        window?.run {
            this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            this.setGravity(Gravity.CENTER)
            this.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        // append places the current count in the field with the cursor after it.
        dialogBinding.countInput.append(groupCount.toString())
        dialogBinding.clearButton.setOnClickListener { view ->
            clearInput(dialogBinding, view)
        }
        dialogBinding.confirmButton.setOnClickListener { view ->
            confirmGroupCount(dialogBinding, view)
        }
        // Show the dialog
        dialog?.show()
    }
    private fun clearInput(dialogBinding: DialogGroupCountBinding, view: View) {
        dialogBinding.countInput.text?.clear()
    }
    @SuppressLint("DefaultLocale")
    private fun confirmGroupCount(dialogBinding: DialogGroupCountBinding, view: View) {
        // Blank, zero and too-large input are rejected with a message. Otherwise the number is
        // stored and the shown groups are hidden until the next play.
        if((dialogBinding.countInput.text.toString().toIntOrNull() ?: 0) != 0) {
            binding.recycleView.visibility = View.GONE
            // Stored in settings, then read back into groupCount by refreshCounts.
            settings.groupCount = dialogBinding.countInput.text.toString().toInt()
            refreshCounts()
            dialog?.dismiss()
        } else getString(R.string.dialog_error_null_messages).showMessage(true)
    }

    companion object {
        /**
         * Stores showBack in the arguments under GROUP_LIST_PAGE_OBJ_KEY.
         */
        fun newInstance(showBack: Boolean): ListGroupFragment {
            val f = ListGroupFragment()
            f.arguments = bundleOf(
                "GROUP_LIST_PAGE_OBJ_KEY" to showBack
            )
            return f
        }
    }
}
