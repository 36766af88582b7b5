/*
 * Runs a live TV player that shows the video above a channel list in portrait and can switch to a
 * landscape full-screen view. onCreate finds the views and adds a ChannelListFragment; its
 * listener sends the chosen channels and types back into the player. toggleFullscreen flips the
 * orientation, resizes the containers and animates the player to its new size. The `fullscreen`
 * flag it sets controls how the key handlers act. In portrait most keys are swallowed. In
 * fullscreen they reach the channel panel, the play info or the parent class.
 */
package android.media.ViviTV.player;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.media.ViviTV.R;
import android.media.ViviTV.fragmens.ChannelListFragment;
import android.media.ViviTV.model.persistent.LiveChannelInfo;
import android.media.ViviTV.model.persistent.LiveTypeInfo;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import unnamed.ScreenUtils;

public class LivePlayerVertical extends LivePlayer implements View.OnClickListener {


    /**
     * 控件定义 ==========================================================================================================
     */
    // 全屏按钮
    public ImageView fullscreenButton;
    // 播放器容器
    public FrameLayout playerContainer;
    // 频道列表容器
    public FrameLayout channelWrapper;
    // 比例布局容器
    public FrameLayout ratioLayoutWrapper;
    // 频道列表Fragment
    public ChannelListFragment channelListFragment;

    // 是否是全屏
    public boolean fullscreen = false;


    /**
     * 父类重写方法 ========================================================================================================
     */
    @Override
    public int getLayoutResId() {
        return R.layout.layout_live_player_vertical;
    }

    /**
     * Keeps the list's highlight and scroll position matched to the channel now playing. Before
     * initChannelList has made the fragment, this does nothing.
     */
    @Override
    public void onChannelChanged(String title, int channelId) {
        if (channelListFragment != null) {
            channelListFragment.setCurrentChannel(title, channelId);
            channelListFragment.scrollToChannel(title, channelId);
        }
    }


    /**
     * 按键处理 ==========================================================================================================
     */
    @Override
    public boolean onUpDownKey() {
        // In portrait, returning true without calling the parent swallows up/down, so only
        // fullscreen passes them on.
        if (fullscreen) {
            return super.onUpDownKey();
        } else {
            return true;
        }
    }

    @Override
    public boolean onOkKey() {
        // OK shows play info only in fullscreen, but the key is reported as handled in both modes.
        if (fullscreen) {
            showPlayInfo();
        }
        return true;
    }

    @Override
    public boolean onRightKey() {
        // The menu panel opens in both modes.
        showMenuPanel();
        return true;
    }

    @Override
    public boolean onBackKey() {
        // Back closes things in order: first the channel panel (fullscreen only), then the
        // controller, then it leaves fullscreen, and only then it may exit. For example, in
        // portrait with nothing showing, result stays false, so exitPlayer runs if canExit allows
        // it, and the method still returns false.
        boolean result = false;
        if (fullscreen && isChannelPanelShowing()) {
            hideChannelPanel();
            result = true;
        }
        if (isControllerShowing()) {
            // Both open panels can close on one press, since the controller check runs even after
            // the channel panel was hidden.
            hideController(3 * 1000);
            result = true;
        }
        // 如果 没按什么操作 且是全屏播放，则退出全屏模式
        if (!result && fullscreen) {
            toggleFullscreen();
            // 直接修改 不穿透给父类的按键事件
            return true;
        }

        if (!result && canExit()) {
            exitPlayer();
        }
        // A press that closed the channel panel or the controller is reported as handled.
        return result;
    }

    @Override
    public boolean onLeftKey(DisplayMetrics displayMetrics) {
        // The left key moves focus into the channel panel only when it is visible in fullscreen;
        // returning false leaves the key to the caller.
        if (isChannelPanelShowing() && fullscreen) {
            focusChannelPanel();
            return true;
        } else {
            return false;
        }
    }


    /**
     * view点击实现 ====================================================================================================
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_fullscreen) {
            // The controller is hidden with 0 before the layout changes, so it does not stay over
            // the resizing player.
            hideController(0);
            toggleFullscreen();
        }
    }


    /**
     * 生命周期方法 ========================================================================================================
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 全屏模式
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The full-screen window flag is set before super.onCreate; the view lookups below come
        // after it, so they rely on the content view already being set.
        super.onCreate(savedInstanceState);

        fullscreenButton = (ImageView) findViewById(R.id.iv_fullscreen);
        fullscreenButton.setOnClickListener(this);

        playerContainer = (FrameLayout) findViewById(R.id.fl_vod_player_fragment_container_layout_activity_video_details);
        channelWrapper = (FrameLayout) findViewById(R.id.fl_channel_wrapper);
        ratioLayoutWrapper = (FrameLayout) findViewById(R.id.fl_ratio_layout_wrapper);

        // This must follow the channelWrapper lookup, because the fragment is added into
        // fl_channel_wrapper.
        initChannelList();
    }


    /**
     * Method =============================================================================================================
     */
    public static FrameLayout getPlayerContainer(LivePlayerVertical vertical) {
        return vertical.playerContainer;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void toggleFullscreen() {
        // set screen orientation
        if (!ScreenUtils.isLandscape(LivePlayerVertical.this)) {
            // Landscape
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // The branch is chosen by the current screen orientation, not by the `fullscreen`
            // flag; the flag is then set to match the orientation being requested.
            fullscreenButton.setImageResource(R.drawable.video_shrink);
            // 控件布局 动态
            getPlayerController().setWindowLayout(false);
            // 比例布局容器 宽高 动态修改
            RelativeLayout.LayoutParams layoutParams = null;
            // The ratio wrapper is resized only when its parent is a RelativeLayout. Otherwise its
            // size stays as it was, but the orientation, icon and channel list still change.
            if (ratioLayoutWrapper.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                layoutParams = (RelativeLayout.LayoutParams) ratioLayoutWrapper.getLayoutParams();
            }
            if (layoutParams != null) {
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                ratioLayoutWrapper.setLayoutParams(layoutParams);
            }
            // 隐藏 频道列表
            channelWrapper.setVisibility(View.GONE);
            fullscreen = true;
        } else {
            // Portrait
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            fullscreenButton.setImageResource(R.drawable.video_enlarge);
            // 控件布局 动态
            getPlayerController().setWindowLayout(true);
            // 比例布局容器 宽高 动态修改
            RelativeLayout.LayoutParams layoutParams = null;
            if (ratioLayoutWrapper.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                layoutParams = (RelativeLayout.LayoutParams) ratioLayoutWrapper.getLayoutParams();
            }
            if (layoutParams != null) {
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                ratioLayoutWrapper.setLayoutParams(layoutParams);
            }
            // 显示 频道列表
            channelWrapper.setVisibility(View.VISIBLE);
            // Returning to portrait also closes any channel panel opened in fullscreen, since the
            // key handlers only reach it while fullscreen is true.
            if (isChannelPanelShowing()) {
                // 隐藏
                hideChannelPanel();
            }
            fullscreen = false;
        }
        // Height & Width
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playerContainer.getLayoutParams();
        // If there are no layout params, the orientation and flag changes above still apply, but
        // the player container is not animated.
        if (layoutParams == null) {
            return;
        }
        // Animation
        AnimatorSet animatorSet = new AnimatorSet();
        // animator
        final ValueAnimator widthAnimator = new ValueAnimator();
        // The four animators are given the same 200 ms duration and interpolator, and they run
        // together.
        final ValueAnimator heightAnimator = new ValueAnimator();
        final ValueAnimator leftAnimator = new ValueAnimator();
        final ValueAnimator topAnimator = new ValueAnimator();
        // width
        widthAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        widthAnimator.setDuration(200);
        // Only the width animator has an update listener. It reads the current values of all four,
        // so one callback applies each frame's full layout.
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playerContainer.getLayoutParams();
                layoutParams.width = (int) widthAnimator.getAnimatedValue();
                layoutParams.height = (int) heightAnimator.getAnimatedValue();
                // A frame is applied only when both sizes are non-negative; a negative width or
                // height skips that frame.
                if (layoutParams.height >= 0 && layoutParams.width >= 0) {
                    layoutParams.leftMargin = (int) leftAnimator.getAnimatedValue();
                    layoutParams.topMargin = (int) topAnimator.getAnimatedValue();
                    playerContainer.setLayoutParams(layoutParams);
                }
            }
        });
        // height
        heightAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        heightAnimator.setDuration(200);
        // leftMargin
        leftAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        leftAnimator.setDuration(200);
        // topMargin
        topAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        topAnimator.setDuration(200);
        // whether the player was not yet full size; decides which view gets focus afterwards
        final boolean expanding = !isPlayerFullSize();
        // the root size is still measured for the old orientation, so width and height swap
        final int measuredHeight = getRootLayout().getMeasuredHeight();
        final int measuredWidth = getRootLayout().getMeasuredWidth();
        // For example, with the root measured at 1080x1920 in portrait and the container at
        // 1080x608, width animates from 1080 to 1920 and height from 608 to 1080.
        widthAnimator.setIntValues(playerContainer.getMeasuredWidth(), measuredHeight);
        heightAnimator.setIntValues(playerContainer.getMeasuredHeight(), measuredWidth);
        // The margins slide from the container's current position to 0, pinning it to the top-left
        // corner.
        leftAnimator.setIntValues(playerContainer.getLeft(), 0);
        topAnimator.setIntValues(playerContainer.getTop(), 0);

        animatorSet.playTogether(widthAnimator, heightAnimator, leftAnimator, topAnimator);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The result of isPlayerFullSize, taken before the animation, chooses the focus:
                // the video view after growing, the container after shrinking.
                View view = expanding ? getVideoView() : playerContainer;
                view.requestFocus();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playerContainer.getLayoutParams();
                layoutParams.leftMargin = 0;
                layoutParams.topMargin = 0;
                // The end size is set again after the animation, matching the last target of the
                // width and height animators.
                layoutParams.width = measuredHeight;
                layoutParams.height = measuredWidth;
                playerContainer.setLayoutParams(layoutParams);
                // The display mode is applied again so the video scales to the container's new
                // size.
                getVideoView().setDisplayMode(getDisplayMode());
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        // start animation
        animatorSet.start();
    }


    public final boolean isFullscreen() {
        return fullscreen;
    }

    /**
     * The player counts as full size only when both measured sizes match the root layout's; before
     * the first layout pass, these are the sizes left from the last measure.
     */
    public final boolean isPlayerFullSize() {
        return (playerContainer.getMeasuredHeight() == getRootLayout().getMeasuredHeight()
                && playerContainer.getMeasuredWidth() == getRootLayout().getMeasuredWidth());
    }


    /**
     * 频道列表初始化
     */
    public final void initChannelList() {
        // A new fragment is made on each call, and its listener is attached before the fragment is
        // added.
        channelListFragment = new ChannelListFragment();
        channelListFragment.setOnChannelListener(channelListener);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(R.id.fl_channel_wrapper, channelListFragment);
        // If commit throws, the exception is caught so onCreate carries on.
        try {
            ft.commit();
        } catch (Exception e) {
        }
    }


    /**
     * 频道列表监听
     */
    public ChannelListFragment.OnChannelListener channelListener = new ChannelListFragment.OnChannelListener() {

        // Playback starts through the player handler's message queue, not by a direct call;
        // ARG_FROM_LIST in arg1 marks the list as the source.
        @Override
        public void onChannelSelected(LiveChannelInfo channel) {
            // The channel travels as the message object.
            Message msg = getPlayerHandler().obtainMessage(MSG_PLAY_CHANNEL, ARG_FROM_LIST, 0, channel);
            getPlayerHandler().sendMessage(msg);
        }

        @Override
        public void onTypeSelected(LiveTypeInfo type) {
            // Types that are null or have a null id are ignored.
            if (type != null && type.gettId() != null) {
                loadTypeChannels(type.gettId());
            }
        }

        @Override
        public boolean onTypeClicked(LiveTypeInfo type) {
            // The click counts as handled only when handleTypeClick says so; a null type or id
            // reports false.
            if (type != null && type.gettId() != null) {
                return handleTypeClick(type.gettId());
            }
            return false;
        }

        @Override
        public void onTypeChanged(LiveTypeInfo type) {
            // The current type is set before the list refresh, so the refresh uses the new type.
            setCurrentType(type);
            refreshChannelList(true);
        }
    };

}
