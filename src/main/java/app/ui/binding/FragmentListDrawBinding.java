/*
 * Binds the list-draw fragment layout, rooted at a SlideRelativeLayout, to an ad view, play and
 * share floating buttons, an item container, a FrameLayout for the no-data case, a nested
 * ListDrawTitleBinding, and name and quantity labels. inflate inflates without attaching,
 * optionally adds the root to the given parent, and hands it to bind. bind looks up the children
 * in a fixed order, delegates the title area to the nested binding, and throws a
 * NullPointerException naming the first missing ID; a returned instance has all eight fields set.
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

public final class FragmentListDrawBinding {
    @NonNull
    private final SlideRelativeLayout rootView;

    /**
     * Field names are shortened from the IDs: adView is list_draw_adView, and playButton and
     * shareButton are list_draw_fab_btn_play and list_draw_fab_btn_share.
     */
    @NonNull
    public final AdView adView;

    @NonNull
    public final FloatingActionButton playButton;

    @NonNull
    public final FloatingActionButton shareButton;

    /**
     * Backed by list_draw_lay_auto_add_item_area; noDataLayout below is
     * list_draw_lay_no_data_show.
     */
    @NonNull
    public final LinearLayout autoAddItemArea;

    @NonNull
    public final FrameLayout noDataLayout;

    /**
     * Nested binding built from the view with ID list_draw_lay_title_area rather than a view
     * itself.
     */
    @NonNull
    public final ListDrawTitleBinding titleArea;

    /**
     * Backed by list_draw_txt_list_name, and quantityText by list_draw_txt_list_quantity.
     */
    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView quantityText;

    /**
     * Argument order in bind must match this parameter list; the two FloatingActionButton and the
     * two TextView parameters could be swapped without a compile error.
     */
    private FragmentListDrawBinding(@NonNull SlideRelativeLayout rootView, @NonNull AdView listDrawAdView,
            @NonNull FloatingActionButton listDrawFabBtnPlay, @NonNull FloatingActionButton listDrawFabBtnShare,
            @NonNull LinearLayout listDrawLayAutoAddItemArea, @NonNull FrameLayout listDrawLayNoDataShow,
            @NonNull ListDrawTitleBinding listDrawLayTitleArea, @NonNull TextView listDrawTxtListName,
            @NonNull TextView listDrawTxtListQuantity) {
        this.rootView = rootView;
        this.adView = listDrawAdView;
        this.playButton = listDrawFabBtnPlay;
        this.shareButton = listDrawFabBtnShare;
        this.autoAddItemArea = listDrawLayAutoAddItemArea;
        this.noDataLayout = listDrawLayNoDataShow;
        this.titleArea = listDrawLayTitleArea;
        this.nameText = listDrawTxtListName;
        this.quantityText = listDrawTxtListQuantity;
    }

    @NonNull
    public SlideRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentListDrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed for layout parameters only; attach stays false so the returned view
        // is the fragment root, not the parent.
        View root = inflater.inflate(R.layout.fragment_list_draw, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this throws a NullPointerException
            // before any lookup runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentListDrawBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by resource name.
        int id;
        missingId:
        {
            id = R.id.list_draw_adView;
            AdView listDrawAdView = ViewBindings.findChildViewById(rootView, id);
            if (listDrawAdView == null) {
                break missingId;
            }

            id = R.id.list_draw_fab_btn_play;
            FloatingActionButton listDrawFabBtnPlay = ViewBindings.findChildViewById(rootView, id);
            if (listDrawFabBtnPlay == null) {
                break missingId;
            }

            id = R.id.list_draw_fab_btn_share;
            FloatingActionButton listDrawFabBtnShare = ViewBindings.findChildViewById(rootView, id);
            if (listDrawFabBtnShare == null) {
                break missingId;
            }

            id = R.id.list_draw_lay_auto_add_item_area;
            LinearLayout listDrawLayAutoAddItemArea = ViewBindings.findChildViewById(rootView, id);
            if (listDrawLayAutoAddItemArea == null) {
                break missingId;
            }

            id = R.id.list_draw_lay_no_data_show;
            FrameLayout listDrawLayNoDataShow = ViewBindings.findChildViewById(rootView, id);
            if (listDrawLayNoDataShow == null) {
                break missingId;
            }

            id = R.id.list_draw_lay_title_area;
            // Only a View is needed here, since ListDrawTitleBinding.bind does its own typed
            // lookups and may throw naming a child of the title layout.
            View listDrawLayTitleArea = ViewBindings.findChildViewById(rootView, id);
            if (listDrawLayTitleArea == null) {
                break missingId;
            }
            ListDrawTitleBinding binding_listDrawLayTitleArea = ListDrawTitleBinding.bind(listDrawLayTitleArea);

            id = R.id.list_draw_txt_list_name;
            TextView listDrawTxtListName = ViewBindings.findChildViewById(rootView, id);
            if (listDrawTxtListName == null) {
                break missingId;
            }

            id = R.id.list_draw_txt_list_quantity;
            TextView listDrawTxtListQuantity = ViewBindings.findChildViewById(rootView, id);
            if (listDrawTxtListQuantity == null) {
                break missingId;
            }

            // All lookups and the nested bind succeeded here; the cast throws ClassCastException
            // if the root is some other type.
            return new FragmentListDrawBinding((SlideRelativeLayout) rootView, listDrawAdView, listDrawFabBtnPlay,
                    listDrawFabBtnShare, listDrawLayAutoAddItemArea, listDrawLayNoDataShow, binding_listDrawLayTitleArea,
                    listDrawTxtListName, listDrawTxtListQuantity);
        }
        // id is whatever was assigned last before the break, that is, the missing view's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
