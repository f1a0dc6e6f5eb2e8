/*
 * Gives typed access to the list-group fragment layout, whose root is a SlideRelativeLayout.
 * inflate creates the view tree, attaches it only on request, and always hands it to bind. bind
 * looks up eight children in a fixed order. The title area is found as a plain View and then
 * wrapped by ListGroupTitleBarBinding.bind, so the result exposes a nested binding for it. A
 * missing view stops the lookup at once and raises a NullPointerException with that view's
 * resource name. There is no one-argument inflate here, so callers must pass a parent (or null)
 * and the attach flag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;
import vic.tools.random.pick.R;
import vic.tools.random.pick.contain.custom.SlideRelativeLayout;

public final class ListGroupFragmentBinding {
  @NonNull
  private final SlideRelativeLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final FloatingActionButton playButton;

  @NonNull
  public final FloatingActionButton shareButton;

  /**
   * Stored from the constructor's autoAddItemArea argument; bind finds it under
   * list_group_lay_auto_add_item_area.
   */
  @NonNull
  public final LinearLayout listGroupLayAutoAddItemArea;

  @NonNull
  public final FrameLayout noDataArea;

  /**
   * Holds a nested binding instead of a View; the title area's own children are reached through
   * it.
   */
  @NonNull
  public final ListGroupTitleBarBinding titleBar;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView listNameText;

  @NonNull
  public final TextView listQuantityText;

  /**
   * Private; bind is the only caller and passes the children in the order it looked them up.
   */
  private ListGroupFragmentBinding(@NonNull SlideRelativeLayout rootView,
      @NonNull AdView adView, @NonNull FloatingActionButton playButton,
      @NonNull FloatingActionButton shareButton, @NonNull LinearLayout autoAddItemArea,
      @NonNull FrameLayout noDataArea, @NonNull ListGroupTitleBarBinding titleBar,
      @NonNull RecyclerView recycleView, @NonNull TextView listNameText,
      @NonNull TextView listQuantityText) {
    this.rootView = rootView;
    this.adView = adView;
    this.playButton = playButton;
    this.shareButton = shareButton;
    this.listGroupLayAutoAddItemArea = autoAddItemArea;
    this.noDataArea = noDataArea;
    this.titleBar = titleBar;
    this.recycleView = recycleView;
    this.listNameText = listNameText;
    this.listQuantityText = listQuantityText;
  }

  @NonNull
  public SlideRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListGroupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the fragment root itself. addView below attaches it
    // when asked, and bind gets the same view either way.
    View root = inflater.inflate(R.layout.fragment_list_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListGroupFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // A break from any check skips the return and leaves id on the id that failed.
    missingId: {
      id = R.id.list_group_adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.list_group_fab_btn_play;
      FloatingActionButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.list_group_fab_btn_share;
      FloatingActionButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.list_group_lay_auto_add_item_area;
      LinearLayout autoAddItemArea = ViewBindings.findChildViewById(rootView, id);
      if (autoAddItemArea == null) {
        break missingId;
      }

      id = R.id.list_group_lay_no_data_show;
      FrameLayout noDataArea = ViewBindings.findChildViewById(rootView, id);
      if (noDataArea == null) {
        break missingId;
      }

      // The include's root carries this id, so it is fetched as a plain View and bound separately
      // on the next step.
      id = R.id.list_group_lay_title_area;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs before the recycler view and the two text views are looked up, so anything it throws
      // comes ahead of a report about them.
      ListGroupTitleBarBinding binding_titleBar = ListGroupTitleBarBinding.bind(titleBar);

      id = R.id.list_group_recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.list_group_txt_list_name;
      TextView listNameText = ViewBindings.findChildViewById(rootView, id);
      if (listNameText == null) {
        break missingId;
      }

      id = R.id.list_group_txt_list_quantity;
      TextView listQuantityText = ViewBindings.findChildViewById(rootView, id);
      if (listQuantityText == null) {
        break missingId;
      }

      // The root must be a SlideRelativeLayout; a root of any other type makes this cast fail with
      // ClassCastException.
      return new ListGroupFragmentBinding((SlideRelativeLayout) rootView, adView, playButton,
          shareButton, autoAddItemArea, noDataArea, binding_titleBar, recycleView, listNameText,
          listQuantityText);
    }
    // Example: if everything through the title bar binds but the recycler view is absent, id
    // equals list_group_recycle_view and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
