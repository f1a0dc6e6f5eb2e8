/*
 * Maps the fragment_backup_setting layout onto typed fields. inflate builds the tree and hands its
 * root to bind. bind checks six ids in order and stops at the first that has no view, throwing
 * with its resource name. Otherwise it builds the binding, casting the root to
 * SlideRelativeLayout.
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
 * Binds fragment_backup_setting: the backup folder, the last backup time and the backup and restore buttons.
 */
public final class BackupSettingBinding {
    /**
     * Typed as SlideRelativeLayout so getRoot returns that type without a cast. A root of another
     * class fails in bind with ClassCastException.
     */
    @NonNull
    private final SlideRelativeLayout rootView;

    @NonNull
    public final TextView locationText;

    @NonNull
    public final TextView lastBackupText;

    @NonNull
    public final Button backupDataButton;

    @NonNull
    public final Button restoreDataButton;

    /**
     * Filled from backup_setting_lay_btn_back, whose prefix differs from the other ids here. Go by
     * that id when changing the layout.
     */
    @NonNull
    public final Button backButton;

    @NonNull
    public final AdView adView;

    private BackupSettingBinding(@NonNull SlideRelativeLayout rootView, @NonNull TextView locationText, @NonNull TextView lastBackupText, @NonNull Button backupDataButton, @NonNull Button restoreDataButton, @NonNull Button backButton, @NonNull AdView adView) {
        this.rootView = rootView;
        this.locationText = locationText;
        this.lastBackupText = lastBackupText;
        this.backupDataButton = backupDataButton;
        this.restoreDataButton = restoreDataButton;
        this.backButton = backButton;
        this.adView = adView;
    }

    @NonNull
    public SlideRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BackupSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BackupSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the returned view is the layout's own root. The parent, if
        // given, only supplies layout parameters, and addView follows when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_backup_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BackupSettingBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup that finds nothing breaks out with id set to that lookup's id. Example: if
        // only backup_lay_btn_restore_data is missing, the first three lookups pass and the
        // message names restore_data's resource.
        missingId:
        {
            id = R.id.backup_txt_location;
            TextView locationText = ViewBindings.findChildViewById(rootView, id);
            if (locationText == null) {
                break missingId;
            }

            id = R.id.backup_txt_last_backup;
            TextView lastBackupText = ViewBindings.findChildViewById(rootView, id);
            if (lastBackupText == null) {
                break missingId;
            }

            id = R.id.backup_lay_btn_backup_data;
            Button backupDataButton = ViewBindings.findChildViewById(rootView, id);
            if (backupDataButton == null) {
                break missingId;
            }

            id = R.id.backup_lay_btn_restore_data;
            Button restoreDataButton = ViewBindings.findChildViewById(rootView, id);
            if (restoreDataButton == null) {
                break missingId;
            }

            id = R.id.backup_setting_lay_btn_back;
            Button backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.backup_adView;
            AdView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            return new BackupSettingBinding((SlideRelativeLayout) rootView, locationText, lastBackupText, backupDataButton, restoreDataButton, backButton, adView);
        }
        // getResourceName turns the int id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
