/*
 * Shows one stored list as editable rows: it builds one input row per JSON array entry, lets the
 * user add, delete and renumber rows, rename the list and save it back as a JSON array string. Row
 * views are identified by integer ids that the delete buttons share, so a delete tap finds its row
 * inside the input area. An isEdited flag is raised by typing, deleting or renaming, and decides
 * whether leaving asks for confirmation. Saving and renaming go through two view models, and their
 * results come back through observers registered while the arguments are read.
 */
package app.ui.listedit

import android.animation.Animator
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.get
import androidx.fragment.app.FragmentManager
import app.ui.binding.DialogAddListBinding
import app.ui.binding.ExitDialogBinding
import app.ui.binding.FragmentListEditBinding
import baseactivity.BaseFragment
import billing.BillingListener
import config.ConfigValue
import org.json.JSONArray
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import utils.SingleClickListener
import viewmodel.ListDataViewModel
import listedit.ListEditViewModel
import vic.tools.random.pick.R
import vic.tools.random.pick.contain.mvvm.model.room.ListData

/**
 * The host activity must implement BillingListener, and the fragment must be created through
 * newInstance so that a ListData argument exists.
 */
class ListEditFragment : BaseFragment() {

    companion object {
        fun newInstance(listData: ListData): ListEditFragment {
            val fragment = ListEditFragment()
            // The same key string is read back in readArguments, so both places must change
            // together.
            fragment.arguments = bundleOf("LIST_EDIT_OBJ_KEY" to listData)
            return fragment
        }

        private const val FRAGMENT_TAG = "FRG_LIST_EDIT_TAG"
    }

    /**
     * Set in onAttach and called only after a successful save.
     */
    private lateinit var mainCallback: BillingListener
    private lateinit var binding: FragmentListEditBinding
    private var listData: ListData? = null
    /**
     * Becomes true on any keystroke, row removal or accepted rename, and false after the initial
     * fill or a successful save; handleBackPress reads it to decide whether to show the exit
     * dialog.
     */
    private var isEdited: Boolean = false

    private val editViewModel: ListEditViewModel by viewModel()

    private val listDataViewModel: ListDataViewModel by viewModel()

    /**
     * Holds the title the rename dialog asked to check, so the same-key observer can apply it once
     * the view model replies.
     */
    private var keyName = ""

    /**
     * One listener serves all four title bar buttons and tells them apart by view id.
     */
    private val itemListener: SingleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v.id) {
                R.id.list_edit_lay_btn_back -> {
                    handleBackPress()
                }

                R.id.list_edit_lay_btn_add -> {
                    addInputItem()
                }

                R.id.list_edit_lay_btn_save -> {
                    val finalJsonArray = JSONArray()
                    val childCount = binding.dynamicInputArea.childCount

                    // Saving rejects only more rows than the limit, while addInputItem already
                    // refuses to reach it, so with a limit of 10 a list of 10 rows can still be
                    // saved.
                    val maxItemCount = ConfigValue.maxItemCount()
                    if (childCount > maxItemCount) {
                        showMessage(getString(R.string.list_add_add_content_maximum).format(maxItemCount), true)
                        return
                    }

                    // 遍歷所有子 View，檢查 EditText 是否為空
                    for (i in 0 until childCount) {
                        // Blank rows are skipped, so rows "a", "" and "b" save as ["a","b"]; a row
                        // holding only spaces is not equal to "" and is kept.
                        val childView = binding.dynamicInputArea.getChildAt(i) // 根據索引取得子 View
                        val etInput = childView.findViewById<EditText>(R.id.dialog_list_add_txt_list_item_content)

                        // 如果 EditText 不是空的，將其內容添加到 JSONArray
                        if (etInput != null && etInput.text.toString() != "") {
                            finalJsonArray.put(etInput.text.toString()) // 將輸入添加到 JSONArray
                        }
                    }

                    // 如果有有效內容，可以處理這些數據
                    if (finalJsonArray.length() >= 2) {
                        // Nothing is saved when listData is null; the outcome arrives later
                        // through the saveResult observer.
                        listData?.apply {
                            this.listContain = finalJsonArray.toString()
                            this.updateTime = System.currentTimeMillis()
                            editViewModel.save(this)
                        }
                    } else if (finalJsonArray.length() == 1) {
                        // A list with a single non-blank entry is refused, as is a list with none.
                        showMessage(getString(R.string.list_add_add_content_need_more_than_two), true)
                    } else {
                        showMessage(getString(R.string.list_add_add_content_empty), true)
                    }
                }

                R.id.list_edit_lay_btn_title_name_area -> {
                    // The current name pre-fills the rename dialog; a null name leaves the field
                    // empty.
                    showRenameDialog(listData?.keyName)
                }
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // readArguments must run first, because initViews reads listData and the observers must
        // exist before any save or rename can report back.
        readArguments()
        initViews()
        bindClickListeners()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that is not a BillingListener fails here with a clearer message instead of
            // failing later at the save callback.
            mainCallback = context as BillingListener
        } catch (castException: ClassCastException) {
            /** The activity does not implement the listener.  */
            throw ClassCastException("$context must implement MainCallback")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentListEditBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Leaves at once when nothing has changed; otherwise the exit dialog asks first.
     */
    fun handleBackPress() {
        if (isEdited) {
            showExitDialog()
        } else {
            // Pops every back stack entry down to and including the one recorded under
            // FRAGMENT_TAG.
            parentFragmentManager.popBackStack(
                FRAGMENT_TAG,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Hides any keyboard left open by the previous screen or by the row focus from
        // addInputItem.
        keyboardController.setKeyboardVisible(activity?.currentFocus, false)
    }

    /**
     * Closes only the dialog and keeps the unsaved edits on screen.
     */
    private fun onExitCancel(v: View) {
        dialog?.dismiss()
    }

    /**
     * Discards the unsaved edits by leaving the same way an unedited back press does.
     */
    private fun onExitConfirm(v: View) {
        dialog?.dismiss()
        parentFragmentManager.popBackStack(FRAGMENT_TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    private fun showExitDialog() {
        // 創建 PauseDialog
        dialog = Dialog(mContext, R.style.PauseDialog)

        // Reuses the shared dialog field, so from here on the exit dialog is the one that dismiss
        // calls in this class act on.
        val pauseDialogBinding = ExitDialogBinding.inflate(layoutInflater)

        dialog?.apply {
            setContentView(pauseDialogBinding.root)
            window?.apply {
                // 設定透明背景
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                // 設定 Dialog 的位置（置中）
                setGravity(Gravity.CENTER)

                // 設定 Dialog 寬高
                setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
            }

            // 設定外部點擊不取消
            setCancelable(false)
        }

        // The dialog cannot be cancelled from outside, so these two buttons are the only ways to
        // close it.
        pauseDialogBinding.apply {
            confirmButton.setOnClickListener {
                onExitConfirm(it)
            }

            cancelButton.setOnClickListener {
                onExitCancel(it)
            }
        }

        // 顯示 Dialog
        dialog?.show()
    }

    private fun removeItemWithAnimation(childView: View) {
        // The row and its delete button share an id; the lookup starts from the input area, and
        // each view is checked before its children, so the row itself is found and removed, not
        // just the button.
        val targetView = binding.dynamicInputArea.findViewById<View>(childView.id)

        // 使用 FadeOutAnimation 隱藏 View
        YoYo
            .with(Techniques.FadeOut)
            .duration(100L)
            .withListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // 動畫開始前的處理（如無需處理，可以留空）
                }

                // The row is removed only after the 100 ms fade ends, and then the labels of the
                // remaining rows are renumbered by position.
                override fun onAnimationEnd(animation: Animator) {
                    // 動畫結束後移除視圖
                    isEdited = true
                    binding.dynamicInputArea.removeView(targetView)
                    refreshItemNumbers(binding.dynamicInputArea)
                }

                override fun onAnimationCancel(animation: Animator?) {
                    // 動畫取消的處理（如無需處理，可以留空）
                }

                override fun onAnimationRepeat(animation: Animator?) {
                    // 動畫重複（對於單次動畫無需處理）
                }
            })
            .playOn(targetView)
    }

    // 遍歷所有子 View 並更新編號
    private fun refreshItemNumbers(parentLayout: LinearLayout) {
        // Only the visible labels change, and row ids stay as they were; deleting the middle of
        // three rows turns labels 1., 2., 3. into 1., 2.
        val childCount = parentLayout.childCount
        for (i in 0 until childCount) {
            val childView = parentLayout.getChildAt(i)
            val tvItemCount = childView.findViewById<View>(R.id.dialog_list_add_txt_list_item_count) as TextView
            tvItemCount.text = "${i + 1}." // 更新編號
        }
    }

    private fun observeViewModels() {
        // A status of 0 means success; any other value keeps isEdited unchanged, so leaving will
        // still ask for confirmation.
        editViewModel.saveResult().observe(viewLifecycleOwner) { data ->
            if (data.status != 0) {
                showMessage(getString(R.string.list_edit_list_data_save_fail), true)
            } else {
                showMessage(getString(R.string.list_add_list_data_store_success), true)
                isEdited = false
                mainCallback.onDisconnected()
            }
        }

        // Answers the checkTitle call made in onRenameConfirm; a name already in use leaves the
        // rename dialog open so it can be corrected.
        listDataViewModel.getSameKeyState().observe(viewLifecycleOwner) { exist ->
            if (exist) {
                showMessage(getString(R.string.list_add_add_same_key_title), true)
            } else {
                // The new name changes only the in-memory listData and the title bar; it is stored
                // only when the list is saved.
                listData?.keyName = keyName
                setTitle(listData?.keyName ?: "")

                keyboardController.setKeyboardVisible(binding.root, false)
                isEdited = true
                dialog?.dismiss()
            }
        }
    }

    private fun readArguments() {
        arguments?.let {
            // The cast assumes the argument was put there by newInstance.
            listData = it.get("LIST_EDIT_OBJ_KEY") as ListData
        }

        // Observers are bound to viewLifecycleOwner, which exists here because this runs from
        // onViewCreated.
        observeViewModels()
    }

    private fun bindClickListeners() {
        binding.titleBar.btnBack.setOnClickListener(itemListener)
        binding.titleBar.btnSave.setOnClickListener(itemListener)
        binding.titleBar.btnAdd.setOnClickListener(itemListener)
        binding.titleBar.btnTitleNameArea.setOnClickListener(itemListener)
    }

    /**
     * Like the exit dialog, this one replaces the shared dialog field, which the same-key observer
     * later dismisses.
     */
    private fun showRenameDialog(titleName: String?) {
        // 創建 PauseDialog
        dialog = Dialog(mContext, R.style.PauseDialog)

        // 初始化 nBinding
        val nBinding = DialogAddListBinding.inflate(layoutInflater)

        dialog?.apply {
            setContentView(nBinding.root)
            window?.apply {
                // 設定透明背景
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                // 設定 Dialog 的位置（置中）
                setGravity(Gravity.CENTER)

                // 設定 Dialog 寬高
                setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
            }
        }

        // Without a current name the field stays empty, and confirming it is rejected as an empty
        // title.
        if (titleName != null) {
            nBinding.titleNameEdit.setText(titleName)
        }

        nBinding.apply {
            saveButton.setOnClickListener {
                onRenameConfirm(nBinding, it)
            }
        }

        // 顯示 Dialog
        dialog?.show()
    }

    /**
     * An empty title is refused and leaves the dialog open; an unchanged title closes it with no
     * check; any other title is sent to the view model, whose answer finishes the rename.
     */
    private fun onRenameConfirm(nBinding: DialogAddListBinding, v: View?) {
        val title = nBinding.titleNameEdit.text.toString()
        when {
            title == "" -> {
                showMessage(getString(R.string.list_add_title_empty), true)
            }

            else -> {
                keyName = nBinding.titleNameEdit.text.toString()

                // Skips the duplicate check, which would otherwise find the list's own current
                // name.
                if (keyName == listData?.keyName) {
                    dialog?.dismiss()
                    return
                }

                listDataViewModel.checkTitle(keyName)
            }
        }
    }

    private fun initViews() {
        // The rows are filled after the title, and fillItems ends by clearing isEdited.
        setTitle(listData?.keyName ?: "")
        fillItems(listData?.listContain)

        // 廣告設定
        loadBannerAd(binding.listEditAdView)
    }

    /**
     * The same text goes to both title bar text views.
     */
    private fun setTitle(title: String) {
        binding.titleBar.titleText.text = title
        binding.titleBar.keyNameText.text = title
    }

    private fun addInputItem() {
        val childCount = binding.dynamicInputArea.childCount

        val maxItemCount = ConfigValue.maxItemCount()
        // With a limit of 10, adding is blocked once 10 rows exist.
        if (childCount >= maxItemCount) {
            showMessage(getString(R.string.list_add_add_content_maximum).format(maxItemCount), true)
            return
        }

        val newItemId: Int
        // A new row takes the last row's id plus one, or 1 when there are no rows; with rows 1 and
        // 2 left after deleting row 3, the new row gets id 3 again.
        if (childCount > 0) {
            val lastChild =
                binding.dynamicInputArea[childCount - 1]
            val lastChildId = lastChild.id
            newItemId = lastChildId + 1
        } else {
            newItemId = 1
        }

        var newItemIndex: Int = childCount + 1
        // The range holds the single value newItemId, so exactly one row is built per call.
        for (i in newItemId until newItemId + 1) {
            // 加載自定義輸入框佈局
            val childView = LayoutInflater.from(mContext)
                .inflate(R.layout.custom_list_add_dynamic_input_layout, null)

            // 在自定義輸入框佈局中查找需要的視圖
            val tvItemCount = childView.findViewById<View>(R.id.dialog_list_add_txt_list_item_count) as TextView
            val etListItem = childView.findViewById<View>(R.id.dialog_list_add_txt_list_item_content) as EditText
            val btnDelete = childView.findViewById<View>(R.id.dialog_list_add_lay_btn_delete) as FrameLayout

            tvItemCount.text = "${newItemIndex}."
            newItemIndex += 1

            // Any edit of the row's text marks the list as changed.
            etListItem.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    isEdited = true
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {

                }
            })

            // The row and its delete button get the same id, so the button's id can locate the row
            // on delete.
            childView.id = i
            btnDelete.id = i

            // Rows added here use removeAddedItemWithAnimation; both removal methods fade the row
            // for 100 ms, then remove and renumber the rows.
            btnDelete.setOnClickListener {
                removeAddedItemWithAnimation(it)
            }

            binding.dynamicInputArea.addView(childView)

            YoYo
                .with(Techniques.FadeIn)
                .duration(100L)
                .playOn(childView)

            // Focuses the new row and opens the keyboard so typing can start at once.
            etListItem.requestFocus()
            keyboardController.setKeyboardVisible(etListItem, true)
        }
    }

    /**
     * Does the same as removeItemWithAnimation: the row is found through the button's shared id
     * and removed when the fade ends.
     */
    private fun removeAddedItemWithAnimation(childView: View) {
        val targetView = binding.dynamicInputArea.findViewById<View>(childView.id)

        // 使用 FadeOutAnimation 隱藏 View
        YoYo
            .with(Techniques.FadeOut)
            .duration(100L)
            .withListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // 動畫開始前的處理（如無需處理，可以留空）
                }

                override fun onAnimationEnd(animation: Animator) {
                    // 動畫結束後移除視圖
                    isEdited = true
                    binding.dynamicInputArea.removeView(targetView)
                    refreshItemNumbers(binding.dynamicInputArea)
                }

                override fun onAnimationCancel(animation: Animator?) {
                    // 動畫取消的處理（如無需處理，可以留空）
                }

                override fun onAnimationRepeat(animation: Animator?) {
                    // 動畫重複（對於單次動畫無需處理）
                }
            })
            .playOn(targetView)
    }

    private fun fillItems(data: String?) {
        var newItemIndex: Int = 0
        // The stored list content is parsed as a JSON array of strings, one row per entry in array
        // order, with ids and labels counted from 1.
        val jsonArray = JSONArray(data)
        val length = jsonArray.length()

        for (j in 0 until length) {
            newItemIndex += 1

            // 加載自定義輸入框佈局
            val childView = LayoutInflater.from(mContext)
                .inflate(R.layout.custom_list_add_dynamic_input_layout, null)

            // 在自定義輸入框佈局中查找需要的視圖
            val tvItemCount = childView.findViewById<View>(R.id.dialog_list_add_txt_list_item_count) as TextView
            val etListItem = childView.findViewById<View>(R.id.dialog_list_add_txt_list_item_content) as EditText
            val btnDelete = childView.findViewById<View>(R.id.dialog_list_add_lay_btn_delete) as FrameLayout

            tvItemCount.text = "${newItemIndex}."

            etListItem.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    isEdited = true
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })

            // The watcher is attached before the text is filled in, so this append also sets
            // isEdited, which is reset once the loop ends.
            etListItem.append(jsonArray.getString(j))

            // Filled rows get ids 1 to n in order, which addInputItem continues from the last
            // row's id.
            childView.id = newItemIndex
            btnDelete.id = newItemIndex

            btnDelete.setOnClickListener {
                removeItemWithAnimation(it)
            }
            binding.dynamicInputArea.addView(childView)
        }

        // Clears the flag raised by the appends above, so an unchanged list can be left without
        // the exit dialog.
        isEdited = false
    }
}
