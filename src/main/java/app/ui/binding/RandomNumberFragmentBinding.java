/*
 * Binds the random-number fragment layout under a SlideRelativeLayout root. It holds an ad view,
 * play and share buttons, a nested title-bar binding, a result area and a shadow view. inflate
 * builds the tree without attaching, attaches it when asked, and passes it on to bind. bind checks
 * the six children in a fixed order and wraps the included title bar with
 * RandomNumberBinding.bind. It throws on the first child that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;
import vic.tools.random.pick.R;
import vic.tools.random.pick.contain.custom.SlideRelativeLayout;

/**
 * Holds the views of fragment_random_number, all non-null once bind returns. The title bar comes
 * in as a nested RandomNumberBinding.
 */
public final class RandomNumberFragmentBinding {
  @NonNull
  private final SlideRelativeLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final FloatingActionButton playButton;

  @NonNull
  public final FloatingActionButton shareButton;

  @NonNull
  public final RandomNumberBinding titleBar;

  /**
   * Stored from the constructor's resultArea argument; bind finds it under
   * random_number_lay_show_result_area.
   */
  @NonNull
  public final LinearLayout randomNumberLayShowResultArea;

  /**
   * Plain View type, so the lookup accepts any view class under random_number_view_shadow.
   */
  @NonNull
  public final View shadowView;

  /**
   * Private; bind is its only caller, and it passes only views it has already checked against
   * null.
   */
  private RandomNumberFragmentBinding(@NonNull SlideRelativeLayout rootView,
      @NonNull AdView adView, @NonNull FloatingActionButton playButton,
      @NonNull FloatingActionButton shareButton, @NonNull RandomNumberBinding titleBar,
      @NonNull LinearLayout resultArea, @NonNull View shadowView) {
    this.rootView = rootView;
    this.adView = adView;
    this.playButton = playButton;
    this.shareButton = shareButton;
    this.titleBar = titleBar;
    this.randomNumberLayShowResultArea = resultArea;
    this.shadowView = shadowView;
  }

  @NonNull
  public SlideRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RandomNumberFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the return value the inflated root; when attachToParent is true the root
    // is added to parent below instead.
    View root = inflater.inflate(R.layout.fragment_random_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RandomNumberFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // All six lookups share id, so after a break it names the child that was not found.
    missingId: {
      id = R.id.random_num_adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.random_number_fab_btn_play;
      FloatingActionButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.random_number_fab_btn_share;
      FloatingActionButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // The include's root view carries this id, so it is fetched as a plain View and bound on the
      // next step.
      id = R.id.random_number_include_title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs before the result area and shadow are looked up, so anything it throws comes ahead of
      // a report on them.
      RandomNumberBinding binding_titleBar = RandomNumberBinding.bind(titleBar);

      id = R.id.random_number_lay_show_result_area;
      LinearLayout resultArea = ViewBindings.findChildViewById(rootView, id);
      if (resultArea == null) {
        break missingId;
      }

      id = R.id.random_number_view_shadow;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a SlideRelativeLayout.
      return new RandomNumberFragmentBinding((SlideRelativeLayout) rootView, adView, playButton,
          shareButton, binding_titleBar, resultArea, shadowView);
    }
    // Example: with the share button absent, the play lookup passes and the share lookup breaks.
    // id then equals random_number_fab_btn_share, and the title bar is never bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
