/*
 * On any broadcast it receives, it starts ExtraService, then opens the Pre_launcher activity only
 * if MainApp reports auto start as enabled.
 */
package android.media.ViviTV.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.Pre_launcher;
import android.media.ViviTV.service.ExtraService;

public class BootCompletedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // The service starts before the auto-start check, so it runs even when the launcher is not
        // opened.
        ExtraService.start(context);

        if (!MainApp.isAutoStartEnabled()) {
            return;
        }

        Intent launchIntent = new Intent();
        // A receiver context has no activity task, so the launcher needs a new one
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent.setClass(context, Pre_launcher.class);
        context.startActivity(launchIntent);
    }
}
