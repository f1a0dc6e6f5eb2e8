/*
 * Gives typed access to the six views of the list-edit title bar. Only bind creates instances: it
 * takes a bar that is already inflated and whose root is a LinearLayout, looks up each view by id,
 * and throws naming the first one missing, so the constructor receives no nulls. Unlike the
 * list-add title bar, save is looked up before add.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import vic.tools.random.pick.R;

/**
 * Binds the list-edit title bar: back, add and save buttons, and the title area that shows the
 * list name.
 */
public final class ListEditTitleBarBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout btnBack;

    @NonNull
    public final FrameLayout btnSave;

    @NonNull
    public final FrameLayout btnAdd;

    @NonNull
    public final FrameLayout btnTitleNameArea;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView keyNameText;

    /**
     * Four FrameLayout and two TextView parameters; the order must match bind's return, since a
     * swap would compile but bind fields to the wrong views.
     */
    private ListEditTitleBarBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnBack,
            @NonNull FrameLayout btnSave, @NonNull FrameLayout btnAdd,
            @NonNull FrameLayout btnTitleNameArea, @NonNull TextView titleText,
            @NonNull TextView keyNameText) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnSave = btnSave;
        this.btnAdd = btnAdd;
        this.btnTitleNameArea = btnTitleNameArea;
        this.titleText = titleText;
        this.keyNameText = keyNameText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListEditTitleBarBinding bind(@NonNull View rootView) {
        // Kept current before each lookup so the exception can name the missing view.
        int id;
        missingId:
        {
            id = R.id.list_edit_lay_btn_back;
            FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.list_edit_lay_btn_save;
            FrameLayout btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.list_edit_lay_btn_add;
            FrameLayout btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.list_edit_lay_btn_title_name_area;
            FrameLayout btnTitleNameArea = ViewBindings.findChildViewById(rootView, id);
            if (btnTitleNameArea == null) {
                break missingId;
            }

            id = R.id.list_edit_txt_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.list_edit_txt_key_name;
            TextView keyNameText = ViewBindings.findChildViewById(rootView, id);
            if (keyNameText == null) {
                break missingId;
            }

            // Reached only after all six lookups succeeded; the cast throws ClassCastException if
            // the bound root is not a LinearLayout.
            return new ListEditTitleBarBinding((LinearLayout) rootView, btnBack, btnSave, btnAdd,
                    btnTitleNameArea, titleText, keyNameText);
        }
        // Example: if list_edit_txt_key_name is absent, the five earlier lookups pass, id still
        // holds that id, and the message names it in full package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
