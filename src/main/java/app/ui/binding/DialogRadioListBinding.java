/*
 * Binds custom_dialog_radio_list. inflate builds the layout, and bind looks up the confirm button,
 * the radio group and the scroll view in that order. bind throws with the name of the first one
 * missing, and otherwise returns a binding whose root is the LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import vic.tools.random.pick.R;

/**
 * Holds the radio group (inside its scroll view) and the confirm button of the list-picker dialog.
 */
public final class DialogRadioListBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button confirmButton;

    /**
     * bind only requires the radio group to exist somewhere under the root. It does not check that
     * the group sits inside scrollView.
     */
    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final ScrollView scrollView;

    private DialogRadioListBinding(@NonNull LinearLayout rootView, @NonNull Button confirmButton,
            @NonNull RadioGroup radioGroup, @NonNull ScrollView scrollView) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.radioGroup = radioGroup;
        this.scrollView = scrollView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRadioListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRadioListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached so bind receives the layout root, not the parent. The parent, if any,
        // supplies layout parameters only.
        View root = inflater.inflate(R.layout.custom_dialog_radio_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRadioListBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks here with id unchanged. Example: with the radio group missing,
        // the confirm lookup passes, id becomes dialog_radio_list_radio_group, and the throw names
        // it.
        missingId:
        {
            id = R.id.dialog_radio_list_btn_confirm;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.dialog_radio_list_radio_group;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.dialog_radio_list_scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // The cast happens last, so a missing view is reported before a wrong root type.
            return new DialogRadioListBinding((LinearLayout) rootView, confirmButton, radioGroup, scrollView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
