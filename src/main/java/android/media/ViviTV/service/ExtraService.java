/*
 * A started service that does no work of its own: start() launches it, onStartCommand keeps it
 * sticky, and binding is refused.
 */
package android.media.ViviTV.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/** The app's background service, started at boot; it stays running (sticky) and binds nothing. */
public class ExtraService extends Service {
    public static void start(Context context) {
        context.startService(new Intent(context, ExtraService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it. The intent is
        // then null, which is fine because it is never read.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
