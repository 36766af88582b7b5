/*
 * The home screen. onCreate first sends the user back to the launcher if there is no valid login.
 * Otherwise it places the top bar and the content fragment, registers receivers for time,
 * connectivity, USB and weather, and calls load(true). load runs on the worker pool: it fetches
 * the marquee for home style 3, then either hotel data or the menu page config, and posts
 * showHotel or showPage back to the UI thread. Both of those show the reload button when nothing
 * usable came back, and the button calls load(false). The content fragment acts as the view and
 * this activity as its presenter.
 */
package android.media.ViviTV.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.Pre_launcher;
import android.media.ViviTV.broadcast.UsbReceiver;
import android.media.ViviTV.broadcast.WeatherReceiver;
import android.media.ViviTV.databinding.HomeLayoutBinding;
import android.media.ViviTV.fragmens.HomeItemFragment;
import android.media.ViviTV.fragmens.HomeLiveItemFragment;
import android.media.ViviTV.fragmens.HomeNetflixStyleItemFragment;
import android.media.ViviTV.fragmens.HomeVodListFragment;
import android.media.ViviTV.home.BaseHomeTopViewFragment;
import android.media.ViviTV.home.HomeContentFragment;
import android.media.ViviTV.home.HomeContract;
import android.media.ViviTV.home.HomeHotelViewFragment;
import android.media.ViviTV.home.HomeTopViewFragPort;
import android.media.ViviTV.home.HomeTopViewFragment;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.ApiEndpoints;
import unnamed.AppInfo;
import unnamed.HotelInfo;
import unnamed.HttpResponse;
import unnamed.ImageLoader;
import unnamed.LoginValidator;
import unnamed.MarqueeConfig;
import unnamed.MenuItem;
import unnamed.NetworkState;
import unnamed.PageLoader;
import unnamed.PageType;
import unnamed.ReceiverCompat;
import unnamed.WeatherInfo;

/**
 * The home screen, opened behind the licence check: the top bar (landscape or portrait) over the
 * content, which is the tabbed pages of the menu config (PageLoader, cached) or, in hotel mode, the
 * hotel view. A failed load shows the reload button.
 */
public class HomeActivity extends BaseActivity implements HomeContract.HomePresenter, WeatherReceiver.WeatherListener {
    public HomeLayoutBinding binding;
    public BaseHomeTopViewFragment topView;
    public HomeContract.HomeView contentView;
    /**
     * Written only by setTopBarHideable; nothing here reads it.
     */
    public boolean topBarHideable = true;
    public WeatherInfo weatherInfo;
    public WeatherReceiver weatherReceiver;

    /** Minute ticks refresh the clock; connectivity changes the network icon. */
    public final BroadcastReceiver systemReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only these two actions are registered, so anything other than a time tick is a
            // connectivity change.
            if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                topView.updateTime();
            } else {
                topView.onNetworkStateChanged(getNetworkState());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The home is behind the licence check: without a login in force the launcher checks again.
        if (!LoginValidator.isValid(MainApp.getLoginResult())) {
            startActivity(new Intent(this, Pre_launcher.class));
            finish();
            return;
        }
        binding = HomeLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The background is an image switcher, and setBackgroundImage loads into its next view, so
        // it needs this factory to create those views.
        binding.ivsBackground.setFactory(() -> new ImageView(this));

        topView = createTopView(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
        topView.setPresenter(this);
        // The chosen fragment must implement HomeContract.HomeView, or the cast on the next line
        // throws.
        Fragment content = MainApp.hotelIdRequired ? new HomeHotelViewFragment() : new HomeContentFragment();
        contentView = (HomeContract.HomeView) content;
        contentView.attachPresenter(this);
        getSupportFragmentManager().beginTransaction()
                .replace(binding.flTopViewWrapper.getId(), topView)
                .replace(binding.flHomeLayoutContainer.getId(), content)
                .commitNow();
        topView.onNetworkStateChanged(getNetworkState());

        // A manual reload skips the cache.
        binding.reloadView.reloadButton.setOnClickListener(v -> load(false));
        UsbReceiver.register(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(systemReceiver, filter);
        weatherReceiver = new WeatherReceiver(this);
        ReceiverCompat.registerReceiver(this, weatherReceiver, new IntentFilter(WeatherReceiver.ACTION_WEATHER_RESPONSE));
        // The first load may use the cached menu for a faster start.
        load(true);
    }

    @Override
    protected void onDestroy() {
        // binding is null when onCreate left early to the launcher. In that case no receivers were
        // registered, and unregistering them would throw.
        if (binding != null) {
            UsbReceiver.unregister(this);
            unregisterReceiver(systemReceiver);
            unregisterReceiver(weatherReceiver);
        }
        super.onDestroy();
    }

    /**
     * Loads the content on a worker. The menu comes from the cache file when there is one (and the
     * server's fresh copy is saved for the next start), else from the server.
     */
    public void load(boolean useCache) {
        // The reload button is hidden while the retry runs, and showPage or showHotel shows it
        // again if the load fails.
        binding.reloadView.getRoot().setVisibility(View.GONE);
        MainApp.executor.execute(() -> {
            // The marquee is fetched on the same worker before the page or hotel load.
            if (MainApp.homeStyle == 3) {
                loadMarquee();
            }
            if (MainApp.hotelIdRequired) {
                HotelInfo hotel = loadHotelInfo();
                runOnUiThread(() -> showHotel(hotel));
                // Hotel mode never loads the menu page config.
                return;
            }
            String url = ApiEndpoints.getHomePageUrl();
            PageLoader.PageLoadResult result = PageLoader.resolvePageConfig(this, url, useCache);
            // When the page came from the cache, the server's copy is saved in the background for
            // the next start.
            if (result.isFromCache()) {
                PageLoader.saveInBackground(this, url);
            }
            // The worker cannot touch views, so the result goes back to the UI thread.
            runOnUiThread(() -> showPage(result));
        });
    }

    /** Home style 3: the top bar's marquee messages from the server. Runs on a worker. */
    public void loadMarquee() {
        HttpResponse response = ApiClient.get(ApiEndpoints.getMarqueeUrl(), new ArrayList<>());
        // On failure the marquee is left as it was.
        if (response == null || !response.isSuccessful()) {
            return;
        }
        MarqueeConfig config = new Gson().fromJson(response.getBody(), MarqueeConfig.class);
        runOnUiThread(() -> {
            MainApp.getInstance().marqueeConfig = config;
            // Only the landscape top bar has updateTopBar, and the activity may already be gone by
            // the time this runs.
            if (!isDestroyed() && topView instanceof HomeTopViewFragment) {
                ((HomeTopViewFragment) topView).updateTopBar();
            }
        });
    }

    public void showPage(PageLoader.PageLoadResult result) {
        // A worker result can arrive after the activity has closed, and is then dropped.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // A missing page or menu list counts as a failed load.
        if (result.getPage() == null || result.getPage().menuItems == null) {
            binding.reloadView.getRoot().setVisibility(View.VISIBLE);
            return;
        }
        setBackgroundImage(result.getPage().backgroundImage);
        ((HomeContentFragment) contentView).setMenuItems(result.getPage().menuItems);
    }

    /** The hotel's data, or null when the server gives none. Runs on a worker. */
    public HotelInfo loadHotelInfo() {
        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("hotelId", MainApp.hotelId));
        HttpResponse response = ApiClient.get(ApiEndpoints.getHotelInfoUrl(), params);
        if (response == null || !response.isSuccessful()) {
            return null;
        }
        try {
            return new Gson().fromJson(response.getBody(), HotelInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    public void showHotel(HotelInfo hotel) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (hotel == null) {
            binding.reloadView.getRoot().setVisibility(View.VISIBLE);
            return;
        }
        contentView.showHotelInfo(hotel);
        // The list is copied so the loop does not write into the hotel object's own list; a null
        // list becomes empty.
        List<AppInfo> apps = hotel.apps == null ? new ArrayList<>() : new ArrayList<>(hotel.apps);
        PackageManager pm = getPackageManager();
        for (AppInfo app : apps) {
            try {
                // Installed packages get their real icon and are marked as installed.
                app.icon = pm.getApplicationIcon(pm.getApplicationInfo(app.packageName, 0));
                app.installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                // Missing packages get the default icon, and installed keeps whatever value it
                // had.
                app.icon = getDrawable(android.R.drawable.sym_def_app_icon);
            }
        }
        contentView.showApps(apps);
    }

    /** The top bar for the orientation. */
    public BaseHomeTopViewFragment createTopView(boolean portrait) {
        return portrait ? new HomeTopViewFragPort() : new HomeTopViewFragment();
    }

    /**
     * The page of a menu tab, by its page type; null while that page's class is not part of the
     * app, and the tab is then left out.
     */
    public Fragment createPage(MenuItem menuItem) {
        // Each tab is matched against a page type's value in turn; the first match decides the
        // fragment.
        if (menuItem.pageType == PageType.NETFLIX.getVal()) {
            HomeNetflixStyleItemFragment page = new HomeNetflixStyleItemFragment();
            page.setCategories(menuItem.netflixCategories);
            // The focused item's landscape image becomes the screen background.
            page.setListener(item -> setBackgroundImage(item.getLandscapeImageUrl()));
            return page;
        }
        if (menuItem.pageType == PageType.VOD_LIST.getVal()) {
            HomeVodListFragment page = new HomeVodListFragment();
            page.setCategoryId(String.valueOf(menuItem.movieCategoryId));
            return page;
        }
        if (menuItem.pageType == PageType.ITEM_GRID.getVal()) {
            HomeItemFragment page = new HomeItemFragment();
            page.setPageItems(menuItem.items);
            return page;
        }
        if (menuItem.pageType == PageType.LIVE.getVal()) {
            return new HomeLiveItemFragment();
        }
        return null;
    }

    public void setBackgroundImage(String url) {
        // A null or empty URL keeps the current background.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The image loads into the hidden view, and showNext brings that view to the front.
        ImageLoader.with(this).load(url).into((ImageView) binding.ivsBackground.getNextView());
        binding.ivsBackground.showNext();
    }

    public NetworkState getNetworkState() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No active network, or one that is not connected, counts as disconnected.
        if (info == null || !info.isConnected()) {
            return NetworkState.DISCONNECT;
        }
        // Any connected network other than WiFi, such as Ethernet or mobile data, is reported as
        // ET_NORMAL.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkState.WIFI : NetworkState.ET_NORMAL;
    }

    @Override
    public void onBackPressed() {
        // The content fragment handles back first; only when it declines does the activity's
        // handling run.
        if (!contentView.handleBack()) {
            super.onBackPressed();
        }
    }

    /** The remote's MENU key opens the installed apps, as on a TV launcher. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // && binds tighter than ||. MENU is consumed only when openAllApps returns true; otherwise
        // the key goes to super.
        return keyCode == KeyEvent.KEYCODE_MENU && contentView.openAllApps() || super.onKeyDown(keyCode, event);
    }

    @Override
    public void updateLogo(String url) {
        topView.setLogoUrl(url);
    }

    @Override
    public void updateTopAlpha(float alpha) {
        topView.setTopAlpha(alpha);
    }

    @Override
    public void setTopBarHideable(boolean hideable) {
        topBarHideable = hideable;
    }

    @Override
    public void focusContent() {
        // Focus moves downward into the content area.
        binding.flHomeLayoutContainer.requestFocus(View.FOCUS_DOWN);
    }

    @Override
    public void onWeatherReceived(WeatherInfo weather) {
        // The weather is only stored here and is not passed on to the top bar.
        weatherInfo = weather;
    }
}
