/*
 * Pairs a question list with an answer list, draws one random index shared by both, shows that
 * question, and opens the matching answer in a dialog when the question is tapped. The host is
 * cast to BillingListener in onAttach, the binding is inflated in onCreateView, and onViewCreated
 * then wires the observers and clicks. refreshSelectionState asks the view model for both stored
 * lists, and the listOne and listTwo observers parse each listContain into a JSONArray. The
 * title-bar list buttons set the side flags and request all lists, which opens a radio picker
 * whose confirm saves the chosen id and reloads both lists.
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
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import baseactivity.BaseFragment
import billing.BillingListener
import app.ui.binding.CustomDialogQAndAAnswerBinding
import app.ui.binding.DialogRadioListBinding
import app.ui.binding.ListQAndAFragmentBinding
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.material.color.MaterialColors
import org.json.JSONArray
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.DensityUtils
import utils.SingleClickListener
import vic.tools.random.pick.R
import vic.tools.random.pick.contain.mvvm.model.room.ListData
import viewmodel.ListDrawViewModel

class QAndAFragment : BaseFragment() {

  companion object FACTORY {
    /**
     * Packs the flag into the argument bundle under the key below, so it is restored with the
     * fragment.
     */
    fun newInstance(isQuestion: Boolean): QAndAFragment {
      val f = QAndAFragment()
      f.arguments = bundleOf("list_q_and_a_PAGE_OBJ_KEY" to isQuestion)
      return f
    }
  }

  private val viewModel: ListDrawViewModel by viewModel()

  private lateinit var binding: ListQAndAFragmentBinding
  private lateinit var mainCallback: BillingListener

  private var question: ListData? = null
  private var answer: ListData? = null

  /**
   * Set together by setQuestionSide so that exactly one of the two is true; this decides which
   * list the picker edits and which setting its confirm writes.
   */
  private var isQuestionSide: Boolean = false
  private var isAnswerSide: Boolean = false

  /**
   * The index drawn by pickRandomAnswer; the question shown and the answer revealed both read this
   * one value, so they stay paired.
   */
  private var currentIndex: Int = 0

  /**
   * Both arrays start empty and stay empty until the observers fire, so pickRandomAnswer returns
   * early until both lists have loaded.
   */
  private var questionArray = JSONArray()
  private var answerArray = JSONArray()

  private fun setQuestionSide(isQuestion: Boolean) {
    if (isQuestion) {
      isQuestionSide = true
      isAnswerSide = false
      return
    } else {
      isQuestionSide = false
      isAnswerSide = true
      return
    }
  }

  /**
   * The fade-in runs only when showing; hiding also clears the text, so a stale question cannot
   * flash on the next show.
   */
  private fun showQuestion(visible: Boolean, questionText: String = "") {
    if (visible) {
      binding.clickHintText.visibility = View.VISIBLE
      binding.questionArea.visibility = View.VISIBLE
      binding.questionShowText.text = questionText
      YoYo.with(Techniques.FadeIn).playOn(binding.questionArea)
    } else {
      binding.clickHintText.visibility = View.GONE
      binding.questionArea.visibility = View.GONE
      binding.questionShowText.text = ""
    }
  }

  private fun clearAnswerView() {
    showQuestion(false)
  }

  /**
   * Each call builds a new Dialog into the shared dialog field; it is not cancelable, so only the
   * confirm button closes it.
   */
  private fun showAnswer(answerText: String) {
    dialog = Dialog(requireContext(), R.style.PauseDialog)
    val bindingDialog = CustomDialogQAndAAnswerBinding.inflate(layoutInflater)
    dialog?.setContentView(bindingDialog.root)
    val pWindow = dialog?.window
    pWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    pWindow?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    dialog?.setCancelable(false)
    bindingDialog.answerText.text = answerText
    bindingDialog.confirmButton.setOnClickListener {
      dialog?.dismiss()
    }

    dialog?.let {
      it.show()
    }
  }

  /**
   * INVISIBLE rather than GONE keeps each view's space in the layout, so toggling does not shift
   * the screen.
   */
  private fun setListVisible(isVisible: Boolean) {
    if (isVisible) {
      binding.noDataArea.visibility = View.INVISIBLE
      binding.playButton.visibility = View.VISIBLE
    } else {
      binding.noDataArea.visibility = View.VISIBLE
      binding.playButton.visibility = View.INVISIBLE
    }
  }

  /**
   * One listener handles the title-bar buttons and play by switching on view id; the question area
   * gets its own listener with a 500 interval.
   */
  private fun bindClickListeners() {
    binding.playButton.setOnClickListener(buttonClickListener)
    binding.titleBar.backButton.setOnClickListener(buttonClickListener)
    binding.titleBar.editListButton.setOnClickListener(buttonClickListener)
    binding.titleBar.listAnswerButton.setOnClickListener(buttonClickListener)
    binding.titleBar.listQuestionButton.setOnClickListener(buttonClickListener)
    binding.questionArea.setOnClickListener(answerClickListener)
  }

  private fun setupView() {
    // Observers are registered before refreshSelectionState triggers the loads. The list stays
    // hidden until both lists arrive non-empty.
    initBaseView()
    observeData()
    clearAnswerView()
    setListVisible(false)
    refreshSelectionState()
    loadBannerAd(binding.adView)
  }

  /**
   * Each observer hides any shown question first, because a new list can make currentIndex point
   * at a different or missing item.
   */
  private fun observeData() {
    viewModel.listOne.observe(viewLifecycleOwner) {
      showQuestion(false)
      question = it
      if (question != null) {
        questionArray = JSONArray(question!!.listContain)
        binding.oneQuestionText.text = question!!.keyName
        binding.titleBar.questionListNameText.text = question!!.keyName
        binding.quantityQuestionText.text =
          getString(R.string.list_data_item_quantity) + questionArray.length()
        // Both observers set the play button and empty view, which need both lists non-empty.
        if (questionArray.length() != 0 && answerArray.length() != 0) {
          setListVisible(true)
        } else {
          setListVisible(false)
        }
      } else {
        setListVisible(false)
      }
    }
    viewModel.listTwo.observe(viewLifecycleOwner) {
      showQuestion(false)
      answer = it
      if (answer != null) {
        answerArray = JSONArray(answer!!.listContain)
        binding.listNameAnswerText.text = answer!!.keyName
        binding.titleBar.answerListNameText.text = answer!!.keyName
        binding.quantityAnswerText.text =
          getString(R.string.list_data_item_quantity) + answerArray.length()
        if (questionArray.length() != 0 && answerArray.length() != 0) {
          setListVisible(true)
        } else {
          setListVisible(false)
        }
      } else {
        setListVisible(false)
      }
    }
    // Reuses the side flag set by the title-bar button, so the picker pre-checks the list
    // currently used on that side.
    viewModel.allLists.observe(viewLifecycleOwner) {
      if (isQuestionSide) {
        showSelectionDialog(it, question)
      } else {
        showSelectionDialog(it, answer)
      }
    }
  }

  /**
   * Radio button ids are set to ListData ids, so checkedRadioButtonId is directly a list id. With
   * an empty list no buttons are added and the dialog is never shown.
   */
  private fun showSelectionDialog(list: List<ListData>, selectedList: ListData?) {
    dialog = Dialog(requireContext(), R.style.PauseDialog)
    val bindingDialog = DialogRadioListBinding.inflate(layoutInflater)
    dialog?.setContentView(bindingDialog.root)
    val pWindow = dialog?.window
    pWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    pWindow?.setGravity(Gravity.CENTER)
    pWindow?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    dialog?.setCancelable(false)

    for (item in list) {
      val rdBtn = AppCompatRadioButton(requireContext())
      val layParam = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
      )
      layParam.setMargins(
        DensityUtils.dpToPx(requireContext(), 16F),
        DensityUtils.dpToPx(requireContext(), 8F),
        DensityUtils.dpToPx(requireContext(), 16F),
        0
      )
      // Margins and padding go through dpToPx, so the spacing scales with screen density.
      rdBtn.setPadding(DensityUtils.dpToPx(requireContext(), 8F), 0, DensityUtils.dpToPx(requireContext(), 8F), 0)
      rdBtn.layoutParams = layParam
      rdBtn.textSize = 22f
      rdBtn.text = item.keyName
      rdBtn.id = item.id
      rdBtn.buttonTintList =
        ColorStateList.valueOf(
          MaterialColors.getColor(requireContext(), R.attr.colorPrimary, Color.GRAY)
        )

      // The match is by keyName, not id, so any entry sharing the selected list's name is checked
      // too.
      if (item.keyName == selectedList?.keyName) rdBtn.isChecked = true
      bindingDialog.radioGroup.addView(rdBtn)
    }
    val layGroup = bindingDialog.radioGroup
    if (layGroup.childCount > 0) {
      // The scroll listener is attached only when some entry is checked; the picker is shown
      // either way.
      val vto = layGroup.viewTreeObserver
      // Scroll the checked entry into view once the list is laid out
      if (layGroup.checkedRadioButtonId != View.NO_ID) vto?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
          val selected = dialog?.findViewById<AppCompatRadioButton>(layGroup.checkedRadioButtonId)
          // After layout, the checked button's top is its offset inside the group, so scrolling by
          // it brings the entry into view; removing the listener makes this run once.
          bindingDialog.scrollView.smoothScrollBy(0, selected!!.top)
          val vto2 = layGroup.viewTreeObserver
          vto2?.removeOnGlobalLayoutListener(this)
        }
      })

      // Writes the id of the checked button to the setting for the current side, then reloads both
      // lists through refreshSelectionState. If nothing is checked, it only dismisses.
      bindingDialog.confirmButton.setOnClickListener { v ->
        val numOfRD = layGroup.childCount
        for (i in 0 until numOfRD) {
          val rdBtn = layGroup.getChildAt(i) as AppCompatRadioButton
          if (rdBtn.isChecked) {
            if (isQuestionSide) {
              settings.setQuestionListId(rdBtn.id)
            } else {
              settings.setAnswerListId(rdBtn.id)
            }
            refreshSelectionState()
          }
        }
        dialog?.dismiss()
      }

      dialog?.let {
        it.show()
      }
    }
  }

  private val answerClickListener = object : SingleClickListener(500) {
    override fun onSingleClick(view: View) {
      // A copy is read via a string round trip. currentIndex is bounded by the shorter list, so it
      // is within the answer array.
      val a = JSONArray(answerArray.toString())
      val answer1 = a.get(currentIndex).toString()
      showAnswer(answer1)
    }
  }

  private val buttonClickListener = object : SingleClickListener() {
    override fun onSingleClick(view: View) {
      when (view.id) {
        // onReset is sent to the host before the pop; the pop is inclusive, so the entry tagged
        // with this name is removed too.
        R.id.list_q_and_a_lay_btn_back -> {
          mainCallback.onReset()
          parentFragmentManager.popBackStack("FRG_Q_AND_A_TAG", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }

        R.id.list_q_and_a_lay_btn_edit_list -> mainCallback.onRestored()
        R.id.list_q_and_a_lay_btn_list_answer -> {
          setQuestionSide(false)
          viewModel.loadAllLists()
        }

        R.id.list_q_and_a_lay_btn_list_question -> {
          setQuestionSide(true)
          viewModel.loadAllLists()
        }

        // The host is told through onConnected before a new pair is drawn.
        R.id.list_q_and_a_fab_btn_play -> {
          mainCallback.onConnected()
          pickRandomAnswer()
        }
      }
    }
  }

  /**
   * The boolean picks the target: true feeds listOne (questions) and false feeds listTwo
   * (answers). Results arrive asynchronously through the observers.
   */
  private fun refreshSelectionState() {
    viewModel.loadList(settings.getQuestionListId(), true)
    viewModel.loadList(settings.getAnswerListId(), false)
  }

  /**
   * Example: with 5 questions and 3 answers, lastIndex = min(5, 3) - 1 = 2. The index is then
   * drawn from 0..2, so questions 4 and 5 are never shown.
   */
  private fun pickRandomAnswer() {
    val q = JSONArray(questionArray.toString())
    val a = JSONArray(answerArray.toString())
    val lastIndex = q.length().coerceAtMost(a.length()) - 1
    // Both lists need at least one item to draw a pair
    if (lastIndex < 0) return
    // The same index is used later to show the matching answer
    currentIndex = (0..lastIndex).random()
    val question1 = q.get(currentIndex).toString()
    showQuestion(true, question1)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupView()
    bindClickListeners()
  }

  /**
   * A host that is not a BillingListener fails here, at attach time, with the context named in the
   * message, rather than later on a click.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    try {
      mainCallback = context as BillingListener
    } catch (e: ClassCastException) {
      throw ClassCastException("$context must implement MainCallback")
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // attachToParent is false because the fragment manager adds the returned root to the container
    // itself.
    binding = ListQAndAFragmentBinding.inflate(inflater, container, false)
    return binding.root
  }
}
