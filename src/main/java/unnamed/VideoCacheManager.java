/*
 * Stores each downloaded ad in a file named by the MD5 of its address, so preload and getCacheUrl
 * agree on the file for a URL. Downloads are written to a temporary file first.
 */
package unnamed;

import android.content.Context;
import android.media.ViviTV.MainApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps local copies of video ads so that they start at once: preload fetches one in the
 * background, getCacheUrl gives the copy's file URL once it is complete (else the address).
 */
public class VideoCacheManager {
    private static VideoCacheManager instance;
    private final File dir;

    private VideoCacheManager(Context context) {
        dir = new File(context.getCacheDir(), "ad_video");
        dir.mkdirs();
    }

    public static synchronized VideoCacheManager getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton never holds an activity.
            instance = new VideoCacheManager(context.getApplicationContext());
        }
        return instance;
    }

    private File fileOf(String url) {
        return new File(dir, HashUtil.md5(url) + ".mp4");
    }

    public void preload(final String url) {
        final File target = fileOf(url);
        // A finished copy is never fetched again.
        if (target.isFile()) {
            return;
        }
        MainApp.executor.execute(new Runnable() {
            @Override
            public void run() {
                // Writing to a ".part" file and renaming it at the end means the target exists
                // only once complete, so getCacheUrl never serves a half-written video. A failed
                // download deletes the partial file.
                File part = new File(target.getPath() + ".part");
                try (InputStream in = ApiClient.openStream(url); OutputStream out = new FileOutputStream(part)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                } catch (Exception e) {
                    part.delete();
                    return;
                }
                part.renameTo(target);
            }
        });
    }

    public String getCacheUrl(String url) {
        File f = fileOf(url);
        // A cached URL gives a file: URI of the copy; an uncached one comes back unchanged.
        return f.isFile() ? f.toURI().toString() : url;
    }
}
