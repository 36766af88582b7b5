/*
 * Presents the player's controls as a full-width popup and keeps them in step with a
 * MediaPlayerWrapper. Buttons forward to the Callback, except play, which toggles the player
 * directly. Labels come back from the Callback through restoreState. The seek bar, times and play
 * state are pulled from the player only in update, which the owner must call to refresh them. Each
 * showAtLocation installs a fresh recommendation adapter before the popup appears.
 */
package unnamed;

import android.content.Context;
import android.media.ViviTV.databinding.LayoutVodOperationWindowBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

/**
 * The VOD player's operation window (layout_vod_operation_window): title, seek bar and time,
 * play and episode buttons, the speed/definition/display/subtitle/audio menus, an ad picture and
 * the recommended titles. Its buttons ask the player through the Callback.
 */
public class VodOperationWindow extends PopupWindow {
    /** What the window asks of the player. */
    public interface Callback {
        View getAnchorView();

        void onShowEpisodeList();

        String getSpeedLabel();

        String getDefinitionName();

        void playNextEpisode();

        String getRatioLabel();

        void onShowDefinitions();

        void onShowTracks();

        void onShowPictureAd();

        void onShowMore();

        void onShowSpeeds();

        void onExit();

        void onShowAudioTracks();

        void onShowSettings();

        RecyclerView.Adapter createRecommendAdapter();

        String switchAspectRatio();
    }

    /** The views that can get the focus first. */
    public enum FocusTarget {
        SEEK_BAR, PLAY_BUTTON
    }

    private final LayoutVodOperationWindowBinding binding;
    private final MediaPlayerWrapper player;
    private final Callback callback;
    /**
     * Read by restoreState to decide whether the subtitle button is shown; setSettingsEnabled
     * updates it together with both track buttons.
     */
    private boolean settingsEnabled = true;
    /**
     * A one-shot request: the next update moves focus to the seek bar and clears the flag.
     */
    private boolean initialFocus;
    /**
     * 0 means the seek bar row has focus, and any other value means the recommendation row; see
     * selectTab.
     */
    private int currentTab;

    public VodOperationWindow(Context context, MediaPlayerWrapper player, Callback callback) {
        super(context);
        this.player = player;
        this.callback = callback;
        binding = LayoutVodOperationWindowBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup receives remote-control key events instead of the window beneath
        // it.
        setFocusable(true);
        binding.nextEpisodeButton.setOnClickListener(v -> callback.playNextEpisode());
        binding.backButton.setOnClickListener(v -> callback.onExit());
        binding.speedButton.setOnClickListener(v -> callback.onShowSpeeds());
        binding.qualityButton.setOnClickListener(v -> callback.onShowDefinitions());
        // The label shown is whatever the callback returns after switching, so the button always
        // names the ratio now in effect.
        binding.scaleModeButton.setOnClickListener(v -> binding.scaleModeButton.setText(callback.switchAspectRatio()));
        binding.subtitleButton.setOnClickListener(v -> callback.onShowTracks());
        binding.chooseSoundButton.setOnClickListener(v -> callback.onShowAudioTracks());
        binding.fullScreenButton.setOnClickListener(v -> callback.onShowEpisodeList());
        binding.adImage.setOnClickListener(v -> callback.onShowPictureAd());
        // Toggles the player directly; the button's selected state is only refreshed on the next
        // update call.
        binding.playButton.setOnClickListener(v -> {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
        });
        binding.bottomRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Runs last so every view is bound; it also calls update, which copes with a null player
        // by showing zero times.
        restoreState();
    }

    /** Shows the window with the current title's recommendations. */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // A new adapter is requested from the callback every time the window is shown, before the
        // popup is displayed.
        binding.bottomRecyclerView.setAdapter(callback.createRecommendAdapter());
        super.showAtLocation(parent, gravity, x, y);
    }

    public void setTitle(String title) {
        binding.titleText.setText(title);
    }

    public void setTitles(String title, String subTitle) {
        binding.titleText.setText(title);
        binding.titleSeText.setText(subTitle);
    }

    public void setEpisodeTitle(String title) {
        binding.titleSeText.setText(title);
    }

    public void setSourceName(String name) {
        binding.occupyText.setText(name);
    }

    public void setAppConfig(DisplayMode mode) {
        binding.scaleModeButton.setText(callback.getRatioLabel());
    }

    public void setResolution(VideoDefinition resolution) {
        // A null resolution falls back to the callback's definition name.
        binding.qualityButton.setText(resolution == null ? callback.getDefinitionName() : resolution.getName());
    }

    public void setAutoNext(boolean autoNext) {
        binding.nextEpisodeButton.setVisibility(autoNext ? View.VISIBLE : View.GONE);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void selectTab(int tab) {
        // Tab 0 focuses the seek bar; every other value focuses the recommendation list.
        currentTab = tab;
        (tab == 0 ? binding.seekBar : binding.bottomRecyclerView).requestFocus();
    }

    /** Puts labels and the play state back as the player has them. */
    public void restoreState() {
        binding.speedButton.setText(callback.getSpeedLabel());
        binding.qualityButton.setText(callback.getDefinitionName());
        binding.scaleModeButton.setText(callback.getRatioLabel());
        // Only the subtitle button follows settingsEnabled here; the audio button keeps whatever
        // setSettingsEnabled last gave it.
        binding.subtitleButton.setVisibility(settingsEnabled ? View.VISIBLE : View.GONE);
        update();
    }

    public void reset() {
        // Puts the controls back to zero; the next update overwrites them with the player's
        // values.
        currentTab = 0;
        binding.seekBar.setProgress(0);
        binding.currentTimeText.setText(TimeFormatter.format(0, false));
        binding.durationText.setText(TimeFormatter.format(0, false));
    }

    /** Torrent streams show the speed-up flag. */
    public void setTorrentMode(boolean torrent) {
        binding.speedUpPlayFlagText.setVisibility(torrent ? View.VISIBLE : View.GONE);
    }

    public void setInitialFocus(boolean initialFocus) {
        this.initialFocus = initialFocus;
    }

    public void focusItem(FocusTarget target) {
        (target == FocusTarget.SEEK_BAR ? binding.seekBar : binding.playButton).requestFocus();
    }

    /** Shows the play-check's ad picture in the window. */
    public void showAdImage(String url, AdRepository ads) {
        // Hidden when there is no URL, no ad repository, or ads are switched off, so an earlier
        // picture does not stay visible.
        if (url == null || url.isEmpty() || ads == null || !ads.isEnabled()) {
            binding.adWrapper.setVisibility(View.GONE);
            return;
        }
        binding.adWrapper.setVisibility(View.VISIBLE);
        // Picasso loads the picture asynchronously and sets it on the view when it arrives.
        Picasso.with(binding.adImage.getContext()).load(url).into(binding.adImage);
    }

    public int getProgress() {
        return binding.seekBar.getProgress();
    }

    /** Shows the duration once the stream is prepared. */
    public void setPrepared(boolean prepared) {
        // A disabled seek bar takes no input before preparation; update then reads the duration
        // from the player.
        binding.seekBar.setEnabled(prepared);
        update();
    }

    public void setSettingsEnabled(boolean enabled) {
        settingsEnabled = enabled;
        binding.subtitleButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
        binding.chooseSoundButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public int getBarHeight() {
        return binding.getRoot().getHeight();
    }

    public ImageView getPosterView() {
        return binding.youtubeLabelImage;
    }

    public RatioImageView getCoverView() {
        return binding.adImage;
    }

    public void setOnKeyListener(View.OnKeyListener listener) {
        binding.getRoot().setOnKeyListener(listener);
    }

    /** The seek bar and times from the player. */
    @Override
    public void update() {
        super.update();
        int duration = player == null ? 0 : player.getDuration();
        int position = player == null ? 0 : player.getCurrentPosition();
        // The maximum is at least 1, so the bar never has a zero range. An unprepared player with
        // duration 0 gives max 1 and progress 0, while duration 90000 and position 30000 put the
        // bar a third along.
        binding.seekBar.setMax(Math.max(duration, 1));
        binding.seekBar.setProgress(position);
        binding.currentTimeText.setText(TimeFormatter.format(position, false));
        binding.durationText.setText(TimeFormatter.format(duration, false));
        // Selected means playing, so the button can show its pause state.
        binding.playButton.setSelected(player != null && player.isPlaying());
        // Cleared before focusing, so only the first update after setInitialFocus(true) moves the
        // focus.
        if (initialFocus) {
            initialFocus = false;
            focusItem(FocusTarget.SEEK_BAR);
        }
    }
}
