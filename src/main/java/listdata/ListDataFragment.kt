/*
 * Shows the saved lists in a RecyclerView and lets the user create, copy, edit or delete one, with
 * navigation handed to the host activity through BillingListener. onAttach captures the host,
 * onCreateView inflates the binding, and onViewCreated then sets up observers, the MotionLayout
 * input panel and click listeners, each of which reads that binding. User actions go to
 * ListDataViewModel, and its LiveData results come back through the observers, which rebuild the
 * list, show messages or call the host. The panelOpen and transitioning flags are shared by the
 * panel's click handlers and its transition listener, so only one open or close sequence runs at a
 * time.
 */
package listdata

import android.annotation.SuppressLint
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
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import baseactivity.BaseFragment
import billing.BillingListener
import app.ui.binding.DialogCopyListBinding
import app.ui.binding.CustomDialogListDataDeleteBinding
import app.ui.binding.FragmentListDataBinding
import adapter.ListDataAdapter
import utils.SingleClickListener
import vic.tools.random.pick.R
import vic.tools.random.pick.contain.ui.fragment.aboutList.listData.adapter.ListDataForListDataItem
import viewmodel.ListDataViewModel
import org.json.JSONArray
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.ArrayList
import androidx.lifecycle.Observer

class ListDataFragment : BaseFragment() {
    private lateinit var mMainCallback: BillingListener
    private lateinit var binding: FragmentListDataBinding
    private lateinit var mAdapter: ListDataAdapter

    /**
     * True once the input panel has reached setThree, and false again after a close sequence
     * reaches setOne; the transition listener reads it to decide which direction a sequence is
     * running.
     */
    private var panelOpen = false
    /**
     * Set when a click starts an open or close sequence and cleared when that sequence reaches its
     * final state; while it is true, the fab ignores taps and the tab icon skips starting another
     * motion.
     */
    private var transitioning = false

    private val viewModel by viewModel<ListDataViewModel>()
    /**
     * Backing list given to the adapter; the list observer clears and refills this same instance,
     * and itemListener indexes it by adapter position.
     */
    private var listItems = ArrayList<ListDataForListDataItem>()

    @SuppressLint("SetTextI18n", "NewApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All three steps read binding, which onCreateView has already assigned by the time this
        // callback runs.
        initData()

        setupLayout()

        setupListeners()
    }

    /**
     * Routes clicks from the back, create and sample buttons by view id.
     */
    private val clickListener = object : SingleClickListener() {
        @SuppressLint("NewApi")
        override fun onSingleClick(v: View) {
            when (v.id) {
                R.id.list_data_btn_create -> {
                    // Only an empty title is rejected here with a visible error; any other text,
                    // whitespace alone included, goes to checkTitle, whose answer arrives through
                    // getSameKeyState.
                    if(binding.inputInclude.titleEdit.text.toString() == ""){
                        setMessage(getString(R.string.list_add_title_empty), true)
                    } else {
                        viewModel.checkTitle(binding.inputInclude.titleEdit.text.toString())
                    }
                }
                R.id.list_data_lay_btn_sample_list_data -> mMainCallback.onEvent("FRG_SAMPLE_LIST_DATA_TAG", true)
                // POP_BACK_STACK_INCLUSIVE pops every entry down to and including the one named
                // FRG_LIST_DATA_TAG, so that named entry is removed as well.
                R.id.list_data_lay_btn_back -> parentFragmentManager.popBackStack("FRG_LIST_DATA_TAG", FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        }
    }

    @SuppressLint("NewApi")
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }
        // Any edit to the title blanks and hides the message, so an error stays visible only until
        // the user types again.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            setMessage()
        }
        override fun afterTextChanged(s: Editable?) {
        }
    }
    /**
     * The text is always stored but shown only for errors; called with no arguments it blanks and
     * hides the message, and setMessage("x") stores x yet leaves it invisible.
     */
    private fun setMessage(message: String = "", isError: Boolean = false) {
        binding.inputInclude.messageText.text = message
        binding.inputInclude.messageText.visibility = View.INVISIBLE
        if (isError) binding.inputInclude.messageText.visibility = View.VISIBLE
    }

    private fun initData() {
        initBaseView()
        observeViewModel()
    }

    private fun observeViewModel() {
        // Each emission rebuilds the whole list, and a null emission is ignored; every entry's
        // listContain is parsed as a JSON array, so a listContain that is not a valid array throws
        // JSONException here.
        viewModel.getListDataList().observe(viewLifecycleOwner, Observer {
            it?.let {
                listItems.clear()
                for (i in it) {
                    // The array length becomes the count shown for the entry: for listContain
                    // ["a","b","c"] the item gets the string "3".
                    val jsonArray = JSONArray(i.listContain)
                    val item = ListDataForListDataItem(i.keyName, jsonArray.length().toString(), i.listContain, i.updateTime)
                    listItems.add(item)
                }

                // A fresh layout manager and adapter are attached on every emission, so the view
                // is rebound from the top rather than updated in place.
                binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
                mAdapter = ListDataAdapter(listItems).apply {
                    setItemListener(itemListener)
                }
                binding.recyclerView.adapter = mAdapter
                binding.recyclerView.itemAnimator = DefaultItemAnimator()
            }
        })

        // true means the typed title already exists and an error is shown; false passes the typed
        // title to the host's onFailed and hides the keyboard.
        viewModel.getSameKeyState().observe(viewLifecycleOwner) {
            if (it) {
                setMessage(getString(R.string.list_add_add_same_key_title), true)
            } else {
                mMainCallback.onFailed(binding.inputInclude.titleEdit.text.toString())
                keyboardController.setKeyboardVisible(binding.root, false)
            }
        }

        // Either result is reported with showMessage, but only a successful delete also calls the
        // host's onDisconnected.
        viewModel.getDeleteState().observe(viewLifecycleOwner) {
            if (it) {
                showMessage(getString(R.string.list_data_delete_list_data_success), true)
                mMainCallback.onDisconnected()
            } else showMessage(getString(R.string.list_data_delete_list_data_fail), true)
        }

        // Any nonzero code shows the same-key message and leaves the copy dialog open so another
        // name can be tried; zero closes the dialog, resets the input and reports success.
        viewModel.getCopyState().observe(viewLifecycleOwner) {
            if (it != 0) showMessage(getString(R.string.list_add_add_same_key_title), true)
            else {
                dialog?.dismiss()
                resetInput()
                showMessage(getString(R.string.list_copy_list_data_success), true)
            }
        }

    }

    private fun resetViewModel() {
        viewModel.resetState()
    }

    /* Delete Dialog */
    fun showDeleteDialog(keyTitleName: String) {
        // Each call replaces the shared dialog property, so the click handlers below act on
        // whichever dialog that property holds when they run.
        dialog = Dialog(requireContext(), R.style.PauseDialog)

        val v = CustomDialogListDataDeleteBinding.inflate(layoutInflater)
        this.dialog?.setContentView(v.root)

        this.dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.dialog?.window?.setGravity(Gravity.CENTER)
        // Full width with height wrapped to the content, centered on a transparent window
        // background.
        this.dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        v.containText.text = String.format(getString(R.string.dialog_list_data_delete_item_contain), keyTitleName)

        //離開
        v.backButton.setOnClickListener {
            this.dialog?.dismiss()
        }
        //刪除
        v.deleteButton.setOnClickListener {
            // The dialog closes before the delete request is made; the outcome arrives later
            // through getDeleteState.
            this.dialog?.dismiss()

            showMessage(keyTitleName, true)
            viewModel.deleteListData(keyTitleName)
        }
        this.dialog?.show()
    }

    @SuppressLint("SetTextI18n")
    private fun showCopyDialog(key: String, values: String) {
        dialog = Dialog(requireContext(), R.style.PauseDialog)

        val v = DialogCopyListBinding.inflate(layoutInflater)
        this.dialog?.setContentView(v.root)
        this.dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Back presses and outside taps don't close this dialog; only the leave button or a zero
        // copy state does.
        this.dialog?.setCancelable(false)


        v.dialogCopyListTxtCopyFrom.text = String.format(getString(R.string.list_copy_dialog_copy_from), key)

        v.dialogCopyListBtnLeave.setOnClickListener {
            this.dialog?.dismiss()
        }

        v.dialogCopyListBtnCopy.setOnClickListener {

            val listName = v.dialogCopyListEditListName.text.toString()

            // An empty name is rejected with an error; otherwise the values string is copied under
            // the new name, stamped with the current epoch milliseconds.
            if("" == listName){
                showMessage(getString(R.string.dialog_error_null_messages), true)
            } else {
                viewModel.copyListData(listName, values, System.currentTimeMillis())
            }

        }

        this.dialog?.show()
    }

    private fun setupListeners() {
        binding.listDataLayBtnBack.setOnClickListener(clickListener)
        binding.inputInclude.createButton.setOnClickListener(clickListener)
        binding.listDataLayBtnSampleListData.setOnClickListener(clickListener)
        // The watcher makes every edit of the title clear any shown message.
        binding.inputInclude.titleEdit.addTextChangedListener(textWatcher)
    }

    private fun setupLayout() {
        setupMotionLayout()
        resetViewModel()
        loadBannerAd(binding.listDataAdView)
    }

    private fun setupMotionLayout() {
        // The panel opens through setOne, setTwo, setThree and closes back through setTwo to
        // setOne; each completed state picks the next transition, and panelOpen tells the listener
        // which way the sequence runs.
        binding.inputInclude.motionLayout.setTransitionListener(object : MotionLayout.TransitionListener{
            override fun onTransitionStarted(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int
            ) {
            }

            override fun onTransitionChange(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int,
                progress: Float
            ) {

            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                // While panelOpen is true a close is running: reaching setThree or setTwo moves
                // the layout on toward the previous state, and reaching setOne marks the panel
                // closed and idle.
                if (panelOpen) {
                    when (currentId) {
                        R.id.setOne -> {
                            panelOpen = false
                            transitioning = false
                        }
                        R.id.setThree -> {
                            binding.inputInclude.motionLayout.apply {
                                setTransition(R.id.setTwo, currentId)
                                setProgress(1f)
                                transitionToEnd()
                            }
                        }
                        R.id.setTwo -> {
                            binding.inputInclude.motionLayout.apply {
                                setTransition(R.id.setOne, currentId)
                                setProgress(1f)
                                transitionToEnd()
                            }
                        }
                    }
                } else {
                    // While closed, reaching setOne or setTwo only selects the next forward
                    // transition without starting it; reaching setThree marks the panel open and
                    // ends the sequence.
                    when (currentId) {
                        R.id.setOne -> {
                            binding.inputInclude.motionLayout.setTransition(currentId, R.id.setTwo)
                        }
                        R.id.setThree -> {
                            panelOpen = true
                            transitioning = false
                        }
                        R.id.setTwo -> {
                            binding.inputInclude.motionLayout.setTransition(currentId, R.id.setThree)
                        }
                    }
                }
            }

            override fun onTransitionTrigger(
                motionLayout: MotionLayout?,
                triggerId: Int,
                positive: Boolean,
                progress: Float
            ) {
            }
        })

        binding.inputInclude.fabCard.setOnClickListener {
            // Opening starts only from the closed, idle state, by running setOne to setTwo.
            if (panelOpen || transitioning) return@setOnClickListener
            transitioning = true
            binding.inputInclude.motionLayout.setTransition(R.id.setOne, R.id.setTwo)
            binding.inputInclude.motionLayout.transitionToState(R.id.setTwo)
        }

        binding.inputInclude.tabIcon.setOnClickListener {
            // When the panel is open a tap always hides the keyboard and clears the title, even
            // during a running transition; only the reverse motion is skipped in that case.
            if (!panelOpen) return@setOnClickListener
            else {
                keyboardController.setKeyboardVisible(binding.root, false)
                binding.inputInclude.titleEdit.text.clear()
            }
            if (transitioning) return@setOnClickListener
            transitioning = true
            binding.inputInclude.motionLayout.setTransition(R.id.setThree, R.id.setTwo)
            binding.inputInclude.motionLayout.transitionToState(R.id.setTwo)
            // Called with no arguments, so any error text under the title is blanked and hidden as
            // the panel closes.
            setMessage()
        }
    }

    /**
     * Used after a successful copy: resets the view-model state, clears the title and hides the
     * keyboard.
     */
    fun resetInput() {
        resetViewModel()
        binding.inputInclude.titleEdit.text.clear()
        keyboardController.setKeyboardVisible(binding.root, false)
    }

    /**
     * Routes row button clicks by view id; position indexes listItems, so it relies on the adapter
     * having been built from that same list.
     */
    private val itemListener = object : ListDataAdapter.ItemListener{
        override fun onItemClick(v: View, position: Int) {
            when (v.id) {
                R.id.list_data_lay_btn_copy -> showCopyDialog(listItems[position].keyName, listItems[position].containString)
                R.id.list_data_lay_btn_edit -> mMainCallback.onPurchased(listItems[position].keyName)
                R.id.list_data_lay_btn_delete -> showDeleteDialog(listItems[position].keyName)
            }
        }
    }

    /* For mainActivity Interface */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not a BillingListener fails at attach time with a ClassCastException
        // naming the context, before any view is created.
        try {
            // 檢查 context 是否有實現 MainCallback 接口
            mMainCallback = context as BillingListener
        } catch (e: ClassCastException) {
            // 如果未實現接口，拋出異常
            throw ClassCastException("$context must implement MainCallback")
        }
    }

    @SuppressLint("NewApi")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentListDataBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The flag is stored in the fragment's arguments under LIST_DATA_OBJ_KEY, so it is kept
         * when the fragment is recreated.
         */
        fun newInstance(listDataObj: Boolean) =
            ListDataFragment().apply {
                arguments = bundleOf(
                    "LIST_DATA_OBJ_KEY" to listDataObj
                )
            }
    }
}
