/*
 * Links the update dialog's button broadcasts to the Activity that showed the dialog. The Activity
 * registers the receiver in-process through LocalBroadcastManager and unregisters it later. When
 * an "update" click arrives carrying a URL, the receiver asks the system to open that URL.
 */
package android.media.ViviTV.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import unnamed.UpdateConstants;

/** Receives the update dialog's button clicks for the screen that showed it: "update" opens the download. */
public class UpdateButtonClickReceiver extends BroadcastReceiver {

    /**
     * The Activity that starts the download view. The receiver holds a reference to it until
     * unregister is called.
     */
    public final Activity activity;

    public UpdateButtonClickReceiver(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only broadcasts sent through LocalBroadcastManager inside the app with this action reach the
     * receiver. Each register call needs a matching unregister with the same instance.
     */
    public static void register(Activity activity, UpdateButtonClickReceiver receiver) {
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver,
                new IntentFilter(UpdateConstants.ACTION_UPDATE_DIALOG_BTN_CLICKED));
    }

    /** Accepts null: nothing was registered. */
    public static void unregister(Activity activity, UpdateButtonClickReceiver receiver) {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String url = intent.getStringExtra("url");
        // Both conditions must hold: any other button name, or a missing "url" extra, is ignored.
        if (UpdateConstants.VALUE_UPDATE.equals(intent.getStringExtra(UpdateConstants.EXTRA_BTN_NAME)) && url != null) {
            // ACTION_VIEW with the URL lets the system choose the app that handles it, for example
            // a browser.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
