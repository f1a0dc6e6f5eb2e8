/*
 * Gives typed access to the seven views of the list-draw title bar. Instances come only from bind,
 * which takes a bar that is already inflated and whose root is a LinearLayout. It looks each id up
 * in order, stops at the first missing view and throws with that view's resource name, so a
 * returned instance never has a null field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import vic.tools.random.pick.R;

/**
 * Holds the views of the list-draw title bar, included in the list-draw fragment layout.
 */
public final class ListDrawTitleBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout backButton;

    @NonNull
    public final FrameLayout defaultCheckButton;

    @NonNull
    public final FrameLayout editListButton;

    @NonNull
    public final FrameLayout repeatArea;

    /**
     * The check box and its surrounding area are separate views and both are required; bind checks
     * the area first.
     */
    @NonNull
    public final CheckBox repeatCheckBox;

    @NonNull
    public final FrameLayout sampleCountArea;

    /**
     * The count text is looked up after its area, so a bar missing both reports
     * list_draw_lay_btn_sample_count.
     */
    @NonNull
    public final TextView sampleCountText;

    /**
     * Parameter order must match the return in bind; with five FrameLayout parameters, swapped
     * arguments would compile but wire fields to the wrong views.
     */
    private ListDrawTitleBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout backButton,
            @NonNull FrameLayout defaultCheckButton, @NonNull FrameLayout editListButton,
            @NonNull FrameLayout repeatArea, @NonNull CheckBox repeatCheckBox, @NonNull FrameLayout sampleCountArea,
            @NonNull TextView sampleCountText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.defaultCheckButton = defaultCheckButton;
        this.editListButton = editListButton;
        this.repeatArea = repeatArea;
        this.repeatCheckBox = repeatCheckBox;
        this.sampleCountArea = sampleCountArea;
        this.sampleCountText = sampleCountText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListDrawTitleBinding bind(@NonNull View rootView) {
        // Set before each lookup so that at a break it names the view that was not found.
        int id;
        missingId:
        {
            id = R.id.list_draw_lay_btn_back;
            FrameLayout backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.list_draw_lay_btn_default_check;
            FrameLayout defaultCheckButton = ViewBindings.findChildViewById(rootView, id);
            if (defaultCheckButton == null) {
                break missingId;
            }

            id = R.id.list_draw_lay_btn_edit_list;
            FrameLayout editListButton = ViewBindings.findChildViewById(rootView, id);
            if (editListButton == null) {
                break missingId;
            }

            id = R.id.list_draw_lay_btn_repeat_area;
            FrameLayout repeatArea = ViewBindings.findChildViewById(rootView, id);
            if (repeatArea == null) {
                break missingId;
            }

            id = R.id.list_draw_checkbox_repeat;
            CheckBox repeatCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (repeatCheckBox == null) {
                break missingId;
            }

            id = R.id.list_draw_lay_btn_sample_count;
            FrameLayout sampleCountArea = ViewBindings.findChildViewById(rootView, id);
            if (sampleCountArea == null) {
                break missingId;
            }

            id = R.id.list_draw_txt_sample_count;
            TextView sampleCountText = ViewBindings.findChildViewById(rootView, id);
            if (sampleCountText == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeeded; the cast requires the root passed to
            // bind to be a LinearLayout.
            return new ListDrawTitleBinding((LinearLayout) rootView, backButton, defaultCheckButton, editListButton,
                    repeatArea, repeatCheckBox, sampleCountArea, sampleCountText);
        }
        // Example: if list_draw_checkbox_repeat is the first id not found, the first four lookups
        // pass, id holds that id, and its full name ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
