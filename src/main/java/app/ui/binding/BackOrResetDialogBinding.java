/*
 * Binds the custom_dialog_back_or_reset layout. inflate builds the layout and bind looks up the
 * two buttons in turn. bind returns a binding only when both exist, and otherwise throws with the
 * name of the first missing id.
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

/**
 * Holds the cancel and confirm buttons of the dialog that asks before a running draw is reset or left.
 */
public final class BackOrResetDialogBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button confirmButton;

    private BackOrResetDialogBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
            @NonNull Button confirmButton) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BackOrResetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BackOrResetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is handled by hand so bind gets the layout's root rather than the parent.
        // A true value with a null parent fails at addView.
        View root = inflater.inflate(R.layout.custom_dialog_back_or_reset, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BackOrResetDialogBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id left at the missing id. The cancel button is checked
        // first, so if both are absent the throw below names the cancel button's id.
        missingId:
        {
            id = R.id.dialog_back_or_reset_btn_cancel;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.dialog_back_or_reset_btn_confirm;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after both lookups succeed.
            return new BackOrResetDialogBinding((LinearLayout) rootView, cancelButton,
                    confirmButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
