package android.media.ViviTV.activity;

/** The home screen, opened after a login in force. */
public class HomeActivity extends BaseActivity {
}
