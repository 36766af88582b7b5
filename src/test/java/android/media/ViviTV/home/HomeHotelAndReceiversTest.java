/*
 * Tests the hotel variant of the home screen and two receivers that react to broadcasts the
 * Robolectric host delivers. The hotel test registers an installed package that has a launcher
 * activity, sets hotelIdRequired and hotelId before building HomeActivity, and expects a
 * HomeHotelViewFragment content view with the portrait top bar. The boot test sends BOOT_COMPLETED
 * twice, once with auto-start at its default and once with it turned off by preference. The
 * weather test writes the weather JSON to preferences and then sends the receiver's action.
 * tearDown destroys any activity and clears the login and the hotel flag.
 */
package android.media.ViviTV.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.media.ViviTV.BackendRule;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.Pre_launcher;
import android.media.ViviTV.activity.HomeActivity;
import android.media.ViviTV.activity.SearchActivity;
import android.media.ViviTV.broadcast.WeatherReceiver;
import android.media.ViviTV.service.ExtraService;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.PreferenceHelper;
import unnamed.WeatherUtils;

/** The hotel home under the portrait top bar, and the boot and weather receivers through broadcasts the host delivers. */
@RunWith(RobolectricTestRunner.class)
public class HomeHotelAndReceiversTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<HomeActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        MainApp.setLoginInfo(null);
        MainApp.hotelIdRequired = false;
    }

    @Test
    public void hotelHomeShowsInfoAndLaunchesAnInstalledApp() {
        // The app must have both a PackageInfo and an activity answering MAIN with the LAUNCHER
        // category, so that a launch-intent lookup for the package can find a component.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.hotelguide";
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        shadowOf(app.getPackageManager()).installPackage(installed);
        ComponentName main = new ComponentName(installed.packageName, "com.example.hotelguide.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        HomeActivityTest.login(30);
        // Both values are set before the activity is built, so its creation already sees the hotel
        // mode.
        MainApp.hotelIdRequired = true;
        MainApp.hotelId = "8801";
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeHotelViewFragment hotel = (HomeHotelViewFragment) controller.get().contentView;
        RecyclerView apps = hotel.binding.rvApps;
        BackendRule.waitFor(() -> apps.getAdapter() != null);
        // The hotel app list must hold exactly three entries.
        assertEquals(3, apps.getAdapter().getItemCount());
        // A RecyclerView only creates its child views during layout, so the test measures it and
        // lays it out 1280 px wide. Without this, getChildAt(1) would be null.
        apps.measure(0, 0);
        apps.layout(0, 0, 1280, 200);
        assertEquals("Reception: 8000", hotel.binding.tvReceptionPhone.getText().toString());

        // The second entry has to start the installed package's launcher activity.
        apps.getChildAt(1).performClick();
        Intent launched = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("com.example.hotelguide", launched.getComponent().getPackageName());

        HomeTopViewFragPort top = (HomeTopViewFragPort) controller.get().topView;
        // In the hotel layout the portrait top bar's search icon is enabled and opens
        // SearchActivity.
        assertTrue(top.binding.searchIcon.isEnabled());
        top.binding.searchIcon.performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bootStartsServiceAndLauncherWhenAutoStartIsOn() {
        // setPackage limits the broadcast to the app's own receivers.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        BackendRule.waitFor(() -> true);
        // With auto-start left at its default, boot starts both ExtraService and Pre_launcher.
        assertEquals(ExtraService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(Pre_launcher.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Setting "0" turns auto-start off. The service must still start, but no activity may
        // follow.
        PreferenceHelper.putString(app, MainApp.KEY_AUTO_START, "0");
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        BackendRule.waitFor(() -> true);
        assertEquals(ExtraService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void weatherBroadcastReachesTheHome() {
        HomeActivityTest.login(30);
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // The receiver reads the weather data from preferences, so the JSON is written before the
        // broadcast is sent.
        PreferenceHelper.putString(app, WeatherUtils.KEY_WEATHER_DATA, "{\"city\":\"Lisbon\",\"temperature\":\"21\"}");
        app.sendBroadcast(new Intent(WeatherReceiver.ACTION_WEATHER_RESPONSE));
        BackendRule.waitFor(() -> controller.get().weatherInfo != null);
        assertEquals("Lisbon", controller.get().weatherInfo.city);
        // Only the prefix is checked, since the shown temperature may carry text after the number.
        assertTrue(controller.get().weatherInfo.temperature.startsWith("21"));
    }
}
