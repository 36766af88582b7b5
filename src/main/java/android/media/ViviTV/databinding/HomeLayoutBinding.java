/*
 * Inflates the home_layout resource, or takes an already inflated view, and gathers its required
 * children into final fields. Both inflate overloads end in bind, which looks up each id in order
 * and wraps the reload block in a LayoutBtnReloadBinding. bind builds the object only when every
 * lookup succeeds; otherwise it throws with the missing view's resource name.
 */
package android.media.ViviTV.databinding;

import android.media.ViviTV.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeLayoutBinding implements ViewBinding {
  /**
   * Root view of the layout. rootLayout holds the same object, since bind takes both from
   * rootView.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final FrameLayout flAdvertise;

  @NonNull
  public final FrameLayout flHomeLayoutContainer;

  @NonNull
  public final FrameLayout flTopViewWrapper;

  @NonNull
  public final ImageSwitcher ivsBackground;

  @NonNull
  public final ImageView ivsGradientShade;

  /**
   * Nested binding for the included reload block, obtained from LayoutBtnReloadBinding.bind on the
   * view found under reload_view.
   */
  @NonNull
  public final LayoutBtnReloadBinding reloadView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvUpdateProgress;

  public HomeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flAdvertise, @NonNull FrameLayout flHomeLayoutContainer,
      @NonNull FrameLayout flTopViewWrapper, @NonNull ImageSwitcher ivsBackground,
      @NonNull ImageView ivsGradientShade, @NonNull LayoutBtnReloadBinding reloadView,
      @NonNull RelativeLayout rootLayout, @NonNull TextView tvUpdateProgress) {
    this.root = rootView;
    this.flAdvertise = flAdvertise;
    this.flHomeLayoutContainer = flHomeLayoutContainer;
    this.flTopViewWrapper = flTopViewWrapper;
    this.ivsBackground = ivsBackground;
    this.ivsGradientShade = ivsGradientShade;
    this.reloadView = reloadView;
    this.rootLayout = rootLayout;
    this.tvUpdateProgress = tvUpdateProgress;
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

  @NonNull
  public static HomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the view to parent itself when asked, so bind always
   * receives the inflated root. parent must be non-null if attachToParent is true, or addView
   * throws NullPointerException.
   */
  @NonNull
  public static HomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id still set to the failing id, so the code after the
    // block reports the first missing view in lookup order.
    missingId: {
      id = R.id.fl_advertise;
      FrameLayout flAdvertise = ViewBindings.findChildViewById(rootView, id);
      if (flAdvertise == null) {
        break missingId;
      }

      id = R.id.fl_home_layout_container;
      FrameLayout flHomeLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (flHomeLayoutContainer == null) {
        break missingId;
      }

      id = R.id.fl_top_view_wrapper;
      FrameLayout flTopViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (flTopViewWrapper == null) {
        break missingId;
      }

      id = R.id.ivs_background;
      ImageSwitcher ivsBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivsBackground == null) {
        break missingId;
      }

      id = R.id.ivs_gradient_shade;
      ImageView ivsGradientShade = ViewBindings.findChildViewById(rootView, id);
      if (ivsGradientShade == null) {
        break missingId;
      }

      id = R.id.reload_view;
      View reloadView = ViewBindings.findChildViewById(rootView, id);
      if (reloadView == null) {
        break missingId;
      }
      // An exception from LayoutBtnReloadBinding.bind propagates out of this method directly and
      // skips the missing-id message.
      LayoutBtnReloadBinding binding_reloadView = LayoutBtnReloadBinding.bind(reloadView);

      // Not looked up, because findChildViewById searches only below rootView. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_update_progress;
      TextView tvUpdateProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateProgress == null) {
        break missingId;
      }

      return new HomeLayoutBinding((RelativeLayout) rootView, flAdvertise, flHomeLayoutContainer,
          flTopViewWrapper, ivsBackground, ivsGradientShade, binding_reloadView, rootLayout,
          tvUpdateProgress);
    }
    // Turns the failing id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
