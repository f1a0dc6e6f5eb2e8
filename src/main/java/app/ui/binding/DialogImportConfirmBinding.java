/*
 * Wraps the two buttons of custom_dialog_import_confirm. inflate creates the layout, and bind
 * finds the cancel button and then the confirm button, returning a binding only when both exist.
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
 * Binds custom_dialog_import_confirm: asks before the stored lists are replaced.
 */
public final class DialogImportConfirmBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button confirmButton;

    /**
     * Private, so the only way to get an instance is bind, which guarantees both buttons are
     * non-null.
     */
    private DialogImportConfirmBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton, @NonNull Button confirmButton) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogImportConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogImportConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so the returned view is the layout root. The parent only lends layout
        // parameters, and attaching, if asked, is done by addView below, which needs that parent
        // to be non-null.
        View root = inflater.inflate(R.layout.custom_dialog_import_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogImportConfirmBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.import_confirm_btn_cancel;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.import_confirm_btn_confirm;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            return new DialogImportConfirmBinding((LinearLayout) rootView, cancelButton, confirmButton);
        }
        // Reached only by a break, with id naming the lookup that failed, such as
        // import_confirm_btn_confirm when only the confirm button is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
