/*
 * Binds the dice roller header to a view that already exists, since this class has no inflate
 * method. FragmentDiceRollerBinding calls bind with the view found under its header include ID.
 * bind looks up five controls in a fixed order and stops at the first one missing, reporting it
 * through a NullPointerException. Otherwise it casts the root to MotionLayout and builds the
 * instance. The root is stored twice: as rootView behind getRoot, and as the public motionLayout
 * field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBindings;

import vic.tools.random.pick.R;

/**
 * Holds the views of the dice roller header; its root MotionLayout is also motionLayout.
 */
public final class DiceRollerHeaderBinding {
    /**
     * Private and reached through getRoot; the constructor assigns the same object to
     * motionLayout.
     */
    @NonNull
    private final MotionLayout rootView;

    @NonNull
    public final FrameLayout dieRollerLayBtnBack;

    /**
     * The field names carry Hdr but their IDs do not; this field comes from
     * dice_roller_lay_btn_dice_count. When matching a field to the layout, search for the ID used
     * in bind, not the field name.
     */
    @NonNull
    public final FrameLayout dieRollerHdrLayBtnDiceCount;

    @NonNull
    public final FrameLayout dieRollerHdrLayBtnBluffingArea;

    /**
     * Bound from dice_roller_txt_dice_count_value. It sits in the header binding, so fragment code
     * reaches it through FragmentDiceRollerBinding.dieRollerHdr.
     */
    @NonNull
    public final TextView dieRollerHdrTxtDiceCountValue;

    @NonNull
    public final SwitchCompat dieRollerHdrSwtBluffingSwitch;

    @NonNull
    public final MotionLayout motionLayout;

    /**
     * Private, so instances come only from bind. The three FrameLayout parameters share a type, so
     * swapping them still compiles; keep this order matched to the call in bind.
     */
    private DiceRollerHeaderBinding(@NonNull MotionLayout rootView,
            @NonNull FrameLayout dieRollerLayBtnBack,
            @NonNull FrameLayout dieRollerHdrLayBtnDiceCount,
            @NonNull FrameLayout dieRollerHdrLayBtnBluffingArea,
            @NonNull TextView dieRollerHdrTxtDiceCountValue,
            @NonNull SwitchCompat dieRollerHdrSwtBluffingSwitch) {
        this.rootView = rootView;
        this.dieRollerLayBtnBack = dieRollerLayBtnBack;
        this.dieRollerHdrLayBtnDiceCount = dieRollerHdrLayBtnDiceCount;
        this.dieRollerHdrLayBtnBluffingArea = dieRollerHdrLayBtnBluffingArea;
        this.dieRollerHdrTxtDiceCountValue = dieRollerHdrTxtDiceCountValue;
        this.dieRollerHdrSwtBluffingSwitch = dieRollerHdrSwtBluffingSwitch;
        this.motionLayout = rootView;
    }

    @NonNull
    public MotionLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DiceRollerHeaderBinding bind(@NonNull View rootView) {
        int id;
        // id is written before each search, so when a break leaves the block it names the view
        // that failed. Views found before it are discarded.
        missingId:
        {
            id = R.id.dice_roller_lay_btn_back;
            FrameLayout dieRollerLayBtnBack = ViewBindings.findChildViewById(rootView, id);
            if (dieRollerLayBtnBack == null) {
                break missingId;
            }

            id = R.id.dice_roller_lay_btn_dice_count;
            FrameLayout dieRollerHdrLayBtnDiceCount = ViewBindings.findChildViewById(rootView, id);
            if (dieRollerHdrLayBtnDiceCount == null) {
                break missingId;
            }

            id = R.id.dice_roller_lay_btn_bluffing_area;
            FrameLayout dieRollerHdrLayBtnBluffingArea = ViewBindings.findChildViewById(rootView, id);
            if (dieRollerHdrLayBtnBluffingArea == null) {
                break missingId;
            }

            id = R.id.dice_roller_txt_dice_count_value;
            TextView dieRollerHdrTxtDiceCountValue = ViewBindings.findChildViewById(rootView, id);
            if (dieRollerHdrTxtDiceCountValue == null) {
                break missingId;
            }

            id = R.id.dice_roller_swt_bluffing_switch;
            SwitchCompat dieRollerHdrSwtBluffingSwitch = ViewBindings.findChildViewById(rootView, id);
            if (dieRollerHdrSwtBluffingSwitch == null) {
                break missingId;
            }

            // The MotionLayout cast happens only after all five lookups pass, so a root of another
            // type fails with ClassCastException, not the missing-view error.
            return new DiceRollerHeaderBinding((MotionLayout) rootView, dieRollerLayBtnBack,
                    dieRollerHdrLayBtnDiceCount, dieRollerHdrLayBtnBluffingArea,
                    dieRollerHdrTxtDiceCountValue, dieRollerHdrSwtBluffingSwitch);
        }
        // The message carries the full resource name of the first missing ID in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
