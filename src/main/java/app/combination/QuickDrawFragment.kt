/*
 * Runs a tap-to-reveal drawing game. The user sets a total number of cells and a target count,
 * then presses play. The view model's draw result arrives through LiveData and is rendered as a
 * grid of numbered cells, four per row, where entries equal to 1 mark winning cells. Tapping a
 * cell flashes it, then either highlights it as a win or hides it, and the progress text advances.
 * The resultShown flag decides whether back and play ask for confirmation and whether changing a
 * count resets the game. It is set when a grid is rendered and cleared on reset or when every
 * target is found.
 */
package app.combination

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
import android.widget.LinearLayout
import android.widget.TextView
import android.animation.Animator
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewmodel.QuickDrawViewModel
import app.ui.binding.BackOrResetDialogBinding
import app.ui.binding.CustomDialogListDrawSetSampleCountBinding
import app.ui.binding.PauseDialogBinding
import app.ui.binding.QuickDrawFragmentBinding
import baseactivity.BaseFragment
import billing.BillingListener
import utils.DensityUtils
import utils.SingleClickListener
import vic.tools.random.pick.R

/**
 * The host activity must implement BillingListener; it is told about availability changes, the
 * start of each draw and leaving the screen.
 */
class QuickDrawFragment
    : BaseFragment() {

    /**
     * members
     */
    private val viewModel: QuickDrawViewModel by viewModel()
    private lateinit var binding: QuickDrawFragmentBinding
    private lateinit var mainCallback: BillingListener

    // Loaded from settings by refreshCounts; totalCount is the number of cells built and
    // targetNumber the number of wins that ends the game.
    private var totalCount   : Int  = 0
    private var targetNumber : Int  = 0
    // Per-game counters zeroed by resetGame: bingoCount counts found winning cells and tappedCount
    // counts every tapped cell.
    private var bingoCount   : Int  = 0
    private var tappedCount  : Int  = 0
    // True from the moment a grid is rendered until the game is reset or every target has been
    // found.
    private var resultShown  : Boolean = false

    // tag that marks a winning cell
    private val bingoTag = "1"

    /**
     * lifecycles
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast fails at attach time, so later calls on mainCallback cannot reach a host of the
        // wrong type.
        mainCallback = try {
            context as BillingListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() +
                    " must implement MainCallback")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = QuickDrawFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    // initToolbar loads the saved counts before any button listener is attached, so the first play
    // press uses those values.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initToolbar()
        bindClickListeners()
    }

    /**
     * initialize
     */
    companion object Factory {
        /**
         * The flag goes into the arguments bundle, which the fragment framework keeps across
         * recreation.
         */
        fun newInstance(objective: Boolean): QuickDrawFragment {
            return QuickDrawFragment().apply {
                arguments = bundleOf("QUICK_DRAW_PAGE_OBJ_KEY" to objective)
            }
        }
    }

    private fun initView() {
        initBaseView()
        observeViewModel()
    }

    private fun bindClickListeners() {
        binding.playButton.setOnClickListener(buttonListener)
        binding.titleBar.backButton.setOnClickListener(buttonListener)
        binding.titleBar.totalCountButton.setOnClickListener(buttonListener)
        binding.titleBar.numTargetButton.setOnClickListener(buttonListener)
    }

    private fun initToolbar() {
        refreshCounts()
        loadBannerAd(binding.adView)
    }

    private fun observeViewModel() {
        // Observers are tied to viewLifecycleOwner, so results are not delivered after the view
        // and its binding are destroyed.
        viewModel.getDrawResult().observe(viewLifecycleOwner) { renderResult(it) }
        viewModel.getAvailability().observe(viewLifecycleOwner) { onRunningChanged(it) }
    }

    // results must hold at least totalCount entries, because buildGrid reads results[i - 1] for
    // every cell from 1 to totalCount.
    private fun renderResult(results: ArrayList<Int>) {
        binding.resultArea.removeAllViews()
        resultShown = true
        binding.processText.visibility = View.VISIBLE
        updatePlayButton(true)
        buildGrid(binding.resultArea, totalCount, results)
    }

    private fun onRunningChanged(running: Boolean) {
        mainCallback.onAvailability(running)
    }

    // true shows the stop icon while a grid is up, and false shows the play icon.
    private fun updatePlayButton(isResultState: Boolean) {
        if (isResultState) {
            binding.playButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_stop_white_32))
        } else {
            binding.playButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_play_arrow_white_32))
        }
    }

    /**
     * member methods
     */
    private fun buildGrid(layout: LinearLayout, count: Int, results: ArrayList<Int>) {
        layout.removeAllViews()
        var row = createRowLayout(false)
        // Cell size comes from the screen width in dp rather than a fixed value. The result is
        // handed on as a Float.
        val ratio = DensityUtils.screenWidthDp()
        for (i in 1..count) {
            val cell = createNumberCell(count, ratio)
            cell.text = i.toString()
            cell.id = i
            // Cell ids are the numbers 1..count; a value of 1 at index i - 1 tags the cell as a
            // win, and cellClickListener reads that tag after the tap.
            if (results[i - 1] == 1) {
                cell.tag = bingoTag
            }
            cell.setOnClickListener(cellClickListener)
            row.addView(cell)
            // rows hold four cells; the last row gets a bottom margin
            if (count > 2 && i % 4 == 0) {
                layout.addView(row)
                // With count 10, cells 1–4 and 5–8 form full rows, and the row started at i = 8
                // (10 - 8 < 4) is the flagged last row holding 9 and 10. With count 8, the flagged
                // row created at i = 8 stays empty but is still added, supplying only the bottom
                // margin. With count 1 to 3, no row is flagged.
                row = createRowLayout(count - i < 4)
            }
            YoYo.with(Techniques.ZoomIn).playOn(cell)
        }
        layout.addView(row)
    }

    private fun createRowLayout(lastRow: Boolean): LinearLayout {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT)
        if (lastRow) {
            params.setMargins(0, 0, 0,
                DensityUtils.dpToPx(requireContext(), 86F))
        }
        return LinearLayout(requireContext()).apply {
            layoutParams = params
            gravity = Gravity.CENTER
            orientation = LinearLayout.HORIZONTAL
        }
    }

    // For one or two cells, each side is half the screen width less 32 dp, so with 16 dp side
    // margins two cells fill the width exactly: at 360 dp each is 148 dp. Otherwise each side is a
    // quarter of the width less 20 dp, with 8 dp side margins, so four cells span the width less
    // 16 dp: 70 dp each at 360 dp.
    private fun createNumberCell(count: Int, ratio: Float) : TextView {
        val textView = TextView(requireContext())
        val layoutParams : LinearLayout.LayoutParams
        if(count==1 || count==2){
            val size = ratio / 2 - 32F
            layoutParams = LinearLayout.LayoutParams(
                DensityUtils.dpToPx(requireContext(), size),
                DensityUtils.dpToPx(requireContext(), size))
            layoutParams.setMargins(
                DensityUtils.dpToPx(requireContext(), 16F),
                DensityUtils.dpToPx(requireContext(), 56F),
                DensityUtils.dpToPx(requireContext(), 16F),
                DensityUtils.dpToPx(requireContext(), 56F))
            textView.textSize = 48F
        }else {
            val size = ratio / 4 - 20F
            layoutParams = LinearLayout.LayoutParams(
                DensityUtils.dpToPx(requireContext(), size),
                DensityUtils.dpToPx(requireContext(), size))
            layoutParams.setMargins(
                DensityUtils.dpToPx(requireContext(), 8F),
                DensityUtils.dpToPx(requireContext(), 12F),
                DensityUtils.dpToPx(requireContext(), 8F),
                DensityUtils.dpToPx(requireContext(), 12F))
            textView.textSize = 26F
        }
        textView.layoutParams = layoutParams
        textView.gravity = Gravity.CENTER
        textView.background =
            ContextCompat.getDrawable(requireContext(),R.drawable.custom_quick_draw_normal_txt_bk)
        textView.setPadding(
            DensityUtils.dpToPx(requireContext(), 12F),
            DensityUtils.dpToPx(requireContext(), 12F),
            DensityUtils.dpToPx(requireContext(), 12F),
            DensityUtils.dpToPx(requireContext(), 12F))
        textView.typeface = Typeface.create(getString(R.string.roboto_regular), Typeface.NORMAL)
        textView.setTextColor(ContextCompat.getColor(requireContext(),R.color.white))
        return textView
    }

    /**
     * local methods
     */
    private fun updateCountText() {
        // Skipped while detached, because getString needs an attached context and this also runs
        // from animation callbacks that can end after the user leaves.
        if (isAdded) {
            val sb = getString(R.string.quick_draw_total_count) + " : " + tappedCount + " / " + totalCount +
                    "\n" + getString(R.string.quick_draw_number_target) + " : " + bingoCount + " / " + targetNumber
            binding.processText.text = sb
        }
    }

    private fun setProgressRunning(start: Boolean) {
        // true returns the title bar motion layout to its start state on reset; false moves it to
        // the end state when a draw starts.
        if(start){ binding.titleBar.motionLayout.transitionToStart() }else{ binding.titleBar.motionLayout.transitionToEnd() }
    }

    // Runs on view creation and after a count is saved; a shown grid is torn down through
    // resetGame so it never disagrees with the new counts.
    private fun refreshCounts(){
        totalCount      = settings.loadTotalCount()
        targetNumber    = settings.loadTargetNumber()
        binding.titleBar.totalCountValueText.text = totalCount.toString()
        binding.titleBar.numTargetValueText.text = targetNumber.toString()
        if (resultShown) {
            resetGame()
        }else{
            binding.resultArea.removeAllViews()
        }
    }

    // Leaves resultShown false, so the next play press starts a draw instead of asking for
    // confirmation.
    private fun resetGame() {
        binding.processText.visibility = View.INVISIBLE
        bingoCount       = 0
        tappedCount      = 0
        resultShown      = false
        binding.resultArea.removeAllViews()
        setProgressRunning(true)
        updatePlayButton(false)
        updateCountText()
    }

    private fun triggerCountDialog(i: Int) { showCountDialog(i) }

    private fun triggerExitDialog(i: Int) { showExitDialog(i) }

    private fun triggerGoBack() { goBack() }

    private fun triggerPauseDialog() { showPauseDialog() }

    private fun triggerRefreshCounts() { refreshCounts() }

    private fun setProgressRunningFor(start: Boolean) { setProgressRunning(start) }

    // Tells the host to reset first, then pops every back stack entry up to and including the one
    // named FRG_QUICK_DRAW_TAG, removing this screen.
    private fun goBack() {
        mainCallback.onReset()
        parentFragmentManager.popBackStack("FRG_QUICK_DRAW_TAG", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    // i is the id of the button that opened the dialog, and onExitDialogClick uses it to choose
    // between resetting the game and leaving. The dialog is not cancelable, so only its two
    // buttons close it.
    private fun showExitDialog(i: Int) {
        // Each show method replaces the shared dialog field, so later dismiss calls act on the
        // most recently shown dialog.
        dialog = Dialog(requireContext(), R.style.PauseDialog)
        val binding = BackOrResetDialogBinding.inflate(layoutInflater)
        dialog?.setContentView(binding.root)
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.CENTER)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        dialog?.setCancelable(false)
        binding.cancelButton.setOnClickListener { onDialogDismiss(it) }
        binding.confirmButton.setOnClickListener { onExitDialogClick(i, it) }
        dialog?.show()
    }

    // Shown once every target is found; the dialog cannot be cancelled, so the restart button,
    // which resets the game, is the only way out.
    private fun showPauseDialog() {
        dialog = Dialog(requireContext(), R.style.PauseDialog)
        val binding = PauseDialogBinding.inflate(layoutInflater)
        dialog?.setContentView(binding.root)
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        dialog?.setCancelable(false)
        binding.restartButton.setOnClickListener { onPauseDialogConfirm(it) }
        dialog?.show()
    }

    private fun showCountDialog(i: Int) {
        dialog = Dialog(requireContext(), R.style.PauseDialog)
        val binding = CustomDialogListDrawSetSampleCountBinding.inflate(layoutInflater)
        dialog?.setContentView(binding.root)
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.CENTER)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // i selects the setting: 0 edits the total count and any other value edits the target
        // number. The field starts with the current value.
        if(i==0) {
            binding.titleText.text = getString(R.string.quick_draw_total_count)
            binding.valueEdit.append(totalCount.toString())
        }else{
            binding.titleText.text = getString(R.string.quick_draw_number_target)
            binding.valueEdit.append(targetNumber.toString())
        }
        binding.clearEditButton.setOnClickListener { clearCountText(binding, it) }
        binding.saveButton.setOnClickListener { onCountConfirm(binding, i, it) }
        dialog?.show()
    }

    private fun clearCountText(binding: CustomDialogListDrawSetSampleCountBinding, v: View) { binding.valueEdit.text?.clear() }

    private fun onPauseDialogConfirm(v: View) {
        dialog?.dismiss()
        resetGame()
    }

    private fun onDialogDismiss(v: View) { dialog?.dismiss() }

    private fun onExitDialogClick(i: Int, v: View) {
        dialog?.dismiss()
        when(i){
            R.id.quick_draw_fab_btn_play -> { resetGame() }
            R.id.quick_draw_lay_btn_back -> { goBack() }
        }
    }

    private fun onCountConfirm(binding: CustomDialogListDrawSetSampleCountBinding, i: Int, v: View) {
        val count = binding.valueEdit.text.toString()
        // Empty, zero and too-large input are rejected with a message, and the dialog stays open.
        if ((count.toIntOrNull() ?: 0) != 0) {
            if(i==0) {
                val nbr = Integer.parseInt(count)
                // Lowering the total below the current target pulls the target down too: with
                // total 20 and target 5, saving 3 stores 3 for both.
                if(targetNumber > nbr){
                    settings.saveTargetNumber(nbr) }
                settings.saveTotalCount(nbr)
            }else{
                val nbr = Integer.parseInt(count)
                // The target is capped at the current total: with total 10, entering 15 saves 10.
                settings.saveTargetNumber(if (nbr > totalCount) totalCount else nbr)
            }
            // Reloads both fields from settings and resets any shown grid before the dialog
            // closes.
            triggerRefreshCounts()
            dialog?.dismiss()
        } else {
            showMessage(getString(R.string.dialog_error_null_messages), true)
        }
    }

    /**
     * internal classes
     */
    private val buttonListener = object : SingleClickListener() {
        // Routes by view id. Back and play ask for confirmation only while resultShown is true;
        // otherwise back leaves directly.
        override fun onSingleClick(v: View) {
            when (v.id) {
                R.id.quick_draw_lay_btn_back -> {
                    if (resultShown) { triggerExitDialog(v.id) }
                    else { triggerGoBack() }
                }
                R.id.quick_draw_lay_btn_total_count -> { triggerCountDialog(0) }
                R.id.quick_draw_lay_btn_num_target -> { triggerCountDialog(1) }
                R.id.quick_draw_fab_btn_play -> {
                    if (resultShown) { triggerExitDialog(v.id) }
                    else {
                        // With no grid shown, play informs the host, asks the view model for a
                        // draw with the current counts and moves the title bar to its end state.
                        // The grid itself appears later, when the draw result LiveData calls
                        // renderResult.
                        mainCallback.onConnected()
                        viewModel.startDraw(1,totalCount,targetNumber)
                        setProgressRunningFor(false)
                        updateCountText()
                    }
                }
            }
        }
    }

    private val cellClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            // Removing the listener first makes each cell count once, even if it is tapped again
            // during the 500 ms flash.
            v.setOnClickListener(null)
            YoYo.with(Techniques.Flash)
                .withListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        // Counting waits until the flash ends, so the cell changes only after the
                        // animation.
                        if (v.tag == bingoTag) {
                            bingoCount++
                            v.background = ContextCompat.getDrawable(requireContext(), R.drawable.custom_quick_draw_bingo_txt_bk)
                            // Reaching the target clears resultShown before the pause dialog
                            // opens, so a later back press leaves without the exit confirmation.
                            if (bingoCount == targetNumber) {
                                resultShown = false
                                triggerPauseDialog()
                            }
                        } else {
                            // A missed cell is hidden but keeps its space. Only when every cell in
                            // its row is invisible does the row become GONE and collapse, so a row
                            // holding a found winning cell stays.
                            v.visibility = View.INVISIBLE
                            val parent = v.getParent() as ViewGroup
                            var invisibleCount = 0
                            for (i in 0 until parent.childCount) {
                                if (parent.getChildAt(i).visibility == View.INVISIBLE) {
                                    invisibleCount++
                                }
                            }
                            if (invisibleCount == parent.childCount) {
                                parent.visibility = View.GONE
                            }
                        }
                        // Every tap counts, winning or not: after three misses and one win, the
                        // text reads 4 / total and 1 / target.
                        tappedCount++
                        updateCountText()
                    }
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                .duration(500).playOn(v)
        }
    }
}
