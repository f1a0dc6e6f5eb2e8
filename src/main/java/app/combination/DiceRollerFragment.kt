/*
 * Runs a dice roller screen: the player picks how many dice to use, rolls them, and sees one face
 * image per die, with a total shown afterwards. A roll fills two lists with random values from 1
 * to 6. Then layoutDiceViews builds rows of image views, and showDiceFace takes one value from the
 * front of diceValues for each view until none are left. The saved dice count and the bluffing
 * flag come from settings, and updateUi re-reads them after every change. In bluffing mode the
 * dice are capped at 15, the faces appear in ascending order, and the sum and share controls stay
 * hidden.
 */
package app.combination

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.ui.binding.CustomDialogListDrawSetSampleCountBinding
import app.ui.binding.FragmentDiceRollerBinding
import baseactivity.BaseFragment
import billing.BillingListener
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import utils.DensityUtils
import utils.SingleClickListener
import vic.tools.random.pick.R

/**
 * The host activity must implement BillingListener. The back button and the play button report to
 * it through onReset and onConnected.
 */
class DiceRollerFragment : BaseFragment() {
    private lateinit var binding: FragmentDiceRollerBinding
    /**
     * Mirrors settings.savedDiceCount() after each updateUi. It sets both how many values rollDice
     * draws and how many views layoutDiceViews builds.
     */
    private var diceCount = 0
    /**
     * Running total that showDiceFace adds to as it reveals each die. It is reset to 0 once the
     * last face has been shown.
     */
    private var sum = 0
    private var bluffingMode: Boolean = false
    /**
     * Consumed from index 0 by showDiceFace, so it is empty after a full layout.
     */
    private val diceValues = ArrayList<Int>()
    /**
     * Holds the values in roll order and is not consumed, so sendShareText can still report them
     * after the faces are shown.
     */
    private val diceCounts = ArrayList<Int>()

    private lateinit var mainCallback: BillingListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement the interface, attaching fails at once with a
        // ClassCastException, before any click handler can use mainCallback.
        mainCallback = try {
            context as BillingListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement MainCallback")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDiceRollerBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * setupUi runs updateUi, which writes into the binding, so it must come after initViews. Click
     * listeners are attached last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupUi()
        setClickListeners()
    }

    private fun initViews() {
        initBaseView()
        prepareViews()
    }

    private fun prepareViews() {

    }

    private fun setClickListeners() {
        binding.apply {
            dieRollerHdr.dieRollerLayBtnBack.setOnClickListener(clickListener)

            dieRollerHdr.dieRollerHdrLayBtnDiceCount.setOnClickListener(clickListener)

            dieRollerHdr.dieRollerHdrLayBtnBluffingArea.setOnClickListener(clickListener)
            dieRollerHdrLayBtnUnlockBluffingMode.setOnClickListener(clickListener)

            dieRollerFabBtnShare.setOnClickListener(clickListener)
            dieRollerFabBtnPlay.setOnClickListener(clickListener)
        }
    }

    private fun setupUi() {
        updateUi()
        loadBannerAd(binding.adView)
    }

    private val clickListener = object : SingleClickListener() {
        override fun onSingleClick(view: View) {
            when (view.id) {
                R.id.dice_roller_lay_btn_back -> {
                    mainCallback.onReset()
                    // Pops this fragment's back stack entry, including the entry itself, under the
                    // same tag that navigateBackIfNeeded uses.
                    parentFragmentManager.popBackStack("FRG_DICE_ROLLER_TAG", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
                R.id.dice_roller_lay_btn_dice_count -> showDiceCountDialog()
                R.id.dice_roller_lay_btn_bluffing_area -> {
                    // Writes the inverse of the current flag. updateUi then reads the flag back
                    // through isBluffingUnlocked and redraws, which also clears any shown dice.
                    settings.setBluffing(!bluffingMode)
                    updateUi()
                }
                R.id.dice_roller_lay_btn_unlock_bluffing_mode -> {
                    binding.dieRollerFrmUnlockBluffing.visibility = View.GONE
                }
                R.id.dice_roller_fab_btn_share -> sendShareText()
                R.id.dice_roller_fab_btn_play -> {
                    // rollDice must fill diceValues before layoutDiceViews runs, because each view
                    // it creates takes one value from that list.
                    mainCallback.onConnected()
                    rollDice()
                    layoutDiceViews(binding.diceRollerLayShowResultArea, diceCount)
                }
            }
        }
    }

    /**
     * Besides syncing the header, this resets the display: the sum text becomes "0" and the result
     * area is emptied. A count change or a mode toggle therefore discards the last roll on screen.
     */
    private fun updateUi() {
        bluffingMode = settings.isBluffingUnlocked()

        // Bluffing mode allows at most 15 dice
        if (bluffingMode && settings.savedDiceCount() > 15) {
            settings.setDiceCount(15)
        }
        diceCount = settings.savedDiceCount()

        binding.dieRollerHdr.dieRollerHdrTxtDiceCountValue.text = diceCount.toString()
        binding.dieRollerHdr.dieRollerHdrSwtBluffingSwitch.isChecked = bluffingMode
        if (bluffingMode) {
            binding.dieRollerHdrTxtSum.visibility = View.INVISIBLE
            binding.dieRollerFabBtnShare.visibility = View.INVISIBLE
        } else {
            binding.dieRollerHdrTxtSum.visibility = View.VISIBLE
            binding.dieRollerFabBtnShare.visibility = View.VISIBLE
        }
        binding.dieRollerHdrTxtSum.text = "0"
        setSumVisible(false)
        binding.diceRollerLayShowResultArea.removeAllViews()
    }

    private fun sendShareText() {
        val totalSum = diceCounts.sum()
        // Before the first roll diceCounts is empty, so the sum is 0 and nothing is shared.
        if (totalSum > 0) {
            val formatString = getString(
                R.string.share_fun_dice_roller_text_contain,
                diceCount,
                totalSum,
                diceCounts.toString()
            )
            val sendString = String.format(formatString)
            shareText(sendString)
        }
    }

    /**
     * The results are cleared first so that a new roll never shows faces or values left over from
     * the previous one.
     */
    private fun rollDice() {
        setSumVisible(false)
        binding.diceRollerLayShowResultArea.removeAllViews()
        diceValues.clear()
        diceCounts.clear()
        for (i in 0 until diceCount) {
            val diceValue = (1..6).random()
            diceValues.add(diceValue)
            diceCounts.add(diceValue)
        }

        // Only diceValues is sorted. diceCounts keeps the plain roll that sendShareText
        // reports.
        if (bluffingMode) {
            diceValues.sort()
            binding.dieRollerFrmUnlockBluffing.visibility = View.VISIBLE
        } else {
            binding.dieRollerFrmUnlockBluffing.visibility = View.GONE
        }
        // Passing false calls transitionToEnd on the header's motion layout.
        toggleAnimation(false)
    }

    private fun createRow(isMarginRequired: Boolean): LinearLayout {
        val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        if (isMarginRequired) {
            layoutParams.setMargins(
                0,
                0,
                0,
                DensityUtils.dpToPx(mContext, 86.0f)
            )
        }

        return LinearLayout(mContext).apply {
            this.layoutParams = layoutParams
            gravity = Gravity.CENTER
            orientation = LinearLayout.HORIZONTAL
        }
    }

    /**
     * The dice count chooses the size. For 1 to 3 dice, each die is a third of the width minus 30
     * dp; for 4 or more, a fifth minus 18 dp. With a 360 dp wide screen that gives 90 dp dice with
     * 10 dp side margins, or 54 dp dice with 6 dp side margins.
     */
    private fun createDiceView(diceCount: Int, availableWidth: Float): ImageView {
        val imageView = ImageView(mContext)
        val layoutParams: LinearLayout.LayoutParams

        if (diceCount == 1 || diceCount == 2 || diceCount == 3) {
            val viewSize = (availableWidth / 3f) - 30
            layoutParams = LinearLayout.LayoutParams(
                DensityUtils.dpToPx(mContext, viewSize),
                DensityUtils.dpToPx(mContext, viewSize)
            )
            layoutParams.setMargins(
                DensityUtils.dpToPx(mContext, 10.0f),
                DensityUtils.dpToPx(mContext, 64.0f),
                DensityUtils.dpToPx(mContext, 10.0f),
                DensityUtils.dpToPx(mContext, 64.0f)
            )
        } else {
            val viewSize = (availableWidth / 5) - 18
            layoutParams = LinearLayout.LayoutParams(
                DensityUtils.dpToPx(mContext, viewSize),
                DensityUtils.dpToPx(mContext, viewSize)
            )
            layoutParams.setMargins(
                DensityUtils.dpToPx(mContext, 6.0f),
                DensityUtils.dpToPx(mContext, 24.0f),
                DensityUtils.dpToPx(mContext, 6.0f),
                DensityUtils.dpToPx(mContext, 24.0f)
            )
        }
        imageView.layoutParams = layoutParams
        return imageView
    }

    private fun showDiceCountDialog() {
        dialog = Dialog(mContext, R.style.PauseDialog)

        val bindingDialog = CustomDialogListDrawSetSampleCountBinding.inflate(layoutInflater)
        dialog?.setContentView(bindingDialog.root)

        val window : android.view.Window? = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        bindingDialog.titleText.text = getString(R.string.dice_roller_dice_count)
        // append rather than setting the text, so the cursor lands after the current count.
        bindingDialog.valueEdit.append(diceCount.toString())

        bindingDialog.clearEditButton.setOnClickListener {
            bindingDialog.valueEdit.text?.clear()
        }

        bindingDialog.saveButton.setOnClickListener {
            // Empty, zero and too-large input are refused with a message, and the dialog stays open.
            if ((bindingDialog.valueEdit.text.toString().toIntOrNull() ?: 0) == 0) {
                val errorMessage = getString(R.string.dialog_error_null_messages)
                showMessage(errorMessage, true)
            } else {
                // updateUi then caps the saved count at 15 if bluffing mode is on.
                settings.setDiceCount(bindingDialog.valueEdit.text.toString().toInt())
                updateUi()
                dialog?.dismiss()
            }
        }

        dialog?.show()
    }

    /**
     * Always reads index 0 and removes it, so the faces appear in the order of diceValues. In
     * bluffing mode that order is ascending. Calling this with diceValues empty would throw.
     */
    private fun showDiceFace(imageView: ImageView) {
        when (diceValues[0]) {
            1 -> {
                imageView.background = ContextCompat.getDrawable(
                    mContext,
                    R.drawable.img_dice_one
                )
            }
            2 -> {
                imageView.background = ContextCompat.getDrawable(
                    mContext,
                    R.drawable.img_dice_two
                )
            }
            3 -> {
                imageView.background  = ContextCompat.getDrawable(
                    mContext,
                    R.drawable.img_dice_three
                )
            }
            4 -> {
                imageView.background  = ContextCompat.getDrawable(
                    mContext,
                    R.drawable.img_dice_four
                )
            }
            5 -> {
                imageView.background  = ContextCompat.getDrawable(
                    mContext,
                    R.drawable.img_dice_five
                )
            }
            else -> {
                imageView.background  = ContextCompat.getDrawable(
                    mContext,
                    R.drawable.img_dice_six
                )
            }
        }
        YoYo.with(Techniques.RollIn).playOn(imageView)
        // The total is added up from the values as they are shown, not from diceCounts.
        sum += diceValues[0]
        diceValues.removeAt(0)

        // Only the final call of a layout shows the total and resets sum to 0 for the next roll.
        if (diceValues.size == 0) {
            binding.dieRollerHdrTxtSum.text = sum.toString()
            sum = 0
            setSumVisible(true)
        }
    }

    private fun layoutDiceViews(container: LinearLayout, diceCount: Int) {
        container.removeAllViews()
        // A row break happens only when there are more than 4 dice. Up to 4 dice all share one
        // row.
        var rowLayout = createRow(false)
        // The width is in dp, and createDiceView turns it back into pixels with DensityUtils.
        val width = DensityUtils.screenWidthDp()
        // Rows hold five dice each; the last full row before the tail gets a bottom margin
        for (i in 1..diceCount) {
            val diceView = createDiceView(diceCount, width)
            rowLayout.addView(diceView)

            // Example with 12 dice: at i=5 the row is added and 7 dice remain, so the next row has
            // no margin. At i=10 only 2 remain, so the row for dice 11 and 12 gets the 86 dp
            // margin. With 10 dice, the margin row is created at i=10 and is added empty.
            if (diceCount > 4 && i % 5 == 0) {
                container.addView(rowLayout)
                rowLayout = if (diceCount - i < 5) {
                    createRow(true)
                } else {
                    createRow(false)
                }
            }
        }
        // Adds the last row even when it is empty. With 0 dice, this single empty row is the whole
        // result, showDiceFace is never called, and no sum is shown.
        container.addView(rowLayout)

        // Walks every die view row by row. The number of views equals diceCount, which matches the
        // number of values rollDice drew, so every value is consumed.
        for (i in 0 until container.childCount) {
            val nextChild = container.getChildAt(i) as LinearLayout
            for (j in 0 until nextChild.childCount) {
                val imageView = nextChild.getChildAt(j) as ImageView
                showDiceFace(imageView)
            }
        }
    }

    private fun toggleAnimation(animate: Boolean) {
        if (animate) {
            binding.dieRollerHdr.motionLayout.transitionToStart()
        } else {
            binding.dieRollerHdr.motionLayout.transitionToEnd()
        }
    }

    /**
     * Despite the name, this only changes the share button, not the sum text. In bluffing mode it
     * does nothing, because updateUi has already hidden the button.
     */
    private fun setSumVisible(visible: Boolean) {
        if (bluffingMode) {
            return
        }
        if (visible) {
            binding.dieRollerFabBtnShare.visibility = View.VISIBLE
        } else {
            binding.dieRollerFabBtnShare.visibility = View.INVISIBLE
        }
    }

    /**
     * Pops the screen only outside bluffing mode. In bluffing mode the call is a no-op.
     */
    fun navigateBackIfNeeded() {
        if (!bluffingMode) {
            parentFragmentManager.popBackStack(
                "FRG_DICE_ROLLER_TAG",
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
    }

    companion object {
        /**
         * Stores the flag in the fragment arguments under "DICE_ROLLER_PAGE_OBJ_KEY", so it
         * survives the fragment being recreated.
         */
        fun newInstance(isBluffingDie: Boolean): DiceRollerFragment {
            return DiceRollerFragment().apply {
                arguments = bundleOf("DICE_ROLLER_PAGE_OBJ_KEY" to isBluffingDie)
            }
        }
    }
}
