/*
 * Stand-in for the vendor's torrent streaming engine (cn.dolit.p2ptrans), which no registry serves.
 * It keeps the streams it is asked to start, with their torrent file's size and a "downloading"
 * state, and names a local play URL for each; it downloads and serves nothing, so such a URL does
 * not play (the player then takes its error path).
 */
package cn.dolit.p2ptrans;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PPTransUtils {
    private static final Map<String, StreamInfo> streams = new LinkedHashMap<>();

    /** One stream of the engine. */
    public static class StreamInfo {
        private final String id;
        private final long size;

        StreamInfo(String id, long size) {
            this.id = id;
            this.size = size;
        }

        public String getId() {
            return id;
        }

        /** The download state (cn.dolit.DLBT.DLBT_DOWNLOAD_STATE): 0, downloading. */
        public int getBtStatus() {
            return 0;
        }

        public long getSelectedFileSize() {
            return size;
        }
    }

    public static class StreamsResult {
        private final Map<String, StreamInfo> map;

        StreamsResult(Map<String, StreamInfo> map) {
            this.map = map;
        }

        public List<StreamInfo> getStreams() {
            return new ArrayList<>(map.values());
        }

        public Map<String, StreamInfo> getStreamsMap() {
            return map;
        }
    }

    public static class StartStreamResult {
        private final String message;
        private final StreamInfo stream;

        StartStreamResult(String message, StreamInfo stream) {
            this.message = message;
            this.stream = stream;
        }

        public String getMessage() {
            return message;
        }

        public StreamInfo getStream() {
            return stream;
        }
    }

    private static File dir(String name) {
        File d = new File(System.getProperty("java.io.tmpdir"), "p2ptrans/" + name);
        d.mkdirs();
        return d;
    }

    public static String getDownloadDir() {
        return dir("download").getPath();
    }

    public static String getTorrentDir() {
        return dir("torrent").getPath();
    }

    public static synchronized StreamsResult getStreams() {
        return new StreamsResult(new LinkedHashMap<>(streams));
    }

    /** Registers a stream for the torrent (a local file path or URL). */
    public static synchronized StartStreamResult startStreamFromTorrentUrl(String url, String trackers, int timeout,
                                                                           boolean queryOnly, String title) {
        if (url == null || url.isEmpty()) {
            return new StartStreamResult("unknown error: no torrent", null);
        }
        File f = new File(url);
        StreamInfo info = new StreamInfo(Integer.toHexString(url.hashCode()), f.isFile() ? f.length() : 0);
        streams.put(info.getId(), info);
        return new StartStreamResult("ok", info);
    }

    /** The local URL the engine would serve the torrent's video at. */
    public static String getTorrentPlayUrl(String torrentPath, boolean vod, String option, String param) {
        return new File(getDownloadDir(), Integer.toHexString(torrentPath.hashCode())).toURI().toString();
    }

    public static synchronized void stopAll() {
        streams.clear();
    }
}
