/*
 * Wraps the restore dialog's layout so callers get its radio group and three buttons as typed,
 * non-null fields. Both inflate overloads build the view tree and pass its root to bind, and a
 * caller holding an existing view can call bind directly. bind checks each required ID in a fixed
 * order and builds an instance only when every one is found. Instances share no state; each holds
 * only the views it was bound from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import vic.tools.random.pick.R;

/**
 * Binds custom_dialog_restore_list: the backup files to pick from, and the file picker entry.
 */
public final class DialogRestoreListBinding {
    /**
     * Private and reached through getRoot; bind guarantees it is a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button fromFileButton;

    /**
     * Private, so every instance comes from bind, which has already found each argument.
     */
    private DialogRestoreListBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup radioGroup, @NonNull Button confirmButton, @NonNull Button cancelButton, @NonNull Button fromFileButton) {
        this.rootView = rootView;
        this.radioGroup = radioGroup;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.fromFileButton = fromFileButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRestoreListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build the root's layout parameters
        // from, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRestoreListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the real parent with attach false lets the root's layout attributes resolve
        // against that parent while leaving the add to the next step. attachToParent true needs a
        // non-null parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.custom_dialog_restore_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRestoreListBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to the ID that was
        // not found. For example, a missing restore_list_btn_cancel leaves id at that ID, skips
        // the last lookup and the return, and drops the views already found.
        missingId:
        {
            id = R.id.restore_list_radio_group;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.restore_list_btn_confirm;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.restore_list_btn_cancel;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.restore_list_btn_from_file;
            Button fromFileButton = ViewBindings.findChildViewById(rootView, id);
            if (fromFileButton == null) {
                break missingId;
            }

            // The cast runs only after all four lookups pass, so a root of another type fails with
            // ClassCastException rather than the missing-view message.
            return new DialogRestoreListBinding((LinearLayout) rootView, radioGroup, confirmButton, cancelButton, fromFileButton);
        }
        // Only the first missing ID in lookup order is reported, by its full resource name in
        // package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
