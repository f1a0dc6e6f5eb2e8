/*
 * Binds the copy-list dialog layout to typed fields: two buttons, an edit field for the list name
 * and a copy-from text view. Control goes from inflate, which inflates without attaching and then
 * optionally adds the root to the parent, to bind, which resolves the four children in declaration
 * order. Any missing child stops binding at that point and raises a NullPointerException carrying
 * that child's resource name, so a partially filled binding is never returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import vic.tools.random.pick.R;

public final class DialogCopyListBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Public final fields are set once in the private constructor; an existing instance cannot be
     * pointed at a different view.
     */
    @NonNull
    public final Button dialogCopyListBtnCopy;

    @NonNull
    public final Button dialogCopyListBtnLeave;

    @NonNull
    public final EditText dialogCopyListEditListName;

    @NonNull
    public final TextView dialogCopyListTxtCopyFrom;

    private DialogCopyListBinding(@NonNull LinearLayout rootView, @NonNull Button dialogCopyListBtnCopy,
            @NonNull Button dialogCopyListBtnLeave, @NonNull EditText dialogCopyListEditListName,
            @NonNull TextView dialogCopyListTxtCopyFrom) {
        this.rootView = rootView;
        this.dialogCopyListBtnCopy = dialogCopyListBtnCopy;
        this.dialogCopyListBtnLeave = dialogCopyListBtnLeave;
        this.dialogCopyListEditListName = dialogCopyListEditListName;
        this.dialogCopyListTxtCopyFrom = dialogCopyListTxtCopyFrom;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCopyListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCopyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only for layout parameters; the false flag keeps the returned view
        // the dialog root, which bind casts to LinearLayout.
        View root = inflater.inflate(R.layout.custom_dialog_copy_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCopyListBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by resource name.
        int id;
        missingId:
        {
            // Changing this order changes which ID is reported when several views are missing, but
            // not whether binding succeeds.
            id = R.id.dialog_copy_list_btn_copy;
            Button dialogCopyListBtnCopy = ViewBindings.findChildViewById(rootView, id);
            if (dialogCopyListBtnCopy == null) {
                break missingId;
            }

            id = R.id.dialog_copy_list_btn_leave;
            Button dialogCopyListBtnLeave = ViewBindings.findChildViewById(rootView, id);
            if (dialogCopyListBtnLeave == null) {
                break missingId;
            }

            id = R.id.dialog_copy_list_edit_list_name;
            EditText dialogCopyListEditListName = ViewBindings.findChildViewById(rootView, id);
            if (dialogCopyListEditListName == null) {
                break missingId;
            }

            id = R.id.dialog_copy_list_txt_copy_from;
            TextView dialogCopyListTxtCopyFrom = ViewBindings.findChildViewById(rootView, id);
            if (dialogCopyListTxtCopyFrom == null) {
                break missingId;
            }

            // Reached only when all four lookups returned non-null views.
            return new DialogCopyListBinding((LinearLayout) rootView, dialogCopyListBtnCopy, dialogCopyListBtnLeave,
                    dialogCopyListEditListName, dialogCopyListTxtCopyFrom);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
