package android.media.ViviTV.activity;

import android.media.ViviTV.R;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

/** The base of the app's activities. */
public class BaseActivity extends FragmentActivity {

    /** Full screen, as a TV app is shown. */
    public void initWindow() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Writes the title of the common title bar (layout_title_bar_common). */
    public void setTitleText(String title) {
        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText(title);
    }
}
