/*
 * Inflates the purchase history layout and keeps its loading icon, pull-to-refresh container, list
 * and empty-state view as fields, each found once by id. The lookups use findViewById without
 * checks, so an id that is not in the layout leaves that field null.
 */
package android.media.ViviTV.databinding;

import android.media.ViviTV.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;

/**
 * Binding of activity_purchase_list_portrait, the purchase history screen.
 */
public final class ActivityPurchaseListPortraitBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final ImageView loadingIcon;

  /**
   * A SwipyRefreshLayout from the library imported above.
   */
  @NonNull
  public final SwipyRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView purchaseList;

  /**
   * Typed only as View, so any widget the layout places under empty_view is accepted.
   */
  @NonNull
  public final View emptyView;

  private ActivityPurchaseListPortraitBinding(@NonNull View root) {
    this.root = root;
    this.loadingIcon = root.findViewById(R.id.loading_icon);
    this.refreshLayout = root.findViewById(R.id.refresh_layout);
    this.purchaseList = root.findViewById(R.id.purchase_list);
    this.emptyView = root.findViewById(R.id.empty_view);
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPurchaseListPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that parent's layout params apply, and then added when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.activity_purchase_list_portrait, parent, false);
    if (attachToParent) {
      // This path needs a non-null parent.
      parent.addView(root);
    }
    return new ActivityPurchaseListPortraitBinding(root);
  }
}
