/*
 * Gives typed access to the views of a layout whose root is a SlideRelativeLayout, holding an
 * AdView, two buttons with matching price texts, a back control and a title area. inflate builds
 * the tree from R.layout.fragment_app_upgrade and hands the root to bind. bind resolves each
 * required child by ID and returns a binding with every field set, or throws naming the first
 * child it could not find. Callers read the final fields and place getRoot() in a container; the
 * references never change after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdView;

import androidx.viewbinding.ViewBindings;
import vic.tools.random.pick.R;
import vic.tools.random.pick.contain.custom.SlideRelativeLayout;

public final class AppUpgradeBinding {
    /**
     * The view passed to bind, cast to its concrete layout type and exposed only through
     * getRoot().
     */
    @NonNull
    private final SlideRelativeLayout rootLayout;

    @NonNull
    public final AdView adView;

    @NonNull
    public final Button itemLimitButton;

    @NonNull
    public final Button removeAdsButton;

    @NonNull
    public final FrameLayout backButton;

    @NonNull
    public final RelativeLayout titleAreaLayout;

    @NonNull
    public final TextView itemLimitPriceText;

    @NonNull
    public final TextView removeAdsPriceText;

    /**
     * Private, so instances come only from bind, which has already confirmed that every argument
     * is non-null.
     */
    private AppUpgradeBinding(@NonNull SlideRelativeLayout rootLayout, @NonNull AdView adView,
                              @NonNull Button itemLimitButton, @NonNull Button removeAdsButton,
                              @NonNull FrameLayout backButton,
                              @NonNull RelativeLayout titleAreaLayout,
                              @NonNull TextView itemLimitPriceText,
                              @NonNull TextView removeAdsPriceText) {
        this.rootLayout = rootLayout;
        this.adView = adView;
        this.itemLimitButton = itemLimitButton;
        this.removeAdsButton = removeAdsButton;
        this.backButton = backButton;
        this.titleAreaLayout = titleAreaLayout;
        this.itemLimitPriceText = itemLimitPriceText;
        this.removeAdsPriceText = removeAdsPriceText;
    }

    @NonNull
    public SlideRelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * attachToRoot is passed as false so the inflater returns the layout's own root rather than
     * parent, which is the view bind needs. When attachToParent is true the view is added
     * afterwards by hand, so parent must then be non-null. Otherwise parent only supplies layout
     * parameters.
     */
    @NonNull
    public static AppUpgradeBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_app_upgrade, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return AppUpgradeBinding.bind(view);
    }

    @NonNull
    public static AppUpgradeBinding bind(@NonNull View view) {
        // id is overwritten before each lookup, so a null result drops out of every nested if with
        // id still naming the view that failed. Example: if the ad view and the item-limit button
        // are found but the remove-ads button is not, the throw reports
        // R.id.app_upgrade_btn_remove_ads.
        int id;
        missingId:
        {
            id = R.id.app_upgrade_add_adView;
            AdView adView = ViewBindings.findChildViewById(view, id);
            if (adView != null) {
                id = R.id.app_upgrade_btn_item_limit;
                Button itemLimitButton = ViewBindings.findChildViewById(view, id);
                if (itemLimitButton != null) {
                    id = R.id.app_upgrade_btn_remove_ads;
                    Button removeAdsButton = ViewBindings.findChildViewById(view, id);
                    if (removeAdsButton != null) {
                        id = R.id.app_upgrade_lay_btn_back;
                        FrameLayout backButton = ViewBindings.findChildViewById(view, id);
                        if (backButton != null) {
                            id = R.id.app_upgrade_lay_title_area;
                            RelativeLayout titleAreaLayout = ViewBindings.findChildViewById(view, id);
                            if (titleAreaLayout != null) {
                                id = R.id.app_upgrade_txt_item_limit_price;
                                TextView itemLimitPriceText = ViewBindings.findChildViewById(view, id);
                                if (itemLimitPriceText != null) {
                                    id = R.id.app_upgrade_txt_remove_ads_price;
                                    TextView removeAdsPriceText = ViewBindings.findChildViewById(view, id);
                                    if (removeAdsPriceText != null) {

                                        // Reached only when all seven lookups succeed; the cast
                                        // throws ClassCastException if the root is not a
                                        // SlideRelativeLayout.
                                        return new AppUpgradeBinding((SlideRelativeLayout) view, adView,
                                                itemLimitButton, removeAdsButton, backButton, titleAreaLayout,
                                                itemLimitPriceText, removeAdsPriceText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing int ID into its full package:type/entry name, so the
        // message identifies which required view the layout lacks.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
