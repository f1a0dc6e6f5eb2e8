/*
 * Gives typed access to the answer dialog layout: a LinearLayout root holding a confirm button and
 * an answer text view. Both inflate overloads end in bind. bind finds the two children by id and
 * throws a NullPointerException naming the first one missing, so a returned instance never holds
 * null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import vic.tools.random.pick.R;

public final class CustomDialogQAndAAnswerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView answerText;

  private CustomDialogQAndAAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull Button confirmButton, @NonNull TextView answerText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.answerText = answerText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogQAndAAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogQAndAAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching happens below, so the inflated root, not
    // the parent, reaches bind.
    View root = inflater.inflate(R.layout.custom_dialog_q_and_a_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogQAndAAnswerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.dialog_q_and_a_btn_confirm;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Reached only when the confirm button was found; a null here leaves id on the answer text
      // id for the message.
      id = R.id.dialog_q_and_a_txt_answer;
      TextView answerText = ViewBindings.findChildViewById(rootView, id);
      if (answerText == null) {
        break missingId;
      }

      return new CustomDialogQAndAAnswerBinding((LinearLayout) rootView, confirmButton, answerText);
    }
    // id holds the last id tried, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
