/*
 * Binds a MotionLayout tree for a screen with two guidelines, a repeat checkbox, a group of
 * FrameLayout controls, an input area, and texts for a minimum, a maximum, a target count and a
 * title. Only bind is offered, so it expects the root of a view tree that already exists. bind
 * resolves sixteen children by ID in a fixed order and returns a binding with every field
 * non-null, or throws naming the first ID it could not find. The root is cast once, early in bind,
 * and stored in both the private root and the public motionLayout field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;
import vic.tools.random.pick.R;

public final class RandomNumberBinding {
    /**
     * Holds the view passed to bind; the same object as motionLayout.
     */
    @NonNull
    private final MotionLayout rootLayout;

    /**
     * Found through the generic IDs R.id.guideline1 and R.id.guideline2, which the other
     * MotionLayout bindings here also use. The search stays within this root's subtree.
     */
    @NonNull
    public final Guideline guideline1;

    @NonNull
    public final Guideline guideline2;

    /**
     * Filled by a cast of the root, not by an ID lookup, so it is set even though no child carries
     * its ID.
     */
    @NonNull
    public final MotionLayout motionLayout;

    @NonNull
    public final AppCompatCheckBox repeatCheckBox;

    @NonNull
    public final FrameLayout backButton;

    @NonNull
    public final FrameLayout closeSettingButton;

    @NonNull
    public final FrameLayout copyButton;

    @NonNull
    public final FrameLayout maxAreaButton;

    @NonNull
    public final FrameLayout minAreaButton;

    @NonNull
    public final FrameLayout openSettingButton;

    /**
     * repeatAreaButton and repeatCheckBox are separate views with separate IDs, and both must be
     * present for bind to succeed.
     */
    @NonNull
    public final FrameLayout repeatAreaButton;

    @NonNull
    public final FrameLayout targetCountAreaButton;

    @NonNull
    public final LinearLayout inputDataArea;

    @NonNull
    public final TextView maxValueText;

    @NonNull
    public final TextView minValueText;

    @NonNull
    public final TextView targetCountValueText;

    @NonNull
    public final TextView titleText;

    /**
     * Parameters follow the order in which bind resolves them, root first. rootLayout and
     * motionLayout receive the same view.
     */
    private RandomNumberBinding(@NonNull MotionLayout rootLayout, @NonNull Guideline guideline1,
                                @NonNull Guideline guideline2, @NonNull MotionLayout motionLayout,
                                @NonNull AppCompatCheckBox repeatCheckBox,
                                @NonNull FrameLayout backButton,
                                @NonNull FrameLayout closeSettingButton,
                                @NonNull FrameLayout copyButton, @NonNull FrameLayout maxAreaButton,
                                @NonNull FrameLayout minAreaButton,
                                @NonNull FrameLayout openSettingButton,
                                @NonNull FrameLayout repeatAreaButton,
                                @NonNull FrameLayout targetCountAreaButton,
                                @NonNull LinearLayout inputDataArea, @NonNull TextView maxValueText,
                                @NonNull TextView minValueText,
                                @NonNull TextView targetCountValueText,
                                @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.motionLayout = motionLayout;
        this.repeatCheckBox = repeatCheckBox;
        this.backButton = backButton;
        this.closeSettingButton = closeSettingButton;
        this.copyButton = copyButton;
        this.maxAreaButton = maxAreaButton;
        this.minAreaButton = minAreaButton;
        this.openSettingButton = openSettingButton;
        this.repeatAreaButton = repeatAreaButton;
        this.targetCountAreaButton = targetCountAreaButton;
        this.inputDataArea = inputDataArea;
        this.maxValueText = maxValueText;
        this.minValueText = minValueText;
        this.targetCountValueText = targetCountValueText;
        this.titleText = titleText;
    }

    @NonNull
    public static RandomNumberBinding bind(@NonNull View view) {
        // id is reassigned before each lookup. When one returns null, control falls past the
        // closing braces to the throw with id still set to that view's ID. Example: if both
        // guidelines and the checkbox are found but random_number_lay_btn_back is absent, the
        // message names that ID and the twelve later lookups never run.
        int id;
        missingId:
        {
            id = R.id.guideline1;
            Guideline guideline1 = ViewBindings.findChildViewById(view, id);
            if (guideline1 != null) {
                id = R.id.guideline2;
                Guideline guideline2 = ViewBindings.findChildViewById(view, id);
                if (guideline2 != null) {
                    // The root is cast here, right after the guidelines, so a root that is not a
                    // MotionLayout throws ClassCastException before the checkbox lookup, even when
                    // later children are also absent.
                    MotionLayout motionLayout = (MotionLayout) view;

                    id = R.id.random_number_checkbox_repeat;
                    // findChildViewById returns a generic type, so the check against
                    // AppCompatCheckBox happens at this assignment. A view with this ID of another
                    // class throws ClassCastException instead of yielding null.
                    AppCompatCheckBox repeatCheckBox = ViewBindings.findChildViewById(view, id);
                    if (repeatCheckBox != null) {
                        id = R.id.random_number_lay_btn_back;
                        FrameLayout backButton = ViewBindings.findChildViewById(view, id);
                        if (backButton != null) {
                            id = R.id.random_number_lay_btn_close_setting;
                            FrameLayout closeSettingButton = ViewBindings.findChildViewById(view, id);
                            if (closeSettingButton != null) {
                                id = R.id.random_number_lay_btn_copy;
                                FrameLayout copyButton = ViewBindings.findChildViewById(view, id);
                                if (copyButton != null) {
                                    id = R.id.random_number_lay_btn_max_area;
                                    FrameLayout maxAreaButton = ViewBindings.findChildViewById(view, id);
                                    if (maxAreaButton != null) {
                                        id = R.id.random_number_lay_btn_min_area;
                                        FrameLayout minAreaButton = ViewBindings.findChildViewById(view, id);
                                        if (minAreaButton != null) {
                                            id = R.id.random_number_lay_btn_open_setting;
                                            FrameLayout openSettingButton = ViewBindings.findChildViewById(view, id);
                                            if (openSettingButton != null) {
                                                id = R.id.random_number_lay_btn_repeat_area;
                                                FrameLayout repeatAreaButton = ViewBindings.findChildViewById(view, id);
                                                if (repeatAreaButton != null) {
                                                    id = R.id.random_number_lay_btn_target_count_area;
                                                    FrameLayout targetCountAreaButton = ViewBindings.findChildViewById(view, id);
                                                    if (targetCountAreaButton != null) {
                                                        id = R.id.random_number_lay_input_data_area;
                                                        LinearLayout inputDataArea = ViewBindings.findChildViewById(view, id);
                                                        if (inputDataArea != null) {
                                                            id = R.id.random_number_txt_max_value;
                                                            TextView maxValueText = ViewBindings.findChildViewById(view, id);
                                                            if (maxValueText != null) {
                                                                id = R.id.random_number_txt_min_value;
                                                                TextView minValueText = ViewBindings.findChildViewById(view, id);
                                                                if (minValueText != null) {
                                                                    id = R.id.random_number_txt_target_count_value;
                                                                    TextView targetCountValueText = ViewBindings.findChildViewById(view, id);
                                                                    if (targetCountValueText != null) {
                                                                        id = R.id.random_number_txt_title;
                                                                        TextView titleText = ViewBindings.findChildViewById(view, id);
                                                                        if (titleText != null) {

                                                                            // Reached only when all sixteen lookups succeed. The
                                                                            // second (MotionLayout) cast yields the same object
                                                                            // already held in motionLayout.
                                                                            return new RandomNumberBinding((MotionLayout) view,
                                                                                    guideline1, guideline2, motionLayout, repeatCheckBox,
                                                                                    backButton, closeSettingButton, copyButton, maxAreaButton,
                                                                                    minAreaButton, openSettingButton, repeatAreaButton,
                                                                                    targetCountAreaButton, inputDataArea, maxValueText,
                                                                                    minValueText, targetCountValueText, titleText);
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
                            }
                        }
                    }
                }
            }
        }
        // Runs only after a null lookup. getResourceName maps id to its package:type/entry name so
        // the NullPointerException says which required view is absent.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
