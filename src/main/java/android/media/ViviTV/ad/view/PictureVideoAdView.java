/*
 * Stacks a video view, an image view and a countdown label in one frame, and switches between
 * picture and video by visibility. Callers start an ad with play or show, update setCountDownText
 * while it runs, and clear everything with stop. The constructor calls stop so the view starts
 * empty.
 */
package android.media.ViviTV.ad.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.squareup.picasso.Picasso;

/**
 * Shows an ad over the player: a picture (show) or a video (play), with a countdown text in
 * the top right corner.
 */
public class PictureVideoAdView extends FrameLayout {
    private final ImageView imageView;
    private final VideoView videoView;
    private final TextView countDownView;

    public PictureVideoAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        countDownView = new TextView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added last, so it draws above both the video and the picture.
        addView(countDownView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
        stop();
    }

    /** Plays a video ad. */
    public void play(String url) {
        // The previous picture is only hidden here, not cleared, until stop runs.
        imageView.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    /** Shows a picture ad. */
    public void show(String url) {
        // Stops any running video first, so it does not keep playing hidden behind the picture.
        videoView.stopPlayback();
        videoView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        Picasso.with(getContext()).load(url).into(imageView);
    }

    public void stop() {
        videoView.stopPlayback();
        videoView.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        // Drops the last picture so the image view no longer holds it.
        imageView.setImageDrawable(null);
        countDownView.setText("");
    }

    /** Fits the ad to the view's current size. */
    public void updateLayout() {
        requestLayout();
    }

    public void setCountDownText(String text) {
        countDownView.setText(text);
    }
}
