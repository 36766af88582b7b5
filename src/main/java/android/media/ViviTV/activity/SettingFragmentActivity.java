/*
 * Puts a single SettingAuthorizationFragment in place as the whole content and gives it focus each
 * time the screen starts. It also lets the fragment claim key presses before the activity's
 * default key handling.
 */
package android.media.ViviTV.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.ViviTV.fragmens.SettingAuthorizationFragment;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * The settings screen: hosts the authorization (login) page. Extras: needToHome (go home after a
 * login in force), statusMsg (the reason shown), typelist.
 */
public class SettingFragmentActivity extends BaseActivity {

    public SettingAuthorizationFragment fragment;

    public static void startSettings(Activity activity) {
        activity.startActivity(new Intent(activity, SettingFragmentActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = new SettingAuthorizationFragment();
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so focus is set again whenever the screen comes back to the front.
        fragment.requestInitialFocus();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A true from the fragment consumes the key. Otherwise the default handling runs, such as
        // back closing the screen.
        if (fragment.handleBackKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
