/*
 * Binds a MotionLayout tree for a question-and-answer screen with two guidelines, several
 * FrameLayout controls for navigation, settings and list selection, an input area, and texts for
 * two list names and a title. Only bind is offered, so it expects a view tree that already exists.
 * bind checks twelve children by ID in a fixed order and builds the binding only when every one is
 * found; otherwise it throws naming the first missing ID. The root is kept both privately and in
 * the public motionLayout field, and both hold the same view.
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

public final class ListQAndABinding {
    /**
     * Set from the view passed to bind; the same object as motionLayout.
     */
    @NonNull
    private final MotionLayout rootLayout;

    /**
     * Found through the generic IDs R.id.guideline1 and R.id.guideline2, which other bindings here
     * also use. The search stays inside this root's subtree, so those shared IDs do not clash
     * across layouts.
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
    public final FrameLayout editListButton;

    @NonNull
    public final FrameLayout listAnswerButton;

    @NonNull
    public final FrameLayout listQuestionButton;

    @NonNull
    public final FrameLayout openSettingButton;

    @NonNull
    public final LinearLayout inputDataArea;

    @NonNull
    public final TextView answerListNameText;

    @NonNull
    public final TextView questionListNameText;

    @NonNull
    public final TextView titleText;

    /**
     * Not looked up by ID; bind fills it by casting the root view.
     */
    @NonNull
    public final MotionLayout motionLayout;

    /**
     * Only stores its arguments; bind has already checked that each one is non-null.
     */
    private ListQAndABinding(@NonNull MotionLayout rootLayout, @NonNull Guideline guideline1,
                             @NonNull Guideline guideline2, @NonNull FrameLayout backButton,
                             @NonNull FrameLayout closeSettingButton,
                             @NonNull FrameLayout editListButton,
                             @NonNull FrameLayout listAnswerButton,
                             @NonNull FrameLayout listQuestionButton,
                             @NonNull FrameLayout openSettingButton,
                             @NonNull LinearLayout inputDataArea,
                             @NonNull TextView answerListNameText,
                             @NonNull TextView questionListNameText, @NonNull TextView titleText,
                             @NonNull MotionLayout motionLayout) {
        this.rootLayout = rootLayout;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.backButton = backButton;
        this.closeSettingButton = closeSettingButton;
        this.editListButton = editListButton;
        this.listAnswerButton = listAnswerButton;
        this.listQuestionButton = listQuestionButton;
        this.openSettingButton = openSettingButton;
        this.inputDataArea = inputDataArea;
        this.answerListNameText = answerListNameText;
        this.questionListNameText = questionListNameText;
        this.titleText = titleText;
        this.motionLayout = motionLayout;
    }

    @NonNull
    public static ListQAndABinding bind(@NonNull View view) {
        // id is updated before each lookup so the throw after the block can report which one
        // failed, and lookups stop at the first null. Example: if the first five succeed and
        // list_q_and_a_lay_btn_list_answer is absent, id equals
        // R.id.list_q_and_a_lay_btn_list_answer and the remaining six IDs are never checked.
        int id;
        missingId:
        {
            id = R.id.guideline1;
            Guideline guideline1 = ViewBindings.findChildViewById(view, id);
            if (guideline1 != null) {
                id = R.id.guideline2;
                Guideline guideline2 = ViewBindings.findChildViewById(view, id);
                if (guideline2 != null) {
                    id = R.id.list_q_and_a_lay_btn_back;
                    FrameLayout backButton = ViewBindings.findChildViewById(view, id);
                    if (backButton != null) {
                        id = R.id.list_q_and_a_lay_btn_close_setting;
                        FrameLayout closeSettingButton = ViewBindings.findChildViewById(view, id);
                        if (closeSettingButton != null) {
                            id = R.id.list_q_and_a_lay_btn_edit_list;
                            FrameLayout editListButton = ViewBindings.findChildViewById(view, id);
                            if (editListButton != null) {
                                id = R.id.list_q_and_a_lay_btn_list_answer;
                                FrameLayout listAnswerButton = ViewBindings.findChildViewById(view, id);
                                if (listAnswerButton != null) {
                                    id = R.id.list_q_and_a_lay_btn_list_question;
                                    FrameLayout listQuestionButton = ViewBindings.findChildViewById(view, id);
                                    if (listQuestionButton != null) {
                                        id = R.id.list_q_and_a_lay_btn_open_setting;
                                        FrameLayout openSettingButton = ViewBindings.findChildViewById(view, id);
                                        if (openSettingButton != null) {
                                            id = R.id.list_q_and_a_lay_input_data_area;
                                            LinearLayout inputDataArea = ViewBindings.findChildViewById(view, id);
                                            if (inputDataArea != null) {
                                                id = R.id.list_q_and_a_txt_answer_list_name;
                                                TextView answerListNameText = ViewBindings.findChildViewById(view, id);
                                                if (answerListNameText != null) {
                                                    id = R.id.list_q_and_a_txt_question_list_name;
                                                    TextView questionListNameText = ViewBindings.findChildViewById(view, id);
                                                    if (questionListNameText != null) {
                                                        id = R.id.list_q_and_a_txt_title;
                                                        TextView titleText = ViewBindings.findChildViewById(view, id);
                                                        if (titleText != null) {
                                                            // Cast only after all twelve lookups succeed. A root
                                                            // that is not a MotionLayout throws
                                                            // ClassCastException here rather than the
                                                            // NullPointerException below.
                                                            MotionLayout motionLayout = (MotionLayout) view;

                                                            // The root is passed twice, as rootLayout and as
                                                            // motionLayout, so both fields hold the same view.
                                                            return new ListQAndABinding((MotionLayout) view, guideline1,
                                                                    guideline2, backButton, closeSettingButton, editListButton,
                                                                    listAnswerButton, listQuestionButton, openSettingButton,
                                                                    inputDataArea, answerListNameText,
                                                                    questionListNameText, titleText, motionLayout);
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
        // Reached only when a lookup returned null; getResourceName converts id into its full
        // resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
