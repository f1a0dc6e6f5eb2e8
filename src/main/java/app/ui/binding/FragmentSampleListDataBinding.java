/*
 * Wraps fragment_sample_list_data and exposes twenty-six views as non-null fields: the banner, the
 * scroll view, two top-bar buttons, eleven section buttons and eleven section containers. Both
 * inflate overloads end in bind, which looks up the views in the same order the fields are
 * declared. bind stops at the first missing ID and throws a NullPointerException naming it. Only
 * when all twenty-six are found does it cast the root to SlideRelativeLayout and call the
 * constructor. Instances share no state and hold only the views they were bound from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;

import vic.tools.random.pick.R;
import vic.tools.random.pick.contain.custom.SlideRelativeLayout;

/**
 * Holds the views of the sample-list page: one section per sample list (the section is its button,
 * the container holds its items), the bonus-list button and the banner.
 */
public final class FragmentSampleListDataBinding {
    /**
     * Private and reached through getRoot; bind guarantees it is a SlideRelativeLayout.
     */
    @NonNull
    private final SlideRelativeLayout rootView;

    /**
     * Bound from sample_list_data_ad_view; this is the first lookup, so a layout without it fails
     * before anything else is checked.
     */
    @NonNull
    public final AdView sampleListDataAdView;

    /**
     * The section views below are looked up from the fragment root, not from this scroll view, so
     * bind finds them wherever they sit in the tree.
     */
    @NonNull
    public final ScrollView sampleListDataScrollView;

    /**
     * This and sampleListDataLayBtnBonusList are the only FrameLayout fields, so swapping them in
     * the constructor still compiles.
     */
    @NonNull
    public final FrameLayout sampleListDataLayBtnBack;

    @NonNull
    public final FrameLayout sampleListDataLayBtnBonusList;

    /**
     * From here to sampleListLayBtnSituation there are eleven LinearLayout section buttons of the
     * same type as the eleven containers that follow. Only the argument order ties each view to
     * its field.
     */
    @NonNull
    public final LinearLayout sampleListLayBtnYesOrNo;

    @NonNull
    public final LinearLayout sampleListLayBtnBreakfast;

    @NonNull
    public final LinearLayout sampleListLayBtnDinner;

    @NonNull
    public final LinearLayout sampleListLayBtnEnglish;

    @NonNull
    public final LinearLayout sampleListLayBtnKorean;

    @NonNull
    public final LinearLayout sampleListLayBtnZhuyin;

    @NonNull
    public final LinearLayout sampleListLayBtnTruth;

    @NonNull
    public final LinearLayout sampleListLayBtnColorAdj;

    @NonNull
    public final LinearLayout sampleListLayBtnKeywords;

    /**
     * This field and its ID, sample_list_lay_btn_name_has_the_keywords, contain "the". The
     * matching container field and its ID, sample_list_container_name_has_keywords, do not, so use
     * each exact spelling when searching.
     */
    @NonNull
    public final LinearLayout sampleListLayBtnNameHasTheKeywords;

    @NonNull
    public final LinearLayout sampleListLayBtnSituation;

    /**
     * The containers follow in the same topic order as the buttons, yes-or-no through situation,
     * and both lists have eleven entries.
     */
    @NonNull
    public final LinearLayout sampleListContainerYesOrNo;

    @NonNull
    public final LinearLayout sampleListContainerBreakfast;

    @NonNull
    public final LinearLayout sampleListContainerDinner;

    @NonNull
    public final LinearLayout sampleListContainerEnglish;

    @NonNull
    public final LinearLayout sampleListContainerKorean;

    @NonNull
    public final LinearLayout sampleListContainerZhuyin;

    @NonNull
    public final LinearLayout sampleListContainerTruth;

    @NonNull
    public final LinearLayout sampleListContainerColorAdj;

    @NonNull
    public final LinearLayout sampleListContainerKeywords;

    @NonNull
    public final LinearLayout sampleListContainerNameHasKeywords;

    @NonNull
    public final LinearLayout sampleListContainerSituation;

    /**
     * Private, so every instance comes from bind. All twenty-two section parameters are
     * LinearLayout, so swapping two of them here or in bind's call still compiles and binds a view
     * to the wrong field. Keep the parameter list, the assignments and the call in step.
     */
    private FragmentSampleListDataBinding(@NonNull SlideRelativeLayout rootView,
            @NonNull AdView sampleListDataAdView, @NonNull ScrollView sampleListDataScrollView,
            @NonNull FrameLayout sampleListDataLayBtnBack,
            @NonNull FrameLayout sampleListDataLayBtnBonusList,
            @NonNull LinearLayout sampleListLayBtnYesOrNo,
            @NonNull LinearLayout sampleListLayBtnBreakfast,
            @NonNull LinearLayout sampleListLayBtnDinner,
            @NonNull LinearLayout sampleListLayBtnEnglish,
            @NonNull LinearLayout sampleListLayBtnKorean,
            @NonNull LinearLayout sampleListLayBtnZhuyin,
            @NonNull LinearLayout sampleListLayBtnTruth,
            @NonNull LinearLayout sampleListLayBtnColorAdj,
            @NonNull LinearLayout sampleListLayBtnKeywords,
            @NonNull LinearLayout sampleListLayBtnNameHasTheKeywords,
            @NonNull LinearLayout sampleListLayBtnSituation,
            @NonNull LinearLayout sampleListContainerYesOrNo,
            @NonNull LinearLayout sampleListContainerBreakfast,
            @NonNull LinearLayout sampleListContainerDinner,
            @NonNull LinearLayout sampleListContainerEnglish,
            @NonNull LinearLayout sampleListContainerKorean,
            @NonNull LinearLayout sampleListContainerZhuyin,
            @NonNull LinearLayout sampleListContainerTruth,
            @NonNull LinearLayout sampleListContainerColorAdj,
            @NonNull LinearLayout sampleListContainerKeywords,
            @NonNull LinearLayout sampleListContainerNameHasKeywords,
            @NonNull LinearLayout sampleListContainerSituation) {
        this.rootView = rootView;
        this.sampleListDataAdView = sampleListDataAdView;
        this.sampleListDataScrollView = sampleListDataScrollView;
        this.sampleListDataLayBtnBack = sampleListDataLayBtnBack;
        this.sampleListDataLayBtnBonusList = sampleListDataLayBtnBonusList;
        this.sampleListLayBtnYesOrNo = sampleListLayBtnYesOrNo;
        this.sampleListLayBtnBreakfast = sampleListLayBtnBreakfast;
        this.sampleListLayBtnDinner = sampleListLayBtnDinner;
        this.sampleListLayBtnEnglish = sampleListLayBtnEnglish;
        this.sampleListLayBtnKorean = sampleListLayBtnKorean;
        this.sampleListLayBtnZhuyin = sampleListLayBtnZhuyin;
        this.sampleListLayBtnTruth = sampleListLayBtnTruth;
        this.sampleListLayBtnColorAdj = sampleListLayBtnColorAdj;
        this.sampleListLayBtnKeywords = sampleListLayBtnKeywords;
        this.sampleListLayBtnNameHasTheKeywords = sampleListLayBtnNameHasTheKeywords;
        this.sampleListLayBtnSituation = sampleListLayBtnSituation;
        this.sampleListContainerYesOrNo = sampleListContainerYesOrNo;
        this.sampleListContainerBreakfast = sampleListContainerBreakfast;
        this.sampleListContainerDinner = sampleListContainerDinner;
        this.sampleListContainerEnglish = sampleListContainerEnglish;
        this.sampleListContainerKorean = sampleListContainerKorean;
        this.sampleListContainerZhuyin = sampleListContainerZhuyin;
        this.sampleListContainerTruth = sampleListContainerTruth;
        this.sampleListContainerColorAdj = sampleListContainerColorAdj;
        this.sampleListContainerKeywords = sampleListContainerKeywords;
        this.sampleListContainerNameHasKeywords = sampleListContainerNameHasKeywords;
        this.sampleListContainerSituation = sampleListContainerSituation;
    }

    /**
     * Returns the SlideRelativeLayout that bind cast.
     */
    @NonNull
    public SlideRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSampleListDataBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives the inflater nothing to build the root's layout parameters from, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSampleListDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates against the parent so layout attributes resolve, and adds the root only when
        // asked. attachToParent true requires a non-null parent, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_sample_list_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSampleListDataBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so a break leaves id naming the failed view. For
        // example, if sample_list_container_truth is absent, the first twenty-one lookups succeed
        // and id is set to that ID. The break then skips the last four lookups and the
        // constructor, and the views already found are discarded.
        missingId:
        {
            id = R.id.sample_list_data_ad_view;
            AdView sampleListDataAdView = ViewBindings.findChildViewById(rootView, id);
            if (sampleListDataAdView == null) {
                break missingId;
            }

            id = R.id.sample_list_data_scroll_view;
            ScrollView sampleListDataScrollView = ViewBindings.findChildViewById(rootView, id);
            if (sampleListDataScrollView == null) {
                break missingId;
            }

            id = R.id.sample_list_data_lay_btn_back;
            FrameLayout sampleListDataLayBtnBack = ViewBindings.findChildViewById(rootView, id);
            if (sampleListDataLayBtnBack == null) {
                break missingId;
            }

            id = R.id.sample_list_data_lay_btn_bonus_list;
            FrameLayout sampleListDataLayBtnBonusList = ViewBindings.findChildViewById(rootView, id);
            if (sampleListDataLayBtnBonusList == null) {
                break missingId;
            }

            // The eleven section buttons are checked first, then the eleven containers. If a
            // button and a container are both missing, the button is the one reported.
            id = R.id.sample_list_lay_btn_yes_or_no;
            LinearLayout sampleListLayBtnYesOrNo = ViewBindings.findChildViewById(rootView, id);
            if (sampleListLayBtnYesOrNo == null) {
                break missingId;
            }

            id = R.id.sample_list_lay_btn_breakfast;
            LinearLayout sampleListLayBtnBreakfast = ViewBindings.findChildViewById(rootView, id);
            if (sampleListLayBtnBreakfast == null) {
                break missingId;
            }

            id = R.id.sample_list_lay_btn_dinner;
            LinearLayout sampleListLayBtnDinner = ViewBindings.findChildViewById(rootView, id);
            if (sampleListLayBtnDinner == null) {
                break missingId;
            }

            id = R.id.sample_list_lay_btn_english;
            LinearLayout sampleListLayBtnEnglish = ViewBindings.findChildViewById(rootView, id);
            if (sampleListLayBtnEnglish == null) {
                break missingId;
            }

            id = R.id.sample_list_lay_btn_korean;
            LinearLayout sampleListLayBtnKorean = ViewBindings.findChildViewById(rootView, id);
            if (sampleListLayBtnKorean == null) {
                break missingId;
            }

            id = R.id.sample_list_lay_btn_zhuyin;
            LinearLayout sampleListLayBtnZhuyin = ViewBindings.findChildViewById(rootView, id);
            if (sampleListLayBtnZhuyin == null) {
                break missingId;
            }

            id = R.id.sample_list_lay_btn_truth;
            LinearLayout sampleListLayBtnTruth = ViewBindings.findChildViewById(rootView, id);
            if (sampleListLayBtnTruth == null) {
                break missingId;
            }

            id = R.id.sample_list_lay_btn_color_adj;
            LinearLayout sampleListLayBtnColorAdj = ViewBindings.findChildViewById(rootView, id);
            if (sampleListLayBtnColorAdj == null) {
                break missingId;
            }

            id = R.id.sample_list_lay_btn_keywords;
            LinearLayout sampleListLayBtnKeywords = ViewBindings.findChildViewById(rootView, id);
            if (sampleListLayBtnKeywords == null) {
                break missingId;
            }

            id = R.id.sample_list_lay_btn_name_has_the_keywords;
            LinearLayout sampleListLayBtnNameHasTheKeywords = ViewBindings.findChildViewById(rootView, id);
            if (sampleListLayBtnNameHasTheKeywords == null) {
                break missingId;
            }

            id = R.id.sample_list_lay_btn_situation;
            LinearLayout sampleListLayBtnSituation = ViewBindings.findChildViewById(rootView, id);
            if (sampleListLayBtnSituation == null) {
                break missingId;
            }

            // The container lookups mirror the button order above, so a section's container is
            // checked eleven steps after its button.
            id = R.id.sample_list_container_yes_or_no;
            LinearLayout sampleListContainerYesOrNo = ViewBindings.findChildViewById(rootView, id);
            if (sampleListContainerYesOrNo == null) {
                break missingId;
            }

            id = R.id.sample_list_container_breakfast;
            LinearLayout sampleListContainerBreakfast = ViewBindings.findChildViewById(rootView, id);
            if (sampleListContainerBreakfast == null) {
                break missingId;
            }

            id = R.id.sample_list_container_dinner;
            LinearLayout sampleListContainerDinner = ViewBindings.findChildViewById(rootView, id);
            if (sampleListContainerDinner == null) {
                break missingId;
            }

            id = R.id.sample_list_container_english;
            LinearLayout sampleListContainerEnglish = ViewBindings.findChildViewById(rootView, id);
            if (sampleListContainerEnglish == null) {
                break missingId;
            }

            id = R.id.sample_list_container_korean;
            LinearLayout sampleListContainerKorean = ViewBindings.findChildViewById(rootView, id);
            if (sampleListContainerKorean == null) {
                break missingId;
            }

            id = R.id.sample_list_container_zhuyin;
            LinearLayout sampleListContainerZhuyin = ViewBindings.findChildViewById(rootView, id);
            if (sampleListContainerZhuyin == null) {
                break missingId;
            }

            id = R.id.sample_list_container_truth;
            LinearLayout sampleListContainerTruth = ViewBindings.findChildViewById(rootView, id);
            if (sampleListContainerTruth == null) {
                break missingId;
            }

            id = R.id.sample_list_container_color_adj;
            LinearLayout sampleListContainerColorAdj = ViewBindings.findChildViewById(rootView, id);
            if (sampleListContainerColorAdj == null) {
                break missingId;
            }

            id = R.id.sample_list_container_keywords;
            LinearLayout sampleListContainerKeywords = ViewBindings.findChildViewById(rootView, id);
            if (sampleListContainerKeywords == null) {
                break missingId;
            }

            id = R.id.sample_list_container_name_has_keywords;
            LinearLayout sampleListContainerNameHasKeywords = ViewBindings.findChildViewById(rootView, id);
            if (sampleListContainerNameHasKeywords == null) {
                break missingId;
            }

            id = R.id.sample_list_container_situation;
            LinearLayout sampleListContainerSituation = ViewBindings.findChildViewById(rootView, id);
            if (sampleListContainerSituation == null) {
                break missingId;
            }

            // The cast runs only after all twenty-six lookups pass; a root of another type throws
            // ClassCastException, not the missing-view error. The arguments follow the
            // constructor's order exactly.
            return new FragmentSampleListDataBinding((SlideRelativeLayout) rootView,
                    sampleListDataAdView, sampleListDataScrollView, sampleListDataLayBtnBack,
                    sampleListDataLayBtnBonusList, sampleListLayBtnYesOrNo,
                    sampleListLayBtnBreakfast, sampleListLayBtnDinner, sampleListLayBtnEnglish,
                    sampleListLayBtnKorean, sampleListLayBtnZhuyin, sampleListLayBtnTruth,
                    sampleListLayBtnColorAdj, sampleListLayBtnKeywords,
                    sampleListLayBtnNameHasTheKeywords, sampleListLayBtnSituation,
                    sampleListContainerYesOrNo, sampleListContainerBreakfast,
                    sampleListContainerDinner, sampleListContainerEnglish,
                    sampleListContainerKorean, sampleListContainerZhuyin, sampleListContainerTruth,
                    sampleListContainerColorAdj, sampleListContainerKeywords,
                    sampleListContainerNameHasKeywords, sampleListContainerSituation);
        }
        // Only the first missing ID is reported, by its full resource name in package:id/entry
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
