/*
 * Binds the quick-draw fragment layout under a SlideRelativeLayout root. It holds an ad view, a
 * play button, a nested title-bar binding, a result area, a process text view and a shadow view.
 * inflate creates the tree unattached, adds it to the parent only when attachToParent is true, and
 * then calls bind. bind fetches each child by id in a fixed order and throws a
 * NullPointerException carrying the resource name of the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;
import vic.tools.random.pick.R;
import vic.tools.random.pick.contain.custom.SlideRelativeLayout;

/**
 * Holds the views of fragment_quick_draw, all non-null once bind returns. The title bar comes in
 * as a nested QuickDrawBinding.
 */
public final class QuickDrawFragmentBinding {
  @NonNull
  private final SlideRelativeLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final FloatingActionButton playButton;

  @NonNull
  public final QuickDrawBinding titleBar;

  @NonNull
  public final LinearLayout resultArea;

  @NonNull
  public final TextView processText;

  /**
   * Typed as plain View, so any view class under quick_draw_view_shadow fits this lookup.
   */
  @NonNull
  public final View shadowView;

  /**
   * Only bind calls this, and only after all six lookups succeed.
   */
  private QuickDrawFragmentBinding(@NonNull SlideRelativeLayout rootView, @NonNull AdView adView,
      @NonNull FloatingActionButton playButton, @NonNull QuickDrawBinding titleBar,
      @NonNull LinearLayout resultArea, @NonNull TextView processText, @NonNull View shadowView) {
    this.rootView = rootView;
    this.adView = adView;
    this.playButton = playButton;
    this.titleBar = titleBar;
    this.resultArea = resultArea;
    this.processText = processText;
    this.shadowView = shadowView;
  }

  @NonNull
  public SlideRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickDrawFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attach stays false so the inflater returns this root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_quick_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickDrawFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Each break lands past the return with id left on the lookup that failed.
    missingId: {
      id = R.id.quick_draw_adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.quick_draw_fab_btn_play;
      FloatingActionButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      // The include's root carries this id, so it is fetched as a View and then bound by
      // QuickDrawBinding.bind.
      id = R.id.quick_draw_include_title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Called before the result area, process text and shadow are looked up, so anything it
      // throws comes ahead of a report on those.
      QuickDrawBinding binding_titleBar = QuickDrawBinding.bind(titleBar);

      id = R.id.quick_draw_lay_show_result_area;
      LinearLayout resultArea = ViewBindings.findChildViewById(rootView, id);
      if (resultArea == null) {
        break missingId;
      }

      id = R.id.quick_draw_txt_show_draw_process;
      TextView processText = ViewBindings.findChildViewById(rootView, id);
      if (processText == null) {
        break missingId;
      }

      id = R.id.quick_draw_view_shadow;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      // The layout root must be a SlideRelativeLayout, or this cast throws ClassCastException.
      return new QuickDrawFragmentBinding((SlideRelativeLayout) rootView, adView, playButton,
          binding_titleBar, resultArea, processText, shadowView);
    }
    // Example: if only quick_draw_view_shadow is absent, the first five lookups pass and the sixth
    // breaks out. That name then ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
