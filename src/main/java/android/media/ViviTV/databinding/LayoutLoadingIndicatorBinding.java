/*
 * Binds the loading indicator layout, checking its image and its text in that order, so a binding
 * exists only when both are present. A single id variable follows the current lookup so the
 * failure message names whichever view was missing.
 */
package android.media.ViviTV.databinding;

import android.media.ViviTV.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binding for R.layout.layout_loading_indicator: the turning image and the loading text. */
public final class LayoutLoadingIndicatorBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final TextView loadingText;

  private LayoutLoadingIndicatorBinding(@NonNull View rootView, @NonNull ImageView loadingImage,
      @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.loadingImage = loadingImage;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingIndicatorBinding bind(@NonNull View rootView) {
    // id always holds the id looked up most recently, so the exception below names the view that
    // failed. For example, with the image present and the text missing, id is loading_text when it
    // throws.
    int id = R.id.loading_image;
    ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
    if (loadingImage != null) {
      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      // Only reaching this return skips the exception, so both views are non-null here.
      if (loadingText != null) {
        return new LayoutLoadingIndicatorBinding(rootView, loadingImage, loadingText);
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
