/*
 * Binds a home item layout whose root is a RelativeLayout, holding its poster frame, section grid
 * and info panel texts. bind looks every child up by id and fails at once, naming the id, if any
 * is missing, so a built binding never holds a null view. inflate is a wrapper that inflates,
 * optionally attaches and then binds.
 */
package android.media.ViviTV.databinding;

import android.media.ViviTV.R;
import android.media.ViviTV.view.HomeNetflixVerticalGridView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binding for R.layout.fragment_home_netflix_style_item: the rows, the poster frame and the info panel. */
public final class FragmentHomeNetflixStyleItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View posterView;

  @NonNull
  public final HomeNetflixVerticalGridView sectionGridView;

  @NonNull
  public final View infoPanel;

  @NonNull
  public final TextView movieNameText;

  @NonNull
  public final TextView movieInfoText;

  /**
   * Takes views that have already been looked up and checked. The only way in is bind.
   */
  private FragmentHomeNetflixStyleItemBinding(@NonNull RelativeLayout rootView, @NonNull View posterView,
      @NonNull HomeNetflixVerticalGridView sectionGridView, @NonNull View infoPanel,
      @NonNull TextView movieNameText, @NonNull TextView movieInfoText) {
    this.rootView = rootView;
    this.posterView = posterView;
    this.sectionGridView = sectionGridView;
    this.infoPanel = infoPanel;
    this.movieNameText = movieNameText;
    this.movieInfoText = movieInfoText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeNetflixStyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for its layout params, and attached below on
    // request.
    View root = inflater.inflate(R.layout.fragment_home_netflix_style_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Shares bind with callers who inflated the layout themselves.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeNetflixStyleItemBinding bind(@NonNull View rootView) {
    // The order of ids must match the constructor arguments: index 1 is cast to
    // HomeNetflixVerticalGridView, and indexes 3 and 4 are cast to TextView.
    int[] ids = {R.id.poster_view, R.id.section_grid_view, R.id.info_panel, R.id.movie_name_text,
        R.id.movie_info_text};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // Stops at the first missing id in array order. For example, with both info_panel and
        // movie_name_text missing, the message names only info_panel.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    // The root must be a RelativeLayout and each child must have the type it is cast to, otherwise
    // ClassCastException is thrown here.
    return new FragmentHomeNetflixStyleItemBinding((RelativeLayout) rootView, views[0],
        (HomeNetflixVerticalGridView) views[1], views[2], (TextView) views[3], (TextView) views[4]);
  }
}
