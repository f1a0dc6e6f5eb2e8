/*
 * Wraps the dialog layout that holds a save button and a title text field, so callers get typed
 * references instead of repeated ID lookups. Callers either inflate the layout through one of the
 * inflate methods, which both end in bind, or call bind on a view they already have. bind checks
 * each required child in turn and either returns a binding whose fields are set once, or throws
 * naming the first absent ID.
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

public final class DialogAddListBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final EditText titleNameEdit;

    private DialogAddListBinding(@NonNull LinearLayout rootView, @NonNull Button dialogAddListBtnSave,
            @NonNull EditText dialogAddListTxtTitleName) {
        this.rootView = rootView;
        this.saveButton = dialogAddListBtnSave;
        this.titleNameEdit = dialogAddListTxtTitleName;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attachment.
     */
    @NonNull
    public static DialogAddListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches here; attaching is done by hand below so that bind always
        // receives the inflated root itself rather than the parent.
        View root = inflater.inflate(R.layout.custom_dialog_add_list_edit_list_title_name, parent, false);
        // Attaching with a null parent throws a NullPointerException, so a true flag needs a
        // non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAddListBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by resource name.
        int id;
        missingId:
        {
            id = R.id.dialog_add_list_btn_save;
            Button dialogAddListBtnSave = ViewBindings.findChildViewById(rootView, id);
            if (dialogAddListBtnSave == null) {
                break missingId;
            }

            id = R.id.dialog_add_list_txt_title_name;
            EditText dialogAddListTxtTitleName = ViewBindings.findChildViewById(rootView, id);
            if (dialogAddListTxtTitleName == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout.
            return new DialogAddListBinding((LinearLayout) rootView, dialogAddListBtnSave, dialogAddListTxtTitleName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
