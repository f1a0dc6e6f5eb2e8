/*
 * Binds the list-edit fragment layout, rooted at a SlideRelativeLayout, to an ad view, a nested
 * ListEditTitleBarBinding and a LinearLayout for input rows. inflate inflates without attaching,
 * optionally adds the root to the parent and passes it to bind, which checks the three children in
 * order and throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;

import vic.tools.random.pick.R;
import vic.tools.random.pick.contain.custom.SlideRelativeLayout;

public final class FragmentListEditBinding {
    @NonNull
    private final SlideRelativeLayout rootView;

    @NonNull
    public final AdView listEditAdView;

    /**
     * Nested binding built from the view with ID list_edit_include_title_bar.
     */
    @NonNull
    public final ListEditTitleBarBinding titleBar;

    /**
     * Backed by list_edit_lay_dynamic_input_area.
     */
    @NonNull
    public final LinearLayout dynamicInputArea;

    private FragmentListEditBinding(@NonNull SlideRelativeLayout rootView, @NonNull AdView listEditAdView,
            @NonNull ListEditTitleBarBinding listEditIncludeTitleBar,
            @NonNull LinearLayout listEditLayDynamicInputArea) {
        this.rootView = rootView;
        this.listEditAdView = listEditAdView;
        this.titleBar = listEditIncludeTitleBar;
        this.dynamicInputArea = listEditLayDynamicInputArea;
    }

    @NonNull
    public SlideRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentListEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach is false so the returned view is the layout root, which bind casts to
        // SlideRelativeLayout.
        View root = inflater.inflate(R.layout.fragment_list_edit, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentListEditBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by resource name.
        int id;
        missingId:
        {
            id = R.id.list_edit_adView;
            AdView listEditAdView = ViewBindings.findChildViewById(rootView, id);
            if (listEditAdView == null) {
                break missingId;
            }

            id = R.id.list_edit_include_title_bar;
            View listEditIncludeTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (listEditIncludeTitleBar == null) {
                break missingId;
            }
            // A missing child inside the title bar throws from the nested bind with that child's
            // ID, so the dynamic input area is not checked.
            ListEditTitleBarBinding binding_listEditIncludeTitleBar = ListEditTitleBarBinding.bind(listEditIncludeTitleBar);

            id = R.id.list_edit_lay_dynamic_input_area;
            LinearLayout listEditLayDynamicInputArea = ViewBindings.findChildViewById(rootView, id);
            if (listEditLayDynamicInputArea == null) {
                break missingId;
            }

            return new FragmentListEditBinding((SlideRelativeLayout) rootView, listEditAdView,
                    binding_listEditIncludeTitleBar, listEditLayDynamicInputArea);
        }
        // id holds the ID of whichever lookup returned null, since every break follows its own
        // assignment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
