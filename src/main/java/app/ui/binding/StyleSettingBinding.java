/*
 * Gives typed access to the theme settings page: inflate builds the page, and bind finds the
 * banner, the theme radio group and the back and save buttons. bind throws on a missing view or on
 * a root that is not a SlideRelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import com.google.android.gms.ads.AdView;
import vic.tools.random.pick.contain.custom.SlideRelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import vic.tools.random.pick.R;

/**
 * Binds fragment_style_setting: one radio button per theme, in theme code order.
 */
public final class StyleSettingBinding {
    @NonNull
    private final SlideRelativeLayout rootView;

    @NonNull
    public final AdView adView;

    /**
     * The position of a button inside this group, not its view id, is what lines up with a
     * ThemeColor code.
     */
    @NonNull
    public final RadioGroup styleSetRadioGroup;

    @NonNull
    public final Button styleSettingLayBtnBack;

    @NonNull
    public final Button styleSettingLayBtnSave;

    private StyleSettingBinding(@NonNull SlideRelativeLayout rootView, @NonNull AdView adView, @NonNull RadioGroup styleSetRadioGroup, @NonNull Button styleSettingLayBtnBack, @NonNull Button styleSettingLayBtnSave) {
        this.rootView = rootView;
        this.adView = adView;
        this.styleSetRadioGroup = styleSetRadioGroup;
        this.styleSettingLayBtnBack = styleSettingLayBtnBack;
        this.styleSettingLayBtnSave = styleSettingLayBtnSave;
    }

    @NonNull
    public SlideRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StyleSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Unattached and without a parent, so the root's layout_ attributes go unused until the
        // caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StyleSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Not attached during inflation; addView below does that, so the returned binding always
        // wraps the page's own root.
        View root = inflater.inflate(R.layout.fragment_style_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StyleSettingBinding bind(@NonNull View rootView) {
        int id;
        // Each missing view breaks to the throw, which names the first gap in this order: banner,
        // radio group, back, save.
        missingId:
        {
            id = R.id.style_setting_adView;
            AdView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = R.id.style_setting_radio_group;
            RadioGroup styleSetRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (styleSetRadioGroup == null) {
                break missingId;
            }

            id = R.id.style_setting_lay_btn_back;
            Button styleSettingLayBtnBack = ViewBindings.findChildViewById(rootView, id);
            if (styleSettingLayBtnBack == null) {
                break missingId;
            }

            id = R.id.style_setting_lay_btn_save;
            Button styleSettingLayBtnSave = ViewBindings.findChildViewById(rootView, id);
            if (styleSettingLayBtnSave == null) {
                break missingId;
            }

            // Casting to SlideRelativeLayout throws if the page's root is of another type.
            return new StyleSettingBinding((SlideRelativeLayout) rootView, adView, styleSetRadioGroup, styleSettingLayBtnBack, styleSettingLayBtnSave);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
