/*
 * Tests ScanPurchaseActivity as it is reached from the package list. pay opens
 * PackagePurchaseActivity, clicks the monthly package and starts the payment screen from the
 * captured request intent. It keeps the caller and the request in fields so a result can be passed
 * back later. The scan-code tests poll the order through the main looper and leave through the
 * back confirmation. The customer-service test checks that no order is made, and the PIX test
 * covers check, refresh with cancellation of the old order, and confirmation after payment.
 * PurchaseStub is read and changed directly to mark orders paid.
 */
package android.media.ViviTV.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.ViviTV.BackendRule;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import backend.PurchaseStub;
import unnamed.ConfirmDialog;
import unnamed.CountdownDialog;
import unnamed.LoginResult;
import unnamed.PreferenceHelper;

/** Paying for a package: scan codes polled unpaid, the customer-service mode, and PIX. */
@RunWith(RobolectricTestRunner.class)
public class ScanPurchaseActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void loggedIn() {
        LoginResult login = new LoginResult();
        // A fixed past expiry lets the PIX test see it unchanged while the order is unpaid, and
        // later than this value once it is paid.
        login.expireDate = "2020-01-01 00:00";
        MainApp.setLoginInfo(login);
        MainApp.payByCustomerService = false;
        // The user id and a stored eleven-digit CPF let the package click go through without
        // typing anything.
        PreferenceHelper.putString(MainApp.getContext(), "userId", "1001");
        PreferenceHelper.putString(MainApp.getContext(), "depixCpf", "12345678909");
    }

    private PackagePurchaseActivity caller;
    private Intent request;

    /** Opens the package list, chooses the monthly package and opens the payment it starts. */
    private ScanPurchaseActivity pay() {
        // The caller is kept in a field so aPaidOrderReachesTheCaller can deliver the payment
        // result to it.
        caller = Robolectric.buildActivity(PackagePurchaseActivity.class).setup().get();
        BackendRule.waitFor(() -> caller.adapter != null);
        caller.binding.packageList.measure(0, 0);
        caller.binding.packageList.layout(0, 0, 1920, 400);
        caller.binding.packageList.getLayoutManager().findViewByPosition(0).performClick();
        // The package list starts payment for a result, so the request is taken from
        // getNextStartedActivityForResult. It is used here to build the payment activity and later
        // to deliver the result back.
        request = shadowOf(caller).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(ScanPurchaseActivity.class, request).setup().get();
    }

    /** Back asks first; its Return button leaves with the result. */
    private void leave(ScanPurchaseActivity activity) {
        // Back is sent through onKeyDown, which opens a ConfirmDialog instead of finishing at
        // once.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).negativeButton.performClick();
        // Finishing is checked here so that each test reads the result intent only after the
        // screen has left.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnpaidScanCodeKeepsWaiting() throws InterruptedException {
        ScanPurchaseActivity activity = pay();
        // The QR view gets a BitmapDrawable background once the order exists and its code is
        // drawn, which marks the screen as ready.
        BackendRule.waitFor(() -> activity.binding.ivQrCode.getBackground() instanceof BitmapDrawable);
        assertEquals(activity.getString(R.string.wxpay_scan), activity.binding.tvPayHint.getText().toString());
        assertEquals("Monthly", activity.binding.tvVipPackage.getText().toString());
        // Three rounds of two seconds of looper time, each with a short real sleep, let several
        // status polls run against the unpaid order.
        for (int poll = 0; poll < 3; poll++) {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            Thread.sleep(300);
        }
        ShadowLooper.idleMainLooper();
        // None of those polls may show the success toast while the order stays unpaid.
        assertNotEquals(activity.getString(R.string.success_fulrder_query), ShadowToast.getTextOfLatestToast());

        leave(activity);
        // Leaving an unpaid order sets a result intent that has no result extra.
        assertNull(shadowOf(activity).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void aPaidOrderReachesTheCaller() {
        ScanPurchaseActivity activity = pay();
        BackendRule.waitFor(() -> activity.binding.ivQrCode.getBackground() instanceof BitmapDrawable);
        // lastOrder is the order this screen just made, and marking it paid lets a later poll see
        // success.
        PurchaseStub.markPaid(PurchaseStub.lastOrder());
        // Each check advances the looper by two seconds and stops once the success toast appears.
        BackendRule.waitFor(() -> {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            return activity.getString(R.string.success_fulrder_query).equals(ShadowToast.getTextOfLatestToast());
        });

        leave(activity);
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("success", result.getStringExtra("result"));
        // Passing the payment result to the caller checks that PackagePurchaseActivity hands
        // success on as its own result.
        shadowOf(caller).receiveResult(request, shadowOf(activity).getResultCode(), result);
        assertEquals("success", shadowOf(caller).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void customerServiceModeMakesNoOrder() {
        // With payByCustomerService set, the screen shows the contact hint and the monthly price.
        MainApp.payByCustomerService = true;
        String before = PurchaseStub.lastOrder();
        ScanPurchaseActivity activity = pay();
        assertEquals(activity.getString(R.string.connect_customer_service), activity.binding.tvPayHint.getText().toString());
        assertEquals("9.90", activity.binding.tvPrice.getText().toString());
        // lastOrder is the same as it was before the screen opened, so no order was created.
        assertEquals(before, PurchaseStub.lastOrder());
    }

    /** Whether the PIX code is on screen with its countdown; Picasso hands it over after a 200 ms batch. */
    private boolean shown(ScanPurchaseActivity activity) {
        // 250 ms leaves a margin over that batch, and countdown text containing min shows that the
        // timer has started.
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        return activity.binding.ivLoading.getVisibility() == View.GONE
                && activity.binding.tvRemainingTime.getText().toString().contains("min");
    }

    @Test
    public void pixPaysChecksRefreshesAndCancels() {
        ScanPurchaseActivity activity = pay();
        // Focusing the PIX radio button switches the screen to PIX, which makes a new order.
        activity.binding.rbPixScan.requestFocus();
        BackendRule.waitFor(() -> shown(activity));
        String first = PurchaseStub.lastOrder();
        // PIX order ids start with PIX, which sets them apart from the scan order made first.
        assertTrue(first.startsWith("PIX"));

        // Checking an unpaid PIX order opens a CountdownDialog and shows the still-processing
        // toast without changing the expiry.
        activity.binding.tvCheck.performClick();
        BackendRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CountdownDialog);
        assertEquals(activity.getString(R.string.pix_pay_check_still_processing), ShadowToast.getTextOfLatestToast());
        assertEquals("2020-01-01 00:00", MainApp.getUserInfo().getExpireDate());

        // Refresh shows the loading icon again while it cancels the first order and makes a new
        // one.
        activity.binding.tvRefresh.performClick();
        assertEquals(View.VISIBLE, activity.binding.ivLoading.getVisibility());
        BackendRule.waitFor(() -> shown(activity));
        assertTrue(PurchaseStub.isCancelled(first));

        // The new order is marked paid before the dialog's confirm button is pressed. The check
        // that follows therefore succeeds, opens a ConfirmDialog and moves the expiry past the
        // value set in loggedIn.
        PurchaseStub.markPaid(PurchaseStub.lastOrder());
        ((CountdownDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_countdown_confirm).performClick();
        BackendRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertTrue(MainApp.getUserInfo().getExpireDate().compareTo("2020-01-01 00:00") > 0);
    }
}
