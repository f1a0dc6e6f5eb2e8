/*
 * Gives typed access to the views of the activity_main layout. The inflate methods build the view
 * tree and pass its root to bind. bind looks up each required child by id in a fixed order and
 * either returns a binding holding all of them or throws, naming the first id it could not find.
 * The constructor is private, so every instance comes from bind and no public field is ever null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import com.google.android.gms.ads.AdView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import vic.tools.random.pick.R;

/**
 * Binds activity_main: the ten home buttons, the home banner and the busy overlay.
 */
public final class ActivityMainBinding {
    /**
     * Kept private, so callers reach it only through getRoot. bind casts the view it is given to
     * RelativeLayout, so a layout whose root is another type fails there with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AdView adView;

    @NonNull
    public final FrameLayout statusView;

    @NonNull
    public final Button homeLayBtnCirclePick;

    @NonNull
    public final Button homeLayBtnNumber;

    @NonNull
    public final Button homeLayBtnSetting;

    @NonNull
    public final Button homeLayBtnListDraw;

    @NonNull
    public final Button homeLayBtnDiceRoller;

    @NonNull
    public final Button homeLayBtnGroupList;

    @NonNull
    public final Button homeLayBtnDoubleListDraw;

    @NonNull
    public final Button homeLayBtnQuickDraw;

    @NonNull
    public final Button homeLayBtnQAndA;

    @NonNull
    public final Button homeLayBtnCardDraw;

    /**
     * Only bind calls this, after every lookup has succeeded, so each argument is a view found
     * under the same root.
     */
    private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView, @NonNull FrameLayout statusView, @NonNull Button homeLayBtnCirclePick, @NonNull Button homeLayBtnNumber, @NonNull Button homeLayBtnSetting, @NonNull Button homeLayBtnListDraw, @NonNull Button homeLayBtnDiceRoller, @NonNull Button homeLayBtnGroupList, @NonNull Button homeLayBtnDoubleListDraw, @NonNull Button homeLayBtnQuickDraw, @NonNull Button homeLayBtnQAndA, @NonNull Button homeLayBtnCardDraw) {
        this.rootView = rootView;
        this.adView = adView;
        this.statusView = statusView;
        this.homeLayBtnCirclePick = homeLayBtnCirclePick;
        this.homeLayBtnNumber = homeLayBtnNumber;
        this.homeLayBtnSetting = homeLayBtnSetting;
        this.homeLayBtnListDraw = homeLayBtnListDraw;
        this.homeLayBtnDiceRoller = homeLayBtnDiceRoller;
        this.homeLayBtnGroupList = homeLayBtnGroupList;
        this.homeLayBtnDoubleListDraw = homeLayBtnDoubleListDraw;
        this.homeLayBtnQuickDraw = homeLayBtnQuickDraw;
        this.homeLayBtnQAndA = homeLayBtnQAndA;
        this.homeLayBtnCardDraw = homeLayBtnCardDraw;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout parameters from the XML are not resolved against
        // any container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToParent false even when attaching is asked for, because inflate
        // would otherwise return the parent instead of the layout's root. The parent is still
        // passed so the root gets layout parameters suited to it.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup leave with id still holding the id that
        // failed, so the one throw below serves all twelve lookups.
        missingId:
        {
            id = R.id.home_adView;
            // findChildViewById searches the root's descendants, not the root view itself.
            AdView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = R.id.home_status_view;
            FrameLayout statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.home_lay_btn_circle_pick;
            Button homeLayBtnCirclePick = ViewBindings.findChildViewById(rootView, id);
            if (homeLayBtnCirclePick == null) {
                break missingId;
            }

            id = R.id.home_lay_btn_number;
            Button homeLayBtnNumber = ViewBindings.findChildViewById(rootView, id);
            if (homeLayBtnNumber == null) {
                break missingId;
            }

            id = R.id.home_lay_btn_setting;
            Button homeLayBtnSetting = ViewBindings.findChildViewById(rootView, id);
            if (homeLayBtnSetting == null) {
                break missingId;
            }

            id = R.id.home_lay_btn_list_draw;
            Button homeLayBtnListDraw = ViewBindings.findChildViewById(rootView, id);
            if (homeLayBtnListDraw == null) {
                break missingId;
            }

            id = R.id.home_lay_btn_dice_roller;
            Button homeLayBtnDiceRoller = ViewBindings.findChildViewById(rootView, id);
            if (homeLayBtnDiceRoller == null) {
                break missingId;
            }

            id = R.id.home_lay_btn_group_list;
            Button homeLayBtnGroupList = ViewBindings.findChildViewById(rootView, id);
            if (homeLayBtnGroupList == null) {
                break missingId;
            }

            id = R.id.home_lay_btn_double_list_draw;
            Button homeLayBtnDoubleListDraw = ViewBindings.findChildViewById(rootView, id);
            if (homeLayBtnDoubleListDraw == null) {
                break missingId;
            }

            id = R.id.home_lay_btn_quick_draw;
            Button homeLayBtnQuickDraw = ViewBindings.findChildViewById(rootView, id);
            if (homeLayBtnQuickDraw == null) {
                break missingId;
            }

            id = R.id.home_lay_btn_q_and_a;
            Button homeLayBtnQAndA = ViewBindings.findChildViewById(rootView, id);
            if (homeLayBtnQAndA == null) {
                break missingId;
            }

            id = R.id.home_lay_btn_card_draw;
            Button homeLayBtnCardDraw = ViewBindings.findChildViewById(rootView, id);
            if (homeLayBtnCardDraw == null) {
                break missingId;
            }

            // Reached only when all twelve lookups found a view. The cast comes after them, so a
            // missing id is reported before a wrong root type.
            return new ActivityMainBinding((RelativeLayout) rootView, adView, statusView, homeLayBtnCirclePick, homeLayBtnNumber, homeLayBtnSetting, homeLayBtnListDraw, homeLayBtnDiceRoller, homeLayBtnGroupList, homeLayBtnDoubleListDraw, homeLayBtnQuickDraw, homeLayBtnQAndA, homeLayBtnCardDraw);
        }
        // Example: without a home_status_view, the adView lookup succeeds and the second lookup
        // breaks with id set to R.id.home_status_view. The message then ends with that id's
        // resource name, id/home_status_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
