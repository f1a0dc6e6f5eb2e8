/*
 * Screen for building a named list of text entries in dynamically added rows, renaming it through
 * a dialog and saving it through the view model. Each row is inflated into a LinearLayout with a
 * number label, an edit field and a delete button; a delete fades the row out, then renumbers the
 * rest. On save, non-empty entries are packed into a JSON array string and passed to saveList with
 * the title and the current time. The observed result either closes the screen and notifies the
 * host activity, or shows a message. An unsaved-changes flag, set by typing, renaming and
 * deleting, decides whether back asks for confirmation.
 */
package app.listadd

import android.animation.Animator
import android.app.Dialog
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
import android.content.Context
import androidx.core.os.bundleOf
import androidx.core.view.get
import androidx.fragment.app.FragmentManager
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import baseactivity.BaseFragment
import billing.BillingListener
import config.ConfigValue
import app.ui.binding.DialogAddListBinding
import app.ui.binding.ExitDialogBinding
import app.ui.binding.ListAddBinding
import org.json.JSONArray
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.SingleClickListener
import viewmodel.ListAddViewModel
import vic.tools.random.pick.R
import vic.tools.random.pick.contain.mvvm.viewmodel.listAdd.ListAddViewResultItem

class ListAddFragment : BaseFragment() {

    private lateinit var binding: ListAddBinding

    private lateinit var mainCallback: BillingListener

    /**
     * Set by text edits, title changes and row removals, and cleared only after a successful save;
     * onBackPressed reads it to decide whether to show the exit dialog.
     */
    private var hasUnsavedChanges = false

    private val viewModel: ListAddViewModel by viewModel()

    /**
     * Stays "default" when the fragment has no arguments; otherwise replaced in readArguments, and
     * later by the title dialog.
     */
    private var listTitle = "default"

    companion object {
        /**
         * Stores the name under the same key that readArguments reads back.
         */
        fun newInstance(listName: String): ListAddFragment {
            return ListAddFragment().apply {
                arguments = bundleOf("LIST_ADD_OBJ_KEY" to listName)
            }
        }
    }

    /**
     * Status 0 counts as success; any other status shows the same-key message and leaves the
     * screen open with its rows intact.
     */
    private fun handleSaveResult(result: ListAddViewResultItem) {
        when (result.status) {
            0 -> {
                showMessage(getString(R.string.list_add_list_data_store_success), true)
                hasUnsavedChanges = false
                mainCallback.onDisconnected()
                // Pops back to the entry tagged FRG_LIST_ADD_TAG inclusively, so this fragment and
                // anything added above it leave the back stack.
                parentFragmentManager.popBackStack("FRG_LIST_ADD_TAG", FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }

            else -> showMessage(getString(R.string.list_add_add_same_key_title), true)
        }
    }

    private fun readArguments() {
        arguments?.run {
            listTitle = getString("LIST_ADD_OBJ_KEY").toString()
        }
        // Observation starts here, so it relies on onViewCreated calling readArguments;
        // viewLifecycleOwner is only available once the view exists.
        observeSaveResult()
    }

    private fun bindClickListeners() {
        binding.head.backButton.setOnClickListener(clickListener)
        binding.head.addButton.setOnClickListener(clickListener)
        binding.head.saveButton.setOnClickListener(clickListener)
        // All four views share one SingleClickListener that dispatches on view id, so these ids
        // must match the branches in clickListener.
        binding.head.titleNameArea.setOnClickListener(clickListener)
    }

    private fun setupViews() {
        setTitleText(listTitle)
        loadBannerAd(binding.adView)
    }

    /**
     * The dialog is stored in the inherited dialog field, replacing any earlier reference held
     * there.
     */
    private fun showTitleDialog(title: String?) {
        dialog = Dialog(mContext, R.style.PauseDialog)

        val dialogBinding = DialogAddListBinding.inflate(layoutInflater)

        dialog?.setContentView(dialogBinding.root)
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialogBinding.titleNameEdit.setText(title)
        dialogBinding.saveButton.setOnClickListener {
            // Only an exactly empty string is rejected; a title made of spaces is accepted.
            if (dialogBinding.titleNameEdit.text.toString() == "") {
                showMessage(getString(R.string.list_add_title_empty), true)
            } else {
                listTitle = dialogBinding.titleNameEdit.text.toString()
                setTitleText(listTitle)
                keyboardController.setKeyboardVisible(dialogBinding.titleNameEdit, false)
                // Marks a change even when the same title is entered again.
                hasUnsavedChanges = true
                dialog?.dismiss()
            }
        }

        dialog?.show()
    }

    /**
     * Labels are rewritten from position alone, e.g. removing the second of three rows leaves
     * labels "1." and "2.".
     */
    private fun renumberInputItems(linearLayout: LinearLayout) {
        val childCount = linearLayout.childCount
        for (i in 0 until childCount) {
            val child = linearLayout.getChildAt(i)
            val countTextView =
                child.findViewById<View>(R.id.dialog_list_add_txt_list_item_count) as TextView
            val newCount = i + 1
            countTextView.text = "$newCount."
        }
    }

    private val clickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v.id) {
                R.id.list_add_lay_btn_add -> addInputItem()
                R.id.list_add_lay_btn_back -> onBackPressed()
                R.id.list_add_lay_btn_save -> {
                    // Blank rows are skipped, so three rows with one blank yield two entries,
                    // which is enough to save.
                    val data = JSONArray()
                    for (i in 0 until binding.listAddLayDynamicInputArea.childCount) {
                        val child = binding.listAddLayDynamicInputArea.getChildAt(i)
                        val edit =
                            child.findViewById<View>(R.id.dialog_list_add_txt_list_item_content) as EditText
                        if (edit.text.toString() != "") {
                            data.put(edit.text.toString())
                        }
                    }

                    // Two or more entries are saved; exactly one and none each show their own
                    // message and nothing is stored.
                    if (data.length() >= 2) {
                        viewModel.saveList(
                            listTitle,
                            data.toString(),
                            System.currentTimeMillis()
                        )
                    } else if (data.length() == 1) {
                        val msg = getString(R.string.list_add_add_content_need_more_than_two)
                        showMessage(msg, true)
                    } else {
                        val msg = getString(R.string.list_add_add_content_empty)
                        showMessage(msg, true)
                    }
                }

                R.id.list_add_lay_btn_title_name_area -> {
                    showTitleDialog(listTitle)
                }

                else -> {}
            }
        }
    }

    private fun setTitleText(title: String?) {
        binding.head.titleName.text = title
        binding.head.titleSubName.text = title
    }

    private fun addInputItem() {
        val childCount = binding.listAddLayDynamicInputArea.childCount
        // The row count is capped by ConfigValue.maxItemCount, and that number is formatted into
        // the warning text.
        if (childCount >= ConfigValue.maxItemCount()) {
            val msg = getString(R.string.list_add_add_content_maximum)
            showMessage(String.format(msg, ConfigValue.maxItemCount()), true)
            return
        }

        // Ids continue from the last row's id, e.g. rows with ids 1, 2, 3 give the new row 4.
        // After deleting id 2 the next row still gets 4, so two live rows never share an id.
        var startViewId = 1
        if (childCount > 0) {
            val lastChild =
                binding.listAddLayDynamicInputArea[childCount - 1] // Get the last child
            startViewId = lastChild.id + 1 // Start from the ID of the last child + 1
        }

        // Numbering comes from the row count, not the id, so after deletions labels stay
        // consecutive even when ids have gaps.
        var initCount = childCount + 1 // Numbering continues after the existing items

        // The range holds exactly one value, so the body adds a single row per call.
        for (viewId in startViewId until startViewId + 1) {
            val inflatedLayout = LayoutInflater.from(mContext)
                .inflate(R.layout.custom_list_add_dynamic_input_layout, null)

            val countTextView =
                inflatedLayout.findViewById<View>(R.id.dialog_list_add_txt_list_item_count) as TextView
            val contentEditText =
                inflatedLayout.findViewById<View>(R.id.dialog_list_add_txt_list_item_content) as EditText
            val deleteButton =
                inflatedLayout.findViewById<View>(R.id.dialog_list_add_lay_btn_delete) as FrameLayout

            countTextView.text = "${initCount}."

            initCount++

            contentEditText.addTextChangedListener(object : TextWatcher {
                // Any keystroke marks the list as changed before the text is applied.
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    hasUnsavedChanges = true
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {}
            })

            // The row and its delete button share this id. Within the container, the search visits
            // the row before its children, so removeInputItem's lookup returns the row.
            inflatedLayout.id = viewId
            deleteButton.id = viewId

            deleteButton.setOnClickListener { view ->
                removeInputItem(view)
            }

            binding.listAddLayDynamicInputArea.addView(inflatedLayout)
            YoYo.with(Techniques.FadeIn)
                .duration(100L)
                .playOn(inflatedLayout)

            // Focus moves to the new field and the keyboard opens so the user can type at once.
            contentEditText.requestFocus()
            keyboardController.setKeyboardVisible(contentEditText, true)
        }

    }

    private fun removeInputItem(view: View) {
        // Finds the row whose id equals the clicked button's id, as set in addInputItem.
        val targetView = binding.listAddLayDynamicInputArea.findViewById<View>(view.id)

        YoYo.with(Techniques.FadeOut)
            .duration(100L)
            .withListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}

                // Removal and renumbering wait for the fade to finish, so the animation plays on a
                // view still attached to the container.
                override fun onAnimationEnd(animator: Animator) {
                    hasUnsavedChanges = true
                    binding.listAddLayDynamicInputArea.removeView(targetView)
                    renumberInputItems(binding.listAddLayDynamicInputArea)
                }

                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationRepeat(animator: Animator) {}
            })
            .playOn(targetView)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        setupViews()
        bindClickListeners()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // The host activity must implement BillingListener; otherwise attaching fails with a
            // ClassCastException.
            mainCallback = context as BillingListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement MainCallback")
        }
    }

    /**
     * With no unsaved changes the screen closes directly; otherwise the user must confirm leaving.
     */
    fun onBackPressed() {
        if (hasUnsavedChanges) {
            showExitDialog()
        } else {
            parentFragmentManager.popBackStack("FRG_LIST_ADD_TAG", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    private fun showExitDialog() {
        dialog = Dialog(mContext, R.style.PauseDialog)

        val dialogBinding = ExitDialogBinding.inflate(layoutInflater)

        dialog?.setContentView(dialogBinding.root)
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // Not cancelable, so the back key and outside touches do nothing and the user must press
        // confirm or cancel.
        dialog?.setCancelable(false)

        dialogBinding.confirmButton.setOnClickListener {
            dialog?.dismiss()
            // Confirming discards the rows and title without saving.
            parentFragmentManager.popBackStack("FRG_LIST_ADD_TAG", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }

        dialogBinding.cancelButton.setOnClickListener {
            dialog?.dismiss()
        }

        dialog?.show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is not attached to the container here; the fragment manager adds the
        // returned root itself.
        binding = ListAddBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onPause() {
        super.onPause()

        // Hides the keyboard for whichever view holds focus, so it does not stay open over the
        // next screen.
        keyboardController.setKeyboardVisible(activity?.currentFocus, false)
    }

    private fun observeSaveResult() {
        viewModel.saveResult.observe(viewLifecycleOwner) { handleSaveResult(it) }
    }

}
