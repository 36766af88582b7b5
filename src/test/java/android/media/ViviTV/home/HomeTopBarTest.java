/*
 * Tests the landscape top bar of HomeActivity, forced through the "land" qualifier, so that
 * topView is a HomeTopViewFragment. The tests cover the clock that TIME_TICK refreshes, the
 * trial-days text and its styling taken from the login expiry, the history, search and purchase
 * buttons, the marquee that replaces search in homeStyle 3, and the USB button that follows mount
 * and removal broadcasts. Every test logs in through HomeActivityTest.login before start, and
 * tearDown destroys the activity and clears the login.
 */
package android.media.ViviTV.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.ViviTV.BackendRule;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.activity.FavVideoActivity;
import android.media.ViviTV.activity.HomeActivity;
import android.media.ViviTV.activity.PackagePurchaseActivity;
import android.media.ViviTV.activity.SearchActivity;
import android.media.ViviTV.activity.UsbDeviceListActivity;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;


import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;


/** The landscape top bar of the home screen: clock, trial days, buttons, USB and marquee. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class HomeTopBarTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private ActivityController<HomeActivity> controller;

    HomeActivity start() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        return controller.get();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        MainApp.setLoginInfo(null);
    }

    @Test
    public void topBarShowsClockTrialAndOpensItsScreens() {
        HomeActivityTest.login(5);
        HomeActivity activity = start();
        HomeTopViewFragment top = (HomeTopViewFragment) activity.topView;
        // The clock is blanked first, so the wait proves that the tick rewrote it.
        top.binding.tvTime.setText("");
        activity.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        BackendRule.waitFor(() -> top.binding.tvTime.getText().toString()
                .equals(new SimpleDateFormat("HH:mm").format(new Date())));

        // Five days left shows the purchase button, and the text ends with the day count.
        assertEquals(View.VISIBLE, top.binding.btnPurchase.getVisibility());
        assertTrue(top.binding.tvTimeLeft.getText().toString().endsWith("5 days"));

        top.binding.btnHistory.performClick();
        Intent history = shadowOf(activity).getNextStartedActivity();
        assertEquals(FavVideoActivity.class.getName(), history.getComponent().getClassName());
        // History opens FavVideoActivity with favType 3, the same list type that HomeActivityTest
        // checks for history.
        assertEquals(3, history.getIntExtra("favType", 0));
        top.binding.btnSearch.performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        top.binding.btnPurchase.performClick();
        assertEquals(PackagePurchaseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void marqueeTakesTheSearchPlaceInHomeStyle3() {
        // homeStyle is a static that is read when the bar is built, so it is set before start. The
        // finally block restores 0 even when an assertion fails.
        MainApp.homeStyle = 3;
        try {
            HomeActivityTest.login(30);
            HomeTopViewFragment top = (HomeTopViewFragment) start().topView;
            assertEquals(View.GONE, top.binding.btnSearch.getVisibility());
            BackendRule.waitFor(() -> top.binding.tvMarquee.getText().toString().startsWith("Welcome"));
        } finally {
            MainApp.homeStyle = 0;
        }
    }

    /**
     * A view counts as bold if either the paint's fake-bold flag is set or its typeface has the
     * BOLD style bit.
     */
    static boolean bold(TextView view) {
        return view.getPaint().isFakeBoldText() || (view.getTypeface() != null && (view.getTypeface().getStyle() & Typeface.BOLD) != 0);
    }

    /** Seven days or fewer left is highlighted in bold; more is plain white; past expiry shows 0; unknown hides. */
    @Test
    public void daysLeftThresholds() {
        // Thirty days left gives plain text in opaque white.
        HomeActivityTest.login(30);
        HomeTopViewFragment top = (HomeTopViewFragment) start().topView;
        TextView left = top.binding.tvTimeLeft;
        assertFalse(bold(left));
        assertEquals(0xFFFFFFFF, left.getCurrentTextColor());

        // Seven days is the boundary and is already highlighted. updateTrialInfo re-reads the
        // login, so no restart is needed.
        HomeActivityTest.login(7);
        top.updateTrialInfo();
        assertTrue(bold(left));
        assertEquals(top.getResources().getColor(R.color.theme_highlight), left.getCurrentTextColor());

        // An expiry three days in the past is shown as 0 days, not as a negative number.
        HomeActivityTest.login(-3);
        top.updateTrialInfo();
        assertTrue(left.getText().toString().endsWith("0 days"));

        // A date without its time part counts as unknown, and the text is hidden.
        MainApp.getLoginResult().expireDate = "2030-01-01";
        top.updateTrialInfo();
        assertEquals(View.GONE, left.getVisibility());
    }

    @Test
    public void usbMountShowsButtonAndDialogRemovalHidesIt() {
        HomeActivityTest.login(30);
        HomeActivity activity = start();
        HomeTopViewFragment top = (HomeTopViewFragment) activity.topView;
        assertEquals(View.GONE, top.binding.btnUsb.getVisibility());

        // A mount broadcast with a file URI has to both show the USB button and open a dialog.
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file:///mnt/usb1")));
        BackendRule.waitFor(() -> top.binding.btnUsb.getVisibility() == View.VISIBLE);
        assertNotNull(ShadowDialog.getLatestDialog());
        // Calling the confirm handler with the fragment's own dialog stands for pressing confirm,
        // and it opens the USB device list.
        top.onUsbDialogConfirm(top.usbDialog, null);
        assertEquals(UsbDeviceListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_REMOVED, Uri.parse("file:///mnt/usb1")));
        BackendRule.waitFor(() -> top.binding.btnUsb.getVisibility() == View.GONE);
        // Removing the only mounted path must leave UsbReceiver reporting no mounted devices.
        assertFalse(android.media.ViviTV.broadcast.UsbReceiver.hasMountedDevices());
    }
}
