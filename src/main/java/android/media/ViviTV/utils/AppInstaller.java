/*
 * Installs an app in the background. On an executor thread it opens a PackageInstaller session and
 * streams the APK from the download URL into that session. It then syncs the write and commits the
 * session with a broadcast PendingIntent. The system reports the result through that broadcast,
 * and install() itself returns immediately with no result.
 */
package android.media.ViviTV.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.media.ViviTV.MainApp;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import unnamed.AppInfo;

/** Downloads an app's APK from its download URL and hands it to the system's package installer. */
public class AppInstaller {
    private final Context context;

    public AppInstaller(Context context) {
        // Keeps the application context, which lives as long as the process, because the work runs
        // on another thread after the caller may be gone.
        this.context = context.getApplicationContext();
    }

    public void install(AppInfo app) {
        MainApp.executor.execute(() -> {
            try {
                PackageInstaller installer = context.getPackageManager().getPackageInstaller();
                PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
                params.setAppPackageName(app.packageName);
                int sessionId = installer.createSession(params);
                try (PackageInstaller.Session session = installer.openSession(sessionId)) {
                    try (InputStream in = new URL(app.downloadUrl).openStream();
                         OutputStream out = session.openWrite(app.packageName + ".apk", 0, -1)) {
                        byte[] buffer = new byte[8192];
                        // The loop ends when read() returns -1 at end of stream.
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                        // fsync makes the written bytes durable in the session before commit.
                        session.fsync(out);
                    }
                    // The completion intent carries a package-specific action and is limited to
                    // this package with setPackage.
                    Intent done = new Intent(context.getPackageName() + ".APP_INSTALLED").setPackage(context.getPackageName());
                    // Using the session id as the request code gives each install its own
                    // PendingIntent instead of reusing an earlier one.
                    session.commit(PendingIntent.getBroadcast(context, sessionId, done, PendingIntent.FLAG_IMMUTABLE).getIntentSender());
                }
            } catch (Exception e) {
                // Every failure, whether network, I/O or session, is only printed, so the caller
                // never learns of it.
                e.printStackTrace();
            }
        });
    }
}
