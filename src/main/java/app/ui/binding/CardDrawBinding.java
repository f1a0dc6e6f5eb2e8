/*
 * Gives typed access to the views of fragment_card_draw. inflate creates the tree, and bind
 * resolves nine ids below its root in the order the fields are declared. The first id with no view
 * stops the whole bind with a NullPointerException naming it, so callers never get a partly filled
 * binding. The root is cast to SlideRelativeLayout last, after every lookup.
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
 * Holds the views of fragment_card_draw, all non-null once bind returns.
 */
public final class CardDrawBinding {
    /**
     * Private, so it is reached only through getRoot, which returns it with its
     * SlideRelativeLayout type.
     */
    @NonNull
    private final SlideRelativeLayout rootView;

    @NonNull
    public final FloatingActionButton cardDrawFabBtnPlay;

    @NonNull
    public final FrameLayout cardDrawLayBtnBack;

    @NonNull
    public final FrameLayout cardDrawLayBtnEditList;

    @NonNull
    public final FrameLayout cardDrawLayBtnDefaultCheck;

    @NonNull
    public final TextView cardDrawTxtTotalCount;

    @NonNull
    public final LinearLayout cardDrawDrawLayShowResultArea;

    @NonNull
    public final TextView cardDrawTxtNoList;

    @NonNull
    public final TextView cardDrawTxtListInfo;

    /**
     * Filled from the id card_draw_top_view, not from an id named after the field. Changing that
     * id in the layout, not the field name, is what breaks bind.
     */
    @NonNull
    public final AdView adView;

    /**
     * Private: only bind calls it, once all nine views are found, so every field is non-null.
     */
    private CardDrawBinding(@NonNull SlideRelativeLayout rootView,
            @NonNull FloatingActionButton cardDrawFabBtnPlay,
            @NonNull FrameLayout cardDrawLayBtnBack, @NonNull FrameLayout cardDrawLayBtnEditList,
            @NonNull FrameLayout cardDrawLayBtnDefaultCheck,
            @NonNull TextView cardDrawTxtTotalCount,
            @NonNull LinearLayout cardDrawDrawLayShowResultArea,
            @NonNull TextView cardDrawTxtNoList, @NonNull TextView cardDrawTxtListInfo,
            @NonNull AdView adView) {
        this.rootView = rootView;
        this.cardDrawFabBtnPlay = cardDrawFabBtnPlay;
        this.cardDrawLayBtnBack = cardDrawLayBtnBack;
        this.cardDrawLayBtnEditList = cardDrawLayBtnEditList;
        this.cardDrawLayBtnDefaultCheck = cardDrawLayBtnDefaultCheck;
        this.cardDrawTxtTotalCount = cardDrawTxtTotalCount;
        this.cardDrawDrawLayShowResultArea = cardDrawDrawLayShowResultArea;
        this.cardDrawTxtNoList = cardDrawTxtNoList;
        this.cardDrawTxtListInfo = cardDrawTxtListInfo;
        this.adView = adView;
    }

    @NonNull
    public SlideRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardDrawBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root keeps no container-specific layout parameters
        // until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardDrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is false here on purpose. With true, inflate would return the parent and
        // bind would search the wrong view, so the manual addView below attaches instead.
        View root = inflater.inflate(R.layout.fragment_card_draw, parent, false);
        if (attachToParent) {
            // Needs a non-null parent; passing true with a null parent fails here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardDrawBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block acts as a single failure exit. Any break skips the return and lands
        // at the throw with id still set to the lookup that failed.
        missingId:
        {
            id = R.id.card_draw_fab_btn_play;
            FloatingActionButton cardDrawFabBtnPlay = ViewBindings.findChildViewById(rootView, id);
            if (cardDrawFabBtnPlay == null) {
                break missingId;
            }

            id = R.id.card_draw_lay_btn_back;
            FrameLayout cardDrawLayBtnBack = ViewBindings.findChildViewById(rootView, id);
            if (cardDrawLayBtnBack == null) {
                break missingId;
            }

            id = R.id.card_draw_lay_btn_edit_list;
            FrameLayout cardDrawLayBtnEditList = ViewBindings.findChildViewById(rootView, id);
            if (cardDrawLayBtnEditList == null) {
                break missingId;
            }

            id = R.id.card_draw_lay_btn_default_check;
            FrameLayout cardDrawLayBtnDefaultCheck = ViewBindings.findChildViewById(rootView, id);
            if (cardDrawLayBtnDefaultCheck == null) {
                break missingId;
            }

            id = R.id.card_draw_txt_total_count;
            TextView cardDrawTxtTotalCount = ViewBindings.findChildViewById(rootView, id);
            if (cardDrawTxtTotalCount == null) {
                break missingId;
            }

            id = R.id.card_draw_draw_lay_show_result_area;
            // Declared as LinearLayout. findChildViewById casts to this type through generics, so
            // a view of another class with this id fails with ClassCastException.
            LinearLayout cardDrawDrawLayShowResultArea = ViewBindings.findChildViewById(rootView, id);
            if (cardDrawDrawLayShowResultArea == null) {
                break missingId;
            }

            id = R.id.card_draw_txt_no_list;
            TextView cardDrawTxtNoList = ViewBindings.findChildViewById(rootView, id);
            if (cardDrawTxtNoList == null) {
                break missingId;
            }

            id = R.id.card_draw_txt_list_info;
            TextView cardDrawTxtListInfo = ViewBindings.findChildViewById(rootView, id);
            if (cardDrawTxtListInfo == null) {
                break missingId;
            }

            id = R.id.card_draw_top_view;
            AdView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order, which matches the lookup
            // order above.
            return new CardDrawBinding((SlideRelativeLayout) rootView, cardDrawFabBtnPlay,
                    cardDrawLayBtnBack, cardDrawLayBtnEditList, cardDrawLayBtnDefaultCheck,
                    cardDrawTxtTotalCount, cardDrawDrawLayShowResultArea, cardDrawTxtNoList,
                    cardDrawTxtListInfo, adView);
        }
        // Example: if card_draw_txt_no_list is missing, six lookups pass and the seventh breaks,
        // so the message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
