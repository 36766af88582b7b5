/*
 * Holds only the root of the advertising overlay layout. Its contents are reached through that
 * root, because no child is bound.
 */
package android.media.ViviTV.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding for R.layout.vod_advertise_layout: the advertising area laid over a player. */
public final class VodAdvertiseLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  private VodAdvertiseLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Wraps whatever view it is given, with no id checks, so it never throws.
   */
  @NonNull
  public static VodAdvertiseLayoutBinding bind(@NonNull View rootView) {
    return new VodAdvertiseLayoutBinding(rootView);
  }
}
