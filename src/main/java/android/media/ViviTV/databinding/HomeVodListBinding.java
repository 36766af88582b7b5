/*
 * Inflates the home_vod_list layout, or binds an existing view, and collects its required children
 * into final fields; two of these are nested bindings for the included loading and reload blocks.
 * The no-parent inflate delegates to inflateWithParent, which inflates detached and passes the
 * root to bind. bind looks up each id in order and builds the object only when all lookups
 * succeed. Several fields differ from their layout ids, for example gv_videos becomes videoGrid,
 * rl_empty_tip becomes emptyTipLayout, and rv_left becomes leftRecyclerView.
 */
package android.media.ViviTV.databinding;

import android.media.ViviTV.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.lucasr.twowayview.widget.TwoWayView;

public final class HomeVodListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final GridView videoGrid;

  @NonNull
  public final LayoutLoadingIndicatorBinding loadingBinding;

  @NonNull
  public final TwoWayView mainTwoWayViewHomeItemFragment;

  @NonNull
  public final LayoutBtnReloadBinding reloadBinding;

  @NonNull
  public final RelativeLayout emptyTipLayout;

  @NonNull
  public final RelativeLayout loadingIndicatorLayout;

  @NonNull
  public final RecyclerView leftRecyclerView;

  @NonNull
  public final TextView tvEmptyTip;

  @NonNull
  public final TextView tvPageTip;

  /**
   * Parameter names follow the layout ids while the fields do not. The argument order in bind must
   * match this list, because neighbouring parameters of the same type, such as the two
   * RelativeLayouts and the two TextViews, could be swapped and still compile.
   */
  public HomeVodListBinding(@NonNull RelativeLayout rootView, @NonNull GridView gvVideos,
      @NonNull LayoutLoadingIndicatorBinding loadingLayout,
      @NonNull TwoWayView mainTwoWayViewHomeItemFragment,
      @NonNull LayoutBtnReloadBinding reloadLayout, @NonNull RelativeLayout rlEmptyTip,
      @NonNull RelativeLayout rlLoadingIndicatorWrapper, @NonNull RecyclerView rvLeft,
      @NonNull TextView tvEmptyTip, @NonNull TextView tvPageTip) {
    this.root = rootView;
    this.videoGrid = gvVideos;
    this.loadingBinding = loadingLayout;
    this.mainTwoWayViewHomeItemFragment = mainTwoWayViewHomeItemFragment;
    this.reloadBinding = reloadLayout;
    this.emptyTipLayout = rlEmptyTip;
    this.loadingIndicatorLayout = rlLoadingIndicatorWrapper;
    this.leftRecyclerView = rvLeft;
    this.tvEmptyTip = tvEmptyTip;
    this.tvPageTip = tvPageTip;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Delegates to inflateWithParent with no parent and no attachment, so the root's own layout
   * parameters are not resolved against any container.
   */
  @NonNull
  public static HomeVodListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  /**
   * Inflates detached and attaches by hand when asked, so bind gets the layout's own root. parent
   * must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static HomeVodListBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_vod_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeVodListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gv_videos;
      GridView gvVideos = ViewBindings.findChildViewById(rootView, id);
      if (gvVideos == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Wraps the included loading block. An exception thrown by
      // LayoutLoadingIndicatorBinding.bind propagates directly instead of reaching the missing-id
      // message.
      LayoutLoadingIndicatorBinding binding_loadingLayout = LayoutLoadingIndicatorBinding.bind(loadingLayout);

      id = R.id.main_two_way_view_home_item_fragment;
      TwoWayView mainTwoWayViewHomeItemFragment = ViewBindings.findChildViewById(rootView, id);
      if (mainTwoWayViewHomeItemFragment == null) {
        break missingId;
      }

      id = R.id.reload_layout;
      View reloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (reloadLayout == null) {
        break missingId;
      }
      // The reload block is bound before the remaining lookups, so a failure inside it is raised
      // even if later ids are also missing.
      LayoutBtnReloadBinding binding_reloadLayout = LayoutBtnReloadBinding.bind(reloadLayout);

      id = R.id.rl_empty_tip;
      RelativeLayout rlEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (rlEmptyTip == null) {
        break missingId;
      }

      id = R.id.rl_loading_indicator_wrapper;
      RelativeLayout rlLoadingIndicatorWrapper = ViewBindings.findChildViewById(rootView, id);
      if (rlLoadingIndicatorWrapper == null) {
        break missingId;
      }

      id = R.id.rv_left;
      RecyclerView rvLeft = ViewBindings.findChildViewById(rootView, id);
      if (rvLeft == null) {
        break missingId;
      }

      id = R.id.tv_empty_tip;
      TextView tvEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTip == null) {
        break missingId;
      }

      id = R.id.tv_page_tip;
      TextView tvPageTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTip == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed, so a root of the wrong type surfaces
      // as ClassCastException only when every child was found.
      return new HomeVodListBinding((RelativeLayout) rootView, gvVideos, binding_loadingLayout,
          mainTwoWayViewHomeItemFragment, binding_reloadLayout, rlEmptyTip,
          rlLoadingIndicatorWrapper, rvLeft, tvEmptyTip, tvPageTip);
    }
    // Names the first missing id in lookup order, in the package:type/entry form returned by
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
