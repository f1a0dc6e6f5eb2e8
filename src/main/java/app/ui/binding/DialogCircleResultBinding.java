/*
 * Binds the circle result dialog layout, exposing its confirm button and result text. The inflate
 * methods inflate without attaching, optionally add the root to the parent, then hand it to bind.
 * bind throws a NullPointerException naming the resource of the first required child it cannot
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import vic.tools.random.pick.R;

public final class DialogCircleResultBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the view with ID dialog_circle_result_btn_confirm; field names here differ from the
     * ID-based constructor parameter names.
     */
    @NonNull
    public final Button confirmButton;

    @NonNull
    public final TextView resultText;

    private DialogCircleResultBinding(
            @NonNull LinearLayout rootView,
            @NonNull Button dialogCircleResultBtnConfirm,
            @NonNull TextView dialogCircleTxtResult
    ) {
        this.rootView = rootView;
        this.confirmButton = dialogCircleResultBtnConfirm;
        this.resultText = dialogCircleTxtResult;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCircleResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to the three-argument form with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCircleResultBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.custom_dialog_circle_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCircleResultBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by resource name.
        int id;
        missingId:
        {
            id = R.id.dialog_circle_result_btn_confirm;
            Button dialogCircleResultBtnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (dialogCircleResultBtnConfirm == null) {
                break missingId;
            }

            id = R.id.dialog_circle_txt_result;
            TextView dialogCircleTxtResult = ViewBindings.findChildViewById(rootView, id);
            if (dialogCircleTxtResult == null) {
                break missingId;
            }

            // Cast to LinearLayout; a different root type throws ClassCastException before any
            // binding is returned.
            return new DialogCircleResultBinding((LinearLayout) rootView, dialogCircleResultBtnConfirm,
                    dialogCircleTxtResult);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name from getResourceName, in package:type/entry
        // form, of the view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
