/*
 * Binds custom_dialog_group_count, offering only a parentless inflate and bind. inflate creates
 * the layout on its own, and bind checks the count field, then clear, then confirm. bind throws
 * with the first missing id's name, and otherwise casts the root to LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import vic.tools.random.pick.R;

/**
 * Holds the count field and the clear and confirm buttons of the group-count dialog.
 */
public final class DialogGroupCountBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText countInput;

    @NonNull
    public final Button clearButton;

    @NonNull
    public final Button confirmButton;

    private DialogGroupCountBinding(@NonNull LinearLayout rootView, @NonNull EditText countInput,
            @NonNull Button clearButton, @NonNull Button confirmButton) {
        this.rootView = rootView;
        this.countInput = countInput;
        this.clearButton = clearButton;
        this.confirmButton = confirmButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGroupCountBinding inflate(@NonNull LayoutInflater inflater) {
        // There is no parent overload, so the root is always returned detached and its own layout
        // parameters are not resolved against a container.
        return bind(inflater.inflate(R.layout.custom_dialog_group_count, null, false));
    }

    @NonNull
    public static DialogGroupCountBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.dialog_group_count_edit_value;
            // The three ids are checked in this order, so with the count field missing the message
            // names it even if the buttons are missing too.
            EditText countInput = ViewBindings.findChildViewById(rootView, id);
            if (countInput == null) {
                break missingId;
            }

            id = R.id.dialog_group_count_btn_clear;
            Button clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = R.id.dialog_group_count_btn_confirm;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            // The cast to LinearLayout runs only after all three lookups succeed.
            return new DialogGroupCountBinding((LinearLayout) rootView, countInput, clearButton, confirmButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
