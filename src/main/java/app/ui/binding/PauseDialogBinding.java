/*
 * Inflates or binds the pause dialog layout and holds its restart button. Both inflate overloads
 * end in bind, which checks that the button exists and that the root is a LinearLayout.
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
 * Holds the restart button of the dialog shown when a draw has ended.
 */
public final class PauseDialogBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button restartButton;

    private PauseDialogBinding(@NonNull LinearLayout rootView, @NonNull Button restartButton) {
        this.rootView = rootView;
        this.restartButton = restartButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PauseDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not resolved against any container,
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PauseDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout's own root;
        // attaching, when asked, is done separately by addView, and needs a non-null parent.
        View root = inflater.inflate(R.layout.custom_dialog_pause, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PauseDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.dialog_pause_btn_restart;
            Button restartButton = ViewBindings.findChildViewById(rootView, id);
            if (restartButton == null) {
                break missingId;
            }

            return new PauseDialogBinding((LinearLayout) rootView, restartButton);
        }
        // Reached only when the lookup above failed; id then holds the missing button's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
