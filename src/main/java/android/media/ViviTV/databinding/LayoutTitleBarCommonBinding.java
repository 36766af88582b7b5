/*
 * Wraps the shared title bar layout and exposes only its title text. The lookup is a plain
 * findViewById with no check, so an absent tv_title leaves the field null.
 */
package android.media.ViviTV.databinding;

import android.media.ViviTV.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout_title_bar_common, the title bar included by the purchase screens.
 */
public final class LayoutTitleBarCommonBinding implements ViewBinding {
  /**
   * Private, unlike the other bindings, so callers reach the root only through getRoot.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvTitle;

  private LayoutTitleBarCommonBinding(@NonNull View rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBarCommonBinding bind(@NonNull View rootView) {
    // No inflate exists. The root must come from an inflated layout, for example an include.
    return new LayoutTitleBarCommonBinding(rootView, rootView.findViewById(R.id.tv_title));
  }
}
