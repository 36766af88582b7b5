/*
 * Holds typed references to the identified child views of the vod operation window layout, so code
 * driving that window reaches its buttons, seek bar, texts and images without doing its own
 * lookups. Callers get an instance from inflate, which inflates
 * R.layout.layout_vod_operation_window and passes the root on to bind, or they call bind directly
 * on a root already inflated elsewhere. bind resolves each required child by id in a fixed order
 * and passes them all, by position, to the constructor. An instance keeps only these final
 * references and changes no view. If any required child is absent, bind throws instead of
 * returning a partial binding.
 */
package android.media.ViviTV.databinding;

import android.media.ViviTV.R;
import android.media.ViviTV.widget.HorizontalRecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

/**
 * vod播放操作界面
 */
public final class LayoutVodOperationWindowBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot. bind casts the passed view to RelativeLayout to
   * fill it, so the layout's top-level element must be a RelativeLayout or a subclass.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as plain View, so whatever view class the layout puts under the anchor id satisfies the
   * lookup.
   */
  @NonNull
  public final View anchor;

  @NonNull
  public final Button chooseSoundButton;

  @NonNull
  public final Button qualityButton;

  @NonNull
  public final Button scaleModeButton;

  @NonNull
  public final Button speedButton;

  @NonNull
  public final Button subtitleButton;

  @NonNull
  public final HorizontalRecyclerView bottomRecyclerView;

  /**
   * Declared as ImageView rather than ImageButton, so the view under ib_full_screen may be any
   * ImageView. The other ib_ ids used here must resolve to ImageButton.
   */
  @NonNull
  public final ImageView fullScreenButton;

  @NonNull
  public final ImageButton nextEpisodeButton;

  @NonNull
  public final ImageButton nextEpisodeYtbButton;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final ImageButton playYtbButton;

  @NonNull
  public final ImageButton prevEpisodeButton;

  @NonNull
  public final ImageButton prevEpisodeYtbButton;

  @NonNull
  public final ImageButton voiceLeftButton;

  @NonNull
  public final ImageButton voiceRightButton;

  /**
   * Must be a RatioImageView or a subclass. The generic lookup in bind casts to this type, so a
   * plain ImageView under iv_ad would fail with ClassCastException.
   */
  @NonNull
  public final RatioImageView adImage;

  @NonNull
  public final ImageView youtubeLabelImage;

  @NonNull
  public final LinearLayout adWrapper;

  @NonNull
  public final LinearLayout voiceLayout;

  @NonNull
  public final RelativeLayout buttonWrapper;

  @NonNull
  public final RelativeLayout buttonWrapperYoutube;

  /**
   * When built by bind, this is the root itself rather than a separate child, so it and rootView
   * point to the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final RelativeLayout seekBarWrapper;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Looked up by the id tv_back but typed ImageButton, so the view under that id must be an
   * ImageButton or a subclass.
   */
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView currentTimeYtbText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView durationYtbText;

  @NonNull
  public final TextView occupyText;

  @NonNull
  public final TextView speedUpPlayFlagText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleSeText;

  /**
   * The ten voice image fields run in the order 1, 10, then 2 to 9, matching the constructor's
   * parameters and the lookup order in bind. Keep any new field in that same sequence.
   */
  @NonNull
  public final ImageView voice1Image;

  @NonNull
  public final ImageView voice10Image;

  @NonNull
  public final ImageView voice2Image;

  @NonNull
  public final ImageView voice3Image;

  @NonNull
  public final ImageView voice4Image;

  @NonNull
  public final ImageView voice5Image;

  @NonNull
  public final ImageView voice6Image;

  @NonNull
  public final ImageView voice7Image;

  @NonNull
  public final ImageView voice8Image;

  @NonNull
  public final ImageView voice9Image;

  public LayoutVodOperationWindowBinding(@NonNull RelativeLayout rootView, @NonNull View anchor,
      @NonNull Button chooseSoundButton, @NonNull Button qualityButton,
      @NonNull Button scaleModeButton, @NonNull Button speedButton, @NonNull Button subtitleButton,
      @NonNull HorizontalRecyclerView bottomRecyclerView, @NonNull ImageView fullScreenButton,
      @NonNull ImageButton nextEpisodeButton, @NonNull ImageButton nextEpisodeYtbButton,
      @NonNull ImageButton playButton, @NonNull ImageButton playYtbButton,
      @NonNull ImageButton prevEpisodeButton, @NonNull ImageButton prevEpisodeYtbButton,
      @NonNull ImageButton voiceLeftButton, @NonNull ImageButton voiceRightButton,
      @NonNull RatioImageView adImage, @NonNull ImageView youtubeLabelImage,
      @NonNull LinearLayout adWrapper, @NonNull LinearLayout voiceLayout,
      @NonNull RelativeLayout buttonWrapper, @NonNull RelativeLayout buttonWrapperYoutube,
      @NonNull RelativeLayout containerLayout, @NonNull RelativeLayout seekBarWrapper,
      @NonNull SeekBar seekBar, @NonNull ImageButton backButton,
      @NonNull TextView currentTimeText, @NonNull TextView currentTimeYtbText,
      @NonNull TextView durationText, @NonNull TextView durationYtbText,
      @NonNull TextView occupyText, @NonNull TextView speedUpPlayFlagText,
      @NonNull TextView titleText, @NonNull TextView titleSeText, @NonNull ImageView voice1Image,
      @NonNull ImageView voice10Image, @NonNull ImageView voice2Image,
      @NonNull ImageView voice3Image, @NonNull ImageView voice4Image,
      @NonNull ImageView voice5Image, @NonNull ImageView voice6Image,
      @NonNull ImageView voice7Image, @NonNull ImageView voice8Image,
      @NonNull ImageView voice9Image) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.chooseSoundButton = chooseSoundButton;
    this.qualityButton = qualityButton;
    this.scaleModeButton = scaleModeButton;
    this.speedButton = speedButton;
    this.subtitleButton = subtitleButton;
    this.bottomRecyclerView = bottomRecyclerView;
    this.fullScreenButton = fullScreenButton;
    this.nextEpisodeButton = nextEpisodeButton;
    this.nextEpisodeYtbButton = nextEpisodeYtbButton;
    this.playButton = playButton;
    this.playYtbButton = playYtbButton;
    this.prevEpisodeButton = prevEpisodeButton;
    this.prevEpisodeYtbButton = prevEpisodeYtbButton;
    this.voiceLeftButton = voiceLeftButton;
    this.voiceRightButton = voiceRightButton;
    this.adImage = adImage;
    this.youtubeLabelImage = youtubeLabelImage;
    this.adWrapper = adWrapper;
    this.voiceLayout = voiceLayout;
    this.buttonWrapper = buttonWrapper;
    this.buttonWrapperYoutube = buttonWrapperYoutube;
    // bind passes the same object here as it does for rootView.
    this.containerLayout = containerLayout;
    this.seekBarWrapper = seekBarWrapper;
    this.seekBar = seekBar;
    this.backButton = backButton;
    this.currentTimeText = currentTimeText;
    this.currentTimeYtbText = currentTimeYtbText;
    this.durationText = durationText;
    this.durationYtbText = durationYtbText;
    this.occupyText = occupyText;
    this.speedUpPlayFlagText = speedUpPlayFlagText;
    this.titleText = titleText;
    this.titleSeText = titleSeText;
    this.voice1Image = voice1Image;
    this.voice10Image = voice10Image;
    this.voice2Image = voice2Image;
    this.voice3Image = voice3Image;
    this.voice4Image = voice4Image;
    this.voice5Image = voice5Image;
    this.voice6Image = voice6Image;
    this.voice7Image = voice7Image;
    this.voice8Image = voice8Image;
    this.voice9Image = voice9Image;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers can use RelativeLayout
   * methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With a null parent, LayoutInflater does not generate
   * layout params from the root's XML layout_ attributes, so callers that need them should use the
   * three-argument overload.
   */
  @NonNull
  public static LayoutVodOperationWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it without
   * a check. With a parent but no attaching, parent only serves to build the root's layout params.
   */
  @NonNull
  public static LayoutVodOperationWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. With true, LayoutInflater would return the parent
    // instead of the layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.layout_vod_operation_window, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if a child is missing, bind throws after the root has
      // already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root from any source, including one inflated elsewhere. The view must be a
   * RelativeLayout containing every id looked up below, or this method throws.
   */
  @NonNull
  public static LayoutVodOperationWindowBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the throw, while
    // id still holds the id that failed.
    missingId: {
      // Each step sets id before its lookup so the message after the block can name it. A null
      // result breaks out at once, and the remaining lookups are skipped.
      id = R.id.anchor;
      View anchor = ViewBindings.findChildViewById(rootView, id);
      if (anchor == null) {
        break missingId;
      }

      id = R.id.btn_choose_sound;
      Button chooseSoundButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseSoundButton == null) {
        break missingId;
      }

      id = R.id.btn_quality;
      Button qualityButton = ViewBindings.findChildViewById(rootView, id);
      if (qualityButton == null) {
        break missingId;
      }

      id = R.id.btn_scale_mode;
      Button scaleModeButton = ViewBindings.findChildViewById(rootView, id);
      if (scaleModeButton == null) {
        break missingId;
      }

      id = R.id.btn_speed;
      Button speedButton = ViewBindings.findChildViewById(rootView, id);
      if (speedButton == null) {
        break missingId;
      }

      id = R.id.btn_subtitle;
      Button subtitleButton = ViewBindings.findChildViewById(rootView, id);
      if (subtitleButton == null) {
        break missingId;
      }

      id = R.id.hrv_bottom;
      HorizontalRecyclerView bottomRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomRecyclerView == null) {
        break missingId;
      }

      id = R.id.ib_full_screen;
      ImageView fullScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenButton == null) {
        break missingId;
      }

      id = R.id.ib_next_episode;
      ImageButton nextEpisodeButton = ViewBindings.findChildViewById(rootView, id);
      if (nextEpisodeButton == null) {
        break missingId;
      }

      id = R.id.ib_next_episode_ytb;
      ImageButton nextEpisodeYtbButton = ViewBindings.findChildViewById(rootView, id);
      if (nextEpisodeYtbButton == null) {
        break missingId;
      }

      id = R.id.ib_play;
      ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.ib_play_ytb;
      ImageButton playYtbButton = ViewBindings.findChildViewById(rootView, id);
      if (playYtbButton == null) {
        break missingId;
      }

      id = R.id.ib_prev_episode;
      ImageButton prevEpisodeButton = ViewBindings.findChildViewById(rootView, id);
      if (prevEpisodeButton == null) {
        break missingId;
      }

      id = R.id.ib_prev_episode_ytb;
      ImageButton prevEpisodeYtbButton = ViewBindings.findChildViewById(rootView, id);
      if (prevEpisodeYtbButton == null) {
        break missingId;
      }

      id = R.id.ib_voice_left;
      ImageButton voiceLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceLeftButton == null) {
        break missingId;
      }

      id = R.id.ib_voice_right;
      ImageButton voiceRightButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceRightButton == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      RatioImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.iv_youtube_label;
      ImageView youtubeLabelImage = ViewBindings.findChildViewById(rootView, id);
      if (youtubeLabelImage == null) {
        break missingId;
      }

      id = R.id.ll_ad_wrapper;
      LinearLayout adWrapper = ViewBindings.findChildViewById(rootView, id);
      if (adWrapper == null) {
        break missingId;
      }

      id = R.id.ll_voice;
      LinearLayout voiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceLayout == null) {
        break missingId;
      }

      id = R.id.rl_button_wrapper;
      RelativeLayout buttonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (buttonWrapper == null) {
        break missingId;
      }

      id = R.id.rl_button_wrapper_youtube;
      RelativeLayout buttonWrapperYoutube = ViewBindings.findChildViewById(rootView, id);
      if (buttonWrapperYoutube == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of a lookup, because findChildViewById searches only
      // rootView's descendants and never matches rootView itself. A ViewGroup root that is not a
      // RelativeLayout throws ClassCastException here, but only after the 22 lookups before it
      // have all succeeded.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.rl_seek_bar_wrapper;
      RelativeLayout seekBarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (seekBarWrapper == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_back;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView currentTimeText = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeText == null) {
        break missingId;
      }

      id = R.id.tv_current_time_ytb;
      TextView currentTimeYtbText = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeYtbText == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.tv_duration_ytb;
      TextView durationYtbText = ViewBindings.findChildViewById(rootView, id);
      if (durationYtbText == null) {
        break missingId;
      }

      id = R.id.tv_occupy;
      TextView occupyText = ViewBindings.findChildViewById(rootView, id);
      if (occupyText == null) {
        break missingId;
      }

      id = R.id.tv_speed_up_play_flag;
      TextView speedUpPlayFlagText = ViewBindings.findChildViewById(rootView, id);
      if (speedUpPlayFlagText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_title_se;
      TextView titleSeText = ViewBindings.findChildViewById(rootView, id);
      if (titleSeText == null) {
        break missingId;
      }

      // Lookups follow the text order of the ids, so voice_10 is checked before voice_2. If both
      // are missing, voice_10 is the one reported.
      id = R.id.voice_1;
      ImageView voice1Image = ViewBindings.findChildViewById(rootView, id);
      if (voice1Image == null) {
        break missingId;
      }

      id = R.id.voice_10;
      ImageView voice10Image = ViewBindings.findChildViewById(rootView, id);
      if (voice10Image == null) {
        break missingId;
      }

      id = R.id.voice_2;
      ImageView voice2Image = ViewBindings.findChildViewById(rootView, id);
      if (voice2Image == null) {
        break missingId;
      }

      id = R.id.voice_3;
      ImageView voice3Image = ViewBindings.findChildViewById(rootView, id);
      if (voice3Image == null) {
        break missingId;
      }

      id = R.id.voice_4;
      ImageView voice4Image = ViewBindings.findChildViewById(rootView, id);
      if (voice4Image == null) {
        break missingId;
      }

      id = R.id.voice_5;
      ImageView voice5Image = ViewBindings.findChildViewById(rootView, id);
      if (voice5Image == null) {
        break missingId;
      }

      id = R.id.voice_6;
      ImageView voice6Image = ViewBindings.findChildViewById(rootView, id);
      if (voice6Image == null) {
        break missingId;
      }

      id = R.id.voice_7;
      ImageView voice7Image = ViewBindings.findChildViewById(rootView, id);
      if (voice7Image == null) {
        break missingId;
      }

      id = R.id.voice_8;
      ImageView voice8Image = ViewBindings.findChildViewById(rootView, id);
      if (voice8Image == null) {
        break missingId;
      }

      id = R.id.voice_9;
      ImageView voice9Image = ViewBindings.findChildViewById(rootView, id);
      if (voice9Image == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The root is cast again for rootView,
      // so rootView and containerLayout receive the same object.
      return new LayoutVodOperationWindowBinding((RelativeLayout) rootView, anchor, chooseSoundButton,
          qualityButton, scaleModeButton, speedButton, subtitleButton, bottomRecyclerView,
          fullScreenButton, nextEpisodeButton, nextEpisodeYtbButton, playButton, playYtbButton,
          prevEpisodeButton, prevEpisodeYtbButton, voiceLeftButton, voiceRightButton, adImage,
          youtubeLabelImage, adWrapper, voiceLayout, buttonWrapper, buttonWrapperYoutube,
          containerLayout, seekBarWrapper, seekBar, backButton, currentTimeText, currentTimeYtbText,
          durationText, durationYtbText, occupyText, speedUpPlayFlagText, titleText, titleSeText,
          voice1Image, voice10Image, voice2Image, voice3Image, voice4Image, voice5Image, voice6Image,
          voice7Image, voice8Image, voice9Image);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing tv_title yields
    // a message ending in :id/tv_title. The name is resolved only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers never receive a binding with some fields unset: either every view is found or this
    // exception propagates.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
