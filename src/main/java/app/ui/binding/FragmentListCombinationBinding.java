/*
 * Binds the list-combination fragment layout, whose root is a SlideRelativeLayout, to typed
 * fields: an ad view, play and share floating buttons, item containers and name and quantity
 * labels for two lists in both a single-allocate and a full-allocate section, a FrameLayout for
 * the no-data case, and a nested title binding. Only the three-argument inflate exists; it
 * inflates without attaching, optionally adds the root to the parent and passes it to bind. bind
 * resolves eighteen child lookups in order, delegates the title area to
 * ListCombinationTitleBinding.bind, and throws a NullPointerException naming the first missing ID,
 * so a returned binding has every field set.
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

public final class FragmentListCombinationBinding {

    /**
     * Returned by getRoot; it is the same view that was passed to bind.
     */
    @NonNull
    private final SlideRelativeLayout rootView;

    @NonNull
    public final AdView listCombinationAdView;

    /**
     * Backed by list_combination_fab_btn_play; shareButton below is backed by
     * list_combination_fab_btn_share.
     */
    @NonNull
    public final FloatingActionButton playButton;

    @NonNull
    public final FloatingActionButton shareButton;

    /**
     * Holds the view with ID list_combination_lay_auto_add_item_area_full_allocate; several fields
     * here are renamed from their IDs, so match them to the layout by ID, not by field name.
     */
    @NonNull
    public final LinearLayout fullyAllocatedContainer;

    /**
     * Backed by list_combination_lay_auto_add_item_area_one, and listTwoPickContainer below by the
     * matching _two ID.
     */
    @NonNull
    public final LinearLayout listOnePickContainer;

    @NonNull
    public final LinearLayout listTwoPickContainer;

    /**
     * Backed by list_combination_lay_full_allocate, while pickArea is backed by
     * list_combination_lay_single_allocate; fullyAllocatedContainer is a different view despite
     * the similar name.
     */
    @NonNull
    public final LinearLayout fullyAllocatedArea;

    /**
     * Backed by list_combination_lay_no_data_show; it is a FrameLayout, unlike the LinearLayout
     * containers around it.
     */
    @NonNull
    public final FrameLayout emptyHint;

    @NonNull
    public final LinearLayout pickArea;

    /**
     * A nested binding rather than a view, built by ListCombinationTitleBinding.bind from the view
     * with ID list_combination_lay_title_area.
     */
    @NonNull
    public final ListCombinationTitleBinding titleArea;

    /**
     * The eight TextView fields keep their ID-derived names: a name and a quantity label for list
     * one and list two, each once plain and once with the FullAllocate suffix.
     */
    @NonNull
    public final TextView listCombinationTxtListNameOne;

    @NonNull
    public final TextView listCombinationTxtListNameOneFullAllocate;

    @NonNull
    public final TextView listCombinationTxtListNameTwo;

    @NonNull
    public final TextView listCombinationTxtListNameTwoFullAllocate;

    @NonNull
    public final TextView listCombinationTxtListQuantityOne;

    @NonNull
    public final TextView listCombinationTxtListQuantityOneFullAllocate;

    @NonNull
    public final TextView listCombinationTxtListQuantityTwo;

    @NonNull
    public final TextView listCombinationTxtListQuantityTwoFullAllocate;

    /**
     * Parameter order must match the argument order in bind; several neighbouring parameters share
     * a type, so a swap would compile and bind the wrong view without any error.
     */
    private FragmentListCombinationBinding(
            @NonNull SlideRelativeLayout rootView,
            @NonNull AdView listCombinationAdView,
            @NonNull FloatingActionButton listCombinationFabBtnPlay,
            @NonNull FloatingActionButton listCombinationFabBtnShare,
            @NonNull LinearLayout listCombinationLayAutoAddItemAreaFullAllocate,
            @NonNull LinearLayout listCombinationLayAutoAddItemAreaOne,
            @NonNull LinearLayout listCombinationLayAutoAddItemAreaTwo,
            @NonNull LinearLayout listCombinationLayFullAllocate,
            @NonNull FrameLayout listCombinationLayNoDataShow,
            @NonNull LinearLayout listCombinationLaySingleAllocate,
            @NonNull ListCombinationTitleBinding listCombinationLayTitleArea,
            @NonNull TextView listCombinationTxtListNameOne,
            @NonNull TextView listCombinationTxtListNameOneFullAllocate,
            @NonNull TextView listCombinationTxtListNameTwo,
            @NonNull TextView listCombinationTxtListNameTwoFullAllocate,
            @NonNull TextView listCombinationTxtListQuantityOne,
            @NonNull TextView listCombinationTxtListQuantityOneFullAllocate,
            @NonNull TextView listCombinationTxtListQuantityTwo,
            @NonNull TextView listCombinationTxtListQuantityTwoFullAllocate
    ) {
        this.rootView = rootView;
        this.listCombinationAdView = listCombinationAdView;
        this.playButton = listCombinationFabBtnPlay;
        this.shareButton = listCombinationFabBtnShare;
        this.fullyAllocatedContainer = listCombinationLayAutoAddItemAreaFullAllocate;
        this.listOnePickContainer = listCombinationLayAutoAddItemAreaOne;
        this.listTwoPickContainer = listCombinationLayAutoAddItemAreaTwo;
        this.fullyAllocatedArea = listCombinationLayFullAllocate;
        this.emptyHint = listCombinationLayNoDataShow;
        this.pickArea = listCombinationLaySingleAllocate;
        this.titleArea = listCombinationLayTitleArea;
        this.listCombinationTxtListNameOne = listCombinationTxtListNameOne;
        this.listCombinationTxtListNameOneFullAllocate = listCombinationTxtListNameOneFullAllocate;
        this.listCombinationTxtListNameTwo = listCombinationTxtListNameTwo;
        this.listCombinationTxtListNameTwoFullAllocate = listCombinationTxtListNameTwoFullAllocate;
        this.listCombinationTxtListQuantityOne = listCombinationTxtListQuantityOne;
        this.listCombinationTxtListQuantityOneFullAllocate = listCombinationTxtListQuantityOneFullAllocate;
        this.listCombinationTxtListQuantityTwo = listCombinationTxtListQuantityTwo;
        this.listCombinationTxtListQuantityTwoFullAllocate = listCombinationTxtListQuantityTwoFullAllocate;
    }

    /**
     * Typed as SlideRelativeLayout because bind casts the root to that class.
     */
    @NonNull
    public SlideRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * No single-argument inflate is declared here, so callers without a parent pass null and false
     * explicitly.
     */
    @NonNull
    public static FragmentListCombinationBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attach false keeps root as the fragment layout itself, which bind needs
        // because it casts it to SlideRelativeLayout; with attach true the inflater would return
        // the parent instead.
        View root = inflater.inflate(R.layout.fragment_list_combination, parent, false);
        if (attachToParent) {
            // A true flag requires a non-null parent; otherwise this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentListCombinationBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by resource name.
        int id;
        // The labeled block lets any failed lookup jump straight to the shared error path with a
        // single break.
        missingId:
        {
            // Lookups follow the field order; the first null ends the block and its ID is the one
            // reported.
            id = R.id.list_combination_adView;
            AdView listCombinationAdView = ViewBindings.findChildViewById(rootView, id);
            if (listCombinationAdView == null) {
                break missingId;
            }

            id = R.id.list_combination_fab_btn_play;
            FloatingActionButton listCombinationFabBtnPlay = ViewBindings.findChildViewById(rootView, id);
            if (listCombinationFabBtnPlay == null) {
                break missingId;
            }

            id = R.id.list_combination_fab_btn_share;
            FloatingActionButton listCombinationFabBtnShare = ViewBindings.findChildViewById(rootView, id);
            if (listCombinationFabBtnShare == null) {
                break missingId;
            }

            id = R.id.list_combination_lay_auto_add_item_area_full_allocate;
            LinearLayout listCombinationLayAutoAddItemAreaFullAllocate = ViewBindings.findChildViewById(rootView, id);
            if (listCombinationLayAutoAddItemAreaFullAllocate == null) {
                break missingId;
            }

            id = R.id.list_combination_lay_auto_add_item_area_one;
            LinearLayout listCombinationLayAutoAddItemAreaOne = ViewBindings.findChildViewById(rootView, id);
            if (listCombinationLayAutoAddItemAreaOne == null) {
                break missingId;
            }

            id = R.id.list_combination_lay_auto_add_item_area_two;
            LinearLayout listCombinationLayAutoAddItemAreaTwo = ViewBindings.findChildViewById(rootView, id);
            if (listCombinationLayAutoAddItemAreaTwo == null) {
                break missingId;
            }

            id = R.id.list_combination_lay_full_allocate;
            LinearLayout listCombinationLayFullAllocate = ViewBindings.findChildViewById(rootView, id);
            if (listCombinationLayFullAllocate == null) {
                break missingId;
            }

            id = R.id.list_combination_lay_no_data_show;
            FrameLayout listCombinationLayNoDataShow = ViewBindings.findChildViewById(rootView, id);
            if (listCombinationLayNoDataShow == null) {
                break missingId;
            }

            id = R.id.list_combination_lay_single_allocate;
            LinearLayout listCombinationLaySingleAllocate = ViewBindings.findChildViewById(rootView, id);
            if (listCombinationLaySingleAllocate == null) {
                break missingId;
            }

            id = R.id.list_combination_lay_title_area;
            // Looked up as a plain View because only the nested binding needs its concrete type.
            View listCombinationLayTitleArea = ViewBindings.findChildViewById(rootView, id);
            if (listCombinationLayTitleArea == null) {
                break missingId;
            }
            // If the title layout lacks one of its own children, this throws from the nested bind
            // with that child's ID, before the remaining lookups below run.
            ListCombinationTitleBinding binding_listCombinationLayTitleArea = ListCombinationTitleBinding.bind(listCombinationLayTitleArea);

            id = R.id.list_combination_txt_list_name_one;
            TextView listCombinationTxtListNameOne = ViewBindings.findChildViewById(rootView, id);
            if (listCombinationTxtListNameOne == null) {
                break missingId;
            }

            id = R.id.list_combination_txt_list_name_one_full_allocate;
            TextView listCombinationTxtListNameOneFullAllocate = ViewBindings.findChildViewById(rootView, id);
            if (listCombinationTxtListNameOneFullAllocate == null) {
                break missingId;
            }

            id = R.id.list_combination_txt_list_name_two;
            TextView listCombinationTxtListNameTwo = ViewBindings.findChildViewById(rootView, id);
            if (listCombinationTxtListNameTwo == null) {
                break missingId;
            }

            id = R.id.list_combination_txt_list_name_two_full_allocate;
            TextView listCombinationTxtListNameTwoFullAllocate = ViewBindings.findChildViewById(rootView, id);
            if (listCombinationTxtListNameTwoFullAllocate == null) {
                break missingId;
            }

            id = R.id.list_combination_txt_list_quantity_one;
            TextView listCombinationTxtListQuantityOne = ViewBindings.findChildViewById(rootView, id);
            if (listCombinationTxtListQuantityOne == null) {
                break missingId;
            }

            id = R.id.list_combination_txt_list_quantity_one_full_allocate;
            TextView listCombinationTxtListQuantityOneFullAllocate = ViewBindings.findChildViewById(rootView, id);
            if (listCombinationTxtListQuantityOneFullAllocate == null) {
                break missingId;
            }

            id = R.id.list_combination_txt_list_quantity_two;
            TextView listCombinationTxtListQuantityTwo = ViewBindings.findChildViewById(rootView, id);
            if (listCombinationTxtListQuantityTwo == null) {
                break missingId;
            }

            id = R.id.list_combination_txt_list_quantity_two_full_allocate;
            TextView listCombinationTxtListQuantityTwoFullAllocate = ViewBindings.findChildViewById(rootView, id);
            if (listCombinationTxtListQuantityTwoFullAllocate == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups and the nested bind succeeded; the cast
            // throws ClassCastException if the root is not a SlideRelativeLayout.
            return new FragmentListCombinationBinding((SlideRelativeLayout) rootView, listCombinationAdView,
                    listCombinationFabBtnPlay, listCombinationFabBtnShare, listCombinationLayAutoAddItemAreaFullAllocate,
                    listCombinationLayAutoAddItemAreaOne, listCombinationLayAutoAddItemAreaTwo,
                    listCombinationLayFullAllocate, listCombinationLayNoDataShow, listCombinationLaySingleAllocate,
                    binding_listCombinationLayTitleArea, listCombinationTxtListNameOne,
                    listCombinationTxtListNameOneFullAllocate, listCombinationTxtListNameTwo,
                    listCombinationTxtListNameTwoFullAllocate, listCombinationTxtListQuantityOne,
                    listCombinationTxtListQuantityOneFullAllocate, listCombinationTxtListQuantityTwo,
                    listCombinationTxtListQuantityTwoFullAllocate);
        }
        // id still holds the value set just before the failing lookup, since each break leaves the
        // block right after that assignment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
