/*
 * Lets the user combine two stored lists, either by drawing one random item from each or by
 * pairing shuffled items of both lists one to one. The ids of the two chosen lists and the mode
 * flag are kept in settings. refreshState asks the view model to load both lists. The listOne and
 * listTwo observers copy each list's JSON contents into listOneItems and listTwoItems, and show
 * the play button only when both are non-empty. A sample-list button records which slot is being
 * edited and loads all lists; the allLists observer then opens a radio dialog whose confirm button
 * saves the chosen id into that slot and reloads. The play button draws in the current mode and
 * fills both the on-screen containers and the arrays that shareResult turns into text.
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
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

import app.ui.binding.DialogRadioListBinding
import app.ui.binding.FragmentListCombinationBinding

import baseactivity.BaseFragment

import billing.BillingListener

import com.google.android.material.color.MaterialColors


import org.json.JSONArray
import org.koin.androidx.viewmodel.ext.android.viewModel

import utils.DensityUtils
import utils.SingleClickListener

import viewmodel.ListDrawViewModel

import vic.tools.random.pick.R
import vic.tools.random.pick.contain.mvvm.model.room.ListData

import java.util.Locale

/**
 * The hosting context must implement BillingListener, which onAttach checks. All view access goes
 * through binding, which is set in onCreateView.
 */
class ListCombinationFragment : BaseFragment() {

    companion object Factory{
        /**
         * The flag is stored in the arguments bundle, so it is restored with the fragment when it
         * is recreated.
         */
        fun newInstance(hasAds: Boolean): ListCombinationFragment {
            val fragment = ListCombinationFragment()
            fragment.arguments = bundleOf("list_combination_PAGE_OBJ_KEY" to hasAds)
            return fragment
        }
    }

    private lateinit var binding: FragmentListCombinationBinding
    /**
     * Assigned in onAttach from the host context. It receives the back, edit-list and play
     * callbacks.
     */
    private lateinit var mMainCallback: BillingListener

    private val viewModelLazy: ListDrawViewModel by viewModel()

    /**
     * The last ListData delivered for slot one, or null. It supplies the list name for the share
     * text and the preselected radio button in the dialog.
     */
    private var listOneData: ListData? = null
    private  var listTwoData: ListData? = null
    /**
     * These flags record which slot the dialog is editing. setSampleListMode sets them before
     * loadAllLists, and they are read both when allLists emits and when confirm saves.
     */
    private var isSampleListOneSelected = false
    private var isSampleListTwoSelected = false
    /**
     * Mirror of settings.fullyAllocated, refreshed by refreshCombinationView. It decides which
     * draw the play button runs and which arrays shareResult reads.
     */
    private var isFullyAllocated= false

    private var listOneItems: JSONArray = JSONArray() // 第一個清單內容
    private var listTwoItems: JSONArray = JSONArray() // 第二個清單內容
    private var pickedListOne: JSONArray = JSONArray() //第一個清單抽出的內容
    private var pickedListTwo: JSONArray = JSONArray() //第二個清單抽出的內容
    /**
     * Holds the pair strings from the last fully allocated draw. They are shared as a single JSON
     * array text.
     */
    private var fullyAllocatedResults: JSONArray = JSONArray()
    /**
     * An empty string means no earlier pick is recorded for that list. Otherwise the value is
     * compared with the next draw so the same item is not shown twice in a row.
     */
    private var lastPickOne = ""  //紀錄上次的隨機抽籤結果
    private var lastPickTwo = ""  //紀錄上次的隨機抽籤結果

    /**
     * One listener for every button on this screen, dispatching by view id.
     */
    private val buttonClickListener = object : SingleClickListener(){
        override fun onSingleClick(view: View) {
            when(view.id){
                R.id.list_combination_lay_btn_back->{
                    mMainCallback.onReset()
                    // onReset is sent to the host first. The pop then removes the entry named
                    // FRG_LIST_COMBINATION_TAG together with every entry above it.
                    parentFragmentManager.popBackStack("FRG_LIST_COMBINATION_TAG", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
                R.id.list_combination_lay_btn_edit_list->mMainCallback.onRestored()
                R.id.list_combination_lay_btn_sample_list_one->{
                    // The slot flag must be set before loadAllLists, because onPickListResult
                    // reads it when the list of all lists arrives.
                    setSampleListMode(true)
                    viewModelLazy.loadAllLists()
                }
                R.id.list_combination_lay_btn_sample_list_two->{
                    setSampleListMode(false)
                    viewModelLazy.loadAllLists()
                }
                R.id.list_combination_lay_btn_fully_allocated_area->{
                    // The setting is written first and refreshCombinationView reads it back, so
                    // the field and the saved value stay equal. The refresh also empties every
                    // result container and hides share, so results from the old mode are not left
                    // on screen.
                    settings.fullyAllocated = !isFullyAllocated
                    refreshCombinationView()
                }
                R.id.list_combination_fab_btn_play->{
                    mMainCallback.onConnected()
                    // Share stays hidden during the draw; each draw path shows it again when it
                    // finishes.
                    setProgressVisible(false)
                    if(isFullyAllocated) {
                        showFullyAllocated()
                    } else {
                        showPickResults()
                    }
                }
                R.id.list_combination_fab_btn_share-> shareResult()

            }
        }
    }

    /**
     * 不完全組合模式：啟動動畫，並且隨機抽取第一個清單的內容
     */
    private fun showListOnePick(){
        // The old views and the old pick are cleared first, so pickedListOne holds only this draw.
        binding.listOnePickContainer.removeAllViews()
        pickedListOne = JSONArray()
        // JSONArray(toString()) parses the text into a new array, so shuffle works on a copy and
        // listOneItems keeps its order.
        val shuffledItems = shuffle(JSONArray(listOneItems.toString()))
        var resultArrayList: ArrayList<String> = pickItems(shuffledItems, 1, false)
        try {
            // The no-repeat rule applies only to lists with more than three items. For example,
            // with five items and lastPickOne "A", a draw of "A" is retried until another item
            // comes up. With three or fewer items, lastPickOne is not updated.
            if(JSONArray(listOneItems.toString()).length() > 3){
                if(lastPickOne == ""){
                    lastPickOne = resultArrayList[0]
                }else{
                    while(lastPickOne == resultArrayList[0]){
                        //避免跟上次重複
                        resultArrayList = pickItems(shuffle(JSONArray(listOneItems.toString())), 1, false)
                    }
                    lastPickOne = resultArrayList[0]
                }
            }
        } catch (exception: Exception) {
            // On any exception the draw falls back to one item taken from the first shuffled copy,
            // with no repeat check.
            exception.printStackTrace()
            resultArrayList = pickItems(shuffledItems, 1, false)
        }

        // The loop runs once with index 0, so exactly one item is shown.
        for (index in 0 until 1) {
            val itemLayout = LayoutInflater.from(mContext).inflate(R.layout.custom_list_pick_dynamic_add_item_layout, null)
            //抽出的內容
            itemLayout.findViewById<TextView>(R.id.custom_list_pick_add_item_txt_name).text = resultArrayList[index]
            pickedListOne.put(resultArrayList[index])

            itemLayout.findViewById<TextView>(R.id.custom_list_pick_add_item_txt_count).visibility = View.INVISIBLE

            // Because index is always 0, this margin block runs only when list one has exactly one
            // item.
            if(index == listOneItems.length() -1){
                val mParam = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // The margins are 16dp on the sides, 8dp on top and 86dp at the bottom, converted
                // to pixels for the current screen density.
                val mLeft = DensityUtils.dpToPx(mContext,16f)
                val mTop = DensityUtils.dpToPx(mContext,8f)
                val mRight = DensityUtils.dpToPx(mContext,16f)
                val mBottom = DensityUtils.dpToPx(mContext,86f)
                mParam.setMargins(mLeft, mTop, mRight, mBottom)
                itemLayout.findViewById<LinearLayout>(R.id.custom_list_pick_add_item_lay_out_layout).layoutParams =
                    mParam
            }

            binding.listOnePickContainer.addView(itemLayout)

            YoYo.with(Techniques.FadeIn).playOn(itemLayout)
        }

    }

    /**
     * 不完全組合模式：啟動動畫，並且隨機抽取第二個清單的內容
     */
    private fun showListTwoPick(){
        // This mirrors showListOnePick for list two, using lastPickTwo for the no-repeat check.
        binding.listTwoPickContainer.removeAllViews()
        pickedListTwo = JSONArray()
        val shuffledItems = shuffle(JSONArray(listTwoItems.toString()))
        var resultArrayList: ArrayList<String> = pickItems(shuffledItems, 1, false)
        try {
            if(JSONArray(listTwoItems.toString()).length() > 3){
                if(lastPickTwo == ""){
                    lastPickTwo = resultArrayList[0]
                }else{
                    while(lastPickTwo == resultArrayList[0]){
                        //避免跟上次重複
                        resultArrayList = pickItems(shuffle(JSONArray(listTwoItems.toString())), 1, false)
                    }
                    lastPickTwo = resultArrayList[0]
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            resultArrayList = pickItems(shuffledItems, 1, false)
        }

        for (index in 0 until 1) {
            val itemLayout = LayoutInflater.from(mContext).inflate(R.layout.custom_list_pick_dynamic_add_item_layout, null)
            //抽出的內容
            itemLayout.findViewById<TextView>(R.id.custom_list_pick_add_item_txt_name).text = resultArrayList[index]
            pickedListTwo.put(resultArrayList[index])

            itemLayout.findViewById<TextView>(R.id.custom_list_pick_add_item_txt_count).visibility = View.INVISIBLE

            // Unlike list one, the 86dp bottom margin is applied to the drawn item every time.
            val mParam = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val mLeft = DensityUtils.dpToPx(mContext,16f)
            val mTop = DensityUtils.dpToPx(mContext,8f)
            val mRight = DensityUtils.dpToPx(mContext,16f)
            val mBottom = DensityUtils.dpToPx(mContext,86f)
            mParam.setMargins(mLeft, mTop, mRight, mBottom)
            itemLayout.findViewById<LinearLayout>(R.id.custom_list_pick_add_item_lay_out_layout).layoutParams =
                mParam

            binding.listTwoPickContainer.addView(itemLayout)

            YoYo.with(Techniques.FadeIn).playOn(itemLayout)
        }

    }

    /**
     * 完全組合：啟動動畫，並且循序顯示兩份清單的內容
     */
    private fun showFullyAllocated(){
        binding.fullyAllocatedContainer.removeAllViews()
        fullyAllocatedResults = JSONArray()
        // Both lists are shuffled as parsed copies, so the stored item arrays keep their order.
        val mOneList = shuffle(JSONArray(listOneItems.toString()))
        val mTwoList = shuffle(JSONArray(listTwoItems.toString()))
        // Pairing stops at the shorter list. For example, with 5 and 3 items, 3 rows are built and
        // two items of list one are left out of this draw.
        val mDrawCount = mOneList.length().coerceAtMost(mTwoList.length())
        val mListOne = pickItems(mOneList, mDrawCount, false)
        val mListTwo = pickItems(mTwoList, mDrawCount, false)
        for (index in 0 until mDrawCount) {
            val itemLayout = LayoutInflater.from(mContext).inflate(R.layout.custom_list_combination_fully_allocated_item, null)
            itemLayout.findViewById<TextView>(R.id.list_combination_fully_title_one).text = mListOne[index]
            itemLayout.findViewById<TextView>(R.id.list_combination_fully_title_two).text = mListTwo[index]
            // Each row is also stored as "one - two" for the share text.
            fullyAllocatedResults.put("${mListOne[index]} - ${mListTwo[index]}")

            // Only the last row gets the 86dp bottom margin.
            if(index == mDrawCount - 1){
                val mParam = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val mBottom = DensityUtils.dpToPx(mContext,86f)
                mParam.setMargins(0,0,0, mBottom)
                itemLayout.findViewById<LinearLayout>(R.id.list_combination_fully_lay_layout).layoutParams =
                    mParam
            }

            binding.fullyAllocatedContainer.addView(itemLayout)
            YoYo.with(Techniques.FadeIn).playOn(itemLayout)
        }
        // The share button is shown once every row has been added.
        setProgressVisible(true)
    }

    /**
     * 不完全組合：依照順序將兩份清單抽出的內容顯示在畫面上
     */
    private fun showPickResults(){
        // List one is drawn before list two. Each call clears only its own container and its own
        // picked array.
        showListOnePick()
        showListTwoPick()
        setProgressVisible(true)
    }

    /**
     * 不完全組合模式與完全組合切換的狀態讀取
     */
    private fun refreshCombinationView(){
        // Settings is the source of the mode; both the field and the check box are synced from it.
        isFullyAllocated = settings.fullyAllocated
        binding.titleArea.fullyAllocatedCheck.isChecked = isFullyAllocated
        if(isFullyAllocated) {
            binding.pickArea.visibility = View.GONE
            binding.fullyAllocatedArea.visibility = View.VISIBLE
        } else {
            binding.pickArea.visibility = View.VISIBLE
            binding.fullyAllocatedArea.visibility = View.GONE
        }
        // Share is hidden and all three containers are emptied, so no draw from the previous mode
        // stays visible. The result arrays themselves are kept.
        setProgressVisible(false)
        binding.listOnePickContainer.removeAllViews()
        binding.listTwoPickContainer.removeAllViews()
        binding.fullyAllocatedContainer.removeAllViews()
    }

    /**
     * 是否選擇第一個清單
     */
    private fun setSampleListMode(listOne: Boolean){
        // After this call exactly one of the two flags is true.
        if(listOne){
            isSampleListOneSelected = true
            isSampleListTwoSelected = false
        }else{
            isSampleListOneSelected = false
            isSampleListTwoSelected = true
        }
    }

    /**
     * This controls only the share button. INVISIBLE keeps the button's layout space while it is
     * hidden.
     */
    private fun setProgressVisible(visible: Boolean){
        if(visible){
            binding.shareButton.visibility = View.VISIBLE
        }else{
            binding.shareButton.visibility = View.INVISIBLE
        }
    }

    /**
     * Both views switch between VISIBLE and INVISIBLE, never GONE, so each keeps its place while
     * they swap.
     */
    private fun setEmptyStateVisible(empty: Boolean){
        if(empty){
            binding.emptyHint.visibility = View.INVISIBLE
            binding.playButton.visibility = View.VISIBLE
        }else{
            binding.emptyHint.visibility = View.VISIBLE
            binding.playButton.visibility = View.INVISIBLE
        }
    }

    /**
     * Called from onViewCreated after initViews, so every button is wired once the views and
     * observers exist.
     */
    private fun bindClickListeners() {
        binding.run {
            playButton.setOnClickListener(buttonClickListener)
            shareButton.setOnClickListener(buttonClickListener)
            titleArea.run {
                backButton.setOnClickListener(buttonClickListener)
                editListButton.setOnClickListener(buttonClickListener)
                sampleListOneButton.setOnClickListener(buttonClickListener)
                sampleListTwoButton.setOnClickListener(buttonClickListener)
                fullyAllocatedButton.setOnClickListener(buttonClickListener)
            }
        }
    }

    private fun initViews(){
        // observeData is registered before refreshState requests the loads. refreshCombinationView
        // applies the saved mode before any list arrives.
        initBaseView()
        observeData()
        refreshCombinationView()
        // The screen starts with the hint shown and play hidden until both lists arrive non-empty.
        setEmptyStateVisible(false)
        refreshState()

        loadBannerAd(binding.listCombinationAdView)
    }

    private fun shareResult() {
        // Sharing does nothing until a draw exists for the current mode.
        if (isFullyAllocated) {
            //完全組合
            if (fullyAllocatedResults.length() > 0) {
                // Chinese locales pass the list names before the results, and other locales pass
                // the results first. Each language's share string must therefore order its
                // placeholders to match.
                val shareText = if(Locale.getDefault().language.contains("zh")){
                    String.format(
                        getString(R.string.share_fun_list_combination_text_contain_fully),
                        listOneData?.keyName,
                        listTwoData?.keyName,
                        fullyAllocatedResults.toString()
                    )
                }else{
                    String.format(
                        getString(R.string.share_fun_list_combination_text_contain_fully),
                        fullyAllocatedResults.toString(),
                        listOneData?.keyName,
                        listTwoData?.keyName
                    )
                }
                shareText(shareText)
            }
        } else {
            //不完全組合
            if (pickedListOne.length() > 0 && pickedListTwo.length() > 0) {
                val shareText = if(Locale.getDefault().language.contains("zh")){
                    String.format(
                        getString(R.string.share_fun_list_combination_text_contain),
                        listOneData?.keyName,
                        pickedListOne[0].toString(),
                        listTwoData?.keyName,
                        pickedListTwo[0].toString()
                    )
                }else{
                    String.format(
                        getString(R.string.share_fun_list_combination_text_contain),
                        pickedListOne[0].toString(),
                        listOneData?.keyName,
                        pickedListTwo[0].toString(),
                        listTwoData?.keyName
                    )
                }
                shareText(shareText)
            }
        }
    }


    /**
     * 獲取viewModel回傳的資料結果
     */
    private fun observeData(){
        // The observers are tied to viewLifecycleOwner, so they stop with the view and are
        // registered again when the view is recreated.
        viewModelLazy.listOne.observe(viewLifecycleOwner) {
            onListOneChanged(it)
        }

        viewModelLazy.listTwo.observe(viewLifecycleOwner) {
            onListTwoChanged(it)
        }

        viewModelLazy.allLists.observe(viewLifecycleOwner) {
            onPickListResult(it)
        }
    }

    /**
     * 第一個清單的內容改變，更新顯示狀態
     */
    private fun onListOneChanged(listResult: ListData?) {
        // The value is stored even when it is null, so the share text and the dialog preselection
        // see that the list is missing.
        listOneData = listResult
        // A null result hides play, but listOneItems and the titles keep their previous values.
        if (listResult == null) {
            setEmptyStateVisible(false)
            return
        }
        // listContain is parsed as JSON array text; a string that is not a JSON array throws
        // JSONException here.
        listOneItems = JSONArray(listResult.listContain)
        binding.listCombinationTxtListNameOne.text = listResult.keyName  //標題名稱
        binding.listCombinationTxtListNameOneFullAllocate.text = listResult.keyName  //標題名稱
        binding.titleArea.listOneTitle.text = listResult.keyName  //標題名稱

        //內容數量
        val mNameQuantity = "${getString(R.string.list_data_item_quantity)}${listOneItems.length()}"
        binding.run {
            listCombinationTxtListQuantityOne.text = mNameQuantity
            listCombinationTxtListQuantityOneFullAllocate.text = mNameQuantity
        }
        // Earlier draws are cleared because they came from the old contents of this list.
        binding.listOnePickContainer.removeAllViews()
        binding.fullyAllocatedContainer.removeAllViews()
        // The play button needs both lists non-empty. true hides the empty hint and shows the play
        // button; false does the reverse.
        if (listOneItems.length() != 0 && listTwoItems.length() != 0) {
            setEmptyStateVisible(true)
        } else {
            setEmptyStateVisible(false)
        }
    }

    /**
     * 第二個清單的內容改變，更新顯示狀態
     */
    private fun onListTwoChanged(listResult: ListData?) {
        listTwoData = listResult
        // A null result is handled the same way as for list one: play is hidden and the previous
        // listTwoItems is kept.
        if (listResult == null) {
            setEmptyStateVisible(false)
            return
        }
        listTwoItems = JSONArray(listResult.listContain)
        binding.listCombinationTxtListNameTwo.text = listResult.keyName  //標題名稱
        binding.listCombinationTxtListNameTwoFullAllocate.text = listResult.keyName  //標題名稱

        binding.titleArea.listTwoTitle.text = listResult.keyName  //標題名稱

        //內容數量
        val mNameQuantity = "${getString(R.string.list_data_item_quantity)}${listTwoItems.length()}"
        binding.run {
            listCombinationTxtListQuantityTwo.text = mNameQuantity
            listCombinationTxtListQuantityTwoFullAllocate.text = mNameQuantity
        }
        // Only list two's pick container and the shared fully allocated container are cleared;
        // list one's pick remains.
        binding.listTwoPickContainer.removeAllViews()
        binding.fullyAllocatedContainer.removeAllViews()
        if (listOneItems.length() != 0 && listTwoItems.length() != 0) {
            setEmptyStateVisible(true)
        } else {
            setEmptyStateVisible(false)
        }
    }

    /**
     * 取得抽籤清單後彈窗供用戶選取樣本
     */
    private fun onPickListResult(listResult: List<ListData>) {
        // If the list-one flag is false, including before either sample button was pressed, the
        // result is shown for list two.
        if (isSampleListOneSelected) {
            showListSelectDialog(listResult, listOneData)
        } else {
            showListSelectDialog(listResult, listTwoData)
        }
    }

    private fun showListSelectDialog(dataList: List<ListData>, listData: ListData?) {
        // The new Dialog is assigned to the shared dialog field, replacing any earlier one.
        dialog = Dialog(mContext, R.style.PauseDialog)
        val dialogBinding = DialogRadioListBinding.inflate(layoutInflater)
        dialog?.setContentView(dialogBinding.root)
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Back presses and outside taps cannot close the dialog, so the confirm button is what
        // dismisses it.
        dialog?.setCancelable(false)

        for (a in dataList.indices) {
            val radioButton = AppCompatRadioButton(mContext)
            val radioParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val mLeft = DensityUtils.dpToPx(mContext,16f)
            val mTop = DensityUtils.dpToPx(mContext,8f)
            val mRight = DensityUtils.dpToPx(mContext,16f)
            val mBottom = 0
            radioParams.setMargins(mLeft, mTop, mRight, mBottom)
            val mPadding = DensityUtils.dpToPx(mContext,8f)
            radioButton.setPadding(mPadding, 0, mPadding, 0)
            radioButton.layoutParams = radioParams
            radioButton.textSize = 22f
            radioButton.text = dataList[a].keyName
            // The radio button id is the list's id, and this is the value confirm writes into
            // settings.
            radioButton.id = dataList[a].id
            radioButton.buttonTintList =
                ColorStateList.valueOf(MaterialColors.getColor(mContext, R.attr.colorPrimary, Color.GRAY))
            //如果本來就有資料，預設讓它勾選
            if (dataList[a].keyName == listData?.keyName) {
                radioButton.isChecked = true
            }
            dialogBinding.radioGroup.addView(radioButton)
        }

        val nRadioGroup = dialogBinding.radioGroup
        // With no lists to show, the method returns before show, so no dialog appears.
        if(nRadioGroup.childCount <= 0) return

        // The checked button's position is only known after layout. The listener scrolls to it
        // once and then removes itself. With no button checked there is nothing to scroll to.
        if (nRadioGroup.checkedRadioButtonId != View.NO_ID) nRadioGroup.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val isRadioButtonSelect =
                dialog?.findViewById<View>(nRadioGroup.checkedRadioButtonId) as AppCompatRadioButton
            // Scrolls by the checked button's top offset within the group, bringing it toward the
            // top of the scroll view.
            dialogBinding.scrollView.smoothScrollBy(0, isRadioButtonSelect.top)
            nRadioGroup.viewTreeObserver?.removeOnGlobalLayoutListener(
                this
            )
        }
    })

    //確定按鈕
    dialogBinding.confirmButton.setOnClickListener { view: View ->
        for (i in 0 until nRadioGroup.childCount) {
            // A checked button saves its id into the slot chosen by isSampleListOneSelected and
            // then reloads through refreshState. If nothing is checked, nothing is saved and the
            // dialog just closes.
            val btn = nRadioGroup.getChildAt(i) as AppCompatRadioButton
            if (btn.isChecked) {
                if (isSampleListOneSelected) {
                    settings.setListOneId(btn.id)
                } else {
                    settings.setListTwoId(btn.id)
                }
                refreshState()
            }
        }
        dialog?.dismiss()
    }

    dialog?.show()
}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews runs before the click listeners are bound.
        initViews()
        bindClickListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the host does not implement BillingListener, the cast fails and is rethrown with
            // the host in the message, stopping the attach.
            mMainCallback = context as BillingListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement MainCallback")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binding is inflated here and is used by every later method.
        binding = FragmentListCombinationBinding.inflate(inflater, container, false)
        return binding.root
    }

    fun refreshState(){
        // Called at startup and after a dialog choice is confirmed. It hides share, then requests
        // both lists using the ids stored in settings: list one is passed with true and list two
        // with false.
        setProgressVisible(false)
        viewModelLazy.loadList(settings.getListOneId(), true)
        viewModelLazy.loadList(settings.getListTwoId(), false)
    }
}
