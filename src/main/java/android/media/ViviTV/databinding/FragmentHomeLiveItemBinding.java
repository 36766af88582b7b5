/*
 * Gives typed access to the views of fragment_home_live_item. These include two ListViews, a
 * TwoWayView from org.lucasr.twowayview, a FrameLayout wrapper, a ProgressBar, several TextViews
 * and an included reload section. inflate creates the root and hands it to bind, which checks
 * eighteen children in a fixed order and stops with a NullPointerException naming the first absent
 * one. The reload_layout child is wrapped in a nested LayoutBtnReloadBinding rather than stored as
 * a view. The object is constructed only after every lookup succeeds, and the root must be a
 * RelativeLayout for the final cast.
 */
package android.media.ViviTV.databinding;

import android.media.ViviTV.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.lucasr.twowayview.widget.TwoWayView;

public final class FragmentHomeLiveItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView homeLiveItemBt;

  @NonNull
  public final ImageView homeLiveItemCategoryBack;

  @NonNull
  public final ListView homeLiveItemCategoryLv;

  @NonNull
  public final RelativeLayout homeLiveItemCategoryRl;

  @NonNull
  public final TextView homeLiveItemCategoryTv;

  @NonNull
  public final ListView homeLiveItemChannelLv;

  @NonNull
  public final RelativeLayout homeLiveItemChannelRl;

  @NonNull
  public final FrameLayout homeLiveItemVideoViewWrapper;

  @NonNull
  public final ProgressBar homeLiveLoading;

  @NonNull
  public final RelativeLayout homeLivePanelRl;

  @NonNull
  public final LinearLayout llBack;

  /**
   * A library widget class: the layout element for this ID must be a TwoWayView or one of its
   * subclasses, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TwoWayView mainTwoWayViewHomeItemFragment;

  /**
   * A nested binding for the included reload section, built from the view found under
   * R.id.reload_layout.
   */
  @NonNull
  public final LayoutBtnReloadBinding reloadLayout;

  @NonNull
  public final TextView tvCurrentEpg;

  @NonNull
  public final TextView tvHomeLiveChannelTitle;

  @NonNull
  public final TextView tvNextFirstEpg;

  @NonNull
  public final TextView tvNextSecondEpg;

  @NonNull
  public final TextView tvSpeed;

  /**
   * Only stores its arguments. All lookups and failure handling live in bind, so calling this
   * directly with arbitrary views bypasses those checks.
   */
  public FragmentHomeLiveItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView homeLiveItemBt, @NonNull ImageView homeLiveItemCategoryBack,
      @NonNull ListView homeLiveItemCategoryLv, @NonNull RelativeLayout homeLiveItemCategoryRl,
      @NonNull TextView homeLiveItemCategoryTv, @NonNull ListView homeLiveItemChannelLv,
      @NonNull RelativeLayout homeLiveItemChannelRl,
      @NonNull FrameLayout homeLiveItemVideoViewWrapper, @NonNull ProgressBar homeLiveLoading,
      @NonNull RelativeLayout homeLivePanelRl, @NonNull LinearLayout llBack,
      @NonNull TwoWayView mainTwoWayViewHomeItemFragment,
      @NonNull LayoutBtnReloadBinding reloadLayout, @NonNull TextView tvCurrentEpg,
      @NonNull TextView tvHomeLiveChannelTitle, @NonNull TextView tvNextFirstEpg,
      @NonNull TextView tvNextSecondEpg, @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.homeLiveItemBt = homeLiveItemBt;
    this.homeLiveItemCategoryBack = homeLiveItemCategoryBack;
    this.homeLiveItemCategoryLv = homeLiveItemCategoryLv;
    this.homeLiveItemCategoryRl = homeLiveItemCategoryRl;
    this.homeLiveItemCategoryTv = homeLiveItemCategoryTv;
    this.homeLiveItemChannelLv = homeLiveItemChannelLv;
    this.homeLiveItemChannelRl = homeLiveItemChannelRl;
    this.homeLiveItemVideoViewWrapper = homeLiveItemVideoViewWrapper;
    this.homeLiveLoading = homeLiveLoading;
    this.homeLivePanelRl = homeLivePanelRl;
    this.llBack = llBack;
    this.mainTwoWayViewHomeItemFragment = mainTwoWayViewHomeItemFragment;
    this.reloadLayout = reloadLayout;
    this.tvCurrentEpg = tvCurrentEpg;
    this.tvHomeLiveChannelTitle = tvHomeLiveChannelTitle;
    this.tvNextFirstEpg = tvNextFirstEpg;
    this.tvNextSecondEpg = tvNextSecondEpg;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachment off, so the result must be added to a container by the
   * caller.
   */
  @NonNull
  public static FragmentHomeLiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeLiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params for it, while attachToRoot false keeps
    // the view unattached until the explicit addView.
    View root = inflater.inflate(R.layout.fragment_home_live_item, parent, false);
    // A true flag requires a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeLiveItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID to id first, so a break leaves the failing ID in place. For
    // example, if tv_speed, the last child, is absent, seventeen lookups and the nested reload
    // binding have already completed and id equals R.id.tv_speed.
    missingId: {
      id = R.id.home_live_item_bt;
      ImageView homeLiveItemBt = ViewBindings.findChildViewById(rootView, id);
      if (homeLiveItemBt == null) {
        break missingId;
      }

      id = R.id.home_live_item_category_back;
      ImageView homeLiveItemCategoryBack = ViewBindings.findChildViewById(rootView, id);
      if (homeLiveItemCategoryBack == null) {
        break missingId;
      }

      id = R.id.home_live_item_category_lv;
      ListView homeLiveItemCategoryLv = ViewBindings.findChildViewById(rootView, id);
      if (homeLiveItemCategoryLv == null) {
        break missingId;
      }

      id = R.id.home_live_item_category_rl;
      RelativeLayout homeLiveItemCategoryRl = ViewBindings.findChildViewById(rootView, id);
      if (homeLiveItemCategoryRl == null) {
        break missingId;
      }

      id = R.id.home_live_item_category_tv;
      TextView homeLiveItemCategoryTv = ViewBindings.findChildViewById(rootView, id);
      if (homeLiveItemCategoryTv == null) {
        break missingId;
      }

      id = R.id.home_live_item_channel_lv;
      ListView homeLiveItemChannelLv = ViewBindings.findChildViewById(rootView, id);
      if (homeLiveItemChannelLv == null) {
        break missingId;
      }

      id = R.id.home_live_item_channel_rl;
      RelativeLayout homeLiveItemChannelRl = ViewBindings.findChildViewById(rootView, id);
      if (homeLiveItemChannelRl == null) {
        break missingId;
      }

      id = R.id.home_live_item_video_view_wrapper;
      FrameLayout homeLiveItemVideoViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (homeLiveItemVideoViewWrapper == null) {
        break missingId;
      }

      id = R.id.home_live_loading;
      ProgressBar homeLiveLoading = ViewBindings.findChildViewById(rootView, id);
      if (homeLiveLoading == null) {
        break missingId;
      }

      id = R.id.home_live_panel_rl;
      RelativeLayout homeLivePanelRl = ViewBindings.findChildViewById(rootView, id);
      if (homeLivePanelRl == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.main_two_way_view_home_item_fragment;
      TwoWayView mainTwoWayViewHomeItemFragment = ViewBindings.findChildViewById(rootView, id);
      if (mainTwoWayViewHomeItemFragment == null) {
        break missingId;
      }

      id = R.id.reload_layout;
      // Fetched as a plain View because only the nested binding built from it is stored.
      View reloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (reloadLayout == null) {
        break missingId;
      }
      // Built before the remaining TextView lookups, so any exception from this nested bind
      // surfaces ahead of the checks for tv_current_epg and the IDs after it.
      LayoutBtnReloadBinding binding_reloadLayout = LayoutBtnReloadBinding.bind(reloadLayout);

      id = R.id.tv_current_epg;
      TextView tvCurrentEpg = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentEpg == null) {
        break missingId;
      }

      id = R.id.tv_home_live_channel_title;
      TextView tvHomeLiveChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeLiveChannelTitle == null) {
        break missingId;
      }

      id = R.id.tv_next_first_epg;
      TextView tvNextFirstEpg = ViewBindings.findChildViewById(rootView, id);
      if (tvNextFirstEpg == null) {
        break missingId;
      }

      id = R.id.tv_next_second_epg;
      TextView tvNextSecondEpg = ViewBindings.findChildViewById(rootView, id);
      if (tvNextSecondEpg == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all eighteen searches; a different
      // root type throws ClassCastException at this point.
      return new FragmentHomeLiveItemBinding((RelativeLayout) rootView, homeLiveItemBt,
          homeLiveItemCategoryBack, homeLiveItemCategoryLv, homeLiveItemCategoryRl,
          homeLiveItemCategoryTv, homeLiveItemChannelLv, homeLiveItemChannelRl,
          homeLiveItemVideoViewWrapper, homeLiveLoading, homeLivePanelRl, llBack,
          mainTwoWayViewHomeItemFragment, binding_reloadLayout, tvCurrentEpg, tvHomeLiveChannelTitle,
          tvNextFirstEpg, tvNextSecondEpg, tvSpeed);
    }
    // getResourceName maps the failing int ID to its full resource name, so the exception says
    // which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
