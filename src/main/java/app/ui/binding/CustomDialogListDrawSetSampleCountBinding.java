/*
 * Gives typed access to the views of the dialog that edits a sample-count value: a save button, an
 * edit field, a clear image and a title. inflate builds the layout without attaching it, adds it
 * to the parent only when asked, and passes it to bind. bind checks the four children in a fixed
 * order and returns an instance only if all of them exist. Otherwise it throws, naming the first
 * one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import vic.tools.random.pick.R;

public final class CustomDialogListDrawSetSampleCountBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final EditText valueEdit;

  /**
   * The view under this id must be an ImageView or a subclass; any other type fails with
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final ImageView clearEditButton;

  @NonNull
  public final TextView titleText;

  private CustomDialogListDrawSetSampleCountBinding(@NonNull LinearLayout rootView,
      @NonNull Button saveButton, @NonNull EditText valueEdit,
      @NonNull ImageView clearEditButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.valueEdit = valueEdit;
    this.clearEditButton = clearEditButton;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogListDrawSetSampleCountBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogListDrawSetSampleCountBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given. The parent only supplies layout
    // params, and the returned view is the inflated root that bind needs, not the parent.
    View root = inflater.inflate(R.layout.custom_dialog_list_draw_set_sapmle_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogListDrawSetSampleCountBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // The lookup order decides which id is reported when several are absent: save, then value,
    // then clear, then title.
    missingId: {
      id = R.id.dialog_list_draw_set_sample_count_btn_save;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.dialog_list_draw_set_sample_count_edit_value;
      EditText valueEdit = ViewBindings.findChildViewById(rootView, id);
      if (valueEdit == null) {
        break missingId;
      }

      id = R.id.dialog_list_draw_set_sample_count_img_btn_clear_edit;
      ImageView clearEditButton = ViewBindings.findChildViewById(rootView, id);
      if (clearEditButton == null) {
        break missingId;
      }

      // Example: with the other three present and the title absent, control breaks out here with
      // id equal to dialog_list_draw_set_sample_count_txt_title.
      id = R.id.dialog_list_draw_set_sample_count_txt_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new CustomDialogListDrawSetSampleCountBinding((LinearLayout) rootView, saveButton,
          valueEdit, clearEditButton, titleText);
    }
    // getResourceName turns the int id into its full resource name, so the message shows a name
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
