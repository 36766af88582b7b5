/*
 * Decides where the app starts. It sends the saved account name and password to the login call on
 * the shared worker pool, then hands the result back to the main thread. onLoginChecked stores a
 * valid result before it opens home, because HomeActivity checks the login again and would
 * otherwise send the user back here. Any other outcome opens the settings/login screen with a
 * status message, and the launcher always finishes itself.
 */
package android.media.ViviTV;

import android.content.Intent;
import android.media.ViviTV.activity.BaseActivity;
import android.media.ViviTV.activity.HomeActivity;
import android.media.ViviTV.activity.SettingFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import unnamed.AccountApi;
import unnamed.ApiEndpoints;
import unnamed.ErrorMessageHelper;
import unnamed.LoginResult;
import unnamed.LoginValidator;

/**
 * The launcher: checks the stored account with the server (the licence check) through the login
 * screen's own call. A login in force opens home; any other answer opens the login screen with the
 * reason.
 */
public class Pre_launcher extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The credentials are read on the main thread and captured as finals for the worker.
        final String accountName = MainApp.getAccountName();
        final String password = MainApp.getPassword();
        MainApp.executor.execute(new Runnable() {
            @Override
            public void run() {
                // A blocking network call, which is why it runs on the worker pool and not on the
                // main thread.
                final LoginResult result = AccountApi.login(Pre_launcher.this, ApiEndpoints.getBaseUrl(), false,
                        accountName, password);
                // The result is posted back to the main looper because onLoginChecked starts
                // activities.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        onLoginChecked(result);
                    }
                });
            }
        });
    }

    /** Goes home with a login in force; otherwise to the login screen with the reason. */
    public void onLoginChecked(LoginResult result) {
        if (LoginValidator.isValid(result)) {
            // The result is stored before HomeActivity starts, because HomeActivity's onCreate
            // checks it again.
            MainApp.setLoginInfo(result);
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        } else if (result != null) {
            // The server answered but refused, so its own error message is shown.
            openLogin(result.getErrorMessage());
        } else {
            // With no result at all, the message comes from the login call's last error code.
            openLogin(ErrorMessageHelper.getMessage(AccountApi.getLastErrorCode(), this));
        }
    }

    private void openLogin(String statusMsg) {
        Intent intent = new Intent(this, SettingFragmentActivity.class);
        intent.putExtra("needToHome", true);
        intent.putExtra("statusMsg", statusMsg);
        startActivity(intent);
        // The launcher finishes so that back from the next screen does not return to it.
        finish();
    }
}
