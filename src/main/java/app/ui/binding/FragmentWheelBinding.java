/*
 * Wraps fragment_wheel and exposes eleven views as non-null fields, among them the CircleView and
 * the play and share buttons. Only the three-argument inflate exists here. It inflates the layout,
 * attaches it on request and calls bind. bind checks each ID in order and throws a
 * NullPointerException naming the first one missing. Otherwise it casts the root to
 * SlideRelativeLayout and builds the instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import vic.tools.random.pick.R;
import vic.tools.random.pick.contain.custom.CircleView;
import vic.tools.random.pick.contain.custom.SlideRelativeLayout;

/**
 * Holds the views of the wheel fragment layout. The share button (shareButton) sits inside the
 * share area (shareArea), which is shown only while the list has items.
 */
public final class FragmentWheelBinding {
    /**
     * Private and reached through getRoot; bind guarantees it is a SlideRelativeLayout.
     */
    @NonNull
    private final SlideRelativeLayout rootView;

    /**
     * Several field names differ from their IDs: backButton, defaultCheck and editList come from
     * wheel_lay_btn_back, wheel_lay_btn_default_check and wheel_lay_btn_edit_list.
     */
    @NonNull
    public final FrameLayout backButton;

    @NonNull
    public final FrameLayout defaultCheck;

    @NonNull
    public final FrameLayout editList;

    /**
     * Bound from wheel_txt_no_data_show.
     */
    @NonNull
    public final TextView emptyHint;

    @NonNull
    public final FloatingActionButton fabPlay;

    @NonNull
    public final FrameLayout shareArea;

    @NonNull
    public final AdView adView;

    /**
     * Bound from wheel_txt_list_quantity.
     */
    @NonNull
    public final TextView itemCount;

    /**
     * Looked up by wheel_fab_btn_share from the fragment root, independently of shareArea; the two
     * are separate lookups with their own IDs.
     */
    @NonNull
    public final FloatingActionButton shareButton;

    /**
     * Bound from wheel_txt_list_name.
     */
    @NonNull
    public final TextView title;

    /**
     * Bound from wheel_circle_view and checked last, so it is reported only when every other view
     * is present.
     */
    @NonNull
    public final CircleView wheelView;

    /**
     * Private, so instances come only from bind. Several parameters share types: four FrameLayout,
     * three TextView and two FloatingActionButton. Swapped arguments still compile, so keep this
     * order matched to the call in bind.
     */
    private FragmentWheelBinding(@NonNull SlideRelativeLayout rootView, @NonNull FrameLayout backButton,
            @NonNull FrameLayout defaultCheck, @NonNull FrameLayout editList, @NonNull TextView emptyHint,
            @NonNull FloatingActionButton fabPlay, @NonNull FrameLayout shareArea, @NonNull AdView adView,
            @NonNull TextView itemCount, @NonNull FloatingActionButton shareButton, @NonNull TextView title,
            @NonNull CircleView wheelView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.defaultCheck = defaultCheck;
        this.editList = editList;
        this.emptyHint = emptyHint;
        this.fabPlay = fabPlay;
        this.shareArea = shareArea;
        this.adView = adView;
        this.itemCount = itemCount;
        this.shareButton = shareButton;
        this.title = title;
        this.wheelView = wheelView;
    }

    @NonNull
    public SlideRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWheelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates against the parent so layout attributes resolve, and adds the root by hand only
        // when asked. attachToParent true needs a non-null parent, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_wheel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWheelBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves id naming the failed view. For example, if
        // wheel_adView is missing, the six earlier lookups succeed, id holds wheel_adView, and the
        // last four lookups and the constructor are skipped.
        missingId:
        {
            id = R.id.wheel_lay_btn_back;
            FrameLayout backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.wheel_lay_btn_default_check;
            FrameLayout defaultCheck = ViewBindings.findChildViewById(rootView, id);
            if (defaultCheck == null) {
                break missingId;
            }

            id = R.id.wheel_lay_btn_edit_list;
            FrameLayout editList = ViewBindings.findChildViewById(rootView, id);
            if (editList == null) {
                break missingId;
            }

            id = R.id.wheel_txt_no_data_show;
            TextView emptyHint = ViewBindings.findChildViewById(rootView, id);
            if (emptyHint == null) {
                break missingId;
            }

            id = R.id.wheel_fab_btn_play;
            FloatingActionButton fabPlay = ViewBindings.findChildViewById(rootView, id);
            if (fabPlay == null) {
                break missingId;
            }

            id = R.id.wheel_lay_share_area;
            FrameLayout shareArea = ViewBindings.findChildViewById(rootView, id);
            if (shareArea == null) {
                break missingId;
            }

            id = R.id.wheel_adView;
            AdView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = R.id.wheel_txt_list_quantity;
            TextView itemCount = ViewBindings.findChildViewById(rootView, id);
            if (itemCount == null) {
                break missingId;
            }

            id = R.id.wheel_fab_btn_share;
            FloatingActionButton shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.wheel_txt_list_name;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.wheel_circle_view;
            CircleView wheelView = ViewBindings.findChildViewById(rootView, id);
            if (wheelView == null) {
                break missingId;
            }

            // The SlideRelativeLayout cast runs only after all eleven lookups pass; another root
            // type throws ClassCastException.
            return new FragmentWheelBinding((SlideRelativeLayout) rootView, backButton, defaultCheck, editList,
                    emptyHint, fabPlay, shareArea, adView, itemCount, shareButton, title, wheelView);
        }
        // The message gives the full resource name of the first missing ID in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
