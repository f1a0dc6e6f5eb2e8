/*
 * Binds a MotionLayout tree with two guidelines, back and settings controls, two value controls
 * each paired with a text showing its value, an input area and a title. Only bind is offered, so
 * it works on a root that is already inflated. bind resolves eleven children by ID in a fixed
 * order and returns a binding whose fields are all non-null, or throws with the first missing
 * resource name. The root is obtained by a cast rather than a lookup and is stored in both the
 * private root and the public motionLayout field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;
import vic.tools.random.pick.R;

public final class QuickDrawBinding {
    /**
     * Set from the view passed to bind; the same object as motionLayout.
     */
    @NonNull
    private final MotionLayout rootLayout;

    /**
     * Found through the shared generic IDs R.id.guideline1 and R.id.guideline2; the lookup only
     * searches this root's subtree.
     */
    @NonNull
    public final Guideline guideline1;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final FrameLayout backButton;

    @NonNull
    public final FrameLayout closeSettingButton;

    @NonNull
    public final FrameLayout numTargetButton;

    @NonNull
    public final FrameLayout openSettingButton;

    @NonNull
    public final FrameLayout totalCountButton;

    @NonNull
    public final LinearLayout inputDataArea;

    /**
     * Filled by casting the root in bind, not by an ID lookup.
     */
    @NonNull
    public final MotionLayout motionLayout;

    @NonNull
    public final TextView numTargetValueText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView totalCountValueText;

    /**
     * Only stores its arguments; instances come solely from bind.
     */
    private QuickDrawBinding(@NonNull MotionLayout rootLayout, @NonNull Guideline guideline1,
                             @NonNull Guideline guideline2, @NonNull FrameLayout backButton,
                             @NonNull FrameLayout closeSettingButton,
                             @NonNull FrameLayout numTargetButton,
                             @NonNull FrameLayout openSettingButton,
                             @NonNull FrameLayout totalCountButton,
                             @NonNull LinearLayout inputDataArea, @NonNull MotionLayout motionLayout,
                             @NonNull TextView numTargetValueText, @NonNull TextView titleText,
                             @NonNull TextView totalCountValueText) {
        this.rootLayout = rootLayout;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.backButton = backButton;
        this.closeSettingButton = closeSettingButton;
        this.numTargetButton = numTargetButton;
        this.openSettingButton = openSettingButton;
        this.totalCountButton = totalCountButton;
        this.inputDataArea = inputDataArea;
        this.motionLayout = motionLayout;
        this.numTargetValueText = numTargetValueText;
        this.titleText = titleText;
        this.totalCountValueText = totalCountValueText;
    }

    @NonNull
    public static QuickDrawBinding bind(@NonNull View view) {
        // id is overwritten before each lookup, so a null result exits all the nested ifs with id
        // naming that view. Example: if the first seven children are found but
        // quick_draw_lay_input_data_area is absent, the exception names that ID and the root is
        // never cast.
        int id;
        missingId:
        {
            id = R.id.guideline1;
            Guideline guideline1 = ViewBindings.findChildViewById(view, id);
            if (guideline1 != null) {
                id = R.id.guideline2;
                Guideline guideline2 = ViewBindings.findChildViewById(view, id);
                if (guideline2 != null) {
                    id = R.id.quick_draw_lay_btn_back;
                    FrameLayout backButton = ViewBindings.findChildViewById(view, id);
                    if (backButton != null) {
                        id = R.id.quick_draw_lay_btn_close_setting;
                        FrameLayout closeSettingButton = ViewBindings.findChildViewById(view, id);
                        if (closeSettingButton != null) {
                            id = R.id.quick_draw_lay_btn_num_target;
                            FrameLayout numTargetButton = ViewBindings.findChildViewById(view, id);
                            if (numTargetButton != null) {
                                id = R.id.quick_draw_lay_btn_open_setting;
                                FrameLayout openSettingButton = ViewBindings.findChildViewById(view, id);
                                if (openSettingButton != null) {
                                    id = R.id.quick_draw_lay_btn_total_count;
                                    FrameLayout totalCountButton = ViewBindings.findChildViewById(view, id);
                                    if (totalCountButton != null) {
                                        id = R.id.quick_draw_lay_input_data_area;
                                        LinearLayout inputDataArea = ViewBindings.findChildViewById(view, id);
                                        if (inputDataArea != null) {
                                            // The cast runs between the input-area lookup and the
                                            // value-text lookups. A root of another type throws
                                            // ClassCastException here, after eight successful
                                            // lookups and before the three text lookups.
                                            MotionLayout motionLayout = (MotionLayout) view;

                                            id = R.id.quick_draw_txt_num_target_value;
                                            TextView numTargetValueText = ViewBindings.findChildViewById(view, id);
                                            if (numTargetValueText != null) {
                                                id = R.id.quick_draw_txt_title;
                                                TextView titleText = ViewBindings.findChildViewById(view, id);
                                                if (titleText != null) {
                                                    id = R.id.quick_draw_txt_total_count_value;
                                                    TextView totalCountValueText = ViewBindings.findChildViewById(view, id);
                                                    if (totalCountValueText != null) {

                                                        // Reached only when all eleven lookups succeed. The
                                                        // root is passed as rootLayout and again through
                                                        // motionLayout.
                                                        return new QuickDrawBinding((MotionLayout) view, guideline1,
                                                                guideline2, backButton, closeSettingButton,
                                                                numTargetButton, openSettingButton, totalCountButton,
                                                                inputDataArea, motionLayout, numTargetValueText,
                                                                titleText, totalCountValueText);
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
        // getResourceName turns the failing int into a readable package:type/entry name for the
        // NullPointerException message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
