/*
 * Holds only the root of the buffering indicator layout, so a caller can show, hide or add it as
 * one view.
 */
package android.media.ViviTV.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding for R.layout.player_buf_pro, the buffering indicator; no view inside is bound. */
public final class PlayerBufProBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  private PlayerBufProBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Performs no lookups, so it cannot fail on a missing child.
   */
  @NonNull
  public static PlayerBufProBinding bind(@NonNull View rootView) {
    return new PlayerBufProBinding(rootView);
  }
}
