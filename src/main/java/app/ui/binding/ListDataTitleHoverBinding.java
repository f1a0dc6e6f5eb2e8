/*
 * Binds a LinearLayout row holding three FrameLayout controls for copy, delete and edit. Both
 * inflate overloads build the row from R.layout.custom_list_data_list_title_item_hover; the
 * one-argument form passes no parent and does not attach. Both end in bind, which resolves the
 * three children by ID or throws naming the first one it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import vic.tools.random.pick.R;

public final class ListDataTitleHoverBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final FrameLayout copyButton;

    @NonNull
    public final FrameLayout deleteButton;

    @NonNull
    public final FrameLayout editButton;

    private ListDataTitleHoverBinding(@NonNull LinearLayout rootLayout,
                                      @NonNull FrameLayout copyButton,
                                      @NonNull FrameLayout deleteButton,
                                      @NonNull FrameLayout editButton) {
        this.rootLayout = rootLayout;
        this.copyButton = copyButton;
        this.deleteButton = deleteButton;
        this.editButton = editButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * attachToRoot is passed as false so the inflater returns the row root, which bind needs. When
     * attachToParent is true, the view is then added to parent directly, so parent must be
     * non-null.
     */
    @NonNull
    public static ListDataTitleHoverBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.custom_list_data_list_title_item_hover, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return ListDataTitleHoverBinding.bind(view);
    }

    /**
     * With a null parent, the inflated root gets no layout parameters from a container until it is
     * added somewhere.
     */
    @NonNull
    public static ListDataTitleHoverBinding inflate(@NonNull LayoutInflater inflater) {
        return ListDataTitleHoverBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ListDataTitleHoverBinding bind(@NonNull View view) {
        // id tracks the lookup in progress. If copy is found but delete is not, the throw reports
        // R.id.list_data_lay_btn_delete and the edit lookup never runs.
        int id;
        missingId:
        {
            id = R.id.list_data_lay_btn_copy;
            FrameLayout copyButton = ViewBindings.findChildViewById(view, id);
            if (copyButton != null) {
                id = R.id.list_data_lay_btn_delete;
                FrameLayout deleteButton = ViewBindings.findChildViewById(view, id);
                if (deleteButton != null) {
                    id = R.id.list_data_lay_btn_edit;
                    FrameLayout editButton = ViewBindings.findChildViewById(view, id);
                    if (editButton != null) {

                        // The cast throws ClassCastException if the root is not a LinearLayout.
                        return new ListDataTitleHoverBinding((LinearLayout) view, copyButton, deleteButton, editButton);
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
