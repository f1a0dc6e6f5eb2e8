/*
 * Gives typed access to the question-and-answer fragment layout rooted in a SlideRelativeLayout.
 * It holds an ad view, a play button, two frame areas, six text views and a nested binding for the
 * title area. inflate builds the tree without letting the inflater attach it, attaches it only on
 * request, and passes it to bind. bind checks the children in declaration order and binds the
 * included title area through ListQAndABinding.bind. It builds the instance only once every lookup
 * has succeeded; a failed lookup ends at a single throw that names the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;
import vic.tools.random.pick.R;
import vic.tools.random.pick.contain.custom.SlideRelativeLayout;

public final class ListQAndAFragmentBinding {
  @NonNull
  private final SlideRelativeLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final FloatingActionButton playButton;

  @NonNull
  public final FrameLayout noDataArea;

  @NonNull
  public final FrameLayout questionArea;

  /**
   * Nested binding for the included title area; its children are reached through this object, not
   * through fields of this class.
   */
  @NonNull
  public final ListQAndABinding titleBar;

  /**
   * Each of the six TextView fields from here down is looked up under its own list_q_and_a_txt_
   * id, and none may be absent.
   */
  @NonNull
  public final TextView clickHintText;

  @NonNull
  public final TextView listNameAnswerText;

  @NonNull
  public final TextView oneQuestionText;

  @NonNull
  public final TextView quantityAnswerText;

  @NonNull
  public final TextView quantityQuestionText;

  @NonNull
  public final TextView questionShowText;

  /**
   * Private, so an instance exists only after bind has completed all eleven lookups and bound the
   * title bar.
   */
  private ListQAndAFragmentBinding(@NonNull SlideRelativeLayout rootView, @NonNull AdView adView,
      @NonNull FloatingActionButton playButton, @NonNull FrameLayout noDataArea,
      @NonNull FrameLayout questionArea, @NonNull ListQAndABinding titleBar,
      @NonNull TextView clickHintText, @NonNull TextView listNameAnswerText,
      @NonNull TextView oneQuestionText, @NonNull TextView quantityAnswerText,
      @NonNull TextView quantityQuestionText, @NonNull TextView questionShowText) {
    this.rootView = rootView;
    this.adView = adView;
    this.playButton = playButton;
    this.noDataArea = noDataArea;
    this.questionArea = questionArea;
    this.titleBar = titleBar;
    this.clickHintText = clickHintText;
    this.listNameAnswerText = listNameAnswerText;
    this.oneQuestionText = oneQuestionText;
    this.quantityAnswerText = quantityAnswerText;
    this.quantityQuestionText = quantityQuestionText;
    this.questionShowText = questionShowText;
  }

  @NonNull
  public SlideRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListQAndAFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the fragment root, which bind casts; addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.fragment_list_q_and_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListQAndAFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // A break exits here with id still set to the id that was searched for last.
    missingId: {
      id = R.id.list_q_and_a_adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.list_q_and_a_fab_btn_play;
      FloatingActionButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      // noDataArea and questionArea are both typed FrameLayout; a view of another type under
      // either id fails with ClassCastException on assignment.
      id = R.id.list_q_and_a_lay_no_data_show;
      FrameLayout noDataArea = ViewBindings.findChildViewById(rootView, id);
      if (noDataArea == null) {
        break missingId;
      }

      id = R.id.list_q_and_a_lay_question_area;
      FrameLayout questionArea = ViewBindings.findChildViewById(rootView, id);
      if (questionArea == null) {
        break missingId;
      }

      // The include's id is on its root view, so it is looked up as a plain View.
      id = R.id.list_q_and_a_lay_title_area;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // A view missing inside the included title bar fails from ListQAndABinding, before
      // the remaining text views are checked.
      ListQAndABinding binding_titleBar = ListQAndABinding.bind(titleBar);

      id = R.id.list_q_and_a_txt_click_hint_show;
      TextView clickHintText = ViewBindings.findChildViewById(rootView, id);
      if (clickHintText == null) {
        break missingId;
      }

      id = R.id.list_q_and_a_txt_list_name_answer;
      TextView listNameAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (listNameAnswerText == null) {
        break missingId;
      }

      id = R.id.list_q_and_a_txt_list_one_question;
      TextView oneQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (oneQuestionText == null) {
        break missingId;
      }

      id = R.id.list_q_and_a_txt_list_quantity_answer;
      TextView quantityAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (quantityAnswerText == null) {
        break missingId;
      }

      id = R.id.list_q_and_a_txt_list_quantity_question;
      TextView quantityQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (quantityQuestionText == null) {
        break missingId;
      }

      // Last lookup; if it succeeds every field is known to be non-null and the constructor can
      // run.
      id = R.id.list_q_and_a_txt_question_show;
      TextView questionShowText = ViewBindings.findChildViewById(rootView, id);
      if (questionShowText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a SlideRelativeLayout.
      return new ListQAndAFragmentBinding((SlideRelativeLayout) rootView, adView, playButton,
          noDataArea, questionArea, binding_titleBar, clickHintText, listNameAnswerText,
          oneQuestionText, quantityAnswerText, quantityQuestionText, questionShowText);
    }
    // Example: with every view present except the quantity question text, id equals
    // list_q_and_a_txt_list_quantity_question here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
