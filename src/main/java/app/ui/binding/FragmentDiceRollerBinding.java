/*
 * Wraps fragment_dice_roller and exposes its views, including the header as a nested binding. bind
 * first resolves seven views from the fragment root. It then finds the header include and passes
 * it to DiceRollerHeaderBinding.bind, so that class checks the header's own controls. A missing
 * view in either step ends in a NullPointerException that names it; a failure inside the header
 * binding passes out unchanged. The root must be a SlideRelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import vic.tools.random.pick.R;
import vic.tools.random.pick.contain.custom.SlideRelativeLayout;

/**
 * Holds the views of fragment_dice_roller, all non-null once bind returns. The header comes in as a nested DiceRollerHeaderBinding.
 */
public final class FragmentDiceRollerBinding {
    /**
     * Private and reached through getRoot; bind guarantees it is a SlideRelativeLayout.
     */
    @NonNull
    private final SlideRelativeLayout rootView;

    /**
     * Despite Hdr in their names, this view and dieRollerHdrTxtSum are looked up from the fragment
     * root by their own IDs, not through dieRollerHdr.
     */
    @NonNull
    public final FrameLayout dieRollerHdrLayBtnUnlockBluffingMode;

    @NonNull
    public final FloatingActionButton dieRollerFabBtnShare;

    @NonNull
    public final FloatingActionButton dieRollerFabBtnPlay;

    @NonNull
    public final TextView dieRollerHdrTxtSum;

    @NonNull
    public final LinearLayout diceRollerLayShowResultArea;

    @NonNull
    public final FrameLayout dieRollerFrmUnlockBluffing;

    @NonNull
    public final AdView adView;

    /**
     * Built by DiceRollerHeaderBinding.bind. Header controls such as the dice count value are
     * reached through it, and its root is the header's MotionLayout.
     */
    @NonNull
    public final DiceRollerHeaderBinding dieRollerHdr;

    /**
     * Private, so instances come only from bind. The two FrameLayout and the two
     * FloatingActionButton parameters share types, so swapped arguments still compile; keep this
     * order matched to the call in bind.
     */
    private FragmentDiceRollerBinding(@NonNull SlideRelativeLayout rootView,
            @NonNull FrameLayout dieRollerHdrLayBtnUnlockBluffingMode,
            @NonNull FloatingActionButton dieRollerFabBtnShare,
            @NonNull FloatingActionButton dieRollerFabBtnPlay,
            @NonNull TextView dieRollerHdrTxtSum,
            @NonNull LinearLayout diceRollerLayShowResultArea,
            @NonNull FrameLayout dieRollerFrmUnlockBluffing, @NonNull AdView adView,
            @NonNull DiceRollerHeaderBinding dieRollerHdr) {
        this.rootView = rootView;
        this.dieRollerHdrLayBtnUnlockBluffingMode = dieRollerHdrLayBtnUnlockBluffingMode;
        this.dieRollerFabBtnShare = dieRollerFabBtnShare;
        this.dieRollerFabBtnPlay = dieRollerFabBtnPlay;
        this.dieRollerHdrTxtSum = dieRollerHdrTxtSum;
        this.diceRollerLayShowResultArea = diceRollerLayShowResultArea;
        this.dieRollerFrmUnlockBluffing = dieRollerFrmUnlockBluffing;
        this.adView = adView;
        this.dieRollerHdr = dieRollerHdr;
    }

    @NonNull
    public SlideRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDiceRollerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDiceRollerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates against the parent so the root's layout attributes resolve, and adds the root
        // by hand only on request. attachToParent true needs a non-null parent, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_dice_roller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDiceRollerBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break out of this block leaves id naming the view that
        // failed. The header is checked last, so a missing direct view is reported before any
        // header problem.
        missingId:
        {
            id = R.id.dice_roller_lay_btn_unlock_bluffing_mode;
            FrameLayout dieRollerHdrLayBtnUnlockBluffingMode = ViewBindings.findChildViewById(rootView, id);
            if (dieRollerHdrLayBtnUnlockBluffingMode == null) {
                break missingId;
            }

            id = R.id.dice_roller_fab_btn_share;
            FloatingActionButton dieRollerFabBtnShare = ViewBindings.findChildViewById(rootView, id);
            if (dieRollerFabBtnShare == null) {
                break missingId;
            }

            id = R.id.dice_roller_fab_btn_play;
            FloatingActionButton dieRollerFabBtnPlay = ViewBindings.findChildViewById(rootView, id);
            if (dieRollerFabBtnPlay == null) {
                break missingId;
            }

            id = R.id.dice_roller_txt_sum;
            TextView dieRollerHdrTxtSum = ViewBindings.findChildViewById(rootView, id);
            if (dieRollerHdrTxtSum == null) {
                break missingId;
            }

            id = R.id.dice_roller_lay_show_result_area;
            LinearLayout diceRollerLayShowResultArea = ViewBindings.findChildViewById(rootView, id);
            if (diceRollerLayShowResultArea == null) {
                break missingId;
            }

            id = R.id.dice_roller_frm_unlock_bluffing;
            FrameLayout dieRollerFrmUnlockBluffing = ViewBindings.findChildViewById(rootView, id);
            if (dieRollerFrmUnlockBluffing == null) {
                break missingId;
            }

            // The ID is spelled dice_roller_adView, with a capital V, and the layout must use
            // exactly that spelling.
            id = R.id.dice_roller_adView;
            AdView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = R.id.dice_roller_include_header;
            // findChildViewById returns the view carrying the include ID; that view becomes the
            // header binding's root.
            View dieRollerHdr_view = ViewBindings.findChildViewById(rootView, id);
            if (dieRollerHdr_view == null) {
                break missingId;
            }
            // If a header control is missing, this call throws its own NullPointerException, which
            // is not caught, so no fragment binding is built. A header root that is not a
            // MotionLayout throws ClassCastException here.
            DiceRollerHeaderBinding dieRollerHdr = DiceRollerHeaderBinding.bind(dieRollerHdr_view);

            // The SlideRelativeLayout cast runs only after every lookup and the header bind
            // succeed.
            return new FragmentDiceRollerBinding((SlideRelativeLayout) rootView,
                    dieRollerHdrLayBtnUnlockBluffingMode, dieRollerFabBtnShare,
                    dieRollerFabBtnPlay, dieRollerHdrTxtSum, diceRollerLayShowResultArea,
                    dieRollerFrmUnlockBluffing, adView, dieRollerHdr);
        }
        // The message gives the full resource name of the first missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
