/*
 * Binds the landscape top bar: its header parts, clock texts, network and badge indicators,
 * marquee and shortcut buttons. Every lookup goes through the shared find helper from
 * LayoutTopViewPortBinding, which throws on a missing id, so every field is non-null once
 * construction succeeds. inflate and bind both end in the private constructor, which does all the
 * lookups.
 */
package android.media.ViviTV.databinding;

import static android.media.ViviTV.databinding.LayoutTopViewPortBinding.find;

import android.media.ViviTV.R;
import android.media.ViviTV.widget.EnhancedMarqueeTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** Binding for R.layout.fragment_home_top_view, the landscape top bar. */
public final class FragmentHomeTopViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;
  @NonNull
  public final View layoutTopBar;
  @NonNull
  public final View layoutHeader;
  @NonNull
  public final ImageView ivLogo;
  @NonNull
  public final View layoutTextLogo;
  @NonNull
  public final TextView tvTime;
  @NonNull
  public final TextView tvTimeLeft;
  @NonNull
  public final ImageView ivNetwork;
  @NonNull
  public final View viewBadge;
  /**
   * Typed as EnhancedMarqueeTextView, so the view under tv_marquee must have that type, or
   * assigning find's result throws ClassCastException.
   */
  @NonNull
  public final EnhancedMarqueeTextView tvMarquee;
  @NonNull
  public final View btnSearch;
  @NonNull
  public final View btnSettings;
  @NonNull
  public final View btnHistory;
  @NonNull
  public final View btnFavorite;
  @NonNull
  public final View btnFavoriteAlt;
  @NonNull
  public final View btnUsb;
  @NonNull
  public final View btnSettingsShortcut;
  @NonNull
  public final View btnPurchase;

  /**
   * The lookups run in field order, so the first missing id in this order is the one reported, and
   * no binding is returned.
   */
  private FragmentHomeTopViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // Each find call is generic, and the type it returns is set by the field it is assigned to.
    this.layoutTopBar = find(rootView, R.id.layout_top_bar);
    this.layoutHeader = find(rootView, R.id.layout_header);
    this.ivLogo = find(rootView, R.id.iv_logo);
    this.layoutTextLogo = find(rootView, R.id.layout_text_logo);
    this.tvTime = find(rootView, R.id.tv_time);
    this.tvTimeLeft = find(rootView, R.id.tv_time_left);
    this.ivNetwork = find(rootView, R.id.iv_network);
    this.viewBadge = find(rootView, R.id.view_badge);
    this.tvMarquee = find(rootView, R.id.tv_marquee);
    this.btnSearch = find(rootView, R.id.btn_search);
    this.btnSettings = find(rootView, R.id.btn_settings);
    this.btnHistory = find(rootView, R.id.btn_history);
    this.btnFavorite = find(rootView, R.id.btn_favorite);
    this.btnFavoriteAlt = find(rootView, R.id.btn_favorite_alt);
    this.btnUsb = find(rootView, R.id.btn_usb);
    this.btnSettingsShortcut = find(rootView, R.id.btn_settings_shortcut);
    this.btnPurchase = find(rootView, R.id.btn_purchase);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used for layout params, then attached on request. A
    // non-null parent is required when attaching.
    View root = inflater.inflate(R.layout.fragment_home_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeTopViewBinding bind(@NonNull View rootView) {
    // All lookups, and so all failures, happen in the constructor.
    return new FragmentHomeTopViewBinding(rootView);
  }
}
