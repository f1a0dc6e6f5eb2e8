/*
 * Inflates or wraps the exit dialog layout and exposes its confirm and cancel buttons as non-null
 * fields. Both inflate overloads end in bind. bind looks up the two IDs in order and throws a
 * NullPointerException naming the first one missing.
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
 * Holds the two buttons of the leave-without-saving dialog.
 */
public final class ExitDialogBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final Button cancelButton;

    /**
     * Private, so every instance comes from bind with both buttons already found. Both parameters
     * are Button, so keep their order matched to the call in bind.
     */
    private ExitDialogBinding(@NonNull LinearLayout rootView, @NonNull Button confirmButton,
            @NonNull Button cancelButton) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates against the given parent so layout attributes resolve, but attaches only on
        // request. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.custom_dialog_exit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExitDialogBinding bind(@NonNull View rootView) {
        int id;
        // If dialog_exit_btn_confirm is missing, the break leaves id at that ID and the cancel
        // lookup never runs, so only the confirm ID is named.
        missingId:
        {
            id = R.id.dialog_exit_btn_confirm;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.dialog_exit_btn_cancel;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after both lookups pass; another root type throws
            // ClassCastException.
            return new ExitDialogBinding((LinearLayout) rootView, confirmButton, cancelButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
