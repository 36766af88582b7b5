/*
 * Checks that a stored account the backend refuses sends the launcher to the settings screen with
 * the refusal reason. Also checks the rule by which a LoginResult counts as valid.
 */
package android.media.ViviTV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.ViviTV.activity.SettingFragmentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.LoginResult;

/** The launcher's licence check and the rule it rests on. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void refusedStoredAccountOpensTheLoginScreenWithTheReason() {
        // The launcher checks the stored account at start; this test expects the backend to refuse
        // it as expired.
        MainApp.saveAccount("demo", "demo123");
        Pre_launcher launcher = Robolectric.buildActivity(Pre_launcher.class).setup().get();
        // The check runs in the background, so the test polls until an activity start appears.
        BackendRule.waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SettingFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("needToHome", false));
        assertEquals("Account expired", next.getStringExtra("statusMsg"));
    }

    @Test
    public void onlyStatusFourBeforeExpiryIsInForce() {
        LoginResult result = new LoginResult();
        // A result is valid only with status 4 and an expiry date still ahead: a past date fails,
        // a far-future date passes, and status 8 fails even with that date.
        result.status = 4;
        result.expireDate = "2000-01-01 00:00";
        assertFalse(result.isValid());
        result.expireDate = "2999-01-01 00:00";
        assertTrue(result.isValid());
        result.status = 8;
        assertFalse(result.isValid());
    }
}
