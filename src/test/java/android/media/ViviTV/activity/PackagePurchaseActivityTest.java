/*
 * Exercises package choice on PackagePurchaseActivity against the backend rule. loggedIn puts a
 * user in MainApp before each test, open builds the activity from an intent and waits for its
 * adapter, and choose lays out the package list and clicks one row. The tests check the expiry
 * text, the package count with and without free packages, the CPF check that blocks payment, the
 * intent to ScanPurchaseActivity with its extras, and what back does. MainApp's fields are static
 * and outlive a test, so loggedIn resets them every time.
 */
package android.media.ViviTV.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.ViviTV.BackendRule;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.LoginResult;
import unnamed.PreferenceHelper;
import unnamed.PurchaseInfo;

/** Choosing a package: the list from the stand-in, the CPF rule, the way on to payment and back. */
@RunWith(RobolectricTestRunner.class)
public class PackagePurchaseActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void loggedIn() {
        LoginResult login = new LoginResult();
        // The expiry is five days of 86_400_000 ms from now, written in the pattern the screen
        // reads, so the first test expects the text to say 5 days.
        login.expireDate = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                .format(new Date(System.currentTimeMillis() + 5 * 86_400_000L));
        MainApp.setLoginInfo(login);
        // Another test sets this static flag to true, so it is reset here to keep all four
        // packages in the default list.
        MainApp.hideFreePackages = false;
    }

    private PackagePurchaseActivity open(Intent intent) {
        ActivityController<PackagePurchaseActivity> controller =
                Robolectric.buildActivity(PackagePurchaseActivity.class, intent).setup();
        PackagePurchaseActivity activity = controller.get();
        // Waiting for a non-null adapter lets the backend load finish before any test reads the
        // list or clicks a row.
        BackendRule.waitFor(() -> activity.adapter != null);
        return activity;
    }

    private void choose(PackagePurchaseActivity activity, int position) {
        // Laying the list out at 1920 by 400 makes the layout manager create the row views;
        // without it findViewByPosition returns null.
        activity.binding.packageList.measure(0, 0);
        activity.binding.packageList.layout(0, 0, 1920, 400);
        activity.binding.packageList.getLayoutManager().findViewByPosition(position).performClick();
    }

    @Test
    public void choosingAPackageOpensItsPayment() {
        PackagePurchaseActivity activity = open(new Intent());
        // The five days set in loggedIn give exactly this wording.
        assertEquals("Your account expires in 5 days", activity.binding.expireText.getText().toString());
        assertEquals(4, activity.adapter.getItemCount());
        // The spaces around the digits check that the CPF is trimmed before it is validated and
        // stored, as the last assertion shows.
        activity.binding.cpfInput.setText(" 12345678909 ");

        // Position 1 is the quarterly package, with purchase id 2 and price 26.90.
        choose(activity, 1);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanPurchaseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("purchaseID"));
        assertEquals("26.90", next.getStringExtra("moviePrice"));
        assertEquals("VipPackage", next.getStringExtra("payType"));
        assertEquals("Quarterly", ((PurchaseInfo) next.getSerializableExtra("purchaseInfo")).getName());
        // The trimmed CPF is kept in preferences under depixCpf.
        assertEquals("12345678909", PreferenceHelper.getString(activity, "depixCpf"));
    }

    @Test
    public void freePackagesAreHiddenWhenSet() {
        MainApp.hideFreePackages = true;
        PackagePurchaseActivity activity = open(new Intent());
        // One of the four packages is priced 0.00, so hiding free packages leaves three, and the
        // loop confirms that none of the rest is free.
        assertEquals(3, activity.adapter.getItemCount());
        for (PurchaseInfo info : activity.packages) {
            assertEquals(false, info.getPrice().equals("0.00"));
        }
    }

    @Test
    public void aPurchaseNeedsAnElevenDigitCpf() {
        PackagePurchaseActivity activity = open(new Intent());
        // Each case pairs an input with its expected toast. Empty input gives the required
        // message. Both a punctuated CPF and a ten-digit one give the length message, so
        // punctuation is not stripped before the length is checked.
        String[][] cases = {
                {"", activity.getString(R.string.depix_cpf_required)},
                {"123.456.789-09", activity.getString(R.string.depix_cpf_invalid_length)},
                {"1234567890", activity.getString(R.string.depix_cpf_invalid_length)},
        };
        for (String[] c : cases) {
            activity.binding.cpfInput.setText(c[0]);
            choose(activity, 0);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            // A refused CPF starts no activity, and the null also shows that the case before it
            // left no intent queued.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void backWithBackToLoginOpensTheLoginScreen() {
        // The backToLogin extra changes what back does on this screen.
        PackagePurchaseActivity activity = open(new Intent().putExtra("backToLogin", true));
        activity.onBackPressed();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("invalid_login_dialog", next.getStringExtra("jumpFrom"));
        // Back starts the settings screen with jumpFrom set to invalid_login_dialog, and the
        // package screen stays open instead of finishing.
        assertEquals(false, activity.isFinishing());
    }
}
