/*
 * Gives typed access to the views of fragment_home_content_view_portrait through the same
 * inflate-then-bind flow. bind looks up five required children in a fixed order and reuses the
 * root as rlHomeFragment. It builds the binding only if all five are present, and otherwise throws
 * a NullPointerException naming the first absent ID.
 */
package android.media.ViviTV.databinding;

import android.media.ViviTV.R;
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

public final class FragmentHomeContentViewPortraitBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flNewContainer;

  @NonNull
  public final ImageButton ibSearch;

  @NonNull
  public final RadioGroup rgTitle;

  /**
   * Refers to the root itself, not to a separate child.
   */
  @NonNull
  public final RelativeLayout rlHomeFragment;

  @NonNull
  public final LinearLayout rlNavigation;

  @NonNull
  public final NonSwipeableViewPager vpMain;

  public FragmentHomeContentViewPortraitBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flNewContainer, @NonNull ImageButton ibSearch,
      @NonNull RadioGroup rgTitle, @NonNull RelativeLayout rlHomeFragment,
      @NonNull LinearLayout rlNavigation, @NonNull NonSwipeableViewPager vpMain) {
    this.rootView = rootView;
    this.flNewContainer = flNewContainer;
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
   * Equivalent to inflate(inflater, null, false): the root stays detached and has no
   * parent-derived layout params.
   */
  @NonNull
  public static FragmentHomeContentViewPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeContentViewPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used only for layout params at this step. Attachment happens through
    // addView below, which needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_content_view_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeContentViewPortraitBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the ID just searched. For example, a missing vp_main reaches the
    // message with id equal to R.id.vp_main, after the four earlier lookups succeeded.
    missingId: {
      id = R.id.fl_new_container;
      FrameLayout flNewContainer = ViewBindings.findChildViewById(rootView, id);
      if (flNewContainer == null) {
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

      // Cast instead of looked up because the root element is rlHomeFragment; a root of any other
      // type fails here with ClassCastException.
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

      // The root is cast again here; it is the same object already stored as rlHomeFragment.
      return new FragmentHomeContentViewPortraitBinding((RelativeLayout) rootView, flNewContainer,
          ibSearch, rgTitle, rlHomeFragment, rlNavigation, vpMain);
    }
    // Builds the error text from the resource name of the ID that was being searched when the
    // block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
