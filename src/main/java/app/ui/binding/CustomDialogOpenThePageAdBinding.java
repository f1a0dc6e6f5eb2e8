/*
 * Gives typed access to a dialog layout with a LinearLayout root and two buttons, confirm and
 * leave. inflate creates the view unattached, adds it to the given parent if asked, and passes it
 * to bind. bind returns an instance only when both buttons are found and throws otherwise.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import vic.tools.random.pick.R;

public final class CustomDialogOpenThePageAdBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button leaveButton;

  /**
   * Only bind calls this, after checking both buttons against null.
   */
  private CustomDialogOpenThePageAdBinding(@NonNull LinearLayout rootView,
      @NonNull Button confirmButton, @NonNull Button leaveButton) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.leaveButton = leaveButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogOpenThePageAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogOpenThePageAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the call returns the inflated root itself, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.custom_dialog_open_the_page_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogOpenThePageAdBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // If confirm is absent the block exits at once, so leave is never looked up and the message
    // names the confirm id.
    missingId: {
      id = R.id.dialog_ad_btn_confirm;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.dialog_ad_btn_leave;
      Button leaveButton = ViewBindings.findChildViewById(rootView, id);
      if (leaveButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new CustomDialogOpenThePageAdBinding((LinearLayout) rootView, confirmButton,
          leaveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
