/*
 * Holds typed references to the list-add screen, built from R.layout.fragment_list_add by inflate
 * or from an existing tree by bind. bind finds the included title bar and hands it to
 * ListAddTitleBarBinding.bind, then finds the banner and the input area. Any missing view ends in
 * an exception, so a returned instance always has all three fields set.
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

/**
 * Holds the views of the list-add fragment layout: the title bar as a nested binding, the banner
 * and the area for the added rows.
 */
public final class ListAddBinding {
    @NonNull
    private final SlideRelativeLayout rootView;

    /**
     * A nested binding rather than a plain view, so the title bar's buttons and texts are reached
     * through head.
     */
    @NonNull
    public final ListAddTitleBarBinding head;

    @NonNull
    public final AdView adView;

    @NonNull
    public final LinearLayout listAddLayDynamicInputArea;

    private ListAddBinding(@NonNull SlideRelativeLayout rootView,
            @NonNull ListAddTitleBarBinding head, @NonNull AdView adView,
            @NonNull LinearLayout listAddLayDynamicInputArea) {
        this.rootView = rootView;
        this.head = head;
        this.adView = adView;
        this.listAddLayDynamicInputArea = listAddLayDynamicInputArea;
    }

    @NonNull
    public SlideRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListAddBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no LayoutParams and is not attached; the caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is always false here, so parent only shapes the root's LayoutParams; when
        // attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.fragment_list_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListAddBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.list_add_include_title_bar;
            View head = ViewBindings.findChildViewById(rootView, id);
            if (head == null) {
                break missingId;
            }
            // Runs before the banner lookup, so a view missing inside the title bar is reported by
            // that class's own exception before a missing adView would be.
            ListAddTitleBarBinding binding_head = ListAddTitleBarBinding.bind(head);

            id = R.id.list_add_adView;
            AdView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = R.id.list_add_lay_dynamic_input_area;
            LinearLayout listAddLayDynamicInputArea = ViewBindings.findChildViewById(rootView, id);
            if (listAddLayDynamicInputArea == null) {
                break missingId;
            }

            // The root passed to bind must itself be a SlideRelativeLayout, or this cast throws.
            return new ListAddBinding((SlideRelativeLayout) rootView, binding_head, adView,
                    listAddLayDynamicInputArea);
        }
        // Only failures from this method's own three lookups reach here; failures inside the
        // nested bind throw from that method.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
