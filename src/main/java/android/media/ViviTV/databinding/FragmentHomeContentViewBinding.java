/*
 * Gives typed access to the views of fragment_home_content_view. inflate produces the root and
 * passes it to bind, which checks six required children in turn and treats the root itself as
 * rlHomeFragment. The binding is built only when every child exists; the first absent one ends the
 * search with a NullPointerException naming its resource. The scroll wrapper and view pager use
 * app-specific classes, so the layout must declare those exact types for the assignments in bind
 * to succeed.
 */
package android.media.ViviTV.databinding;

import android.media.ViviTV.R;
import android.media.ViviTV.widget.ExtendedHorScrollView;
import android.media.view.NonSwipeableViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHomeContentViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flNewContainer;

  @NonNull
  public final ExtendedHorScrollView hsvToolbarWrapper;

  @NonNull
  public final ImageButton ibSearch;

  @NonNull
  public final RadioGroup rgTitle;

  /**
   * Same object as rootView; bind casts the root instead of searching for it.
   */
  @NonNull
  public final RelativeLayout rlHomeFragment;

  @NonNull
  public final LinearLayout rlNavigation;

  @NonNull
  public final NonSwipeableViewPager vpMain;

  public FragmentHomeContentViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flNewContainer, @NonNull ExtendedHorScrollView hsvToolbarWrapper,
      @NonNull ImageButton ibSearch, @NonNull RadioGroup rgTitle,
      @NonNull RelativeLayout rlHomeFragment, @NonNull LinearLayout rlNavigation,
      @NonNull NonSwipeableViewPager vpMain) {
    this.rootView = rootView;
    this.flNewContainer = flNewContainer;
    this.hsvToolbarWrapper = hsvToolbarWrapper;
    this.ibSearch = ibSearch;
    this.rgTitle = rgTitle;
    this.rlHomeFragment = rlHomeFragment;
    this.rlNavigation = rlNavigation;
    this.vpMain = vpMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  @NonNull
  public static FragmentHomeContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_content_view, parent, false);
    // A true flag with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeContentViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so after a break it still names the view that was not
    // found. For example, if rg_title is missing, id equals R.id.rg_title when control reaches the
    // message below.
    missingId: {
      id = R.id.fl_new_container;
      FrameLayout flNewContainer = ViewBindings.findChildViewById(rootView, id);
      if (flNewContainer == null) {
        break missingId;
      }

      id = R.id.hsv_toolbar_wrapper;
      ExtendedHorScrollView hsvToolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (hsvToolbarWrapper == null) {
        break missingId;
      }

      id = R.id.ib_search;
      ImageButton ibSearch = ViewBindings.findChildViewById(rootView, id);
      if (ibSearch == null) {
        break missingId;
      }

      id = R.id.rg_title;
      RadioGroup rgTitle = ViewBindings.findChildViewById(rootView, id);
      if (rgTitle == null) {
        break missingId;
      }

      // The root element is rlHomeFragment, so it is cast rather than searched. A root that is not
      // a RelativeLayout throws ClassCastException here, before rl_navigation is checked.
      RelativeLayout rlHomeFragment = (RelativeLayout) rootView;

      id = R.id.rl_navigation;
      LinearLayout rlNavigation = ViewBindings.findChildViewById(rootView, id);
      if (rlNavigation == null) {
        break missingId;
      }

      id = R.id.vp_main;
      NonSwipeableViewPager vpMain = ViewBindings.findChildViewById(rootView, id);
      if (vpMain == null) {
        break missingId;
      }

      return new FragmentHomeContentViewBinding((RelativeLayout) rootView, flNewContainer,
          hsvToolbarWrapper, ibSearch, rgTitle, rlHomeFragment, rlNavigation, vpMain);
    }
    // Converts the failed ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
