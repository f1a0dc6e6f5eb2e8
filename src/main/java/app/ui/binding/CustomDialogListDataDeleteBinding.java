/*
 * Gives typed access to the views of the list-data-delete dialog layout: a LinearLayout root, two
 * buttons and a text view. Either inflate overload builds the layout and hands it to bind. bind
 * looks up each child by id and throws if one is absent. Otherwise it returns an instance whose
 * fields are all set.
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

public final class CustomDialogListDataDeleteBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final TextView containText;

  /**
   * Private, so every instance comes from bind, which has already checked each argument against
   * null.
   */
  private CustomDialogListDataDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull Button backButton, @NonNull Button deleteButton, @NonNull TextView containText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.deleteButton = deleteButton;
    this.containText = containText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogListDataDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no parent layout params apply to the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogListDataDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach: with true it would return the parent instead of
    // the inflated root, and bind would then search and cast the wrong view. Attaching is done by
    // hand on the next lines.
    View root = inflater.inflate(R.layout.custom_dialog_list_data_delete_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogListDataDeleteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Any failed lookup breaks out of this block and skips the return, so id still holds the id
    // that was just searched for.
    missingId: {
      id = R.id.dialog_list_data_delete_item_btn_back;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.dialog_list_data_delete_item_btn_delete;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.dialog_list_data_delete_item_txt_contain;
      TextView containText = ViewBindings.findChildViewById(rootView, id);
      if (containText == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new CustomDialogListDataDeleteBinding((LinearLayout) rootView, backButton,
          deleteButton, containText);
    }
    // Example: if the back button is found but the delete button is not, id is still
    // dialog_list_data_delete_item_btn_delete here, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
