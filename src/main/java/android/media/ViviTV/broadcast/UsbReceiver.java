/*
 * Tracks mounted storage paths from media broadcasts and passes each event on to listeners.
 * register subscribes one static instance, and the static helpers read and change that same
 * instance. Mounted paths are kept in a set for duplicate checks and in a list that keeps mount
 * order. Listeners are called one after another in the order they were added, even when the path
 * is empty.
 */
package android.media.ViviTV.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.ReceiverCompat;

public class UsbReceiver extends BroadcastReceiver {

    public static UsbReceiver instance = new UsbReceiver();

    /**
     * The set and list are kept in step: a path enters both on mount and leaves both on removal.
     */
    public HashSet<String> mountedPathSet = new HashSet<>();
    public List<String> mountedPathList = new ArrayList<>();
    public List<MediaListener> listeners = new ArrayList<>();

    public interface MediaListener {
        void onMediaRemoved(String path);

        void onMediaMounted(String path);
    }

    public void addListener(MediaListener listener) {
        if (listener == null) {
            return;
        }
        // There is no duplicate check, so a listener added twice is notified twice, and each
        // removeListener call takes out only its first occurrence.
        this.listeners.add(listener);
    }

    public static void registerListener(MediaListener listener) {
        if (listener != null && instance != null) {
            instance.addListener(listener);
        }
    }

    public void removeListener(MediaListener listener) {
        if (listener == null) {
            return;
        }
        this.listeners.remove(listener);
    }

    public static void unregisterListener(MediaListener listener) {
        if (listener != null && instance != null) {
            instance.removeListener(listener);
        }
    }

    public List<String> getMountedPathList() {
        // Returns the live list, not a copy, so callers see later mounts and removals.
        return mountedPathList;
    }

    public static boolean hasMountedDevices() {
        List<String> mountedPaths = getMountedPaths();
        return mountedPaths != null && mountedPaths.size() > 0;
    }

    public static List<String> getMountedPaths() {
        if (instance == null) {
            return new ArrayList<>();
        }
        return instance.getMountedPathList();
    }

    public final void notifyMounted(String path) {
        for (int i = 0; i < this.listeners.size(); i++) {
            // A null path reaches listeners as an empty string.
            this.listeners.get(i).onMediaMounted(path == null ? "" : path);
        }
    }

    public final void notifyRemoved(String path) {
        for (int i = 0; i < this.listeners.size(); i++) {
            this.listeners.get(i).onMediaRemoved(path == null ? "" : path);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String path = "";

        if (intent.getAction().equals(Intent.ACTION_MEDIA_MOUNTED)) {
            path = intent.getData() != null ? intent.getData().getPath() : "";
            // A path is added only if it is non-empty and not yet known, but listeners are told of
            // every mount, repeats included.
            if (!TextUtils.isEmpty(path) && !mountedPathSet.contains(path)) {
                mountedPathList.add(path);
                mountedPathSet.add(path);
            }
            notifyMounted(path);
        } else if (intent.getAction().equals(Intent.ACTION_MEDIA_REMOVED) || intent.getAction().equals(Intent.ACTION_MEDIA_EJECT)) {
            path = intent.getData() != null ? intent.getData().getPath() : "";
            if (!TextUtils.isEmpty(path)) {
                mountedPathSet.remove(path);
                mountedPathList.remove(path);
            }
            notifyRemoved(path);
        }
    }

    public static final void register(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
        intentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        intentFilter.addAction(Intent.ACTION_MEDIA_EJECT);
        intentFilter.addAction(Intent.ACTION_MEDIA_CHECKING);
        // Media broadcasts carry a file: URI, and a filter without this data scheme would not
        // match them.
        intentFilter.addDataScheme("file");
        try {
            // Failures are swallowed, as is the error from unregistering a receiver that was never
            // registered.
            ReceiverCompat.registerReceiver(context, instance, intentFilter);
        } catch (Exception e) {
        }
    }

    public static final void unregister(Context context) {
        try {
            context.unregisterReceiver(instance);
        } catch (Exception e) {
        }
    }
}
