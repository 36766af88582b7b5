/*
 * Binds the retry-button layout and checks that the button exists when binding. There is no
 * inflate method, so the layout must already be inflated, for example as an include inside another
 * layout.
 */
package android.media.ViviTV.databinding;

import android.media.ViviTV.R;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binding for R.layout.layout_btn_reload: the retry button shown when a load fails. */
public final class LayoutBtnReloadBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final Button reloadButton;

  private LayoutBtnReloadBinding(@NonNull View rootView, @NonNull Button reloadButton) {
    this.rootView = rootView;
    this.reloadButton = reloadButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Checks before constructing, so a returned binding always holds a non-null button.
   */
  @NonNull
  public static LayoutBtnReloadBinding bind(@NonNull View rootView) {
    // Searches only the children of rootView. The root itself is not matched.
    Button reloadButton = ViewBindings.findChildViewById(rootView, R.id.reload_button);
    if (reloadButton == null) {
      // getResourceName turns the id into its resource name, so the message names the missing view
      // readably.
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.reload_button)));
    }
    return new LayoutBtnReloadBinding(rootView, reloadButton);
  }
}
