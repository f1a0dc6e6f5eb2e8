/*
 * Binds the list-group title bar's views from an already inflated root: bind looks up each child
 * by id and hands them to the private constructor, and callers then use the public fields
 * directly. Only bind is offered, so the caller must supply a view that is a LinearLayout and
 * holds all seven children. If any child is missing, bind throws instead of returning a partly
 * filled binding.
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
 * Holds the views of custom_list_group_title_bar, the title bar included in fragment_list_group.
 */
public final class ListGroupTitleBarBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout backButton;

    @NonNull
    public final FrameLayout groupCountArea;

    @NonNull
    public final TextView groupCountText;

    @NonNull
    public final FrameLayout fullyAllocatedArea;

    @NonNull
    public final CheckBox fullyAllocatedCheck;

    @NonNull
    public final FrameLayout defaultCheckButton;

    @NonNull
    public final FrameLayout editListButton;

    /**
     * Private, so a binding exists only through bind, after every view has been found.
     */
    private ListGroupTitleBarBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout backButton,
            @NonNull FrameLayout groupCountArea, @NonNull TextView groupCountText,
            @NonNull FrameLayout fullyAllocatedArea, @NonNull CheckBox fullyAllocatedCheck,
            @NonNull FrameLayout defaultCheckButton, @NonNull FrameLayout editListButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.groupCountArea = groupCountArea;
        this.groupCountText = groupCountText;
        this.fullyAllocatedArea = fullyAllocatedArea;
        this.fullyAllocatedCheck = fullyAllocatedCheck;
        this.defaultCheckButton = defaultCheckButton;
        this.editListButton = editListButton;
    }

    /**
     * Returns the view passed to bind, cast to LinearLayout, so callers work with that same view
     * rather than a new one.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListGroupTitleBarBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so after a break it names the first view, in
        // this order, that was not found.
        int id;
        // Each failed lookup breaks out of this labelled block to the single throw below, so the
        // constructor runs only when all seven views were found.
        missingId:
        {
            id = R.id.list_group_lay_btn_back;
            // findChildViewById searches the views below rootView, not rootView itself.
            FrameLayout backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.list_group_lay_btn_group_count;
            FrameLayout groupCountArea = ViewBindings.findChildViewById(rootView, id);
            if (groupCountArea == null) {
                break missingId;
            }

            id = R.id.list_group_txt_group_count;
            TextView groupCountText = ViewBindings.findChildViewById(rootView, id);
            if (groupCountText == null) {
                break missingId;
            }

            id = R.id.list_group_lay_btn_fully_allocated_area;
            FrameLayout fullyAllocatedArea = ViewBindings.findChildViewById(rootView, id);
            if (fullyAllocatedArea == null) {
                break missingId;
            }

            id = R.id.list_group_checkbox_fully_allocated;
            CheckBox fullyAllocatedCheck = ViewBindings.findChildViewById(rootView, id);
            if (fullyAllocatedCheck == null) {
                break missingId;
            }

            id = R.id.list_group_lay_btn_default_check;
            FrameLayout defaultCheckButton = ViewBindings.findChildViewById(rootView, id);
            if (defaultCheckButton == null) {
                break missingId;
            }

            id = R.id.list_group_lay_btn_edit_list;
            FrameLayout editListButton = ViewBindings.findChildViewById(rootView, id);
            if (editListButton == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout, even when
            // every child was found.
            return new ListGroupTitleBarBinding((LinearLayout) rootView, backButton, groupCountArea,
                    groupCountText, fullyAllocatedArea, fullyAllocatedCheck, defaultCheckButton, editListButton);
        }
        // getResourceName turns the numeric id into its full package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
