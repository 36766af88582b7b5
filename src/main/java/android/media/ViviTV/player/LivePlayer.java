package android.media.ViviTV.player;

import android.media.ViviTV.activity.BaseActivity;

/** The live TV player, which some editions open as home. */
public class LivePlayer extends BaseActivity {
}
