/*
 * Gives typed access to the settings page's views. inflate builds the page from its layout and
 * passes the root to bind, which finds the version text, the banner view and eight buttons by id
 * before building the binding. The root must be a SlideRelativeLayout and every child must exist,
 * or bind throws; a partly filled binding is never returned. The fields are final, so one binding
 * always refers to the views of one inflation.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.google.android.gms.ads.AdView;
import vic.tools.random.pick.contain.custom.SlideRelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import vic.tools.random.pick.R;

/**
 * Binds fragment_setting: the version, the banner and the settings entries.
 */
public final class SettingBinding {
    /**
     * Typed as SlideRelativeLayout because bind casts the root to it before storing it here.
     */
    @NonNull
    private final SlideRelativeLayout rootView;

    @NonNull
    public final TextView versionText;

    @NonNull
    public final AdView adView;

    @NonNull
    public final Button settingLayBtnBack;

    @NonNull
    public final Button settingLatBtnListDataArea;

    @NonNull
    public final Button settingLatBtnStyleSettingArea;

    @NonNull
    public final Button settingLayBtnGiveStarsArea;

    @NonNull
    public final Button settingLayBtnShareThisApp;

    @NonNull
    public final Button settingLatBtnLanguageSettingArea;

    @NonNull
    public final Button settingLatBtnBackupArea;

    @NonNull
    public final Button settingLatBtnAppUpgrade;

    /**
     * Private: only bind creates bindings, after all eleven views are known.
     */
    private SettingBinding(@NonNull SlideRelativeLayout rootView, @NonNull TextView versionText, @NonNull AdView adView, @NonNull Button settingLayBtnBack, @NonNull Button settingLatBtnListDataArea, @NonNull Button settingLatBtnStyleSettingArea, @NonNull Button settingLayBtnGiveStarsArea, @NonNull Button settingLayBtnShareThisApp, @NonNull Button settingLatBtnLanguageSettingArea, @NonNull Button settingLatBtnBackupArea, @NonNull Button settingLatBtnAppUpgrade) {
        this.rootView = rootView;
        this.versionText = versionText;
        this.adView = adView;
        this.settingLayBtnBack = settingLayBtnBack;
        this.settingLatBtnListDataArea = settingLatBtnListDataArea;
        this.settingLatBtnStyleSettingArea = settingLatBtnStyleSettingArea;
        this.settingLayBtnGiveStarsArea = settingLayBtnGiveStarsArea;
        this.settingLayBtnShareThisApp = settingLayBtnShareThisApp;
        this.settingLatBtnLanguageSettingArea = settingLatBtnLanguageSettingArea;
        this.settingLatBtnBackupArea = settingLatBtnBackupArea;
        this.settingLatBtnAppUpgrade = settingLatBtnAppUpgrade;
    }

    @NonNull
    public SlideRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the page without a parent and unattached; the caller places getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so inflate returns the page's own root rather than parent, while
        // passing parent still lets the root's layout_ attributes be read against it. Asking to
        // attach with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingBinding bind(@NonNull View rootView) {
        // Set before each lookup, so when a lookup fails, id is the first missing view in the
        // order below: version text, banner, then the buttons from back to upgrade.
        int id;
        // A labelled block: every break skips the constructor and falls through to the throw after
        // it.
        missingId:
        {
            id = R.id.setting_txt_version;
            TextView versionText = ViewBindings.findChildViewById(rootView, id);
            if (versionText == null) {
                break missingId;
            }

            id = R.id.setting_adView;
            // Looked up like the rest, so the banner view must be in the layout or bind fails.
            AdView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = R.id.setting_lay_btn_back;
            Button settingLayBtnBack = ViewBindings.findChildViewById(rootView, id);
            if (settingLayBtnBack == null) {
                break missingId;
            }

            id = R.id.setting_lat_btn_list_data_area;
            Button settingLatBtnListDataArea = ViewBindings.findChildViewById(rootView, id);
            if (settingLatBtnListDataArea == null) {
                break missingId;
            }

            id = R.id.setting_lat_btn_style_setting_area;
            Button settingLatBtnStyleSettingArea = ViewBindings.findChildViewById(rootView, id);
            if (settingLatBtnStyleSettingArea == null) {
                break missingId;
            }

            id = R.id.setting_lay_btn_give_stars_area;
            Button settingLayBtnGiveStarsArea = ViewBindings.findChildViewById(rootView, id);
            if (settingLayBtnGiveStarsArea == null) {
                break missingId;
            }

            id = R.id.setting_lay_btn_share_this_app;
            Button settingLayBtnShareThisApp = ViewBindings.findChildViewById(rootView, id);
            if (settingLayBtnShareThisApp == null) {
                break missingId;
            }

            id = R.id.setting_lat_btn_language_setting_area;
            Button settingLatBtnLanguageSettingArea = ViewBindings.findChildViewById(rootView, id);
            if (settingLatBtnLanguageSettingArea == null) {
                break missingId;
            }

            id = R.id.setting_lat_btn_backup_area;
            Button settingLatBtnBackupArea = ViewBindings.findChildViewById(rootView, id);
            if (settingLatBtnBackupArea == null) {
                break missingId;
            }

            id = R.id.setting_lat_btn_app_upgrade;
            Button settingLatBtnAppUpgrade = ViewBindings.findChildViewById(rootView, id);
            if (settingLatBtnAppUpgrade == null) {
                break missingId;
            }

            // A root of any other type fails this cast with ClassCastException, not the
            // NullPointerException below.
            return new SettingBinding((SlideRelativeLayout) rootView, versionText, adView, settingLayBtnBack, settingLatBtnListDataArea, settingLatBtnStyleSettingArea, settingLayBtnGiveStarsArea, settingLayBtnShareThisApp, settingLatBtnLanguageSettingArea, settingLatBtnBackupArea, settingLatBtnAppUpgrade);
        }
        // getResourceName needs the id to exist in the app's resources, which holds here because
        // id is always one of the R.id constants above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
