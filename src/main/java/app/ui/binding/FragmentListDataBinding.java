/*
 * Binds the list-data fragment layout, rooted at a SlideRelativeLayout, to an ad view, a nested
 * ListDataCreateBinding for an included input section, two FrameLayouts, a title RelativeLayout
 * and a RecyclerView. The only inflate inflates without attaching, optionally adds the root to the
 * parent, and passes it to bind. bind resolves each child in declaration order and throws a
 * NullPointerException with the resource name of the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;

import vic.tools.random.pick.R;
import vic.tools.random.pick.contain.custom.SlideRelativeLayout;

public final class FragmentListDataBinding {
    @NonNull
    private final SlideRelativeLayout rootView;

    @NonNull
    public final AdView listDataAdView;

    /**
     * Built by ListDataCreateBinding.bind from the view with ID list_data_input_include, so the
     * included section's children are reached through that binding, not through this class.
     */
    @NonNull
    public final ListDataCreateBinding inputInclude;

    @NonNull
    public final FrameLayout listDataLayBtnBack;

    @NonNull
    public final FrameLayout listDataLayBtnSampleListData;

    @NonNull
    public final RelativeLayout listDataLayTitleArea;

    /**
     * Backed by the view with ID list_data_recycleView.
     */
    @NonNull
    public final RecyclerView recyclerView;

    private FragmentListDataBinding(@NonNull SlideRelativeLayout rootView, @NonNull AdView listDataAdView,
            @NonNull ListDataCreateBinding listDataInputInclude, @NonNull FrameLayout listDataLayBtnBack,
            @NonNull FrameLayout listDataLayBtnSampleListData, @NonNull RelativeLayout listDataLayTitleArea,
            @NonNull RecyclerView listDataRecycleView) {
        this.rootView = rootView;
        this.listDataAdView = listDataAdView;
        this.inputInclude = listDataInputInclude;
        this.listDataLayBtnBack = listDataLayBtnBack;
        this.listDataLayBtnSampleListData = listDataLayBtnSampleListData;
        this.listDataLayTitleArea = listDataLayTitleArea;
        this.recyclerView = listDataRecycleView;
    }

    @NonNull
    public SlideRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The only factory besides bind; there is no overload without a parent.
     */
    @NonNull
    public static FragmentListDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach is false so the call returns the layout root itself, which bind later casts to
        // SlideRelativeLayout.
        View root = inflater.inflate(R.layout.fragment_list_data, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentListDataBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by resource name.
        int id;
        missingId:
        {
            id = R.id.list_data_adView;
            AdView listDataAdView = ViewBindings.findChildViewById(rootView, id);
            if (listDataAdView == null) {
                break missingId;
            }

            id = R.id.list_data_input_include;
            // Fetched as a plain View; ListDataCreateBinding.bind below checks the included
            // layout's own children and may throw with one of their IDs.
            View listDataInputInclude = ViewBindings.findChildViewById(rootView, id);
            if (listDataInputInclude == null) {
                break missingId;
            }
            ListDataCreateBinding binding_listDataInputInclude = ListDataCreateBinding.bind(listDataInputInclude);

            id = R.id.list_data_lay_btn_back;
            FrameLayout listDataLayBtnBack = ViewBindings.findChildViewById(rootView, id);
            if (listDataLayBtnBack == null) {
                break missingId;
            }

            id = R.id.list_data_lay_btn_sample_list_data;
            FrameLayout listDataLayBtnSampleListData = ViewBindings.findChildViewById(rootView, id);
            if (listDataLayBtnSampleListData == null) {
                break missingId;
            }

            id = R.id.list_data_lay_title_area;
            RelativeLayout listDataLayTitleArea = ViewBindings.findChildViewById(rootView, id);
            if (listDataLayTitleArea == null) {
                break missingId;
            }

            // Last lookup; if every earlier view exists but this one is missing, the error names
            // list_data_recycleView.
            id = R.id.list_data_recycleView;
            RecyclerView listDataRecycleView = ViewBindings.findChildViewById(rootView, id);
            if (listDataRecycleView == null) {
                break missingId;
            }

            return new FragmentListDataBinding((SlideRelativeLayout) rootView, listDataAdView, binding_listDataInputInclude,
                    listDataLayBtnBack, listDataLayBtnSampleListData, listDataLayTitleArea, listDataRecycleView);
        }
        // Reached only through a break, so id is the ID of the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
