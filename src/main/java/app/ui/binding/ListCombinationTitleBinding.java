/*
 * Gives typed access to the eight views of the list-combination title bar. Only bind creates
 * instances: it takes a bar that is already inflated and whose root is a LinearLayout, finds each
 * view by id in declaration order, and throws naming the first id it cannot find. The constructor
 * copies the found views into final fields, and the instance keeps no other state.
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
 * Holds the views of custom_list_combination_title_bar, the title bar included in
 * fragment_list_combination.
 */
public final class ListCombinationTitleBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout backButton;

    @NonNull
    public final FrameLayout editListButton;

    /**
     * Each sample-list button has a matching title field; bind checks the button before its title,
     * so a bar missing both reports the button.
     */
    @NonNull
    public final FrameLayout sampleListOneButton;

    @NonNull
    public final TextView listOneTitle;

    @NonNull
    public final FrameLayout sampleListTwoButton;

    @NonNull
    public final TextView listTwoTitle;

    @NonNull
    public final FrameLayout fullyAllocatedButton;

    /**
     * The check box and the area above it are separate views, and both are required even though
     * they sit together in the layout.
     */
    @NonNull
    public final CheckBox fullyAllocatedCheck;

    /**
     * Nine parameters with repeated types (five FrameLayout, two TextView) mean an argument swap
     * in bind's return compiles but binds fields to the wrong views.
     */
    private ListCombinationTitleBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout backButton,
            @NonNull FrameLayout editListButton, @NonNull FrameLayout sampleListOneButton,
            @NonNull TextView listOneTitle, @NonNull FrameLayout sampleListTwoButton,
            @NonNull TextView listTwoTitle, @NonNull FrameLayout fullyAllocatedButton,
            @NonNull CheckBox fullyAllocatedCheck) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.editListButton = editListButton;
        this.sampleListOneButton = sampleListOneButton;
        this.listOneTitle = listOneTitle;
        this.sampleListTwoButton = sampleListTwoButton;
        this.listTwoTitle = listTwoTitle;
        this.fullyAllocatedButton = fullyAllocatedButton;
        this.fullyAllocatedCheck = fullyAllocatedCheck;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListCombinationTitleBinding bind(@NonNull View rootView) {
        // Holds the id being searched at each step; its value at a break decides the name put into
        // the exception.
        int id;
        missingId:
        {
            // Lookups follow the field order, so the first missing view in that order is the one
            // reported even if later ones are missing too.
            id = R.id.list_combination_lay_btn_back;
            FrameLayout backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.list_combination_lay_btn_edit_list;
            FrameLayout editListButton = ViewBindings.findChildViewById(rootView, id);
            if (editListButton == null) {
                break missingId;
            }

            id = R.id.list_combination_lay_btn_sample_list_one;
            FrameLayout sampleListOneButton = ViewBindings.findChildViewById(rootView, id);
            if (sampleListOneButton == null) {
                break missingId;
            }

            id = R.id.list_combination_txt_list_one_title;
            TextView listOneTitle = ViewBindings.findChildViewById(rootView, id);
            if (listOneTitle == null) {
                break missingId;
            }

            id = R.id.list_combination_lay_btn_sample_list_two;
            FrameLayout sampleListTwoButton = ViewBindings.findChildViewById(rootView, id);
            if (sampleListTwoButton == null) {
                break missingId;
            }

            id = R.id.list_combination_txt_list_two_title;
            TextView listTwoTitle = ViewBindings.findChildViewById(rootView, id);
            if (listTwoTitle == null) {
                break missingId;
            }

            id = R.id.list_combination_lay_btn_fully_allocated_area;
            FrameLayout fullyAllocatedButton = ViewBindings.findChildViewById(rootView, id);
            if (fullyAllocatedButton == null) {
                break missingId;
            }

            id = R.id.list_combination_checkbox_fully_allocated;
            CheckBox fullyAllocatedCheck = ViewBindings.findChildViewById(rootView, id);
            if (fullyAllocatedCheck == null) {
                break missingId;
            }

            // Reached only when all eight lookups found a view; the cast still throws
            // ClassCastException if the bound root is not a LinearLayout.
            return new ListCombinationTitleBinding((LinearLayout) rootView, backButton, editListButton,
                    sampleListOneButton, listOneTitle, sampleListTwoButton, listTwoTitle,
                    fullyAllocatedButton, fullyAllocatedCheck);
        }
        // Example: if only list_combination_checkbox_fully_allocated is absent, the seven earlier
        // lookups pass, id holds that id, and getResourceName gives its full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
