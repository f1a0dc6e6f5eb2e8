/*
 * Shows a screen where the user sets a minimum, a maximum, a result count and a repeat flag, then
 * presses play to get that many number tiles that flicker with random values for one second before
 * settling. refreshSettings copies the values from the settings object into the fields that the
 * tiles, the dialogs and sharing read, and caps the count when repeats are off. In repeat mode,
 * play builds the tiles at once and each tile settles on its own random pick. Otherwise, play asks
 * the view model for numbers; the resultData observer queues them in resultList, builds one tile
 * per value, and each tile's animation end takes the head of that queue. Copy and share read the
 * settled values back out of the tiles.
 */
package app.combination

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import baseactivity.BaseFragment
import billing.BillingListener
import app.ui.binding.CustomDialogListDrawSetSampleCountBinding
import app.ui.binding.RandomNumberFragmentBinding
import org.json.JSONArray
import org.koin.androidx.viewmodel.ext.android.viewModel
import randomPick.RandomPickViewModel
import utils.DensityUtils
import utils.SingleClickListener
import vic.tools.random.pick.R

class RandomNumberFragment : BaseFragment() {

    /**
     * Koin supplies this view model; loadRandomNumbers is its only input here, and results come
     * back through resultData and loadingState.
     */
    private val viewModel: RandomPickViewModel by viewModel()
    private lateinit var binding: RandomNumberFragmentBinding
    /**
     * Set in onAttach from the host; play calls onConnected, back calls onReset, and loading
     * changes are passed to onAvailability.
     */
    private lateinit var mMainCallback: BillingListener

    /**
     * minNumber, maxNumber and targetCount are local copies of the stored settings and stay zero
     * until refreshSettings runs; animation frames read the range on every update.
     */
    private var minNumber = 0
    private var maxNumber = 0
    private var targetCount = 0
    /**
     * Chooses the path on play: true draws random values in the fragment, false asks the view
     * model.
     */
    private var repeatEnabled = true
    /**
     * Blocks a new view-model request while a batch is still being shown; it becomes true again
     * once resultList runs empty, an animation end finds it empty, or taking a value throws.
     */
    private var resultReady = true
    /**
     * A FIFO queue of values waiting for tiles; animation ends remove from index 0.
     */
    private var resultList: ArrayList<String> = ArrayList()

    private val buttonListener = ButtonClickListener()

    /**
     * Inflates the generated binding; every later method reaches views through this binding.
     */
    override fun onCreateView(layoutInflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RandomNumberFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Observers are registered here rather than in onCreate because they bind to
     * viewLifecycleOwner, which exists only once the view has been created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initState()
        initUi()
        bindClicks()
    }

    /**
     * A host that does not implement BillingListener fails here when attached, not later on a
     * button press.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            mMainCallback = context as BillingListener
        } catch (e: ClassCastException) {
            throw ClassCastException("${context.toString()} must implement MainCallback")
        }
    }

    private fun initState() {
        initBaseView()
        observeViewModel()
    }

    private fun bindClicks() {
        binding.playButton.setOnClickListener(buttonListener)
        binding.shareButton.setOnClickListener(buttonListener)

        binding.titleBar.backButton.setOnClickListener(buttonListener)
        binding.titleBar.minAreaButton.setOnClickListener(buttonListener)
        binding.titleBar.maxAreaButton.setOnClickListener(buttonListener)
        binding.titleBar.targetCountAreaButton.setOnClickListener(buttonListener)
        binding.titleBar.copyButton.setOnClickListener(buttonListener)
        binding.titleBar.repeatAreaButton.setOnClickListener(buttonListener)
    }

    /**
     * Runs refreshSettings before any click is wired, so play never sees the zero defaults.
     */
    private fun initUi() {
        refreshSettings()
        loadBannerAd(binding.adView)
    }

    // Cycles random values while running, then shows either a fresh random value
    // (repeat mode) or the next value computed by the view model.
    private fun startCountAnimation(view: TextView, isRepeat: Boolean, isLast: Boolean) {
        // The 0 to 100000 values are never read; the animator only acts as a one-second timer
        // whose frames each write a new random value from minNumber..maxNumber, which throws on an
        // empty range, so the dialogs keep min at or below max.
        val animator = ValueAnimator.ofInt(0, 100000)
        animator.addUpdateListener {
            view.text = (minNumber..maxNumber).random().toString()
        }
        animator.duration = 1000
        animator.addListener(object : AnimatorListenerAdapter() {
            // Each tile has its own animator, and tiles take queued values in the order their
            // animations end.
            override fun onAnimationEnd(animation: Animator) {
                if (isRepeat) {
                    view.text = (minNumber..maxNumber).random().toString()
                } else {
                    try {
                        // With a queue of 4, 9 and 2, the first end shows 4 and leaves 9 and 2;
                        // the third end shows 2, empties the queue and sets resultReady.
                        if (resultList.size > 0) {
                            view.text = resultList[0]
                            resultList.removeAt(0)
                            if (resultList.size == 0) {
                                resultReady = true
                            }
                        } else {
                            resultReady = true
                        }
                    } catch (ex: Exception) {
                        resultReady = true
                    }
                }
                // isLast marks the final tile of each row, so the share button appears as soon as
                // any row's last tile settles.
                if (isLast) {
                    setShareVisible(true)
                }
            }

        })
        animator.start()
    }

    /**
     * Walks every row and tile that showResults built and collects each tile's text, in display
     * order, into a JSON array whose text goes to the clipboard; any child that is not a
     * LinearLayout row of TextViews would fail the casts.
     */
    private fun copyResult(layout: LinearLayout) {
        val data = JSONArray()
        for (u in 0 until layout.childCount) {
            val layout = layout.getChildAt(u) as LinearLayout
            for (i in 0 until layout.childCount) {
                val txtView = layout.getChildAt(i) as TextView
                data.put(txtView.text)
            }
        }
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val copiesLabel = getString(R.string.random_result_copy)
        val clip = ClipData.newPlainText(copiesLabel, data.toString())
        showMessage(getString(R.string.random_result_copy), true)
        //Show the snack bar when copied

        clipboard.setPrimaryClip(clip)
    }

    /**
     * Collects the tile texts the same way and shares only when at least one tile exists; the
     * message gets the current min, max and stored target count plus the array text, so min 1, max
     * 10, count 3 yields those three numbers and the three tile values.
     */
    private fun shareResult(layout: LinearLayout) {
        val data = JSONArray()
        for (u in 0 until layout.childCount) {
            val layout = layout.getChildAt(u) as LinearLayout
            for (i in 0 until layout.childCount) {
                val txtView = layout.getChildAt(i) as TextView
                data.put(txtView.text)
            }
        }
        if (data.length() > 0) {
            val shareText = String.format(
                getString(
                    R.string.share_fun_random_num_text_contain,
                    minNumber,
                    maxNumber,
                    targetCount,
                    data.toString()
                )
            )
            shareText(shareText)
        }
    }

    /**
     * Both observers are bound to the view's lifecycle, so they stop delivering once the view is
     * destroyed.
     */
    private fun observeViewModel() {
        viewModel.resultData.observe(viewLifecycleOwner) { results ->
            onResultsChanged(results)
        }
        viewModel.loadingState.observe(viewLifecycleOwner) { isLoading ->
            onPlayStateChanged(isLoading)
        }
    }

    /**
     * A copy of the delivered list becomes the queue that animation ends consume, so a re-delivery
     * finds the view model's list whole; its size sets how many views are built.
     */
    private fun onResultsChanged(results: ArrayList<String>) {
        // The old queue is emptied, and then a fresh copy replaces it, so consuming tiles never
        // change the view model's list.
        resultList.clear()
        resultList = ArrayList(results)
        showResults(binding.randomNumberLayShowResultArea, resultList.size, repeatEnabled)
    }

    /**
     * The loading flag goes straight to the host; the fragment keeps no state from it.
     */
    private fun onPlayStateChanged(isPlaying: Boolean) {
        mMainCallback.onAvailability(isPlaying)
    }

    /**
     * One instance handles all eight buttons and dispatches on the clicked view's id.
     */
    inner class ButtonClickListener : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v.id) {
                R.id.random_number_lay_btn_min_area -> {
                    showMinMaxDialog(true)
                }
                R.id.random_number_lay_btn_max_area -> {
                    showMinMaxDialog(false)
                }
                // In repeat mode this builds targetCount tiles directly; otherwise the tiles are
                // built only when the view model delivers results.
                R.id.random_number_fab_btn_play -> {
                    mMainCallback.onConnected()
                    if (repeatEnabled) {
                        showResults(binding.randomNumberLayShowResultArea, targetCount, repeatEnabled)
                    } else {
                        // While an earlier batch is unconsumed, the click does nothing at all, and
                        // the share button and title bar stay as they were.
                        if (!resultReady) return
                        viewModel.loadRandomNumbers(minNumber, maxNumber, targetCount)
                        resultReady = false
                    }
                    setShareVisible(false)
                    // This is the only call of setPlayingState, and it always moves the title bar
                    // motion to its end state.
                    setPlayingState(false)
                }
                R.id.random_number_lay_btn_copy -> {
                    copyResult(binding.randomNumberLayShowResultArea)
                }
                R.id.random_number_fab_btn_share -> {
                    shareResult(binding.randomNumberLayShowResultArea)
                }
                R.id.random_number_lay_btn_back -> {
                    mMainCallback.onReset()
                    // Pops by tag and inclusively, removing that entry and everything added above
                    // it.
                    parentFragmentManager.popBackStack("FRG_RANDOM_NUMBER_TAG", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
                R.id.random_number_lay_btn_target_count_area -> {
                    //Show the dialog
                    showTargetCountDialog()
                }
                R.id.random_number_lay_btn_repeat_area -> {
                    // The flag is toggled in settings first; refreshSettings then reads it back
                    // and may lower the count.
                    settings.setRepeat(!repeatEnabled)
                    refreshSettings()
                }
            }
        }
    }

    private fun showMinMaxDialog(isMin: Boolean) {
        // Each opening replaces the shared dialog field, so the dismiss calls close the most
        // recent dialog.
        dialog = Dialog(requireContext(), R.style.PauseDialog)
        val b = CustomDialogListDrawSetSampleCountBinding.inflate(layoutInflater)
        dialog?.setContentView(b.root)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog?.window?.setGravity(Gravity.CENTER)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (isMin) {
            b.titleText.text = getString(R.string.random_minimum_number)
            // append puts the current value in the field with the cursor after it.
            b.valueEdit.append(minNumber.toString())
        } else {
            b.titleText.text = getString(R.string.random_maximum_number)
            b.valueEdit.append(maxNumber.toString())
        }
        b.clearEditButton.setOnClickListener {
            b.valueEdit.text?.clear()
        }
        b.saveButton.setOnClickListener {
            // toIntOrNull is null for empty text, non-digits, or values outside Int range, so the
            // toInt calls below cannot throw.
            if (b.valueEdit.text.toString().toIntOrNull() == null) {
                showMessage(
                    getString(R.string.dialog_error_null_messages),
                    true
                )
            } else {
                if (isMin) {
                    // Text that is not a whole Int, such as a number beyond Int range, was refused
                    // above.
                    settings.setMinNumber(b.valueEdit.text.toString().toInt())
                    // Pulls max up to keep min at or below max: saving min 50 while max is 20
                    // stores max 50.
                    if (settings.getMinNumber() > settings.getMaxNumber()) settings.setMaxNumber(settings.getMinNumber())
                } else {
                    settings.setMaxNumber(b.valueEdit.text.toString().toInt())
                    // Likewise pulls min down: saving max 3 while min is 10 stores min 3.
                    if (settings.getMaxNumber() < settings.getMinNumber()) settings.setMinNumber((settings.getMaxNumber()))
                }
                // Re-reading settings updates the labels and may cap the count to the new range.
                refreshSettings()
                dialog?.dismiss()
            }
        }
        dialog?.show()
    }

    private fun showTargetCountDialog() {
        dialog = Dialog(requireContext(), R.style.PauseDialog)
        val b = CustomDialogListDrawSetSampleCountBinding.inflate(layoutInflater)
        dialog?.setContentView(b.root)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.CENTER)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        b.titleText.text = getString(R.string.random_target_count)
        b.valueEdit.append(targetCount.toString())
        b.clearEditButton.setOnClickListener {
            b.valueEdit.text?.clear()
        }
        b.saveButton.setOnClickListener {
            // An empty field, zero or a number beyond Int range is rejected.
            if ((b.valueEdit.text.toString().toIntOrNull() ?: 0) == 0) {
                showMessage(
                    getString(R.string.dialog_error_null_messages),
                    true
                )
            } else {
                // Only a parsed, non-zero value reaches this save.
                settings.setTargetCount(b.valueEdit.text.toString().toInt())
                refreshSettings()
                dialog?.dismiss()
            }
        }
        dialog?.show()
    }

    /**
     * Settings are the source of truth; the fields are rebuilt from them and the title bar is
     * redrawn, and share is hidden on every call, including the first.
     */
    private fun refreshSettings() {
        repeatEnabled = settings.isRepeat()
        minNumber = settings.getMinNumber()
        maxNumber = settings.getMaxNumber()
        targetCount = settings.getTargetCount()

        // Without repeats the count cannot exceed the range size: min 1 and max 5 give 5, so a
        // stored count of 8 is saved back as 5.
        val allCount = maxNumber - minNumber + 1
        if (!repeatEnabled && targetCount > allCount) {
            settings.setTargetCount(allCount)
            targetCount = settings.getTargetCount()
        }
        binding.titleBar.minValueText.text = minNumber.toString()
        binding.titleBar.maxValueText.text = maxNumber.toString()
        binding.titleBar.targetCountValueText.text = targetCount.toString()
        binding.titleBar.repeatCheckBox.isChecked = repeatEnabled
        setShareVisible(false)
    }

    /**
     * Old tiles are removed before new ones are built, so copy and share only ever see the current
     * batch.
     */
    private fun showResults(layout: LinearLayout, count: Int, isRepeat: Boolean) {
        layout.removeAllViews()
        var rowLayout = createRow(false)
        // Screen width in dp sets each tile's size in createResultView.
        val factor = DensityUtils.screenWidthDp()
        // Rows hold three results each; the last full row before a short tail gets a bottom margin.
        for (u in 1..count) {
            rowLayout.addView(createResultView(count, factor))
            // With count 7, rows close at tiles 3 and 6; at tile 6 only one tile remains, so the
            // new row gets the bottom margin and holds tile 7. With count 6 that margined row
            // stays empty. Counts of 1 or 2 never close a row, so their tiles share one row.
            if (count > 2 && u % 3 == 0) {
                layout.addView(rowLayout)
                rowLayout = if (count - u < 3) {
                    createRow(true)
                } else {
                    createRow(false)
                }
            }
        }
        // The row still open after the loop is always added, even when empty.
        layout.addView(rowLayout)
        // Every tile starts its animation in the same pass, and the last child of each row is
        // flagged as isLast.
        for (u in 0 until layout.childCount) {
            val layout = layout.getChildAt(u) as LinearLayout
            for (i in 0 until layout.childCount) {
                if (i == layout.childCount - 1) {
                    startCountAnimation(layout.getChildAt(i) as TextView, isRepeat, true)
                } else {
                    startCountAnimation(layout.getChildAt(i) as TextView, isRepeat, false)
                }
            }
        }
    }

    /**
     * Rows are full-width, horizontal and centred; the isLast row gets an 86dp bottom margin.
     */
    private fun createRow(isLast: Boolean): LinearLayout {
        val rowLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        if (isLast) rowLayoutParams.setMargins(0, 0, 0, DensityUtils.dpToPx(requireContext(), 86f))
        val rowLayout = LinearLayout(requireContext())
        rowLayout.layoutParams = rowLayoutParams
        rowLayout.gravity = Gravity.CENTER
        rowLayout.orientation = LinearLayout.HORIZONTAL
        return rowLayout
    }

    /**
     * Tiles are squares sized by the result count: one tile is the width minus 80dp; two tiles are
     * half the width minus 16dp each; three or more are a third minus 12dp each. On a 360dp
     * screen, that gives 108dp tiles with 8dp of horizontal margin, or 348dp per row of three.
     */
    private fun createResultView(count: Int, factor: Float): TextView {
        val txtView = TextView(requireContext())
        val lParams: LinearLayout.LayoutParams
        val utilDensity = DensityUtils
        when (count) {
            1 -> {
                lParams =
                    LinearLayout.LayoutParams(utilDensity.dpToPx(requireContext(), factor - 80f), utilDensity.dpToPx(requireContext(), factor - 80f))
                lParams.setMargins(
                    utilDensity.dpToPx(requireContext(), 16f),
                    utilDensity.dpToPx(requireContext(), 56f),
                    utilDensity.dpToPx(requireContext(), 16f),
                    utilDensity.dpToPx(requireContext(), 56f)
                )
                // setTextSize with a bare float is in sp, so the text scales with the user's font
                // setting.
                txtView.textSize = 64f
            }
            2 -> {
                lParams =
                    LinearLayout.LayoutParams(utilDensity.dpToPx(requireContext(), factor / 2 - 16f), utilDensity.dpToPx(requireContext(), factor / 2 - 16f))
                lParams.bottomMargin = utilDensity.dpToPx(requireContext(), 56f)
                lParams.topMargin = utilDensity.dpToPx(requireContext(), 56f)
                lParams.leftMargin = utilDensity.dpToPx(requireContext(), 4f)
                lParams.rightMargin = utilDensity.dpToPx(requireContext(), 4f)
                txtView.textSize = 38f
            }
            else -> {
                lParams =
                    LinearLayout.LayoutParams(utilDensity.dpToPx(requireContext(), factor / 3 - 12f), utilDensity.dpToPx(requireContext(), factor / 3 - 12f))
                lParams.bottomMargin = utilDensity.dpToPx(requireContext(), 8f)
                lParams.topMargin = utilDensity.dpToPx(requireContext(), 8f)
                lParams.leftMargin = utilDensity.dpToPx(requireContext(), 4f)
                lParams.rightMargin = utilDensity.dpToPx(requireContext(), 4f)
                txtView.textSize = 20f
            }
        }
        txtView.layoutParams = lParams
        txtView.gravity = Gravity.CENTER
        txtView.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.custom_random_result_txt_bk
        )
        txtView.setPadding(
            utilDensity.dpToPx(requireContext(), 12f),
            utilDensity.dpToPx(requireContext(), 12f),
            utilDensity.dpToPx(requireContext(), 12f),
            utilDensity.dpToPx(requireContext(), 12f)
        )
        // The typeface is created from a family name held in a string resource.
        txtView.typeface = Typeface.create(getString(R.string.roboto_regular), Typeface.NORMAL)
        txtView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        return txtView
    }

    private fun setPlayingState(isPlay: Boolean) {
        if (isPlay) {
            binding.titleBar.motionLayout.transitionToStart()
        } else {
            binding.titleBar.motionLayout.transitionToEnd()
        }
    }

    private fun setShareVisible(value: Boolean) {
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the layout does
        // not shift when it appears.
        binding.shareButton.visibility = if (value) View.VISIBLE else View.INVISIBLE
    }

    companion object {
        /**
         * Builds the fragment with the given flag stored in its arguments under
         * "WHEEL_PAGE_OBJ_KEY".
         */
        fun newInstance(isWheelPage: Boolean): RandomNumberFragment {
            val frGen = RandomNumberFragment()
            val args = Bundle().apply {
                putBoolean("WHEEL_PAGE_OBJ_KEY", isWheelPage)
            }
            frGen.arguments = args
            return frGen
        }
    }
}
