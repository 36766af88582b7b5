/*
 * Binds the section layout R.layout.list_item_section: a RelativeLayout root holding a horizontal
 * content grid and a title text. inflate creates the root and hands it to bind, which resolves
 * both children by id and constructs the instance. bind throws a NullPointerException naming the
 * first id it cannot find.
 */
package android.media.ViviTV.databinding;

import android.media.ViviTV.R;
import android.media.ViviTV.view.HomeNetflixHorizontalGridView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 首页列表布局
 */
public final class ListItemSectionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Filled from the id rvContent. The view under that id must be of this grid class or a subclass,
   * or the typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final HomeNetflixHorizontalGridView contentGridView;

  @NonNull
  public final AppCompatTextView titleText;

  public ListItemSectionBinding(@NonNull RelativeLayout rootView,
      @NonNull HomeNetflixHorizontalGridView contentGridView,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.contentGridView = contentGridView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSectionBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.rvContent;
      HomeNetflixHorizontalGridView contentGridView = ViewBindings.findChildViewById(rootView, id);
      if (contentGridView == null) {
        // If rvContent is missing, tvTitle is never searched and the message names rvContent.
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast comes last here, so a ViewGroup root that is not a RelativeLayout throws
      // ClassCastException only after both lookups succeed.
      return new ListItemSectionBinding((RelativeLayout) rootView, contentGridView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
