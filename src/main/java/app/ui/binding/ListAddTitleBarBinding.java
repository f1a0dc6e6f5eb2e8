/*
 * Collects typed references to the six views of the list-add title bar. It has no inflate method:
 * an instance comes only from bind on a bar that is already inflated, as ListAddBinding does with
 * its included view. bind looks the six ids up in order and throws on the first one missing, so
 * the constructor never receives null.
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
 * Binds the list-add title bar: back, add and save buttons, and the title area that shows the list
 * name.
 */
public final class ListAddTitleBarBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout backButton;

    @NonNull
    public final FrameLayout addButton;

    @NonNull
    public final FrameLayout saveButton;

    @NonNull
    public final FrameLayout titleNameArea;

    @NonNull
    public final TextView titleName;

    @NonNull
    public final TextView titleSubName;

    /**
     * Argument order must match the return in bind; four parameters are FrameLayout and two are
     * TextView, so a swapped pair would compile without warning.
     */
    private ListAddTitleBarBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout backButton,
            @NonNull FrameLayout addButton, @NonNull FrameLayout saveButton,
            @NonNull FrameLayout titleNameArea, @NonNull TextView titleName,
            @NonNull TextView titleSubName) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.addButton = addButton;
        this.saveButton = saveButton;
        this.titleNameArea = titleNameArea;
        this.titleName = titleName;
        this.titleSubName = titleSubName;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListAddTitleBarBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the exception below can name whichever view was missing.
        int id;
        missingId:
        {
            id = R.id.list_add_lay_btn_back;
            FrameLayout backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            // Add is checked before save here, so when both are missing the add button's id is the
            // one reported.
            id = R.id.list_add_lay_btn_add;
            FrameLayout addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            id = R.id.list_add_lay_btn_save;
            FrameLayout saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.list_add_lay_btn_title_name_area;
            FrameLayout titleNameArea = ViewBindings.findChildViewById(rootView, id);
            if (titleNameArea == null) {
                break missingId;
            }

            id = R.id.list_add_txt_title_name;
            TextView titleName = ViewBindings.findChildViewById(rootView, id);
            if (titleName == null) {
                break missingId;
            }

            id = R.id.list_add_txt_title_sub_name;
            TextView titleSubName = ViewBindings.findChildViewById(rootView, id);
            if (titleSubName == null) {
                break missingId;
            }

            // The view passed to bind must itself be a LinearLayout; ListAddBinding passes the
            // view found under list_add_include_title_bar, so that view has to be one.
            return new ListAddTitleBarBinding((LinearLayout) rootView, backButton, addButton,
                    saveButton, titleNameArea, titleName, titleSubName);
        }
        // Example: if list_add_txt_title_sub_name is absent, the five earlier lookups succeed, id
        // still holds that id, and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
