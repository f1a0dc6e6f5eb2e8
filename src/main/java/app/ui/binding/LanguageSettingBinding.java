/*
 * Wraps the inflated language-setting tree and hands out typed references to its banner, radio
 * group, back button and sixteen radio buttons. Callers either use inflate, which builds the tree
 * from R.layout.fragment_language_setting and passes it to bind, or call bind on a tree they
 * already have. bind finds every required child by id in a fixed order and either returns a
 * complete instance or throws, so no field is ever null. After construction the instance holds
 * only these final references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.google.android.gms.ads.AdView;
import vic.tools.random.pick.contain.custom.SlideRelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import vic.tools.random.pick.R;

/**
 * Binds fragment_language_setting: one radio button per language.
 */
public final class LanguageSettingBinding {
    /**
     * Kept private and reached through getRoot; it is the same view bind was given, cast to
     * SlideRelativeLayout.
     */
    @NonNull
    private final SlideRelativeLayout rootView;

    @NonNull
    public final AdView adView;

    /**
     * Held apart from the radio buttons below; bind finds each button by its own id under the
     * root, not through this group.
     */
    @NonNull
    public final RadioGroup languageRadioGroup;

    @NonNull
    public final Button languageSettingLayBtnBack;

    /**
     * Each RadioButton field matches one id in bind, so adding or removing a language means
     * changing the field, the constructor parameter, the lookup and the constructor call together.
     */
    @NonNull
    public final RadioButton languageChinese;

    @NonNull
    public final RadioButton languageChineseChina;

    @NonNull
    public final RadioButton languageEnglish;

    @NonNull
    public final RadioButton languageKorea;

    @NonNull
    public final RadioButton languageJapan;

    @NonNull
    public final RadioButton languageGerman;

    @NonNull
    public final RadioButton languageVietnam;

    @NonNull
    public final RadioButton languageIndonesia;

    @NonNull
    public final RadioButton languageThai;

    @NonNull
    public final RadioButton languageHindi;

    @NonNull
    public final RadioButton languageRussian;

    @NonNull
    public final RadioButton languagePortuguese;

    @NonNull
    public final RadioButton languageSpanish;

    @NonNull
    public final RadioButton languageFrench;

    @NonNull
    public final RadioButton languageItalian;

    @NonNull
    public final RadioButton languageFilipino;

    /**
     * Private, so instances come only from bind, which has already checked each argument for null.
     * Sixteen parameters share the RadioButton type, so two swapped arguments would compile but
     * point fields at the wrong buttons.
     */
    private LanguageSettingBinding(@NonNull SlideRelativeLayout rootView, @NonNull AdView adView, @NonNull RadioGroup languageRadioGroup, @NonNull Button languageSettingLayBtnBack, @NonNull RadioButton languageChinese, @NonNull RadioButton languageChineseChina, @NonNull RadioButton languageEnglish, @NonNull RadioButton languageKorea, @NonNull RadioButton languageJapan, @NonNull RadioButton languageGerman, @NonNull RadioButton languageVietnam, @NonNull RadioButton languageIndonesia, @NonNull RadioButton languageThai, @NonNull RadioButton languageHindi, @NonNull RadioButton languageRussian, @NonNull RadioButton languagePortuguese, @NonNull RadioButton languageSpanish, @NonNull RadioButton languageFrench, @NonNull RadioButton languageItalian, @NonNull RadioButton languageFilipino) {
        this.rootView = rootView;
        this.adView = adView;
        this.languageRadioGroup = languageRadioGroup;
        this.languageSettingLayBtnBack = languageSettingLayBtnBack;
        this.languageChinese = languageChinese;
        this.languageChineseChina = languageChineseChina;
        this.languageEnglish = languageEnglish;
        this.languageKorea = languageKorea;
        this.languageJapan = languageJapan;
        this.languageGerman = languageGerman;
        this.languageVietnam = languageVietnam;
        this.languageIndonesia = languageIndonesia;
        this.languageThai = languageThai;
        this.languageHindi = languageHindi;
        this.languageRussian = languageRussian;
        this.languagePortuguese = languagePortuguese;
        this.languageSpanish = languageSpanish;
        this.languageFrench = languageFrench;
        this.languageItalian = languageItalian;
        this.languageFilipino = languageFilipino;
    }

    @NonNull
    public SlideRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LanguageSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so no LayoutParams are generated for the root and the caller must add
        // it to a container itself.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it
     * directly.
     */
    @NonNull
    public static LanguageSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is always false here, so parent only supplies the root's LayoutParams; the
        // addView below does the attaching, and bind sees the same root either way.
        View root = inflater.inflate(R.layout.fragment_language_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LanguageSettingBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so after a break it still holds the id of the view that was
        // not found.
        int id;
        // A break out of this labeled block skips the remaining lookups and the return, landing on
        // the error code after the block.
        missingId:
        {
            id = R.id.language_setting_adView;
            // A null result means no view with this id exists under rootView. The result is cast
            // to the declared type on assignment, so a view with this id but another class fails
            // with ClassCastException instead.
            AdView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = R.id.language_setting_radio_group;
            RadioGroup languageRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (languageRadioGroup == null) {
                break missingId;
            }

            id = R.id.language_setting_lay_btn_back;
            Button languageSettingLayBtnBack = ViewBindings.findChildViewById(rootView, id);
            if (languageSettingLayBtnBack == null) {
                break missingId;
            }

            id = R.id.language_chinese;
            RadioButton languageChinese = ViewBindings.findChildViewById(rootView, id);
            if (languageChinese == null) {
                break missingId;
            }

            id = R.id.language_chinese_china;
            RadioButton languageChineseChina = ViewBindings.findChildViewById(rootView, id);
            if (languageChineseChina == null) {
                break missingId;
            }

            id = R.id.language_english;
            RadioButton languageEnglish = ViewBindings.findChildViewById(rootView, id);
            if (languageEnglish == null) {
                break missingId;
            }

            id = R.id.language_korea;
            RadioButton languageKorea = ViewBindings.findChildViewById(rootView, id);
            if (languageKorea == null) {
                break missingId;
            }

            id = R.id.language_japan;
            RadioButton languageJapan = ViewBindings.findChildViewById(rootView, id);
            if (languageJapan == null) {
                break missingId;
            }

            id = R.id.language_german;
            RadioButton languageGerman = ViewBindings.findChildViewById(rootView, id);
            if (languageGerman == null) {
                break missingId;
            }

            id = R.id.language_vietnam;
            RadioButton languageVietnam = ViewBindings.findChildViewById(rootView, id);
            if (languageVietnam == null) {
                break missingId;
            }

            id = R.id.language_indonesia;
            RadioButton languageIndonesia = ViewBindings.findChildViewById(rootView, id);
            if (languageIndonesia == null) {
                break missingId;
            }

            // Example: if every view before it is found but language_thai is not, id equals
            // R.id.language_thai at the break and the message names that id.
            id = R.id.language_thai;
            RadioButton languageThai = ViewBindings.findChildViewById(rootView, id);
            if (languageThai == null) {
                break missingId;
            }

            id = R.id.language_hindi;
            RadioButton languageHindi = ViewBindings.findChildViewById(rootView, id);
            if (languageHindi == null) {
                break missingId;
            }

            id = R.id.language_russian;
            RadioButton languageRussian = ViewBindings.findChildViewById(rootView, id);
            if (languageRussian == null) {
                break missingId;
            }

            id = R.id.language_portuguese;
            RadioButton languagePortuguese = ViewBindings.findChildViewById(rootView, id);
            if (languagePortuguese == null) {
                break missingId;
            }

            id = R.id.language_spanish;
            RadioButton languageSpanish = ViewBindings.findChildViewById(rootView, id);
            if (languageSpanish == null) {
                break missingId;
            }

            id = R.id.language_french;
            RadioButton languageFrench = ViewBindings.findChildViewById(rootView, id);
            if (languageFrench == null) {
                break missingId;
            }

            id = R.id.language_italian;
            RadioButton languageItalian = ViewBindings.findChildViewById(rootView, id);
            if (languageItalian == null) {
                break missingId;
            }

            id = R.id.language_filipino;
            RadioButton languageFilipino = ViewBindings.findChildViewById(rootView, id);
            if (languageFilipino == null) {
                break missingId;
            }

            // Reached only after all nineteen lookups returned non-null; the root itself must
            // still be a SlideRelativeLayout or this cast throws.
            return new LanguageSettingBinding((SlideRelativeLayout) rootView, adView, languageRadioGroup, languageSettingLayBtnBack, languageChinese, languageChineseChina, languageEnglish, languageKorea, languageJapan, languageGerman, languageVietnam, languageIndonesia, languageThai, languageHindi, languageRussian, languagePortuguese, languageSpanish, languageFrench, languageItalian, languageFilipino);
        }
        // getResourceName turns the numeric id into its full package:id/entry name, so the message
        // shows a readable id rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
