/*
 * Checks the login screen through SettingFragmentActivity. The open helper builds it with the
 * needToHome extra and reads its fragment. MainApp's login result, its restart switch and the
 * fragment's contactWay are static, so they are cleared before each test. Requests finish
 * asynchronously, so tests poll with BackendRule.waitFor. One test swaps in a real single-thread
 * executor so that a login can finish after the screen is destroyed. Buttons, dialogs and started
 * intents are checked through the binding and Robolectric shadows.
 */
package android.media.ViviTV.fragmens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.ViviTV.BackendRule;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.Pre_launcher;
import android.media.ViviTV.R;
import android.media.ViviTV.activity.SettingFragmentActivity;
import android.provider.Settings;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import backend.AccountStub;
import unnamed.ConfirmDialog;
import unnamed.LoginResult;

/** The login screen's jobs, through the real fragment in its host activity against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingAuthorizationFragmentTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private SettingFragmentActivity activity;
    private SettingAuthorizationFragment fragment;

    @Before
    public void setUp() {
        // These values are static and outlive a test. contactWay is cleared so that the contact
        // test starts with no value.
        MainApp.loginResult = null;
        MainApp.restartOnAccountSwitch = false;
        SettingAuthorizationFragment.contactWay = null;
    }

    private void open(boolean needToHome) {
        // Only the account-switch test opens with needToHome false; every other test passes true.
        Intent intent = new Intent().putExtra("needToHome", needToHome);
        activity = Robolectric.buildActivity(SettingFragmentActivity.class, intent).setup().get();
        fragment = activity.fragment;
    }

    private String state() {
        return fragment.binding.stateText.getText().toString();
    }

    private ConfirmDialog dialog() {
        return (ConfirmDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void signInIsRefusedWithTheAccountsStatus() {
        open(true);
        fragment.binding.userNameInput.setText("demo");
        fragment.binding.passwordInput.setText("demo123");
        fragment.binding.activeButton.performClick();
        // The wait ends once the active button is enabled again after the request.
        BackendRule.waitFor(() -> fragment.binding.activeButton.isEnabled());
        // The demo account is refused as expired, so no login result is stored and the return
        // button stays hidden.
        assertEquals(activity.getString(R.string.loginValid_expired), state());
        assertNull(MainApp.loginResult);
        assertEquals(View.GONE, fragment.binding.returnButton.getVisibility());
    }

    @Test
    public void aLoginEndingAfterTheScreenClosedIsDropped() throws Exception {
        ActivityController<SettingFragmentActivity> screen =
                Robolectric.buildActivity(SettingFragmentActivity.class, new Intent().putExtra("needToHome", true)).setup();
        fragment = screen.get().fragment;
        // A real thread lets the login run while the screen is torn down. shutdown and
        // awaitTermination make sure it has finished before the main looper is idled, and its
        // result must then be dropped.
        fragment.executor = Executors.newSingleThreadExecutor();
        fragment.binding.userNameInput.setText("demo");
        fragment.binding.passwordInput.setText("demo123");
        fragment.binding.activeButton.performClick();
        screen.pause().stop().destroy();
        fragment.executor.shutdown();
        assertTrue(fragment.executor.awaitTermination(10, TimeUnit.SECONDS));
        ShadowLooper.idleMainLooper();
        assertNull(MainApp.loginResult);
    }

    @Test
    public void trialAccountByAgentCodeIsThenRefused() {
        open(true);
        // With only an agent code, a trial account is created and its name, prefixed trial-A100-,
        // fills the user field. The sign-in that follows is refused as not certified.
        fragment.binding.agentCodeInput.setText("A100");
        fragment.binding.activeButton.performClick();
        BackendRule.waitFor(() -> activity.getString(R.string.not_certified).equals(state()));
        assertTrue(fragment.binding.userNameInput.getText().toString().startsWith("trial-A100-"));
        assertNull(MainApp.loginResult);
    }

    @Test
    public void switchingAccountClearsItAndRestartsTheApp() {
        // An account is already signed in and restart is on, so with needToHome false the active
        // button asks to switch accounts through a confirm dialog.
        MainApp.saveAccount("demo", "demo123");
        MainApp.loginResult = new LoginResult();
        MainApp.restartOnAccountSwitch = true;
        open(false);
        fragment.binding.activeButton.performClick();
        dialog().positiveButton.performClick();
        // Confirming clears the login result, the saved account name and the name field.
        assertNull(MainApp.loginResult);
        assertEquals("", MainApp.getAccountName());
        assertEquals("", fragment.binding.userNameInput.getText().toString());
        // Return restarts through Pre_launcher. That intent is started from the application, so
        // the application's shadow is read.
        fragment.binding.returnButton.performClick();
        BackendRule.waitFor(() -> {
            Intent next = shadowOf(activity.getApplication()).peekNextStartedActivity();
            return next != null && Pre_launcher.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void passwordEyeShowsAndHidesThePassword() {
        open(true);
        // Each click toggles between shown (HideReturnsTransformationMethod) and hidden
        // (PasswordTransformationMethod).
        fragment.binding.checkPasswordButton.performClick();
        assertTrue(fragment.binding.passwordInput.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        fragment.binding.checkPasswordButton.performClick();
        assertTrue(fragment.binding.passwordInput.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void contactWayIsFetchedFromTheServer() {
        open(true);
        // The contact text fills in only after the server answers.
        BackendRule.waitFor(() -> fragment.binding.contactWayText.getText().toString().startsWith("Service hotline"));
    }

    @Test
    public void systemSettingsOpenAfterConfirming() {
        open(true);
        // The system settings open only after the confirm dialog's positive button is pressed.
        fragment.binding.systemSettingButton.performClick();
        dialog().positiveButton.performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void updateCheckOffersTheNewVersionsDownload() {
        open(true);
        // The check shows a dialog for the newer version. Confirming starts ACTION_VIEW on the apk
        // URL.
        fragment.binding.checkUpdateButton.performClick();
        BackendRule.waitFor(() -> dialog() != null && dialog().isShowing());
        dialog().positiveButton.performClick();
        BackendRule.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString().endsWith("files/vivitv-1.1.apk"));
    }

    @Test
    public void everyThirdLongPressUploadsDebugInfo() {
        open(true);
        fragment.binding.userNameInput.setText("support-check");
        // Three long presses give exactly one upload, counted per user name in
        // AccountStub.uploads.
        for (int i = 0; i < 3; i++) {
            fragment.binding.activeButton.performLongClick();
        }
        BackendRule.waitFor(() -> AccountStub.uploads.containsKey("support-check"));
        assertEquals(1, AccountStub.uploads.get("support-check").get());
    }

    @Test
    public void statusTextFollowsTheLoginStatus() {
        open(true);
        // Statuses 4, 8 and 1 map to their strings. Status 99 has no string, so the server message
        // is used, or the unknown-error string when the message is empty.
        assertEquals(activity.getString(R.string.effective), fragment.getLoginStatusText(result(4, "")));
        assertEquals(activity.getString(R.string.not_certified), fragment.getLoginStatusText(result(8, "")));
        assertEquals(activity.getString(R.string.loginValid_passwordError), fragment.getLoginStatusText(result(1, "")));
        assertEquals("server says no", fragment.getLoginStatusText(result(99, "server says no")));
        assertEquals(activity.getString(R.string.loginValid_unknownError), fragment.getLoginStatusText(result(99, "")));
    }

    /**
     * Sets only status and errorMessage, the two values these cases vary.
     */
    private static LoginResult result(int status, String message) {
        LoginResult result = new LoginResult();
        result.status = status;
        result.errorMessage = message;
        return result;
    }
}
