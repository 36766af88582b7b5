/*
 * Holds typed references to the views of the activity_match_play layout so callers need no casts
 * or ID lookups. inflate builds the layout and passes its root to bind. bind finds each required
 * descendant by ID in a fixed order and hands them all to the constructor; it can also be called
 * on a view inflated elsewhere. Every field is final and set once, and all of them point into the
 * one view tree whose top is the ScrollView returned by getRoot. If any required view is absent,
 * no binding is made and a NullPointerException names the first missing ID.
 */
package android.media.ViviTV.databinding;

import android.media.ViviTV.R;
import android.media.ViviTV.widget.VideoViewWrap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; beyond that the class
 * only holds the references.
 */
public final class ActivityMatchPlayBinding implements ViewBinding {
  /**
   * Top of the bound tree: the same object that was passed to bind, cast to ScrollView.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final RelativeLayout containerRl;

  @NonNull
  public final FrameLayout flPlayVideoViewFullWrapper;

  @NonNull
  public final FrameLayout flVideoViewWrapper;

  @NonNull
  public final ImageButton ibMatchPlayFull;

  @NonNull
  public final ImageButton ibMatchPlayNotify;

  @NonNull
  public final ImageView ivMatchPlayTeamLogoAway;

  @NonNull
  public final ImageView ivMatchPlayTeamLogoHome;

  @NonNull
  public final LinearLayout llMatchPlayToolbar;

  @NonNull
  public final RadioButton rbGoal;

  @NonNull
  public final RadioButton rbLeagueTable;

  @NonNull
  public final RadioButton rbLineUp;

  @NonNull
  public final RadioButton rbMatchList;

  @NonNull
  public final RadioGroup rgTabs;

  @NonNull
  public final RelativeLayout rlBottomWrapper;

  /**
   * Typed as LinearLayout despite the rl prefix, as is rlTop, so code expecting a RelativeLayout
   * here will not compile.
   */
  @NonNull
  public final LinearLayout rlMatchNotifyContainer;

  @NonNull
  public final LinearLayout rlTop;

  @NonNull
  public final TextView tvMatchCdDayH;

  @NonNull
  public final TextView tvMatchCdDayL;

  @NonNull
  public final TextView tvMatchCdHourH;

  @NonNull
  public final TextView tvMatchCdHourL;

  @NonNull
  public final TextView tvMatchCdMinH;

  @NonNull
  public final TextView tvMatchCdMinL;

  @NonNull
  public final TextView tvMatchPlayBeginDate;

  @NonNull
  public final TextView tvMatchPlayBeginTime;

  @NonNull
  public final TextView tvMatchPlayLeagueName;

  @NonNull
  public final TextView tvMatchPlayTeamNameAway;

  @NonNull
  public final TextView tvMatchPlayTeamNameHome;

  /**
   * Holds the project widget VideoViewWrap, so the layout's video_view_wrap view must be that
   * class or a subclass.
   */
  @NonNull
  public final VideoViewWrap videoViewWrap;

  @NonNull
  public final ViewPager vpBottom;

  public ActivityMatchPlayBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout containerRl, @NonNull FrameLayout flPlayVideoViewFullWrapper,
      @NonNull FrameLayout flVideoViewWrapper, @NonNull ImageButton ibMatchPlayFull,
      @NonNull ImageButton ibMatchPlayNotify, @NonNull ImageView ivMatchPlayTeamLogoAway,
      @NonNull ImageView ivMatchPlayTeamLogoHome, @NonNull LinearLayout llMatchPlayToolbar,
      @NonNull RadioButton rbGoal, @NonNull RadioButton rbLeagueTable,
      @NonNull RadioButton rbLineUp, @NonNull RadioButton rbMatchList, @NonNull RadioGroup rgTabs,
      @NonNull RelativeLayout rlBottomWrapper, @NonNull LinearLayout rlMatchNotifyContainer,
      @NonNull LinearLayout rlTop, @NonNull TextView tvMatchCdDayH, @NonNull TextView tvMatchCdDayL,
      @NonNull TextView tvMatchCdHourH, @NonNull TextView tvMatchCdHourL,
      @NonNull TextView tvMatchCdMinH, @NonNull TextView tvMatchCdMinL,
      @NonNull TextView tvMatchPlayBeginDate, @NonNull TextView tvMatchPlayBeginTime,
      @NonNull TextView tvMatchPlayLeagueName, @NonNull TextView tvMatchPlayTeamNameAway,
      @NonNull TextView tvMatchPlayTeamNameHome, @NonNull VideoViewWrap videoViewWrap,
      @NonNull ViewPager vpBottom) {
    this.rootView = rootView;
    this.containerRl = containerRl;
    this.flPlayVideoViewFullWrapper = flPlayVideoViewFullWrapper;
    this.flVideoViewWrapper = flVideoViewWrapper;
    this.ibMatchPlayFull = ibMatchPlayFull;
    this.ibMatchPlayNotify = ibMatchPlayNotify;
    this.ivMatchPlayTeamLogoAway = ivMatchPlayTeamLogoAway;
    this.ivMatchPlayTeamLogoHome = ivMatchPlayTeamLogoHome;
    this.llMatchPlayToolbar = llMatchPlayToolbar;
    this.rbGoal = rbGoal;
    this.rbLeagueTable = rbLeagueTable;
    this.rbLineUp = rbLineUp;
    this.rbMatchList = rbMatchList;
    this.rgTabs = rgTabs;
    this.rlBottomWrapper = rlBottomWrapper;
    this.rlMatchNotifyContainer = rlMatchNotifyContainer;
    this.rlTop = rlTop;
    this.tvMatchCdDayH = tvMatchCdDayH;
    this.tvMatchCdDayL = tvMatchCdDayL;
    this.tvMatchCdHourH = tvMatchCdHourH;
    this.tvMatchCdHourL = tvMatchCdHourL;
    this.tvMatchCdMinH = tvMatchCdMinH;
    this.tvMatchCdMinL = tvMatchCdMinL;
    this.tvMatchPlayBeginDate = tvMatchPlayBeginDate;
    this.tvMatchPlayBeginTime = tvMatchPlayBeginTime;
    this.tvMatchPlayLeagueName = tvMatchPlayLeagueName;
    this.tvMatchPlayTeamNameAway = tvMatchPlayTeamNameAway;
    this.tvMatchPlayTeamNameHome = tvMatchPlayTeamNameHome;
    this.videoViewWrap = videoViewWrap;
    this.vpBottom = vpBottom;
  }

  /**
   * Narrows ViewBinding's View return type to ScrollView, so callers get the concrete type without
   * a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; use the
   * three-argument form when the view's ViewGroup is known.
   */
  @NonNull
  public static ActivityMatchPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that inflate returns the layout's own root, which bind needs,
    // rather than the parent; passing parent still lets LayoutInflater build layout params suited
    // to it. When attachToParent is true, parent must be non-null or the addView call below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_match_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchPlayBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and set just before each lookup, so after any break it
    // holds the ID of the first view that was not found.
    int id;
    // Each failed lookup breaks out of this block to the error path; the return inside it runs
    // only when all 29 lookups succeed.
    missingId: {
      id = R.id.container_rl;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing has the ID. If rootView is not a ViewGroup, every lookup fails and
      // container_rl is reported. A view of the wrong class gives ClassCastException on assignment
      // rather than the missing-view error.
      RelativeLayout containerRl = ViewBindings.findChildViewById(rootView, id);
      if (containerRl == null) {
        break missingId;
      }

      id = R.id.fl_play_video_view_full_wrapper;
      FrameLayout flPlayVideoViewFullWrapper = ViewBindings.findChildViewById(rootView, id);
      if (flPlayVideoViewFullWrapper == null) {
        break missingId;
      }

      id = R.id.fl_video_view_wrapper;
      FrameLayout flVideoViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (flVideoViewWrapper == null) {
        break missingId;
      }

      id = R.id.ib_match_play_full;
      ImageButton ibMatchPlayFull = ViewBindings.findChildViewById(rootView, id);
      if (ibMatchPlayFull == null) {
        break missingId;
      }

      id = R.id.ib_match_play_notify;
      ImageButton ibMatchPlayNotify = ViewBindings.findChildViewById(rootView, id);
      if (ibMatchPlayNotify == null) {
        break missingId;
      }

      id = R.id.iv_match_play_team_logo_away;
      ImageView ivMatchPlayTeamLogoAway = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchPlayTeamLogoAway == null) {
        break missingId;
      }

      id = R.id.iv_match_play_team_logo_home;
      ImageView ivMatchPlayTeamLogoHome = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchPlayTeamLogoHome == null) {
        break missingId;
      }

      id = R.id.ll_match_play_toolbar;
      LinearLayout llMatchPlayToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llMatchPlayToolbar == null) {
        break missingId;
      }

      id = R.id.rb_goal;
      RadioButton rbGoal = ViewBindings.findChildViewById(rootView, id);
      if (rbGoal == null) {
        break missingId;
      }

      id = R.id.rb_league_table;
      RadioButton rbLeagueTable = ViewBindings.findChildViewById(rootView, id);
      if (rbLeagueTable == null) {
        break missingId;
      }

      id = R.id.rb_line_up;
      RadioButton rbLineUp = ViewBindings.findChildViewById(rootView, id);
      if (rbLineUp == null) {
        break missingId;
      }

      id = R.id.rb_match_list;
      RadioButton rbMatchList = ViewBindings.findChildViewById(rootView, id);
      if (rbMatchList == null) {
        break missingId;
      }

      // Worked example: if the layout lacks rg_tabs, the twelve lookups above succeed, id becomes
      // R.id.rg_tabs, this check breaks out, and the exception message ends with that ID's
      // resource name.
      id = R.id.rg_tabs;
      RadioGroup rgTabs = ViewBindings.findChildViewById(rootView, id);
      if (rgTabs == null) {
        break missingId;
      }

      id = R.id.rl_bottom_wrapper;
      RelativeLayout rlBottomWrapper = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomWrapper == null) {
        break missingId;
      }

      id = R.id.rl_match_notify_container;
      LinearLayout rlMatchNotifyContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlMatchNotifyContainer == null) {
        break missingId;
      }

      id = R.id.rl_top;
      LinearLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_match_cd_day_h;
      TextView tvMatchCdDayH = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchCdDayH == null) {
        break missingId;
      }

      id = R.id.tv_match_cd_day_l;
      TextView tvMatchCdDayL = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchCdDayL == null) {
        break missingId;
      }

      id = R.id.tv_match_cd_hour_h;
      TextView tvMatchCdHourH = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchCdHourH == null) {
        break missingId;
      }

      id = R.id.tv_match_cd_hour_l;
      TextView tvMatchCdHourL = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchCdHourL == null) {
        break missingId;
      }

      id = R.id.tv_match_cd_min_h;
      TextView tvMatchCdMinH = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchCdMinH == null) {
        break missingId;
      }

      id = R.id.tv_match_cd_min_l;
      TextView tvMatchCdMinL = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchCdMinL == null) {
        break missingId;
      }

      id = R.id.tv_match_play_begin_date;
      TextView tvMatchPlayBeginDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchPlayBeginDate == null) {
        break missingId;
      }

      id = R.id.tv_match_play_begin_time;
      TextView tvMatchPlayBeginTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchPlayBeginTime == null) {
        break missingId;
      }

      id = R.id.tv_match_play_league_name;
      TextView tvMatchPlayLeagueName = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchPlayLeagueName == null) {
        break missingId;
      }

      id = R.id.tv_match_play_team_name_away;
      TextView tvMatchPlayTeamNameAway = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchPlayTeamNameAway == null) {
        break missingId;
      }

      id = R.id.tv_match_play_team_name_home;
      TextView tvMatchPlayTeamNameHome = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchPlayTeamNameHome == null) {
        break missingId;
      }

      id = R.id.video_view_wrap;
      VideoViewWrap videoViewWrap = ViewBindings.findChildViewById(rootView, id);
      if (videoViewWrap == null) {
        break missingId;
      }

      id = R.id.vp_bottom;
      ViewPager vpBottom = ViewBindings.findChildViewById(rootView, id);
      if (vpBottom == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast still throws ClassCastException if the
      // given root is not a ScrollView.
      return new ActivityMatchPlayBinding((ScrollView) rootView, containerRl,
          flPlayVideoViewFullWrapper, flVideoViewWrapper, ibMatchPlayFull, ibMatchPlayNotify,
          ivMatchPlayTeamLogoAway, ivMatchPlayTeamLogoHome, llMatchPlayToolbar, rbGoal,
          rbLeagueTable, rbLineUp, rbMatchList, rgTabs, rlBottomWrapper, rlMatchNotifyContainer,
          rlTop, tvMatchCdDayH, tvMatchCdDayL, tvMatchCdHourH, tvMatchCdHourL, tvMatchCdMinH,
          tvMatchCdMinL, tvMatchPlayBeginDate, tvMatchPlayBeginTime, tvMatchPlayLeagueName,
          tvMatchPlayTeamNameAway, tvMatchPlayTeamNameHome, videoViewWrap, vpBottom);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // something like :id/vp_bottom instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of inflate and bind need no try block; the failure appears where the
    // binding is first created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
