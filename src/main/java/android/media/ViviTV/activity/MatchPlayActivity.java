package android.media.ViviTV.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.adapters.SimpleFragmentPagerAdapter;
import android.media.ViviTV.databinding.ActivityMatchPlayBinding;
import android.media.ViviTV.fragmens.BaseSlaveFragment;
import android.media.ViviTV.fragmens.LeagueTableFragment;
import android.media.ViviTV.fragmens.MatchGoalCardUpLeaveFragment;
import android.media.ViviTV.fragmens.MatchLineUpFragment;
import android.media.ViviTV.fragmens.MatchListFragment;
import android.media.ViviTV.model.persistent.LiveChannelInfo;
import android.media.ViviTV.player.LivePlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.dolit.twowayviewlib.R;

import java.util.ArrayList;

import unnamed.LiveDbHelper;
import unnamed.ContextAsyncTask;
import unnamed.DateTimeUtils;
import unnamed.KeyHelper;
import unnamed.LiveSource;
import unnamed.LogoLoader;
import unnamed.MatchApi;
import unnamed.MatchDetail;
import unnamed.MatchEvent;
import unnamed.MatchEventStore;
import unnamed.MatchPlayInfo;
import unnamed.TextToast;
import unnamed.ToastUtil;

public class MatchPlayActivity extends BaseActivity implements View.OnFocusChangeListener, CompoundButton.OnCheckedChangeListener,
        RadioGroup.OnCheckedChangeListener, View.OnKeyListener, ViewPager.OnPageChangeListener {


    public boolean exitPending = false;
    public MatchEvent matchItem;

    public static final int COUNTDOWN_INTERVAL = 1000 * 5;

    public Handler handler;
    public Runnable countdownTask;

    public boolean matchStarted = false;
    public boolean hideLeftMenu = false;
    public ImageButton playButton;
    public ImageButton subscribeButton;
    public ActivityMatchPlayBinding binding;

    // Fragments
    public MatchGoalCardUpLeaveFragment goalFragment;
    public MatchLineUpFragment lineUpFragment;
    public MatchListFragment matchListFragment;
    public LeagueTableFragment leagueTableFragment;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters here. hideLeftMenu must be read before initListeners, because
        // applyTvLayout reads it there. matchItem must be loaded before the countdown and the
        // detail fetch, because both return early without it.
        super.onCreate(savedInstanceState);
        binding = ActivityMatchPlayBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        hideLeftMenu = MainApp.getBooleanConfig("HIDE_MATCH_PAGE_LEFT_MENU", false);
        initListeners();
        loadMatchItem();
        startCountdown();
        fetchMatchDetail();

    }


    private void initListeners() {
        // The video area stays hidden until the countdown reaches kickoff and reveals it.
        binding.flVideoViewWrapper.setVisibility(View.GONE);

        playButton = binding.ibMatchPlayFull;
        subscribeButton = binding.ibMatchPlayNotify;
        playButton.setOnKeyListener(this);

        playButton.setOnClickListener(this::onPlayButtonClick);

        //subscribe or canceled match
        subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (matchItem == null) {
                    return;
                }
                // Called before every contains, remove or add check, so the button toggles the
                // subscription on each press.
                MainApp.initMatchSubscriptions();
                if (MatchEventStore.containsEvent(matchItem)) {
                    MatchEventStore.removeEvent(matchItem);
                    TextToast.show(MatchPlayActivity.this, "Cancel subscribe match!");
                } else {
                    MatchEventStore.addEvent(matchItem);
                    TextToast.show(MatchPlayActivity.this, "Subscribe match success!");
                }
            }
        });

        //button focus listeners (animation)
        playButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                v.startAnimation(AnimationUtils.loadAnimation(MatchPlayActivity.this, hasFocus ? R.anim.twowayview_item_anim_get_focus : R.anim.twowayview_item_anim_lose_focus));
            }
        });
        subscribeButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                v.startAnimation(AnimationUtils.loadAnimation(MatchPlayActivity.this, hasFocus ? R.anim.twowayview_item_anim_get_focus : R.anim.twowayview_item_anim_lose_focus));
            }
        });
        playButton.requestFocus();

        //focus listeners
        binding.rgTabs.setOnCheckedChangeListener(this);
        binding.rbGoal.setOnFocusChangeListener(this);
        binding.rbMatchList.setOnFocusChangeListener(this);
        binding.rbLineUp.setOnFocusChangeListener(this);
        binding.rbLeagueTable.setOnFocusChangeListener(this);
        binding.rbGoal.setOnKeyListener(this);
        binding.rbMatchList.setOnKeyListener(this);
        binding.rbLineUp.setOnKeyListener(this);
        binding.rbLeagueTable.setOnKeyListener(this);
        binding.vpBottom.setOnPageChangeListener(this);

        applyTvLayout();
    }

    /**
     * Handles play button click:
     * - If match hasn't started, show toast
     * - Otherwise, either refresh the match URL and then launch the player, or launch it directly
     */
    private void onPlayButtonClick(View v) {
        // matchStarted is set only by the countdown task, so the player cannot be opened before
        // kickoff.
        if (!matchStarted) {
            TextToast.show(this, "Match not start yet!");
            return;
        }
        // With refreshMatchBeforePlay, the play URL is re-fetched first. The player is launched
        // only from that request's success callback, so a failed refresh shows a coded toast and
        // opens nothing.
        if (MainApp.refreshMatchBeforePlay) {
            refreshMatch(true, true);
        } else {
            launchLivePlayer();
        }

    }

    public static void refreshFragment(BaseSlaveFragment fragment) {
        if (null == fragment) {
            return;
        }

        fragment.refresh();
    }

    /**
     * Starts actual playback by parsing the match URL and
     * resolving to a live channel or raw URL, then applying player sources.
     */
    private void playMatch() {
        // Stops the countdown before any early return, so it ends even when there is nothing to
        // play.
        cancelCountdown();

        if (null == matchItem) {
            return;
        }

        MatchPlayActivity.LiveUrlInfo liveUrlInfo = parseMatchUrl(true);
        if (null == liveUrlInfo) {
            return;
        }

        // A URL with a scheme is played directly in the embedded view. Without a scheme, the
        // string is treated as a numeric channel id.
        if (liveUrlInfo.hasScheme) {
            playUrl(matchItem.getPlayUrl());
            return;
        }

        // if don't have scheme, it is LiveChannelInfo primaryKey
        // need to search live channel by id, and sync values
        new ContextAsyncTask<String, Integer, LiveChannelInfo>(MatchPlayActivity.this) {
            @Override
            public LiveChannelInfo doInBackground(String... params) {
                // Any failure returns null, and the post-execute step reports that as "no channel
                // info". This covers a missing argument, a non-numeric id (NumberFormatException)
                // or a failed database lookup.
                if (null == params || 0 == params.length) {
                    return null;
                }

                final String matchUrl = params[0];
                try {
                    final int id = Integer.parseInt(matchUrl);
                    return LiveDbHelper.getInstance(MatchPlayActivity.this).getChannel(id);
                } catch (Exception e) {
                    // not a channel id or lookup failed
                }

                return null;
            }

            @Override
            public void onPostExecute(LiveChannelInfo liveChannelInfo) {
                super.onPostExecute(liveChannelInfo);

                if (null == liveChannelInfo) {
                    ToastUtil.makeText(MatchPlayActivity.this, android.media.ViviTV.R.string.tips_has_no_channel_info)
                            .show();
                    return;
                }

                // A channel found with no sources is reported separately from a missing channel.
                if (null == liveChannelInfo.getLiveSources() || liveChannelInfo.getLiveSources().length == 0) {
                    ToastUtil.makeText(MatchPlayActivity.this, android.media.ViviTV.R.string.no_video_source)
                            .show();
                    return;
                }

                setPlayerSources(liveChannelInfo.getLiveSources());
            }
        }.executeOnExecutor(MainApp.executor, liveUrlInfo.url);
    }

    /**
     * Asynchronously fetch full match details from API.
     * On success, initializes goal, lineup, match-list & league-table fragments.
     */
    public final void fetchMatchDetail() {
        if (null == matchItem || TextUtils.isEmpty(matchItem.getMatchId())) {
            return;
        }

        // The detail tabs live in bottomWrapper, which applyTvLayout hides in this mode, so no
        // request is made.
        if (hideLeftMenu) {
            // skip if left menu will not show
            return;
        }

        new AsyncTask<Void, Integer, MatchApi.Result<MatchDetail>>() {
            @Override
            public MatchApi.Result<MatchDetail> doInBackground(Void... params) {
                return MatchApi.fetchMatchDetail(matchItem.getMatchId());
            }

            @Override
            public void onPostExecute(MatchApi.Result<MatchDetail> ret) {
                // The result can arrive after the activity has closed; toasts and fragment
                // transactions are skipped then.
                if (MatchPlayActivity.this.isFinishing() || MatchPlayActivity.this.isDestroyed()) {
                    return;
                }

                final String tips = getString(android.media.ViviTV.R.string.tips_fetch_match_fail_with_code);
                // Three failure kinds get distinct codes: a null result is -1004, a non-zero API
                // code is shown as is, and success without data is -1002.
                if (null == ret) {
                    ToastUtil.makeTextWithCode(MatchPlayActivity.this, tips, -1004).show();
                    return;
                }

                if (ret.getCode() != 0) {
                    ToastUtil.makeTextWithCode(MatchPlayActivity.this, tips, ret.getCode()).show();
                    return;
                }

                if (null == ret.getData()) {
                    ToastUtil.makeTextWithCode(MatchPlayActivity.this, tips, -1002).show();
                    return;
                }


                initFragments(ret.getData());
            }
        }.executeOnExecutor(MainApp.executor);
    }

    /**
     * Fetches updated match info so that
     * the URL (and thus the player) uses the latest link.
     */
    public final void refreshMatch(boolean showNetErrorToast, boolean shouldPlay) {

        if (null == matchItem || TextUtils.isEmpty(matchItem.getMatchId())) {
            return;
        }

        new AsyncTask<Void, Integer, MatchApi.Result<MatchPlayInfo>>() {
            @Override
            public MatchApi.Result<MatchPlayInfo> doInBackground(Void... params) {
                return MatchApi.fetchMatchPlayInfo(matchItem.getMatchId());
            }

            @Override
            public void onPostExecute(MatchApi.Result<MatchPlayInfo> ret) {
                if (MatchPlayActivity.this.isFinishing() || MatchPlayActivity.this.isDestroyed()) {
                    return;
                }

                // The same codes are used as in fetchMatchDetail. The first failing check decides
                // which code is shown.
                if (null == matchItem) {
                    return;
                }

                final String tips = getString(android.media.ViviTV.R.string.tips_fetch_match_fail_with_code);
                int errorCode = 0;

                if (null == ret) {
                    errorCode = -1004;
                } else if (ret.getCode() != 0) {
                    errorCode = ret.getCode();
                } else if (null == ret.getData()) {
                    errorCode = -1002;
                }

                if (0 != errorCode) {
                    // showNetErrorToast only controls whether the failure is shown; a failed
                    // refresh never launches the player either way.
                    if (showNetErrorToast) {
                        ToastUtil.makeTextWithCode(MatchPlayActivity.this, tips, errorCode).show();
                    }
                    return;
                }

                // Overwrites the stored play URL, so later parseMatchUrl calls use the refreshed
                // link.
                if (shouldPlay && null != ret.getData()) {
                    matchItem.setPlayUrl(ret.getData().getPlayUrl());
                    launchLivePlayer();
                }
            }
        }.executeOnExecutor(MainApp.executor);
    }

    /**
     * Layout used when the left menu is hidden: hides the bottom part and the notify button,
     * enlarges the header and lets the content fill the screen height.
     */
    public final void applyTvLayout() {
        // Applies only when the left menu is hidden; otherwise the XML layout is used unchanged.
        if (!hideLeftMenu) {
            return;
        }
        binding.rlBottomWrapper.setVisibility(View.GONE);
        // Hide the "Notify" button
        binding.ibMatchPlayNotify.setVisibility(View.GONE);
        // Make the header 1.5x the base dimension
        ViewGroup.LayoutParams layoutParams = binding.rlTop.getLayoutParams();
        if (null != layoutParams) {
            // The result is truncated to whole pixels. For example, a 280 px base dimension gives
            // a 420 px header.
            layoutParams.height = (int) (getResources().getDimensionPixelSize(android.media.ViviTV.R.dimen.dimen_140dp_sw_320_dp) * 1.5f);
            binding.rlTop.setLayoutParams(layoutParams);
        }

        // Set team name text view heights to 1.6x
        layoutParams = binding.tvMatchPlayTeamNameHome.getLayoutParams();
        if (null != layoutParams) {
            // At density 1.5 this is 30 × 1.5 × 1.6 = 72 px.
            layoutParams.height = (int) (30 * getResources().getDisplayMetrics().density * 1.6f); // 30dp → ~48dp
            binding.tvMatchPlayTeamNameHome.setLayoutParams(layoutParams);
        }

        layoutParams = binding.tvMatchPlayTeamNameAway.getLayoutParams();
        if (null != layoutParams) {
            layoutParams.height = (int) (30 * getResources().getDisplayMetrics().density * 1.6f); // 30dp → ~48dp
            binding.tvMatchPlayTeamNameAway.setLayoutParams(layoutParams);
        }

        // Set main container height to match parent
        layoutParams = binding.containerRl.getLayoutParams();
        if (null != layoutParams) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT; // Full height
            binding.containerRl.setLayoutParams(layoutParams);
        }

        ViewGroup scrollParent = (ViewGroup) binding.rootView.getParent();
        if (null != scrollParent) {
            // heightPixels is the display height reported by the resources, so the scroll view is
            // at least one screen tall.
            int fullHeight = getResources().getDisplayMetrics().heightPixels;
            binding.rootView.setMinimumHeight(fullHeight);
        }

        // Ensure the container is at least as tall as the screen
        int fullHeight = getResources().getDisplayMetrics().heightPixels;
        binding.containerRl.setMinimumHeight(fullHeight);
    }

    /**
     * Parses the raw match URL string from the matchItem.
     * Determines if it's a full URL or just a primary key for a live channel.
     */
    @Nullable
    public final MatchPlayActivity.LiveUrlInfo parseMatchUrl(boolean showToast) {
        if (null == matchItem) {
            return null;
        }

        String playUrl = matchItem.getPlayUrl();

        // A null or empty URL returns null, the same as a parse failure. Callers cannot tell these
        // apart; a toast is shown only when showToast is true.
        if (null == playUrl || matchItem.getPlayUrl().isEmpty()) {
            if (showToast) {
                ToastUtil.makeText(MatchPlayActivity.this, android.media.ViviTV.R.string.tips_has_no_match_url)
                        .show();
            }
            return null;
        }

        // if playUrl have scheme, it is a url. don't have, it is id
        Uri uri;
        try {
            uri = Uri.parse(playUrl);
        } catch (Exception e) {
            if (showToast) {
                ToastUtil.makeText(MatchPlayActivity.this, android.media.ViviTV.R.string.loginValid_unknownError)
                        .show();
            }
            return null;
        }

        final boolean hasScheme = null != uri.getScheme();

        return new LiveUrlInfo(playUrl, hasScheme);
    }

    /**
     * Loads intent data into the view:
     * team names, logos, league name, date & time.
     */
    public final void loadMatchItem() {
        Intent intent = getIntent();
        // The views below are filled directly from this extra, so the "matchItem" extra must be
        // present and be a MatchEvent.
        matchItem = (MatchEvent) (intent.getSerializableExtra("matchItem"));
        LogoLoader.load(binding.ivMatchPlayTeamLogoHome, matchItem.getHomeTeamLogo(), android.media.ViviTV.R.drawable.bg_loading_dialog);
        LogoLoader.load(binding.ivMatchPlayTeamLogoAway, matchItem.getAwayTeamLogo(), android.media.ViviTV.R.drawable.bg_loading_dialog);
        binding.tvMatchPlayTeamNameHome.setText(matchItem.getHomeTeamName());
        binding.tvMatchPlayTeamNameAway.setText(matchItem.getAwayTeamName());
        binding.tvMatchPlayLeagueName.setText(matchItem.getLeagueName());
        binding.tvMatchPlayBeginDate.setText(matchItem.getBeginDate());
        binding.tvMatchPlayBeginTime.setText(matchItem.getBeginTime());
    }

    /**
     * Launches the live player for a match URL that is a channel id;
     * a URL with a scheme is reported as having no channel info.
     */
    public final void launchLivePlayer() {
        LiveUrlInfo liveUrlInfo = parseMatchUrl(true);
        if (null == liveUrlInfo) {
            return;
        }

        // This path is the opposite of playMatch: only a channel id can open the full player, and
        // a URL with a scheme is refused.
        if (liveUrlInfo.hasScheme) {
            ToastUtil.makeText(this, android.media.ViviTV.R.string.tips_has_no_channel_info)
                    .show();
            return;
        }

        LivePlayer.startWithChannelId(this, liveUrlInfo.url);
    }

    /**
     * Initializes all child fragments and attaches them to ViewPager adapter.
     */
    public final void initFragments(final MatchDetail currentMatch) {
        if (null == currentMatch) {
            return;
        }

        goalFragment = new MatchGoalCardUpLeaveFragment();
        goalFragment.setMatchDetail(currentMatch);
        goalFragment.setMatchEvent(matchItem);
        goalFragment.setMasterView(binding.rbGoal);

        lineUpFragment = new MatchLineUpFragment();
        lineUpFragment.setMatchDetail(currentMatch);
        lineUpFragment.setMatchEvent(matchItem);
        lineUpFragment.setMasterView(binding.rbLineUp);

        matchListFragment = new MatchListFragment();
        matchListFragment.setMatchDetail(currentMatch);
        matchListFragment.setMatchEvent(matchItem);
        matchListFragment.setMasterView(binding.rbMatchList);

        leagueTableFragment = new LeagueTableFragment();
        leagueTableFragment.setLeagueTable(currentMatch.getLeagueTable());
        leagueTableFragment.setMasterView(binding.rbLeagueTable);

        // The list order defines the page indices used by onCheckedChanged (0 goal, 1 line-up, 2
        // match list, 3 league table) and by onPageSelected. Reordering it would desynchronise the
        // tabs from the pages.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(goalFragment);
        fragments.add(lineUpFragment);
        fragments.add(matchListFragment);
        fragments.add(leagueTableFragment);

        // Fragments exist only after a successful detail fetch. Until then the fields are null and
        // the pager has no adapter.
        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments, new ArrayList<>());
        binding.vpBottom.setAdapter(adapter);
    }

    /**
     * Anchors the bottom sheet under the top header by
     * modifying the RelativeLayout.LayoutParams rule.
     */
    public final void anchorHeaderBelow() {
        RelativeLayout.LayoutParams params = null;
        // Only RelativeLayout params support the BELOW rule; any other parent type leaves the
        // layout unchanged.
        if (binding.rlBottomWrapper.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            params = (RelativeLayout.LayoutParams) binding.rlBottomWrapper.getLayoutParams();
        }

        if (null == params) {
            return;
        }

        // Pairs with releaseHeaderAnchor. Anchoring places the bottom part under the header on a
        // transparent background, and releasing lets it overlap the header on the match
        // background.
        params.addRule(RelativeLayout.BELOW, binding.rlTop.getId());
        binding.rlBottomWrapper.setLayoutParams(params);
        binding.rlBottomWrapper.setBackgroundResource(android.media.ViviTV.R.drawable.drawable_transparent);
    }

    public final void focusCheckedTab() {
        int checkedRadioButtonId = binding.rgTabs.getCheckedRadioButtonId();
        // No tab is checked, so focus falls back to the goal tab.
        if (checkedRadioButtonId == View.NO_ID) {
            binding.rbGoal.requestFocus();
        } else {
            View lastCheckedView = binding.rgTabs.findViewById(binding.rgTabs.getCheckedRadioButtonId());
            if (null == lastCheckedView) {
                lastCheckedView = binding.rbGoal;
            }

            lastCheckedView.requestFocus();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        final int id = v.getId();

        if (KeyHelper.isUpKey(keyCode, event)) {
            // Moving up from a tab re-anchors the bottom part below the header. Returning false
            // lets the default focus search still move focus up.
            if (id == android.media.ViviTV.R.id.rb_goal || id == android.media.ViviTV.R.id.rb_line_up
                    || id == android.media.ViviTV.R.id.rb_match_list || id == android.media.ViviTV.R.id.rb_league_table) {
                // focus anchor
                anchorHeaderBelow();
                return false;
            }
        } else if (KeyHelper.isRightKey(keyCode, event)) {
            BaseSlaveFragment fragment = null;
            if (id == android.media.ViviTV.R.id.rb_goal) {
                fragment = goalFragment;
            } else if (id == android.media.ViviTV.R.id.rb_line_up) {
                fragment = lineUpFragment;
            } else if (id == android.media.ViviTV.R.id.rb_match_list) {
                fragment = matchListFragment;
            } else if (id == android.media.ViviTV.R.id.rb_league_table) {
                fragment = leagueTableFragment;
            }

            // The field is still null before the detail fetch completes, and refreshFragment
            // ignores null. The key is never consumed, so focus can still move right.
            refreshFragment(fragment);
            return false;
        }

        return false;
    }

    /**
     * Clears the RelativeLayout.LayoutParams rule anchoring the
     * bottom sheet below the header. Triggered when a tab gains focus.
     */
    public final void releaseHeaderAnchor() {
        RelativeLayout.LayoutParams params = null;
        if (binding.rlBottomWrapper.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            params = (RelativeLayout.LayoutParams) binding.rlBottomWrapper.getLayoutParams();
        }

        if (null == params) {
            return;
        }

        params.removeRule(RelativeLayout.BELOW);
        binding.rlBottomWrapper.setLayoutParams(params);
        binding.rlBottomWrapper.setBackgroundResource(android.media.ViviTV.R.drawable.match_paly_bg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In the hidden-menu layout, back has no overlap state to undo and behaves normally.
            if (hideLeftMenu) {
                return super.onKeyDown(keyCode, event);
            }

            final Rect rect = new Rect();
            binding.rlBottomWrapper.getGlobalVisibleRect(rect);
            int headerHeight = binding.rlTop.getMeasuredHeight();
            // If the bottom part starts above the header's height, it is overlapping the header.
            // The first back press re-anchors it and scrolls to the top instead of leaving.
            if (rect.top < headerHeight) {
                // when bottom layout is embedded into header, need anchor header below to show
                anchorHeaderBelow();
                binding.rootView.smoothScrollTo(0, 0);
                return true;
            } else if (exitPending) {
                exitPending = false;
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Runs a repeating UI-thread countdown toward the kickoff text "beginDate beginTime". The
     * first tick comes after 1 s and later ticks come every COUNTDOWN_INTERVAL (5 s). Once kickoff
     * is reached the task stops reposting and starts playback instead.
     */
    public final void startCountdown() {
        if (null == matchItem) {
            return;
        }

        // secondsSince parses "yyyy-MM-dd HH:mm:ss"; a kickoff time given as HH:mm gets its seconds.
        final String kickoffTime = matchItem.getBeginDate() + " " + matchItem.getBeginTime()
                + (String.valueOf(matchItem.getBeginTime()).matches("\\d{1,2}:\\d{2}") ? ":00" : "");

        handler = new Handler();
        countdownTask = new Runnable() {
            @Override
            public void run() {
                // A negative value means kickoff is still ahead; zero or positive means the match
                // has begun. The starting branch is the only place that sets matchStarted to true.
                long remainingTimeSeconds = DateTimeUtils.secondsSince(kickoffTime);
                if (remainingTimeSeconds >= 0) {
                    binding.rlMatchNotifyContainer.setVisibility(View.GONE);
                    binding.flVideoViewWrapper.setVisibility(View.VISIBLE);
                    matchStarted = true;
                    // playMatch cancels every pending callback on this handler before it plays, so
                    // the countdown ends here.
                    playMatch();
                } else {
                    // Splits the remaining seconds into days, hours and minutes. For example,
                    // 93784 s gives 1 day (leaving 7384 s), then 2 hours (leaving 184 s), then 3
                    // minutes. Leftover seconds are dropped.
                    remainingTimeSeconds = Math.abs(remainingTimeSeconds);
                    final long days = remainingTimeSeconds / 86400L;
                    remainingTimeSeconds -= days * 86400;
                    final long hours = remainingTimeSeconds / 3600L;
                    remainingTimeSeconds -= hours * 3600L;
                    final long minutes = remainingTimeSeconds / 60L;

                    // Each value is shown as two digits, tens and units, so the example above
                    // reads 01 days, 02 hours, 03 minutes. With 100 days or more, the high field
                    // shows more than one digit, for example 123 days shows "12" and "3".
                    binding.tvMatchCdDayH.setText("" + days / 10L);
                    binding.tvMatchCdDayL.setText("" + days % 10L);
                    binding.tvMatchCdHourH.setText("" + hours / 10L);
                    binding.tvMatchCdHourL.setText("" + hours % 10L);
                    binding.tvMatchCdMinH.setText("" + minutes / 10L);
                    binding.tvMatchCdMinL.setText("" + minutes % 10L);

                    // Reposts only while kickoff is still ahead. Minute precision makes a 5 s
                    // refresh enough.
                    handler.postDelayed(countdownTask, COUNTDOWN_INTERVAL);
                }
            }
        };

        handler.postDelayed(countdownTask, 1000L);
    }

    public void cancelCountdown() {
        // A null token removes every pending callback and message on this handler, not just
        // countdownTask.
        handler.removeCallbacksAndMessages(null);
    }

    public final void playUrl(final String url) {
        LiveSource source = new LiveSource();
        source.url = url;
        binding.videoViewWrap.setLiveSourceUrl(source);
        binding.videoViewWrap.play();
    }

    public final void setPlayerSources(LiveSource[] sources) {
        // A null or empty array leaves the player untouched.
        if (null == sources || 0 == sources.length) {
            return;
        }

        binding.videoViewWrap.setLiveSourceUrl(sources);
        binding.videoViewWrap.play();

    }

    @Override
    public void onStop() {
        super.onStop();
        // The embedded player stops when the page is left, e.g. for the full-screen live player.
        binding.videoViewWrap.stop();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (matchStarted) {
            binding.videoViewWrap.play();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending countdown tick so it cannot touch the views or start playback after
        // destroy.
        cancelCountdown(); // Prevent memory leaks
    }


    /**
     * Callback method to be invoked when the checked state of a compound button changed.
     *
     * @param buttonView The compound button view whose state has changed.
     * @param isChecked  The new checked state of buttonView.
     * @link android.widget.CompoundButton.OnCheckedChangeListener#onCheckedChanged(CompoundButton, boolean)
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    /**
     * <p>Called when the checked radio button has changed. When the
     * selection is cleared, checkedId is {@link View#NO_ID}.</p>
     *
     * @param group     the group in which the checked radio button has changed
     * @param checkedId the unique identifier of the newly checked radio button
     * @link RadioGroup.OnCheckedChangeListener#onCheckedChanged(RadioGroup, int)
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Indices must match the order of the fragments list built in initFragments.
        if (checkedId == android.media.ViviTV.R.id.rb_goal) {
            binding.vpBottom.setCurrentItem(0);
        } else if (checkedId == android.media.ViviTV.R.id.rb_line_up) {
            binding.vpBottom.setCurrentItem(1);
        } else if (checkedId == android.media.ViviTV.R.id.rb_match_list) {
            binding.vpBottom.setCurrentItem(2);
        } else if (checkedId == android.media.ViviTV.R.id.rb_league_table) {
            binding.vpBottom.setCurrentItem(3);
        }
    }

    /**
     * <p>Callback method to be invoked when the focus state of a view changed.
     * A view gets focus when the user selects it (the selection can be
     * done by keys or the trackball). Each call to this method indicates
     * a change in the focus state of the specified view.
     *
     * @param v        The view whose state has changed.
     * @param hasFocus The new focus state of v, true if the view has focus, false otherwise.
     * @link OnFocusChangeListener#onFocusChange(View, boolean)
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Checking the radio fires the group listener, which switches the pager, so moving focus
        // across the tabs also changes pages.
        if (hasFocus && v instanceof RadioButton) {
            // 设置 RadioButton 为选中状态，RadioGroup 会自动处理其它按钮的选中状态。
            ((RadioButton) v).setChecked(true);
            if (!hideLeftMenu) {
                releaseHeaderAnchor();
            }
        }
    }

    /**
     * This method will be invoked when the current page is scrolled, either as part
     * of a programmatically initiated smooth scroll or a user initiated touch scroll.
     *
     * @param position             Position index of the first page currently being displayed.
     *                             Page position+1 will be visible if positionOffset is nonzero.
     * @param positionOffset       Value from [0, 1) indicating the offset from the page at position.
     * @param positionOffsetPixels Value in pixels indicating the offset from position.
     * @link ViewPager.OnPageChangeListener#onPageScrolled(int, float, int)
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * This method will be invoked when a new page becomes selected. Animation is not
     * necessarily complete.
     *
     * @param position Position index of the new selected page.
     * @link ViewPager.OnPageChangeListener#onPageSelected(int)
     */
    @Override
    public void onPageSelected(int position) {
        // Pages 0 and 1 (goal and line-up) use the score-table background; the other pages are
        // transparent.
        if (position == 0 || position == 1) {
            binding.vpBottom.setBackgroundResource(android.media.ViviTV.R.drawable.match_play_score_table_bg);
        } else {
            binding.vpBottom.setBackgroundResource(android.media.ViviTV.R.drawable.drawable_transparent);
        }
    }

    /**
     * Called when the scroll state changes. Useful for discovering when the user
     * begins dragging, when the pager is automatically settling to the current page,
     * or when it is fully stopped/idle.
     *
     * @param state The new scroll state.
     * @link ViewPager.OnPageChangeListener#onPageScrollStateChanged(int)
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Data class storing a URL string and whether it contains a scheme.
     */
    public static class LiveUrlInfo {
        /**
         * Both fields are final and are set once by parseMatchUrl.
         */
        public final String url;
        public final boolean hasScheme;

        public LiveUrlInfo(String url, boolean hasScheme) {
            this.url = url;
            this.hasScheme = hasScheme;
        }
    }
}
