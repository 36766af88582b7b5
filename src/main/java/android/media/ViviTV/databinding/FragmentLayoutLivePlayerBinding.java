/*
 * Inflates the fragment_layout_live_player layout resource, or takes an already inflated view, and
 * stores each required child view in a final field so callers need no repeated id lookups. Both
 * inflate overloads inflate the root, attach it if asked, and then hand it to bind. bind looks up
 * each id in a fixed order and calls the constructor only when every lookup succeeds. The included
 * advertising block is wrapped in its own VodAdvertiseLayoutBinding rather than exposed as a raw
 * view. An instance holds only references set once in the constructor, so no call order is
 * required after creation.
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

public final class FragmentLayoutLivePlayerBinding implements ViewBinding {
  /**
   * Root of the inflated layout. getRoot and getRootLayout both return it, and rlLivePlayer refers
   * to the same object because bind takes both from rootView.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final FrameLayout flVideoViewWrapper;

  @NonNull
  public final FrameLayout fullscreenVideoContainer;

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
  public final ProgressBar homeLiveLoading;

  @NonNull
  public final RelativeLayout homeLivePanelRl;

  @NonNull
  public final ImageView ivLeftTopAdLayoutLivePlayer;

  @NonNull
  public final ImageView ivMiddleAdLayoutLivePlayer;

  /**
   * Declared as a plain View, so bind accepts any widget type that carries this id without casting
   * it to a narrower class.
   */
  @NonNull
  public final View ivMiddleAdLayoutLivePlayerBg;

  @NonNull
  public final ImageView ivPreAdLayoutLivePlayer;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llProgressBar;

  @NonNull
  public final TwoWayView mainTwoWayViewHomeItemFragment;

  @NonNull
  public final RelativeLayout rlLivePlayer;

  @NonNull
  public final RelativeLayout rlParent;

  /**
   * Nested binding for the included advertising block, built by VodAdvertiseLayoutBinding.bind
   * from the view found under rl_vod_advertise_layout_layout_live_player, so that block's children
   * are reached through this object rather than through a bare View.
   */
  @NonNull
  public final VodAdvertiseLayoutBinding rlVodAdvertiseLayoutLayoutLivePlayer;

  @NonNull
  public final TextView tvCurrentEpg;

  @NonNull
  public final TextView tvHomeLiveChannelTitle;

  @NonNull
  public final TextView tvLog;

  @NonNull
  public final TextView tvNextFirstEpg;

  @NonNull
  public final TextView tvNextSecondEpg;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTipInLiveShifting;

  /**
   * Stores each argument in the matching field with no null checks. The parameter order must match
   * the argument order in bind, because many neighbouring parameters share a type, such as the
   * eight TextViews at the end, and a swap between them would still compile.
   */
  public FragmentLayoutLivePlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flVideoViewWrapper, @NonNull FrameLayout fullscreenVideoContainer,
      @NonNull ImageView homeLiveItemBt, @NonNull ImageView homeLiveItemCategoryBack,
      @NonNull ListView homeLiveItemCategoryLv, @NonNull RelativeLayout homeLiveItemCategoryRl,
      @NonNull TextView homeLiveItemCategoryTv, @NonNull ListView homeLiveItemChannelLv,
      @NonNull RelativeLayout homeLiveItemChannelRl, @NonNull ProgressBar homeLiveLoading,
      @NonNull RelativeLayout homeLivePanelRl, @NonNull ImageView ivLeftTopAdLayoutLivePlayer,
      @NonNull ImageView ivMiddleAdLayoutLivePlayer, @NonNull View ivMiddleAdLayoutLivePlayerBg,
      @NonNull ImageView ivPreAdLayoutLivePlayer, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llProgressBar, @NonNull TwoWayView mainTwoWayViewHomeItemFragment,
      @NonNull RelativeLayout rlLivePlayer, @NonNull RelativeLayout rlParent,
      @NonNull VodAdvertiseLayoutBinding rlVodAdvertiseLayoutLayoutLivePlayer,
      @NonNull TextView tvCurrentEpg, @NonNull TextView tvHomeLiveChannelTitle,
      @NonNull TextView tvLog, @NonNull TextView tvNextFirstEpg, @NonNull TextView tvNextSecondEpg,
      @NonNull TextView tvSpeed, @NonNull TextView tvTip, @NonNull TextView tvTipInLiveShifting) {
    this.root = rootView;
    this.flVideoViewWrapper = flVideoViewWrapper;
    this.fullscreenVideoContainer = fullscreenVideoContainer;
    this.homeLiveItemBt = homeLiveItemBt;
    this.homeLiveItemCategoryBack = homeLiveItemCategoryBack;
    this.homeLiveItemCategoryLv = homeLiveItemCategoryLv;
    this.homeLiveItemCategoryRl = homeLiveItemCategoryRl;
    this.homeLiveItemCategoryTv = homeLiveItemCategoryTv;
    this.homeLiveItemChannelLv = homeLiveItemChannelLv;
    this.homeLiveItemChannelRl = homeLiveItemChannelRl;
    this.homeLiveLoading = homeLiveLoading;
    this.homeLivePanelRl = homeLivePanelRl;
    this.ivLeftTopAdLayoutLivePlayer = ivLeftTopAdLayoutLivePlayer;
    this.ivMiddleAdLayoutLivePlayer = ivMiddleAdLayoutLivePlayer;
    this.ivMiddleAdLayoutLivePlayerBg = ivMiddleAdLayoutLivePlayerBg;
    this.ivPreAdLayoutLivePlayer = ivPreAdLayoutLivePlayer;
    this.llBack = llBack;
    this.llProgressBar = llProgressBar;
    this.mainTwoWayViewHomeItemFragment = mainTwoWayViewHomeItemFragment;
    this.rlLivePlayer = rlLivePlayer;
    this.rlParent = rlParent;
    this.rlVodAdvertiseLayoutLayoutLivePlayer = rlVodAdvertiseLayoutLayoutLivePlayer;
    this.tvCurrentEpg = tvCurrentEpg;
    this.tvHomeLiveChannelTitle = tvHomeLiveChannelTitle;
    this.tvLog = tvLog;
    this.tvNextFirstEpg = tvNextFirstEpg;
    this.tvNextSecondEpg = tvNextSecondEpg;
    this.tvSpeed = tvSpeed;
    this.tvTip = tvTip;
    this.tvTipInLiveShifting = tvTipInLiveShifting;
  }

  /**
   * Returns the same object as getRoot, but typed as RelativeLayout so callers need no cast.
   */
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
   * Inflates with no parent, so the root element's layout parameters are not resolved against any
   * container, and the view stays detached.
   */
  @NonNull
  public static FragmentLayoutLivePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to LayoutInflater.inflate and attaches afterwards, so the value handed to
   * bind is the layout's own root rather than the parent it was added to. A non-null parent still
   * supplies layout parameters. When attachToParent is true, parent must be non-null or addView
   * throws NullPointerException.
   */
  @NonNull
  public static FragmentLayoutLivePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_layout_live_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves all required children of rootView and builds the binding. rootView must be a
   * RelativeLayout, because it is cast twice; a root of another type ends in ClassCastException.
   */
  @NonNull
  public static FragmentLayoutLivePlayerBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. It is assigned before each lookup, so after a break
    // it still names the view that was not found.
    int id;
    // Labelled block: every failed lookup breaks out to the shared error path below, while success
    // returns from inside. Reaching the code after the block therefore always means a view was
    // missing.
    missingId: {
      // Lookups run in this fixed order and stop at the first missing id, so only that one id is
      // reported even if several are absent. Example: if both tv_log and tv_tip are missing, the
      // message names tv_log, because it is checked first.
      id = R.id.fl_video_view_wrapper;
      // ViewBindings.findChildViewById returns null rather than throwing when no descendant
      // carries the id. The result's type is inferred from the local variable it is assigned to.
      FrameLayout flVideoViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (flVideoViewWrapper == null) {
        break missingId;
      }

      id = R.id.fullscreen_video_container;
      FrameLayout fullscreenVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenVideoContainer == null) {
        break missingId;
      }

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

      id = R.id.iv_left_top_ad_layout_live_player;
      ImageView ivLeftTopAdLayoutLivePlayer = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftTopAdLayoutLivePlayer == null) {
        break missingId;
      }

      id = R.id.iv_middle_ad_layout_live_player;
      ImageView ivMiddleAdLayoutLivePlayer = ViewBindings.findChildViewById(rootView, id);
      if (ivMiddleAdLayoutLivePlayer == null) {
        break missingId;
      }

      id = R.id.iv_middle_ad_layout_live_player_bg;
      View ivMiddleAdLayoutLivePlayerBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMiddleAdLayoutLivePlayerBg == null) {
        break missingId;
      }

      id = R.id.iv_pre_ad_layout_live_player;
      ImageView ivPreAdLayoutLivePlayer = ViewBindings.findChildViewById(rootView, id);
      if (ivPreAdLayoutLivePlayer == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_progressBar;
      LinearLayout llProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (llProgressBar == null) {
        break missingId;
      }

      id = R.id.main_two_way_view_home_item_fragment;
      TwoWayView mainTwoWayViewHomeItemFragment = ViewBindings.findChildViewById(rootView, id);
      if (mainTwoWayViewHomeItemFragment == null) {
        break missingId;
      }

      // The root itself is used instead of a lookup, because findChildViewById searches only the
      // children of rootView. This cast does not update id, so a wrong root type fails with
      // ClassCastException rather than the missing-view message.
      RelativeLayout rlLivePlayer = (RelativeLayout) rootView;

      id = R.id.rl_parent;
      RelativeLayout rlParent = ViewBindings.findChildViewById(rootView, id);
      if (rlParent == null) {
        break missingId;
      }

      // The included layout is fetched as a plain View and wrapped on the next step, where its own
      // children are checked.
      id = R.id.rl_vod_advertise_layout_layout_live_player;
      View rlVodAdvertiseLayoutLayoutLivePlayer = ViewBindings.findChildViewById(rootView, id);
      if (rlVodAdvertiseLayoutLayoutLivePlayer == null) {
        break missingId;
      }
      // An exception thrown inside VodAdvertiseLayoutBinding.bind propagates out of this method
      // unchanged and bypasses the missing-id message below.
      VodAdvertiseLayoutBinding binding_rlVodAdvertiseLayoutLayoutLivePlayer = VodAdvertiseLayoutBinding.bind(rlVodAdvertiseLayoutLayoutLivePlayer);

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

      id = R.id.tv_log;
      TextView tvLog = ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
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

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip_in_live_shifting;
      TextView tvTipInLiveShifting = ViewBindings.findChildViewById(rootView, id);
      if (tvTipInLiveShifting == null) {
        break missingId;
      }

      // Reached only when all 28 lookups returned non-null. The argument order mirrors the
      // constructor's parameter list.
      return new FragmentLayoutLivePlayerBinding((RelativeLayout) rootView, flVideoViewWrapper,
          fullscreenVideoContainer, homeLiveItemBt, homeLiveItemCategoryBack, homeLiveItemCategoryLv,
          homeLiveItemCategoryRl, homeLiveItemCategoryTv, homeLiveItemChannelLv,
          homeLiveItemChannelRl, homeLiveLoading, homeLivePanelRl, ivLeftTopAdLayoutLivePlayer,
          ivMiddleAdLayoutLivePlayer, ivMiddleAdLayoutLivePlayerBg, ivPreAdLayoutLivePlayer,
          llBack, llProgressBar, mainTwoWayViewHomeItemFragment, rlLivePlayer, rlParent,
          binding_rlVodAdvertiseLayoutLayoutLivePlayer, tvCurrentEpg, tvHomeLiveChannelTitle,
          tvLog, tvNextFirstEpg, tvNextSecondEpg, tvSpeed, tvTip, tvTipInLiveShifting);
    }
    // Converts the failing numeric id into its resource name, in the package:type/entry form
    // returned by Resources.getResourceName, so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers are not forced to catch it. The
    // message is the fixed prefix followed by the name from the previous step.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
