/*
 * Binds a live channel list item row, R.layout.live_channel_list_item_home, exposing its logo
 * image and its channel name, number and quality texts under a RelativeLayout root. Callers either
 * inflate it or bind an existing root. bind looks up the four children in a fixed order and passes
 * them to the constructor, and a missing one stops it with a NullPointerException naming that id.
 * The instance holds only these final references.
 */
package android.media.ViviTV.databinding;

import android.media.ViviTV.R;
import android.media.ViviTV.view.TextViewBoldWithoutReLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 直播频道列表项
 */
public final class LiveChannelListItemHomeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView logoImage;

  /**
   * Must be a TextViewBoldWithoutReLayout or a subclass; a plain TextView under this id would fail
   * the typed lookup in bind with ClassCastException.
   */
  @NonNull
  public final TextViewBoldWithoutReLayout channelNameText;

  @NonNull
  public final TextView channelNumberText;

  @NonNull
  public final TextView channelQualityText;

  public LiveChannelListItemHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView logoImage, @NonNull TextViewBoldWithoutReLayout channelNameText,
      @NonNull TextView channelNumberText, @NonNull TextView channelQualityText) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.channelNameText = channelNameText;
    this.channelNumberText = channelNumberText;
    this.channelQualityText = channelQualityText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's XML layout params are not generated. Callers that
   * need them should use the three-argument overload with a parent.
   */
  @NonNull
  public static LiveChannelListItemHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveChannelListItemHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_channel_list_item_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveChannelListItemHomeBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // Lookup order is logo, name, number, then quality; when several are missing, the earliest in
    // that order is the one reported.
    missingId: {
      id = R.id.home_live_channel_item_logo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.live_channellist_item_name_txt;
      TextViewBoldWithoutReLayout channelNameText = ViewBindings.findChildViewById(rootView, id);
      if (channelNameText == null) {
        break missingId;
      }

      id = R.id.live_channellist_item_num_txt;
      TextView channelNumberText = ViewBindings.findChildViewById(rootView, id);
      if (channelNumberText == null) {
        break missingId;
      }

      id = R.id.tv_channel_quality;
      TextView channelQualityText = ViewBindings.findChildViewById(rootView, id);
      if (channelQualityText == null) {
        break missingId;
      }

      // The RelativeLayout cast is applied only after all four children are found, so a ViewGroup
      // root of another type surfaces as ClassCastException at this point.
      return new LiveChannelListItemHomeBinding((RelativeLayout) rootView, logoImage,
          channelNameText, channelNumberText, channelQualityText);
    }
    // id still holds whichever of the four ids failed, since each step assigns it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
