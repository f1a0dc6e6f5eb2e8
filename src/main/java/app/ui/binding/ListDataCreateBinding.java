/*
 * Wraps an already-inflated MotionLayout tree and binds its floating card and icon, three
 * guidelines, a create button, a title input, an input area, a message text and a tab icon. Only
 * bind is offered, so the caller must supply the root view. bind looks up the children by ID in a
 * fixed order and returns a binding whose fields are all non-null, or throws with the resource
 * name of the first ID it could not resolve. The root is stored twice, in the private root field
 * and in the public motionLayout field, and both hold the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;
import vic.tools.random.pick.R;

public final class ListDataCreateBinding {
    /**
     * Set from the view passed to bind; the same object as motionLayout.
     */
    @NonNull
    private final MotionLayout rootLayout;

    @NonNull
    public final CardView fabCard;

    @NonNull
    public final ImageView fabIcon;

    @NonNull
    public final Guideline guideline1;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final Guideline guideline3;

    @NonNull
    public final Button createButton;

    @NonNull
    public final EditText titleEdit;

    @NonNull
    public final LinearLayout inputArea;

    @NonNull
    public final TextView messageText;

    /**
     * Refers to the root view itself, not a child. bind fills it by casting view rather than by an
     * ID lookup.
     */
    @NonNull
    public final MotionLayout motionLayout;

    @NonNull
    public final ImageView tabIcon;

    /**
     * The parameters editListTitle and errorText are stored in the fields titleEdit and
     * messageText. The constructor only stores its arguments.
     */
    private ListDataCreateBinding(@NonNull MotionLayout rootLayout, @NonNull CardView fabCard,
                                  @NonNull ImageView fabIcon, @NonNull Guideline guideline1,
                                  @NonNull Guideline guideline2, @NonNull Guideline guideline3,
                                  @NonNull Button createButton, @NonNull EditText editListTitle,
                                  @NonNull LinearLayout inputArea, @NonNull TextView errorText,
                                  @NonNull MotionLayout motionLayout, @NonNull ImageView tabIcon) {
        this.rootLayout = rootLayout;
        this.fabCard = fabCard;
        this.fabIcon = fabIcon;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.createButton = createButton;
        this.titleEdit = editListTitle;
        this.inputArea = inputArea;
        this.messageText = errorText;
        this.motionLayout = motionLayout;
        this.tabIcon = tabIcon;
    }

    @NonNull
    public static ListDataCreateBinding bind(@NonNull View view) {
        // id is reassigned before every lookup, so when one returns null, control falls through to
        // the throw with id naming that view. Lookups stop at the first failure: if the card and
        // its icon are found but guideline1 is not, the message names R.id.guideline1 and the
        // later seven IDs are never checked.
        int id;
        missingId:
        {
            id = R.id.fab;
            CardView fabCard = ViewBindings.findChildViewById(view, id);
            if (fabCard != null) {
                id = R.id.fab_icon;
                ImageView fabIcon = ViewBindings.findChildViewById(view, id);
                if (fabIcon != null) {
                    id = R.id.guideline1;
                    Guideline guideline1 = ViewBindings.findChildViewById(view, id);
                    if (guideline1 != null) {
                        id = R.id.guideline2;
                        Guideline guideline2 = ViewBindings.findChildViewById(view, id);
                        if (guideline2 != null) {
                            id = R.id.guideline3;
                            Guideline guideline3 = ViewBindings.findChildViewById(view, id);
                            if (guideline3 != null) {
                                id = R.id.list_data_btn_create;
                                Button createButton = ViewBindings.findChildViewById(view, id);
                                if (createButton != null) {
                                    id = R.id.list_data_edit_list_title;
                                    EditText editListTitle = ViewBindings.findChildViewById(view, id);
                                    if (editListTitle != null) {
                                        id = R.id.list_data_lay_input_area;
                                        LinearLayout inputArea = ViewBindings.findChildViewById(view, id);
                                        if (inputArea != null) {
                                            id = R.id.list_data_txt_error_show;
                                            TextView errorText = ViewBindings.findChildViewById(view, id);
                                            if (errorText != null) {
                                                // The root needs no lookup. It is cast directly, so
                                                // a root that is not a MotionLayout throws
                                                // ClassCastException here, before the tab icon is
                                                // checked.
                                                MotionLayout motionLayout = (MotionLayout) view;

                                                id = R.id.tab_icon;
                                                ImageView tabIcon = ViewBindings.findChildViewById(view, id);
                                                if (tabIcon != null) {

                                                    // Reached only when all ten child lookups succeed.
                                                    // The root goes in both as rootLayout and, through
                                                    // motionLayout, as the public field.
                                                    return new ListDataCreateBinding((MotionLayout) view, fabCard,
                                                            fabIcon, guideline1, guideline2, guideline3,
                                                            createButton, editListTitle, inputArea, errorText,
                                                            motionLayout, tabIcon);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the failed int ID into its full resource name so the NullPointerException says
        // which required view is absent.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
