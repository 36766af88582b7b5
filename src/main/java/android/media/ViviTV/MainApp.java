package android.media.ViviTV;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.ViviTV.model.persistent.RechargeCardInfo;
import android.media.ViviTV.utils.AppHelper;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.BoxInfo;
import unnamed.LoginResult;
import unnamed.MatchEventStore;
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
    public static boolean loggedIn = false;
    public static List<RechargeCardInfo> rechargeCards;

    public static MainApp instance;
    public static Context appContext;
    public static String macHashId = "";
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
    public static boolean hotelIdRequired = false;
    public static boolean disableRoomAccount = false;
    public static boolean livePlayerAsHome = false;
    public static boolean restartOnAccountSwitch = false;
    public static boolean relaunchOnReturn = false;
    /** The match page fetches the match's play address again before it opens the live player. */
    public static boolean refreshMatchBeforePlay = false;

    /** Sent by the login screen after an account switch; restarts the app. */
    public static final String ACTION_RESTART_APP = "cn.dolit.ott.RESTART_APP";

    private Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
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
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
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
        LocalBroadcastManager.getInstance(this).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                AppHelper.restart(true);
            }
        }, new IntentFilter(ACTION_RESTART_APP));
    }

    public static MainApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return appContext;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /** A switch from the app's settings (e.g. "HIDE_MATCH_PAGE_LEFT_MENU" for the TV layout of the match page). */
    public static boolean getBooleanConfig(String key, boolean defaultValue) {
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
        loggedIn = true;
    }

    public static LoginResult getLoginResult() {
        return loginResult;
    }

    /** The login result's user part: its dates and state. */
    public static LoginResult getUserInfo() {
        return loginResult;
    }

    public static void setLoginInfo(LoginResult result) {
        loginResult = result;
        loggedIn = result != null && result.isValid();
    }

    public static void setRechargeCards(List<RechargeCardInfo> cards) {
        rechargeCards = cards;
    }

    public static void saveAccount(String accountName, String password) {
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

    /** The edition: 3 is the hotel (room account) edition. */
    public static int getAppType() {
        return 0;
    }
}
