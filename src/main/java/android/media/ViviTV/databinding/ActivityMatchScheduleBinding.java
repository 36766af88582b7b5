/*
 * Inflates activity_match_schedule and holds direct references to its two lists, its progress bar
 * and its back button, looked up once at construction. The views are found with findViewById and
 * not checked, so an id missing from the layout leaves a null field instead of an error.
 */
package android.media.ViviTV.databinding;

import android.media.ViviTV.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_match_schedule: the left menu of matches, the right match list, the
 * progress bar and the back button.
 */
public final class ActivityMatchScheduleBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final RecyclerView leftMenuList;

  @NonNull
  public final RecyclerView matchList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button backButton;

  /**
   * Private, so an instance comes only from inflate with a fully inflated root.
   */
  private ActivityMatchScheduleBinding(@NonNull View root) {
    this.root = root;
    this.leftMenuList = root.findViewById(R.id.left_menu_list);
    this.matchList = root.findViewById(R.id.match_list);
    this.progressBar = root.findViewById(R.id.progress_bar);
    this.backButton = root.findViewById(R.id.back_button);
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMatchScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching it, so the parent supplies the layout params, and
    // it is then added only on request.
    View root = inflater.inflate(R.layout.activity_match_schedule, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return new ActivityMatchScheduleBinding(root);
  }
}
