/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent. The parent
 * itself then serves as the root, and the binding only exposes the subtitle view found under the
 * exo_subtitles ID.
 */
package android.media.ViviTV.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.R;
import com.google.android.exoplayer2.ui.SubtitleView;

public final class CustomSubtitleOnlyViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final SubtitleView subtitlesView;

  public CustomSubtitleOnlyViewBinding(@NonNull View rootView,
      @NonNull SubtitleView subtitlesView) {
    this.rootView = rootView;
    this.subtitlesView = subtitlesView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSubtitleOnlyViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused before inflating, because the two-argument inflate below adds the
    // layout's views to parent and bind then searches parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(android.media.ViviTV.R.layout.custom_subtitle_only_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomSubtitleOnlyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This ID comes from the ExoPlayer UI R class, while the layout ID above comes from the
      // app's own R.
      id = R.id.exo_subtitles;
      SubtitleView subtitlesView = ViewBindings.findChildViewById(rootView, id);
      if (subtitlesView == null) {
        break missingId;
      }

      return new CustomSubtitleOnlyViewBinding(rootView, subtitlesView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
