/*
 * Shows the chosen list's name and item count, and lets the user draw cards from it. On play, the
 * view model returns a list of drawn indices, and each index becomes a numbered tile laid out in
 * rows of four. Tapping a tile fades it out and opens a dialog with the list entry at that tile's
 * index. selectedList, totalCount, drawCount and drawing are shared by the LiveData observers, the
 * tile listener and the dialogs. Once as many tiles have been revealed as totalCount, confirming
 * the last result opens the restart dialog. Observers are registered in onViewCreated before
 * setupInitialState asks the view model to load the saved list.
 */
package app.combination

import android.animation.Animator
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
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
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

import com.google.android.material.color.MaterialColors

import org.json.JSONArray

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

import org.koin.androidx.viewmodel.ext.android.viewModel

import baseactivity.BaseFragment

import billing.BillingListener

import utils.DensityUtils
import utils.SingleClickListener

import app.ui.binding.BackOrResetDialogBinding
import app.ui.binding.CardDrawBinding
import app.ui.binding.DialogCircleResultBinding
import app.ui.binding.DialogRadioListBinding
import app.ui.binding.PauseDialogBinding

import app.viewmodel.QuickDrawViewModel

import vic.tools.random.pick.R
import vic.tools.random.pick.contain.mvvm.model.room.ListData

/**
 * The host activity must implement BillingListener, because onAttach casts the context to it and
 * every control path calls into it.
 */
class CardDrawFragment : BaseFragment() {

    /**
     * Koin's lazy delegate, so the view model is resolved on first access through getViewModel().
     */
    private val viewModelDelegate: QuickDrawViewModel by viewModel()

    /**
     * One listener serves all four control buttons and branches on the clicked view's id.
     */
    private val controlListener = object: SingleClickListener() {
        override fun onSingleClick(v: View) {
            when(v.id) {

                R.id.card_draw_lay_btn_edit_list -> {
                    mMainCallback.onRestored()
                }

                R.id.card_draw_lay_btn_default_check -> {
                    getViewModel().requestLists()
                }

                R.id.card_draw_fab_btn_play -> {
                    if (drawing) {
                        // While a draw is on screen, play acts as stop. It passes its own id so
                        // the dialog's confirm button resets instead of leaving.
                        showBackOrResetDialog(v.id)
                    } else {
                        // The host is notified first, then the view model draws over totalCount
                        // items. The tiles appear later, when getDrawResult() emits and
                        // showResults runs.
                        mMainCallback.onConnected()
                        getViewModel().draw(totalCount)
                        updateTotalCountText()
                    }
                }

                R.id.card_draw_lay_btn_back -> {
                    if (drawing) {
                        showBackOrResetDialog(v.id)
                    } else {
                        goBack()
                    }
                }


            }
        }
    }

    /**
     * A single instance is shared by every tile. The clicked view is the tile itself, and its tag
     * holds the drawn index.
     */
    private val tileListener = object: SingleClickListener() {
        override fun onSingleClick(v: View) {

            //remove listener to prevent fast click
            v.setOnClickListener(null)

            // The entry is revealed in onAnimationEnd, so the result dialog opens only after the
            // 500 ms fade finishes.
            YoYo
                .with(Techniques.FadeOut)
                .withListener(object: Animator.AnimatorListener{
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        // The list JSON is parsed again on each reveal. The Int tag is read back
                        // through toString().toInt(); a tag of 3 shows the fourth entry of
                        // listContain.
                        val data = JSONArray(selectedList?.listContain)
                        showMessageDialog(data.get(v.tag.toString().toInt()).toString())
                        // INVISIBLE keeps the tile's space, so the other tiles in its row do not
                        // shift.
                        v.visibility = View.INVISIBLE
                        val row = v.parent as ViewGroup
                        var invInternalCount = 0
                        // Counts the hidden tiles in this row. When all of them are hidden, the
                        // whole row becomes GONE and the rows below move up.
                        for (index in 0 until row.childCount) {
                            if (row.getChildAt(index).visibility == View.INVISIBLE){
                                invInternalCount++
                            }
                        }
                        if (invInternalCount == row.childCount) {
                            row.visibility = View.GONE
                        }

                        // The message dialog's confirm button compares this count with totalCount
                        // to detect the end of the draw.
                        drawCount++
                        updateTotalCountText()
                    }

                    override fun onAnimationRepeat(animation: Animator) {}

                    override fun onAnimationCancel(animation: Animator) {}
                })
                .duration(500L)
                .playOn(v)
        }
    }

    private lateinit var binding: CardDrawBinding
    private lateinit var mMainCallback: BillingListener

    /**
     * Holds the last value emitted by getSelectedList(). It is read on each tile reveal and passed
     * to the list picker.
     */
    private var selectedList: ListData? = null
    /**
     * Set from the length of the selected list's JSON array, only when that array is non-empty.
     */
    private var totalCount = 0
    private var drawCount = 0
    /**
     * True from showResults until resetDraw or the last reveal. It decides whether play and back
     * ask for confirmation.
     */
    private var drawing = false

    /**
     * Stores the boolean argument in the fragment's arguments under "WHEEL_PAGE_OBJ_KEY".
     */
    companion object Factory {
        fun newInstance(param1: Boolean) = CardDrawFragment().apply {
            arguments = bundleOf(
                "WHEEL_PAGE_OBJ_KEY" to param1
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that is not a BillingListener fails here, with a message naming the context.
            mMainCallback = context as BillingListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement MainCallback")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = CardDrawBinding.inflate(inflater, container, false)

        return binding.root
    }

    private fun getViewModel(): QuickDrawViewModel {
        return viewModelDelegate
    }

    /**
     * true shows the stop icon for an active draw; false shows the play icon.
     */
    private fun updatePlayButtonIcon(flag: Boolean) {
        if (flag) {
            binding.cardDrawFabBtnPlay.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_stop_white_32))
        } else {
            binding.cardDrawFabBtnPlay.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_play_arrow_white_32))
        }
    }

    /**
     * The dialog is anchored to the bottom edge at full width. It is not cancelable, and in this
     * code only its restart button has a listener.
     */
    private fun showPauseDialog() {
        // dialog holds only the most recently created dialog. Each button dismisses whatever dialog
        // refers to when it is clicked.
        dialog = Dialog(mContext, R.style.PauseDialog)
        val dialogBinding = PauseDialogBinding.inflate(layoutInflater)
        dialog?.setContentView(dialogBinding.root)
        val window: Window? = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        dialog?.setCancelable(false)

        dialogBinding.restartButton.setOnClickListener {
            dialog?.dismiss()
            resetDraw()
        }

        dialog?.show()

    }

    private fun createRowLayout(flagMargin: Boolean): LinearLayout {
        val layout = LinearLayout(mContext)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )
        // Only the last row of a grid gets the 86 dp bottom margin, as chosen in showResultTiles.
        if (flagMargin) {
            params.setMargins(0,0,0, DensityUtils.dpToPx(mContext, 86f))
        }
        layout.layoutParams = params
        layout.orientation = LinearLayout.HORIZONTAL
        layout.gravity = Gravity.CENTER
        return layout
    }

    /**
     * screenRatio is the screen width in dp. One or two items use size = width/2 - 32 with 16 dp
     * side margins, so 2*(w/2-32) + 4*16 fills the width exactly; at 360 dp each tile is 148 dp.
     * Larger lists use width/4 - 20 with 8 dp margins, so four tiles take w - 16; at 360 dp each
     * tile is 70 dp.
     */
    private fun createNumberTile(listSize: Int, screenRatio: Float): TextView {
        val textView = TextView(mContext)
        val params = if (listSize == 1 || listSize == 2) {
            val size = screenRatio / 2 - 32
            LinearLayout.LayoutParams(
                DensityUtils.dpToPx(mContext, size),
                DensityUtils.dpToPx(mContext, size)
            ).apply {
                setMargins(
                    DensityUtils.dpToPx(mContext, 16f),
                    DensityUtils.dpToPx(mContext, 56f),
                    DensityUtils.dpToPx(mContext, 16f),
                    DensityUtils.dpToPx(mContext, 56f)
                )
            }
        } else {
            val size = screenRatio / 4 - 20
            LinearLayout.LayoutParams(
                DensityUtils.dpToPx(mContext, size),
                DensityUtils.dpToPx(mContext, size)
            ).apply {
                setMargins(
                    DensityUtils.dpToPx(mContext, 8f),
                    DensityUtils.dpToPx(mContext, 12f),
                    DensityUtils.dpToPx(mContext, 8f),
                    DensityUtils.dpToPx(mContext, 12f)
                )
            }
        }
        textView.layoutParams = params

        // The text size follows the same one-or-two rule as the tile size, so the big tiles get
        // big digits.
        if (listSize == 1 || listSize == 2) {
            textView.textSize = 48f
        } else {
            textView.textSize = 26f
        }
        textView.gravity = Gravity.CENTER
        textView.background = ContextCompat.getDrawable(mContext, R.drawable.custom_quick_draw_normal_txt_bk)
        textView.setPadding(
            DensityUtils.dpToPx(mContext, 12f),
            DensityUtils.dpToPx(mContext, 12f),
            DensityUtils.dpToPx(mContext, 12f),
            DensityUtils.dpToPx(mContext, 12f)
        )
        // The typeface family name comes from a string resource.
        textView.typeface = Typeface.create(getString(R.string.roboto_regular), Typeface.NORMAL)
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.white))
        return textView
    }

    /**
     * The host is told to reset first. The pop is inclusive, so the back-stack entry named
     * "FRG_CARD_DRAW_TAG" is removed together with everything above it.
     */
    private fun goBack() {
        mMainCallback.onReset()
        parentFragmentManager.popBackStack("FRG_CARD_DRAW_TAG", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * resId is the id of the button that opened the dialog. Confirm leaves the screen for the back
     * button and resets the draw for any other id.
     */
    private fun showBackOrResetDialog(resId: Int) {
        dialog = Dialog(mContext, R.style.PauseDialog)
        val dialogBinding = BackOrResetDialogBinding.inflate(layoutInflater)
        dialog?.setContentView(dialogBinding.root)
        val window: Window? = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        dialog?.setCancelable(false)

        dialogBinding.cancelButton.setOnClickListener { dialog?.dismiss() }
        dialogBinding.confirmButton.setOnClickListener {
            dialog?.dismiss()
            if (resId == R.id.card_draw_lay_btn_back) {
                goBack()
            } else {
                resetDraw()
            }
        }

        dialog?.show()
    }

    /**
     * One radio button is built per list, with the view id set to the list's id so confirm can
     * save it. The preselected button is matched by keyName, not by id.
     */
    private fun showListPicker(list: List<ListData>, data: ListData?) {
        dialog = Dialog(mContext, R.style.PauseDialog)
        val dialogBinding = DialogRadioListBinding.inflate(layoutInflater)
        dialog?.setContentView(dialogBinding.root)
        val window: Window? = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        dialog?.setCancelable(false)

        for (o in list) {
            val radioButton = AppCompatRadioButton(mContext)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(
                    DensityUtils.dpToPx(mContext, 16f),
                    DensityUtils.dpToPx(mContext, 8f),
                    DensityUtils.dpToPx(mContext, 16f),
                    0
                )
            }
            radioButton.setPadding(DensityUtils.dpToPx(mContext, 8f), 0, DensityUtils.dpToPx(mContext, 8f), 0)
            radioButton.layoutParams = params
            radioButton.textSize = 22f
            radioButton.text = o.keyName
            radioButton.id = o.id
            radioButton.buttonTintList = ColorStateList.valueOf(MaterialColors.getColor(mContext, R.attr.colorPrimary, Color.GRAY))
            if (o.keyName == data?.keyName) {
                radioButton.isChecked = true
            }
            dialogBinding.radioGroup.addView(radioButton)
        }

        dialogBinding.radioGroup.apply {
            // the dialog is shown whenever there are lists; the scroll needs a checked one
            if (childCount > 0) {
                // Runs once, after the first layout, to scroll the checked button into view. It
                // then unregisters itself so later layouts do not scroll again.
                if (checkedRadioButtonId != View.NO_ID) viewTreeObserver?.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        val checked = dialog?.findViewById<View>(checkedRadioButtonId) as AppCompatRadioButton
                        dialogBinding.scrollView.smoothScrollBy(0, checked.top)
                        viewTreeObserver.removeOnGlobalLayoutListener(this)

                    }
                })

                dialogBinding.confirmButton.setOnClickListener {

                    // Only a checked button saves its id to settings and reloads through
                    // submitSelection. If none is checked, confirm just dismisses.
                    for (index in 0 until dialogBinding.radioGroup.childCount) {
                        val radioButton = dialogBinding.radioGroup.getChildAt(index) as AppCompatRadioButton
                        if (radioButton.isChecked) {
                            settings.setCardListId(radioButton.id)
                            submitSelection()
                        }
                    }
                    dialog?.dismiss()
                }

                dialog?.show()
            }
        }
    }

    /**
     * Shows one revealed entry. It is not cancelable, so the end-of-draw check runs only through
     * the confirm button.
     */
    private fun showMessageDialog(result: String) {
        dialog = Dialog(mContext, R.style.PauseDialog)
        val dialogBinding = DialogCircleResultBinding.inflate(layoutInflater)
        dialog?.setContentView(dialogBinding.root)
        val window: Window? = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        dialog?.setCancelable(false)

        dialogBinding.resultText.text = result
        dialogBinding.confirmButton.setOnClickListener {
            dialog?.dismiss()

            // Equality here closes the draw. The dialog field is then reassigned by
            // showPauseDialog.
            if (drawCount == totalCount) {
                drawing = false
                showPauseDialog()
            }
        }

        dialog?.show()
    }

    private fun updateTotalCountText() {
        if (isFragmentActive()) {
            // With drawCount 3 and totalCount 10, the text reads "<label> :  3  /  10".
            val text = "${getString(R.string.quick_draw_total_count)} :  $drawCount  /  $totalCount"
            binding.cardDrawTxtTotalCount.text = text
        }
    }

    /**
     * The tiles are cleared and drawCount returns to 0. totalCount is kept, so the next play draws
     * from the same list size.
     */
    private fun resetDraw() {
        binding.cardDrawLayBtnDefaultCheck.visibility = View.VISIBLE
        binding.cardDrawLayBtnEditList.visibility = View.VISIBLE
        binding.cardDrawTxtTotalCount.visibility = View.GONE

        // Removes every row, and with them every tile and its listener.
        binding.cardDrawDrawLayShowResultArea.removeAllViews()
        drawCount = 0
        drawing = false
        updatePlayButtonIcon(drawing)
        updateTotalCountText()
    }

    /**
     * Tile i gets the label and id i (1-based) and the tag list[i-1]. With ten items, rows close
     * at i=4 and i=8; since 10-8 < 4, the row for tiles 9 and 10 is the margined last row, added
     * after the loop. With eight items, an empty margined row is appended at the end.
     */
    private fun showResultTiles(layout: LinearLayout, list: ArrayList<Int>) {
        layout.removeAllViews()
        var rowLayout = createRowLayout(false)
        val screenRatio = DensityUtils.screenWidthDp()

        for (i in 1..list.size) {
            val tile = createNumberTile(list.size, screenRatio)
            tile.text = "$i"
            tile.id = i
            tile.tag = list[i - 1]
            tile.setOnClickListener(tileListener)
            rowLayout.addView(tile)

            // Lists of one or two never split, so their tiles share the single row added after the
            // loop.
            if (list.size > 2 && i % 4 == 0) {
                layout.addView(rowLayout)
                if (list.size - i < 4) {
                    rowLayout = createRowLayout(true)
                } else {
                    rowLayout = createRowLayout(false)
                }
            }
            YoYo.with(Techniques.ZoomIn).playOn(tile)

        }

        layout.addView(rowLayout)

    }

    /**
     * true shows the list info, play and default-check controls. false shows only the no-list
     * text.
     */
    private fun setListInfoVisibility(flag: Boolean) {
        if (flag) {
            binding.cardDrawTxtNoList.visibility = View.INVISIBLE
            binding.cardDrawFabBtnPlay.visibility = View.VISIBLE
            binding.cardDrawLayBtnDefaultCheck.visibility = View.VISIBLE
            binding.cardDrawTxtListInfo.visibility = View.VISIBLE
        } else {
            binding.cardDrawTxtNoList.visibility = View.VISIBLE
            binding.cardDrawFabBtnPlay.visibility = View.INVISIBLE
            binding.cardDrawLayBtnDefaultCheck.visibility = View.GONE
            binding.cardDrawTxtListInfo.visibility = View.INVISIBLE
        }
    }

    /**
     * Marks the draw active before building tiles, so play and back ask for confirmation from the
     * first tile on.
     */
    private fun showResults(list: ArrayList<Int>) {
        binding.cardDrawLayBtnDefaultCheck.visibility = View.INVISIBLE
        binding.cardDrawLayBtnEditList.visibility = View.INVISIBLE
        binding.cardDrawTxtTotalCount.visibility = View.VISIBLE
        binding.cardDrawDrawLayShowResultArea.removeAllViews()
        drawing = true
        updatePlayButtonIcon(drawing)
        showResultTiles(binding.cardDrawDrawLayShowResultArea, list)
    }

    private fun initializeUi() {
        initBaseView()
        observeViewModel()
    }

    private fun bindClickListeners() {
        with(binding) {
            cardDrawFabBtnPlay.setOnClickListener(controlListener)
            cardDrawLayBtnBack.setOnClickListener(controlListener)
            cardDrawLayBtnEditList.setOnClickListener(controlListener)
            cardDrawLayBtnDefaultCheck.setOnClickListener(controlListener)
        }
    }

    /**
     * The initial state hides the list controls until the selected-list observer finds a non-empty
     * list.
     */
    private fun setupInitialState() {
        setListInfoVisibility(false)
        submitSelection()
        loadBannerAd(binding.adView)
    }

    /**
     * Public entry point that reloads the list whose id is saved in settings. The list picker
     * calls it too after saving a new id.
     */
    fun submitSelection() {
        getViewModel().loadList(settings.getCardListId())
    }

    private fun observeViewModel() {
        // For a null list, or one whose JSON array is empty, the controls are hidden and
        // totalCount is not reassigned.
        getViewModel().getSelectedList().observe(viewLifecycleOwner) {
            selectedList = it
            if (it != null) {
                val data = JSONArray(it.listContain)
                if (data.length() != 0) {
                    totalCount = data.length()
                    // For a list named A with five items, the info text is "A \n <quantity
                    // label>5".
                    val text = "${it.keyName} \n ${getString(R.string.list_data_item_quantity)}${data.length()}"
                    binding.cardDrawTxtListInfo.text = text

                    setListInfoVisibility(true)
                } else {
                    setListInfoVisibility(false)
                }
            } else {
                setListInfoVisibility(false)
            }
        }

        // Each emission opens a new picker. The default-check button triggers this through
        // requestLists().
        getViewModel().getLists().observe(viewLifecycleOwner) {
            showListPicker(it, selectedList)
        }

        // Availability values are forwarded unchanged to the host activity.
        getViewModel().getAvailability().observe(viewLifecycleOwner) {
            mMainCallback.onAvailability(it)
        }

        // Each drawn result replaces the tile area through showResults.
        getViewModel().getDrawResult().observe(viewLifecycleOwner) {
            showResults(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observers are attached before setupInitialState requests the list load, and the
        // click listeners are bound last.
        initializeUi()
        setupInitialState()
        bindClickListeners()
    }

}
