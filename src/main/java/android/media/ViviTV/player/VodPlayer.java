/*
 * Hosts a VodPlayFragment in a full-screen activity. onCreate keeps the screen on, hides the
 * navigation bar, adds the fragment and registers this activity as the back-press handler.
 * Activity results are passed on to the fragment.
 */
package android.media.ViviTV.player;

import android.content.Intent;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.activity.BaseActivity;
import android.media.ViviTV.fragmens.VodPlayFragment;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class VodPlayer extends BaseActivity implements VodPlayFragment.BackPressHandler {

    /**
     * Field
     */
    public VodPlayFragment playFragment;
    public FrameLayout mainLayout;


    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public boolean isMobileMode() {
        // Mobile mode is simply the opposite of the global MainApp.isTvMode flag.
        return !MainApp.isTvMode;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This needs playFragment, which is set only in onCreate. Results are passed on after the
        // base class has handled them.
        playFragment.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Override method
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.layout_activity_vod_player_new);

        mainLayout = (FrameLayout) findViewById(R.id.fl_main_layout_activity_vod_player_new);
        mainLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);


        playFragment = new VodPlayFragment();
        // The cache setting is read from the global MainApp.playFromCache once, when the activity
        // is created.
        playFragment.setFromCache(MainApp.playFromCache);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(R.id.fl_main_layout_activity_vod_player_new, playFragment);
        try {
            ft.commit();
        } catch (Exception e) {
        }

        setBackPressHandler(this);
    }


}
