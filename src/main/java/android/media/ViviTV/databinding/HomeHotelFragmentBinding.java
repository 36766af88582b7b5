/*
 * Binds the hotel home layout: the app row and its list, the hotel's contact and Wi-Fi texts, the
 * info text and the background image. Every lookup uses the shared find helper, so a missing id
 * throws during construction and a finished binding holds no null view.
 */
package android.media.ViviTV.databinding;

import static android.media.ViviTV.databinding.LayoutTopViewPortBinding.find;

import android.media.ViviTV.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding for R.layout.home_hotel_fragment, the hotel home. */
public final class HomeHotelFragmentBinding implements ViewBinding {
  @NonNull
  public final View rootView;
  /**
   * Typed as View, so the container under layout_apps may be any widget.
   */
  @NonNull
  public final View layoutApps;
  @NonNull
  public final TextView tvReceptionPhone;
  @NonNull
  public final TextView tvRoomPhone;
  @NonNull
  public final TextView tvWifiHotspot;
  @NonNull
  public final TextView tvWifiPassword;
  @NonNull
  public final TextView tvHotelInfo;
  @NonNull
  public final ImageView ivHotelBackground;
  @NonNull
  public final RecyclerView rvApps;

  /**
   * The lookups run in field order, and the first missing id stops construction with an exception
   * that names it.
   */
  private HomeHotelFragmentBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.layoutApps = find(rootView, R.id.layout_apps);
    this.tvReceptionPhone = find(rootView, R.id.tv_reception_phone);
    this.tvRoomPhone = find(rootView, R.id.tv_room_phone);
    this.tvWifiHotspot = find(rootView, R.id.tv_wifi_hotspot);
    this.tvWifiPassword = find(rootView, R.id.tv_wifi_password);
    this.tvHotelInfo = find(rootView, R.id.tv_hotel_info);
    this.ivHotelBackground = find(rootView, R.id.iv_hotel_background);
    // Must be a RecyclerView in the layout, or assigning find's result throws ClassCastException.
    this.rvApps = find(rootView, R.id.rv_apps);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeHotelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached for the parent's layout params, then added only when asked.
    View root = inflater.inflate(R.layout.home_hotel_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeHotelFragmentBinding bind(@NonNull View rootView) {
    // bind takes an already inflated root, for example one from the fragment's own inflation.
    return new HomeHotelFragmentBinding(rootView);
  }
}
