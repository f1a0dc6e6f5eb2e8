/*
 * Binds the backup-name dialog layout: two buttons and one text field. Inflation goes through
 * inflate into bind, which looks up each child in a fixed order and throws on the first missing
 * one, so a returned binding has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import vic.tools.random.pick.R;

public final class DialogBackupWriteBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button backupNameBtnBackup;

    @NonNull
    public final Button backupNameBtnCancel;

    @NonNull
    public final EditText backupNameEditName;

    private DialogBackupWriteBinding(@NonNull LinearLayout rootView, @NonNull Button backupNameBtnBackup,
            @NonNull Button backupNameBtnCancel, @NonNull EditText backupNameEditName) {
        this.rootView = rootView;
        this.backupNameBtnBackup = backupNameBtnBackup;
        this.backupNameBtnCancel = backupNameBtnCancel;
        this.backupNameEditName = backupNameEditName;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBackupWriteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBackupWriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent while keeping attach false lets the inflater use the parent for
        // layout parameters while still returning the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.custom_dialog_backup_write, parent, false);
        if (attachToParent) {
            // A true flag with a null parent fails here with a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBackupWriteBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by resource name.
        int id;
        missingId:
        {
            // Lookups run backup button, cancel button, then name field; if several are missing,
            // only the first in this order appears in the error.
            id = R.id.backup_name_btn_backup;
            Button backupNameBtnBackup = ViewBindings.findChildViewById(rootView, id);
            if (backupNameBtnBackup == null) {
                break missingId;
            }

            id = R.id.backup_name_btn_cancel;
            Button backupNameBtnCancel = ViewBindings.findChildViewById(rootView, id);
            if (backupNameBtnCancel == null) {
                break missingId;
            }

            id = R.id.backup_name_edit_name;
            EditText backupNameEditName = ViewBindings.findChildViewById(rootView, id);
            if (backupNameEditName == null) {
                break missingId;
            }

            return new DialogBackupWriteBinding((LinearLayout) rootView, backupNameBtnBackup, backupNameBtnCancel,
                    backupNameEditName);
        }
        // Reached only by a break, so id still holds the ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
