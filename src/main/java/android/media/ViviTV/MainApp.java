/*
 * Holds the app's process-wide state as static fields: the worker pool, the login result, edition
 * and player switches, and the live TV clock offset and channel cache. onCreate must run first,
 * because it sets instance, appContext and macHashId, and almost every static getter reads
 * preferences or resources through appContext. While the app runs, lifecycle callbacks keep track
 * of the activity in front. A local broadcast receiver restarts the app when ACTION_RESTART_APP
 * arrives. setLoginInfo writes loginResult and loggedIn together, and isVip and getLoginSessionId
 * read loginResult directly.
 */
package android.media.ViviTV;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.HttpSrv.MediaEncHelper;
import android.media.ViviTV.model.persistent.LiveChannelInfo;
import android.media.ViviTV.model.persistent.RechargeCardInfo;
import android.media.ViviTV.utils.AppHelper;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.ApiEndpoints;
import unnamed.BoxInfo;
import unnamed.ConfigManager;
import unnamed.ErrorReporter;
import unnamed.LoginResult;
import unnamed.PlayerConfig;
import unnamed.MatchEventStore;
import unnamed.MarqueeConfig;
import unnamed.PreferenceHelper;

/**
 * The application: the shared worker pool, the global login state, the saved account and the edition
 * switches that the screens read.
 */
public class MainApp extends Application {

    /** The one shared worker pool; code that names it otherwise (taskExecutor, threadPool ...) means this pool. */
    public static final ExecutorService executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 30L,
            TimeUnit.SECONDS, new SynchronousQueue<Runnable>());

    /** The global login state; null until a login passed. */
    public static LoginResult loginResult;
    /**
     * Set by setLoginInfo from the result it is given. onLoginSuccess sets it to true without
     * touching loginResult, so the two can differ.
     */
    public static boolean loggedIn = false;
    public static List<RechargeCardInfo> rechargeCards;

    /**
     * Null until onCreate runs, and getInstance returns exactly this field.
     */
    public static MainApp instance;
    public static Context appContext;
    /**
     * Empty until onCreate replaces it with the box's MAC hash. It is computed once per process.
     */
    public static String macHashId = "";
    /**
     * HomeActivity.loadHotelInfo sends this value as the "hotelId" request parameter.
     */
    public static String hotelId = "";
    public static boolean enteredFromLogin = false;

    // Edition switches of the login screen. The ones on show that screen's jobs.
    public static boolean agentCodeEnabled = true;
    public static boolean fetchContactWay = true;
    public static boolean showSystemSetting = true;
    public static boolean showPasswordToggle = true;
    public static boolean showCheckUpdateButton = true;
    public static boolean returnAfterLogin = false;
    public static boolean showCertifiedText = false;
    public static boolean showNotPaidText = false;
    public static boolean useDeviceLimitText = false;
    public static boolean compactSettingLayout = false;
    public static boolean hideMacAddress = false;
    public static boolean hideExpireInNexus = false;
    /**
     * When true, HomeActivity shows the hotel view and loads hotel data in place of the menu page
     * config.
     */
    public static boolean hotelIdRequired = false;
    public static boolean disableRoomAccount = false;
    public static boolean livePlayerAsHome = false;
    public static boolean restartOnAccountSwitch = false;
    public static boolean relaunchOnReturn = false;
    /** The match page fetches the match's play address again before it opens the live player. */
    public static boolean refreshMatchBeforePlay = false;
    /** Home pages: poster columns of a Netflix-style row; the sw320 dimension set; the category password lock. */
    public static int homeColumnCount = 5;
    public static boolean useSw320Dimens = false;
    public static boolean categoryPasswordEnabled = false;
    // Edition switches of the purchase screens: hide the free packages; pay through customer service, no orders.
    public static boolean hideFreePackages = false;
    public static boolean payByCustomerService = false;

    // Home screen switches (top bar and home style).
    public static boolean showSettingsShortcut = false;
    public static boolean showFavoriteShortcut = false;
    public static boolean useTextLogo = false;
    public static boolean hideLogo = false;
    public static boolean purchaseHidden = false;
    public static boolean showTimeLeft = true;
    /** 3: the top bar shows the server's marquee in place of search and settings. */
    public static int homeStyle = 0;
    /** The setting that turns starting the app at boot off ("0"); on by default. */
    public static final String KEY_AUTO_START = "auto_start";

    /** The home marquee's messages, as the server last gave them. */
    public MarqueeConfig marqueeConfig;

    /** Sent by the login screen after an account switch; restarts the app. */
    public static final String ACTION_RESTART_APP = "cn.dolit.ott.RESTART_APP";

    /**
     * The last resumed activity. It is null between a pause and the next resume.
     */
    private Activity currentActivity;

    @Override
    public void onCreate() {
        // The framework's onCreate runs before the static state is filled.
        super.onCreate();
        // These are assigned first, because the static getters below read appContext and would
        // fail with a null context before this point.
        instance = this;
        appContext = getApplicationContext();
        macHashId = BoxInfo.getMacHash();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Each resume replaces the activity in front, so it always names the most recently
                // resumed one.
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // It is cleared only if the paused activity is still the current one. This way a
                // pause that arrives after another activity's resume does not wipe out the newer
                // one.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        // The receiver is registered with the local broadcast manager, so only intents sent
        // through that manager in this process reach it. It is never unregistered and lives as
        // long as the process.
        LocalBroadcastManager.getInstance(this).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any intent that matches the filter triggers the restart; its extras are not
                // read.
                AppHelper.restart(true);
            }
        }, new IntentFilter(ACTION_RESTART_APP));
    }

    public static MainApp getInstance() {
        return instance;
    }

    /**
     * getContext and getAppContext return the same field, and both are null before onCreate.
     */
    public static Context getContext() {
        return appContext;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /** A switch from the app's settings (e.g. "HIDE_MATCH_PAGE_LEFT_MENU" for the TV layout of the match page). */
    public static boolean getBooleanConfig(String key, boolean defaultValue) {
        // Reads the default shared preferences directly, not through PreferenceHelper. A key that
        // was never written gives defaultValue.
        return PreferenceManager.getDefaultSharedPreferences(appContext).getBoolean(key, defaultValue);
    }

    /** Loads the match subscriptions once; later calls do nothing. */
    public static void initMatchSubscriptions() {
        MatchEventStore.init(appContext);
    }

    /** The activity in front, or null. */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public String getMacHashId() {
        return macHashId;
    }

    public void onLoginSuccess() {
        // Only the flag changes here; loginResult stays as it was.
        loggedIn = true;
    }

    public static LoginResult getLoginResult() {
        return loginResult;
    }

    /** The login result's user part: its dates and state. */
    public static LoginResult getUserInfo() {
        // Returns the same object as getLoginResult.
        return loginResult;
    }

    public static void setLoginInfo(LoginResult result) {
        loginResult = result;
        // loggedIn is true only when the result is non-null and valid. Passing null clears both
        // fields.
        loggedIn = result != null && result.isValid();
    }

    public static void setRechargeCards(List<RechargeCardInfo> cards) {
        // The list reference is kept as given, so later changes to it by the caller show up here.
        rechargeCards = cards;
    }

    public static void saveAccount(String accountName, String password) {
        // Written under "accountName" and "password". getAccountName and getPassword read them
        // back, and Pre_launcher sends them in its login check.
        PreferenceHelper.putString(appContext, "accountName", accountName);
        PreferenceHelper.putString(appContext, "password", password);
    }

    public static String getAccountName() {
        return PreferenceHelper.getString(appContext, "accountName");
    }

    public static String getPassword() {
        return PreferenceHelper.getString(appContext, "password");
    }

    public static String getAgentCode() {
        return PreferenceHelper.getString(appContext, "agentCode");
    }

    public static void setAgentCode(String agentCode) {
        PreferenceHelper.putString(appContext, "agentCode", agentCode);
    }

    /** The language the server answers in: the device's language code. */
    public static String getLanguageId() {
        // Only the language code is returned, with no region; for example an English locale gives
        // "en".
        return java.util.Locale.getDefault().getLanguage();
    }

    public MarqueeConfig getMarqueeConfig() {
        return marqueeConfig;
    }

    /** Whether the app starts itself at boot. */
    public static boolean isAutoStartEnabled() {
        // A null value, or any string other than "0", reads as enabled. Only the exact string "0"
        // turns it off.
        return !"0".equals(PreferenceHelper.getString(appContext, KEY_AUTO_START));
    }

    /** The session of the login in force, sent with requests that need it; "" without one. */
    public static String getLoginSessionId() {
        return loginResult == null ? "" : loginResult.sessionId;
    }

    /** The edition: 3 is the hotel (room account) edition. */
    public static int getAppType() {
        // Always 0 in this code, so checks for the hotel edition (3) never pass here.
        return 0;
    }

    // ---- VOD player: switches and settings it reads (defaults of this edition) ----
    public static boolean isTvMode = true;
    public static boolean playFromCache = false;
    public static boolean useTempDataStore = false;
    public static boolean freeMode = false;
    public static boolean passwordProtectionEnabled = true;
    public static boolean playCheckEnabled = true;
    public static boolean suppressLoginError = false;
    public static boolean heartbeatEnabled = true;
    public static boolean timeoutMonitorEnabled = true;
    public static boolean customUserAgentEnabled = true;
    public static boolean useAltSources = false;
    public static boolean isMobileDevice = false;
    public static boolean pauseOnOk = true;
    public static boolean dpadShowsSeekBar = true;
    public static boolean disableKeySeek = false;
    public static boolean confirmBeforeNext = false;
    public static boolean autoResumePlayback = true;
    public static boolean debugMode = false;
    public static boolean hlsVodOptimizeEnabled = false;
    public static boolean exoPlayerEnabled = true;
    public static boolean exoSubtitleEnabled = true;
    /** The decoder in use: true hardware, false software. */
    public static boolean hardDecodeEnabled = true;
    public static boolean defaultHardDecode = true;
    public static int playerType = 0;
    public static int launchMode = 0;
    public static int displayMode = 0;
    public static int screenWidth = 1920;
    public static String sharpness = "SD";
    /** "1": remind VIP users whose account expires within a week. */
    public static String reminderFlag = "1";
    public static String torrentTitle = "";
    public static String torrentPlayOption = "";
    public static String torrentPlayParam = "";
    /** When the trial ends (ms since the epoch); 0 when there is no trial. */
    public static long trialDeadline = 0;
    /**
     * Written only through setRemainingTime.
     */
    public static long remainingTime;
    public static boolean autoPlay = true;
    public static boolean playbackActive;
    /**
     * The count of play errors since the last completed playback: onPlayError adds one and
     * onPlayCompleted resets it to 0.
     */
    public static int playErrors;
    public static unnamed.DisplayMode appConfig = unnamed.DisplayMode.DEFAULT;

    /** A VIP account: a login that passed. */
    public static boolean isVip() {
        // Same test as setLoginInfo uses for loggedIn, but read live from loginResult, so
        // onLoginSuccess does not affect it.
        return loginResult != null && loginResult.isValid();
    }

    /** 0 follows the hardware decoder setting, 1 forces hardware, 2 software, 3 hardware for type-21 live sources only. */
    public static int getDecodeMode() {
        // Gives 0 (follow the hardware decoder setting) when nothing is stored.
        return PreferenceHelper.getInt(appContext, "decode_mode", 0);
    }

    public static boolean isHardwareDecoding() {
        // Returns the field, not the "decode_mode" setting; the two are kept separately.
        return hardDecodeEnabled;
    }

    /** Subtitle files are read from local copies. */
    public static boolean isLocalMode() {
        return PreferenceHelper.getBoolean(appContext, "local_mode", true);
    }

    public static boolean isSeekToEndEnabled() {
        return PreferenceHelper.getBoolean(appContext, "seek_to_end", false);
    }

    public static boolean isSkipHeadEnabled() {
        return PreferenceHelper.getBoolean(appContext, "skip_head", false);
    }

    /** Timed subtitle text (and the speed display) on. */
    public static boolean isSpeedInfoEnabled() {
        return PreferenceHelper.getBoolean(appContext, "speed_info", true);
    }

    public static boolean isTorrentEnabled() {
        return PreferenceHelper.getBoolean(appContext, "torrent_enabled", true);
    }

    /** The pre-roll or backup line: the setting "vod_line_url", none when empty. */
    public static unnamed.LineInfo getLineInfo() {
        // The stored string is passed to the constructor as it is, whether empty or missing.
        return new unnamed.LineInfo(PreferenceHelper.getString(appContext, "vod_line_url"));
    }

    public static String getChannelCode() {
        String code = PreferenceHelper.getString(appContext, "channel_code");
        // A missing code, or one shorter than three characters, becomes "000". For example "12"
        // gives "000", while "1234" is returned unchanged.
        return code == null || code.length() < 3 ? "000" : code;
    }

    /** The torrent download folder, made when missing. */
    public String getDownloadPath() {
        java.io.File dir = new java.io.File(getCacheDir(), "download");
        // mkdirs does nothing when the folder already exists, and the path is returned either way.
        dir.mkdirs();
        return dir.getPath();
    }

    public static int getScreenWidth() {
        // Reads the live display metrics on each call. This is separate from the static
        // screenWidth field and its default of 1920.
        return appContext.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return appContext.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getSubtitleLanguage() {
        return PreferenceHelper.getString(appContext, "subtitle_language");
    }

    public static int getSubtitleTextSize() {
        return PreferenceHelper.getInt(appContext, "subtitle_text_size", 36);
    }

    public static int[] getSubtitleColors() {
        int i = PreferenceHelper.getInt(appContext, "subtitle_color", 0);
        // The stored index is clamped into the table. A negative value gives entry 0, and a value
        // past the end gives the last entry; for example 9 with four entries gives index 3.
        return unnamed.GpuInfo.subtitleColors[Math.max(0, Math.min(i, unnamed.GpuInfo.subtitleColors.length - 1))];
    }

    public static int getSubtitleBottomMargin() {
        return PreferenceHelper.getInt(appContext, "subtitle_bottom_margin", 40);
    }

    public static void setAutoPlay(boolean on) {
        autoPlay = on;
    }

    public static void setPlaybackActive(boolean active) {
        playbackActive = active;
    }

    public static void setRemainingTime(long ms) {
        remainingTime = ms;
    }

    public static void onPlayCompleted() {
        playErrors = 0;
    }

    public static void onPlayError() {
        playErrors++;
    }

    /** Frees what a finished playback held: the torrent engine's streams. */
    public static void releaseResources() {
        cn.dolit.p2ptrans.PPTransUtils.stopAll();
    }

    /** The URL of a P2P task on the local engine. */
    public static String buildP2pUrl(String hash, String params) {
        return "p2p://" + hash + (params == null || params.isEmpty() ? "" : "?" + params);
    }

    /** A play URL with its extra query parameters. */
    public static String buildPlayUrl(String url, String params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + params;
    }

    /** The URL of a download task described by its task XML, on the local proxy. */
    public static String buildTaskUrl(String url, String taskXml) {
        // The task XML is Uri.encode'd so that its reserved characters stay within the single
        // "task" query value.
        return url + (url.contains("?") ? "&" : "?") + "task=" + android.net.Uri.encode(taskXml);
    }

    // ---- live TV and player state ----

    /** The player kinds; intVal is the number the video view takes. */
    public enum PlayerType {
        /**
         * EXO is the only constant, so its intVal is 0.
         */
        EXO;

        public int intVal() {
            // The number is the constant's position, so inserting or reordering constants changes
            // what the video view receives.
            return ordinal();
        }
    }

    /** Makes the app's date-time formats, in the app's time zone. */
    public static class TimeFormats {
        /** "yyyy-MM-dd HH:mm". */
        public SimpleDateFormat createTimeFormat() {
            // Locale.CHINA fixes the formatting symbols whatever the device locale is. A new
            // instance is made on each call because SimpleDateFormat must not be shared across
            // threads.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            format.setTimeZone(TimeZone.getDefault());
            return format;
        }
    }

    /**
     * The key in the default shared preferences that holds the last played channel id.
     */
    public static final String KEY_LAST_PLAY_CHANNEL = "last_play_channel_id";
    public static boolean exoExtEnabled = false;
    public static boolean useFragmentPasswordDialog = false;
    public static boolean isSimpleMode = false;
    public static boolean previewPlaying;
    public static PlayerType defaultPlayerType = PlayerType.EXO;
    public static final TimeFormats timeFormats = new TimeFormats();
    public static int defaultReviewDays = 7;
    /** Server clock minus device clock, in ms, learned from the live data reply. */
    public static long serverTimeOffset;
    public static String liveKey = "";
    /** Error code of the last live data load, 0 after a success. */
    public int liveErrorCode;
    /** Channel lists by category id held in memory; none are held by default. */
    public Map<String, List<LiveChannelInfo>> onlineChannels = new HashMap<>();

    public static int getLastPlayChannelId() {
        // Gives 0 when no channel has been saved.
        return PreferenceManager.getDefaultSharedPreferences(appContext).getInt(KEY_LAST_PLAY_CHANNEL, 0);
    }

    public static void setLastPlayChannelId(int vId) {
        // apply() writes to disk asynchronously, but the new value is visible to the next read at
        // once.
        PreferenceManager.getDefaultSharedPreferences(appContext).edit().putInt(KEY_LAST_PLAY_CHANNEL, vId).apply();
    }

    public static void setPreviewPlaying(boolean playing) {
        previewPlaying = playing;
    }

    /** The scheduled background work: the player report upload. */
    public static void runScheduledTask() {
        ErrorReporter.getInstance().flushAsync();
    }

    /** The play URL of a source given by id and key: the server's stream of that id, signed by the key. */
    public static String buildEncryptedUrl(String sourceId, String sourceKey) {
        // The key is Uri.encode'd so that characters such as "&" or "=" cannot split the query.
        return ApiEndpoints.getLiveStreamUrl(sourceId) + "?key=" + Uri.encode(sourceKey);
    }

    /** A type 1 (mode 1) or type 2 (mode 0) stream URL as played through the box's local proxy. */
    public static String convertHlsUrl(String url, int mode) {
        return MediaEncHelper.get(appContext).getLocalDownUrlWithParallelForVod(url, mode, false, false);
    }

    public static PlayerConfig getConfig() {
        return ConfigManager.getInstance().getPlayerConfig();
    }

    public static String getLiveKey() {
        return liveKey;
    }

    /** The last live load's error code; reset clears it. */
    public int getLiveErrorCode(boolean reset) {
        int code = liveErrorCode;
        // Reading with reset true reports each error code only once; a second call then gives 0.
        if (reset) liveErrorCode = 0;
        return code;
    }

    public Map<String, List<LiveChannelInfo>> getOnlineChannels() {
        return onlineChannels;
    }

    public void removeChannelCache(String tId) {
        // Removing an id that is not cached does nothing.
        if (onlineChannels != null) onlineChannels.remove(tId);
    }

    public TimeZone getTimeZone() {
        return TimeZone.getDefault();
    }

    /** Learns how far the server's clock is from the device's, from a server time. */
    public static void setServerTime(long serverTimeMs) {
        // For example, a server time of 1,000,010,000 against a device time of 1,000,000,000
        // stores an offset of 10,000 ms.
        serverTimeOffset = serverTimeMs - System.currentTimeMillis();
    }

    /** Now, by the server's clock. */
    public Date getServerDate() {
        // The offset is 0 until setServerTime runs, so until then this is plain device time.
        return new Date(System.currentTimeMillis() + serverTimeOffset);
    }
}
