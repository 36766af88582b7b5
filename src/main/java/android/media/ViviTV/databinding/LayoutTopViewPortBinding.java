/*
 * Binds the portrait top bar's search icon and logo, and provides the package's find helper that
 * the other bindings use through static import. find returns a view of whatever type the caller
 * expects, or throws with the missing id's resource name, so any binding built on it holds only
 * non-null views.
 */
package android.media.ViviTV.databinding;

import android.media.ViviTV.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binding for R.layout.layout_top_view_port, the portrait top bar. */
public final class LayoutTopViewPortBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View searchIcon;

  @NonNull
  public final ImageView ivTopLogo;

  private LayoutTopViewPortBinding(@NonNull View rootView, @NonNull View searchIcon,
      @NonNull ImageView ivTopLogo) {
    this.rootView = rootView;
    this.searchIcon = searchIcon;
    this.ivTopLogo = ivTopLogo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopViewPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent supplies layout params, and added afterwards only
    // on request.
    View root = inflater.inflate(R.layout.layout_top_view_port, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopViewPortBinding bind(@NonNull View rootView) {
    // The search icon is looked up first, so if both views are missing the exception names
    // search_icon.
    return new LayoutTopViewPortBinding(rootView, find(rootView, R.id.search_icon),
        find(rootView, R.id.iv_top_logo));
  }

  /** The view with the id below rootView; throws naming the id when it is missing. */
  static <T extends View> T find(View rootView, int id) {
    // The generic return type is not checked here. A view of the wrong type throws
    // ClassCastException at the caller's assignment, not inside find.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
