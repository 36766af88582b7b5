/*
 * Popup seek bar with a time label that mirrors a MediaPlayerWrapper on a 0..1000 scale. The owner
 * must call update to refresh it. Dragging reports preview positions through the listener and
 * commits a seek on release, and both steps are gated by canSeek. Together, setAdMode and
 * setLocked decide whether the bar is enabled, and setPlayer swaps the source.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The media controller shown over the video: a seek bar and the time. While an ad plays or the
 * stream is locked it does not seek; in audio-only mode the bar stays shown.
 */
public class ControlBar extends PopupWindow {
    public interface Listener {
        android.view.View getTargetView();

        void onPositionChanged(int position);

        void seekTo(int position);
    }

    private final Listener listener;
    private final SeekBar seekBar;
    private final TextView timeText;
    private MediaPlayerWrapper player;
    private boolean adMode;
    private boolean audioOnly;
    private boolean locked;

    public ControlBar(Context context, MediaPlayerWrapper player, Handler handler, boolean focusable, Listener listener) {
        super(context);
        this.player = player;
        this.listener = listener;
        LinearLayout layout = new LinearLayout(context);
        seekBar = new SeekBar(context);
        // Progress is counted in thousandths of the duration, whatever the media's length.
        seekBar.setMax(1000);
        timeText = new TextView(context);
        layout.addView(seekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(timeText);
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(focusable);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && canSeek()) {
                    // While the thumb is dragged, only a preview position is reported. For
                    // example, a duration of 120000 ms at progress 250 gives 30000 ms. The long
                    // cast stops duration × progress from overflowing int on long media.
                    ControlBar.this.listener.onPositionChanged((int) ((long) ControlBar.this.player.getDuration() * progress / 1000));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (canSeek()) {
                    // The actual seek happens once, on release, using the final progress.
                    ControlBar.this.listener.seekTo((int) ((long) ControlBar.this.player.getDuration() * bar.getProgress() / 1000));
                }
            }
        });
    }

    private boolean canSeek() {
        // A duration of 0 or less blocks seeking, since no position can be derived from it.
        return !adMode && !locked && player != null && player.getDuration() > 0;
    }

    public void setPlayer(MediaPlayerWrapper player) {
        this.player = player;
        // Refreshes at once, so the bar does not keep showing the old player's position.
        update();
    }

    /** Shows the play position and the buffered part. */
    public void update() {
        if (player == null) {
            return;
        }
        int duration = player.getDuration();
        int position = player.getCurrentPosition();
        // A position of 30000 ms out of 120000 ms gives 250. Without a duration the bar rests at
        // 0, and the long cast avoids overflow once the position passes about 35 minutes.
        seekBar.setProgress(duration > 0 ? (int) ((long) position * 1000 / duration) : 0);
        // The buffer percentage, 0..100, times 10 maps onto the same 0..1000 scale.
        seekBar.setSecondaryProgress(player.getBufferPercentage() * 10);
        timeText.setText(TimeFormatter.format(position, false) + "/" + TimeFormatter.format(duration, false));
    }

    /** True while an ad (or a backup line) plays: no seeking then. */
    public void setAdMode(boolean adMode) {
        this.adMode = adMode;
        // The bar is enabled only when no ad is playing and the stream is not locked; setLocked
        // applies the same rule.
        seekBar.setEnabled(!adMode && !locked);
    }

    public void setAudioOnly(boolean audioOnly) {
        this.audioOnly = audioOnly;
        // The bar is shown only if a target view is attached to a window; turning audio-only off
        // does not hide it.
        if (audioOnly && !isShowing() && listener.getTargetView() != null
                && listener.getTargetView().getWindowToken() != null) {
            showAtLocation(listener.getTargetView(), Gravity.BOTTOM, 0, 0);
        }
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        seekBar.setEnabled(!adMode && !locked);
    }

    public void setTouchable(boolean touchable) {
        super.setTouchable(touchable);
    }
}
