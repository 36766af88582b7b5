/*
 * Lists a video's online subtitles in a ChoicePopup and downloads the chosen one on
 * MainApp.executor into the app cache. It then posts the file path to the player's handler. A
 * choice made in the list always loads; selectSubtitle() loads only when autoLoad is on. A failed
 * download sends nothing.
 */
package unnamed;

import android.content.Context;
import android.media.ViviTV.MainApp;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The menu of a video's online subtitles. The chosen subtitle file is fetched into the cache and
 * its path handed to the player (handler message 233, arg2 = 2, obj = path).
 */
public class OnlineSubtitlePopup extends ChoicePopup<OnlineSubtitle> {
    /** Told about the popup by its owner. */
    public interface Callback {
    }

    /**
     * The player's handler; the message goes onto its looper from the executor thread.
     */
    private final Handler handler;
    /**
     * The cache subfolder for downloaded files; it is created on each load, not here.
     */
    private final File dir;
    private boolean autoLoad;

    public OnlineSubtitlePopup(Context context, ArrayList<OnlineSubtitle> subtitles, Handler handler, String title,
                        Callback callback) {
        super(context);
        this.handler = handler;
        // Only the path is built here; the folder may not exist yet.
        this.dir = new File(context.getCacheDir(), "subtitles");
        setItems(subtitles);
    }

    /** When on, choosing a subtitle (also by selectSubtitle) loads it at once. */
    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    /**
     * Marks the subtitle as chosen in the menu. It loads only with autoLoad on and a non-null
     * subtitle.
     */
    public void selectSubtitle(OnlineSubtitle subtitle) {
        setSelected(subtitle);
        if (autoLoad && subtitle != null) {
            load(subtitle);
        }
    }

    @Override
    protected void onChosen(int position, OnlineSubtitle item) {
        load(item);
    }

    /**
     * Each call starts a new download, even for the same URL.
     */
    private void load(final OnlineSubtitle subtitle) {
        MainApp.executor.execute(new Runnable() {
            @Override
            public void run() {
                // The result is ignored; if the folder cannot be made, opening the file fails and
                // the load ends silently.
                dir.mkdirs();
                // The file name is the MD5 of the URL, so the same URL always writes over the same
                // file.
                File file = new File(dir, HashUtil.md5(subtitle.getUrl()) + ".srt");
                try (InputStream in = ApiClient.openStream(subtitle.getUrl()); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    // Copies in 8 KB chunks until read() reports the end of the stream.
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                } catch (Exception e) {
                    // Any error in opening or copying ends the load without telling the player.
                    return;
                }
                // Sent only after both streams are closed by the try-with-resources, so the file
                // is complete when the player reads it.
                handler.sendMessage(handler.obtainMessage(233, 0, 2, file.getPath()));
            }
        });
    }
}
