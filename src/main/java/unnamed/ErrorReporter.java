/*
 * Collects player diagnostics and uploads them as reports with a snapshot of device state. Player
 * callbacks add timestamped lines to a shared buffer through log. The buffer is sent by a periodic
 * timer set up in start, or by a background flush once it passes 1500 characters. Every upload
 * goes through uploadReport, which gathers memory, CPU, storage, thread and network figures and
 * posts them; this includes the per-error reports for HLS stalls, live errors, slow live playback,
 * VOD and activation errors. Repeats are held back by pending-key maps while a report runs and by
 * a timed throttle cache stamped when it ends.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.model.persistent.LiveChannelInfo;
import android.media.ViviTV.player.widget.PlayerEventListeners;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileReader;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.commons.io.FileUtils;

public class ErrorReporter {
    final public static String LOG_DATE_PATTERN = "MMdd_HHmmss";

    /**
     * Fallback period for the upload timer and also its floor: start replaces any configured
     * interval below 5000 ms with this value.
     */
    public static final int DEFAULT_REPORT_INTERVAL_MS = 5000;
    public static final String KEY_TYPE = "type";
    public static final String TYPE_LIVE_ERROR = "LiveError";
    public static final String TYPE_VOD_ERROR = "VodError";
    public static final String TYPE_ACTIVE_ERROR = "ActiveError";
    public static final String TYPE_LIVE_SLOW = "LiveSlow";
    public static final String KEY_CONTENT_SUMMARY = "content_summary";
    /**
     * SimpleDateFormat is not thread-safe, so every use of this shared instance below synchronizes
     * on it.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("MMdd_HHmmss");
    public static ErrorReporter instance;
    /**
     * Guards appends and swaps of logBuffer between log on caller threads and flushLogs on the
     * timer or executor thread.
     */
    public ReentrantLock bufferLock = new ReentrantLock();
    /**
     * Created by the first log call; null means nothing has been logged yet, which flushLogs
     * treats as nothing to send.
     */
    public StringBuffer logBuffer;
    /**
     * Non-null only between start and stopTimer.
     */
    public Timer reportTimer;
    public ReportListener listener;
    /**
     * lastRxBytes and lastSampleTime hold the previous getNetSpeed sample; zero in either means no
     * baseline has been taken yet.
     */
    public long lastRxBytes = 0;
    public long lastSampleTime = 0;
    /**
     * True while a flushAsync task is queued or running, so a growing buffer does not start
     * overlapping flushes.
     */
    public AtomicBoolean flushing = new AtomicBoolean(false);

    // video ids of live error reports in progress
    public SparseArray<String> pendingLiveIds = new SparseArray<>();
    // keys of reports in progress
    public ConcurrentHashMap<String, String> pendingKeys = new ConcurrentHashMap<>();
    // guards exemptRemaining
    public final Object syncLock = new Object();

    // how many reports remain exempt from throttle
    public int exemptRemaining = -1;

    // last report time for liveSlow
    public final ConcurrentHashMap<String, Long> lastSlowReportTimes = new ConcurrentHashMap<>();
    // throttle for all types of reports, except TYPE_LIVE_SLOW
    // LIVE => id
    public TimedCache<Long> throttle = new TimedCache<>(1000, 5 * 60 * 1000);

    /**
     * Creates the shared instance on the first call; later calls return that same object.
     */
    public static ErrorReporter getInstance() {
        if (instance == null) {
            instance = new ErrorReporter();
        }
        return instance;
    }

    /**
     * Total bytes received by this app's uid as counted by TrafficStats; getNetSpeed works on the
     * difference between two readings.
     */
    public static long getRxBytes() {
        return TrafficStats.getUidRxBytes(android.os.Process.myUid());
    }

    public static long getTxBytes() {
        return TrafficStats.getUidTxBytes(android.os.Process.myUid());
    }

    // cpu ticks per thread of this process, busiest first
    public static List<ThreadStat> listThreadStats() {
        List<ThreadStat> stats = new ArrayList<>();
        try {
            // Each thread of the process has a directory named by its thread id under
            // /proc/<pid>/task. If listing fails, the exception is absorbed by the outer catch and
            // an empty list is returned.
            final String procTaskPath = String.format(Locale.CHINA, "/proc/%d/task/", android.os.Process.myPid());
            File procTaskDir = new File(procTaskPath);
            File[] tasks = procTaskDir.listFiles();
            for (int i = 0; i < tasks.length; ++i) {
                String tid = tasks[i].getName();
                String statPath = String.format(Locale.CHINA, "/proc/%d/task/%s/stat", android.os.Process.myPid(), tid);
                File statFile = new File(statPath);
                String content = FileUtils.readFileToString(statFile, "UTF-8");
                if (content != null) {
                    // A stat line starts with the thread id and the parenthesised thread name;
                    // everything up to the first ')' is kept as the name, and the rest is split on
                    // whitespace.
                    int closeIndex = content.indexOf(')');
                    if (closeIndex >= 0) {
                        String name = content.substring(0, closeIndex + 1);
                        String rest = content.substring(closeIndex + 2).trim();
                        String[] splitted = rest.split("\\s+");
                        // After the name, index 0 is the thread state, so utime (field 14 of the
                        // stat line) lands at index 11 and stime (field 15) at index 12, both in
                        // clock ticks.
                        if (splitted.length >= 13) {
                            // utime and stime
                            String userText = splitted[11];
                            String systemText = splitted[12];
                            try {
                                long user = Long.parseLong(userText);
                                long system = Long.parseLong(systemText);
                                // Threads that have used no CPU time at all are left out of the
                                // list.
                                if (user + system > 0) {
                                    ThreadStat stat = new ThreadStat(name, user, system);
                                    stats.add(stat);
                                }
                            } catch (NumberFormatException ignored) {
                            }
                        }
                    }
                }
            }
            // The comparator orders by total ticks ascending, so reversing leaves the busiest
            // thread first.
            Collections.sort(stats, new ThreadCpuComparator());
            Collections.reverse(stats);
        } catch (Exception ignored) {
        }
        return stats;
    }

    public void onBufferEnd(Object instance) {
        log(describe(instance) + " bufferEnd");
    }

    /** The stream a later error report names (the VOD player's "vod <url>"). */
    public String reportUrl;

    /**
     * The URL is kept as given and sent in the url field of every later upload, including timer
     * flushes, until it is replaced.
     */
    public void setReportUrl(String url) {
        reportUrl = url;
    }

    public void onBufferStart(Object instance) {
        log(describe(instance) + " bufferStart");
    }

    /**
     * Sends a report for a stalled HLS stream, skipped while one for the same key is pending or
     * while the throttle cache still holds the key's completion time.
     */
    public void reportHlsStuck(final LiveChannelInfo channel, final String url, final String tag) {
        if (throttle == null) {
            return;
        }
        if (channel == null && url == null)
            return;
        String key = String.format(Locale.CHINA, "hls_stuck_%d_%s",
                channel == null ? 0 : channel.getvId(),
                url == null ? "" : url);
        // The pending check is needed because the throttle is stamped only after the upload
        // finishes; without it, calls made during a slow upload would each send a report.
        if (pendingKeys.containsKey(key)) {
            return;
        }
        if (throttle != null && throttle.get(key) != null) {
            return;
        }
        // Marked pending on the calling thread before the task starts, so a second call made right
        // away is rejected.
        pendingKeys.put(key, "");
        new AsyncTask<Void, Integer, Boolean>() {

            @Override
            public Boolean doInBackground(Void... voids) {
                // Exceptions while building or uploading are swallowed, so onPostExecute still
                // runs and stamps the throttle even when the report failed.
                try {
                    List<Pair<String, String>> params = new ArrayList<>();
                    params.add(new Pair<>(KEY_TYPE, TYPE_LIVE_ERROR));
                    if (channel != null) {
                        String summary = String.format("%s %d", channel.getName(), channel.getNum());
                        params.add(new Pair<>(KEY_CONTENT_SUMMARY, summary));
                    }
                    StringBuilder logs = new StringBuilder()
                            .append(String.format(Locale.CHINA, "HLS_STUCK TAG:%s\n", tag == null ? "" : tag))
                            .append(String.format(Locale.CHINA, "Channel:%s\n", channel != null ? channel.getSimpleNameNumInfo() : ""))
                            .append(String.format(Locale.CHINA, "Url:%s\n", url != null ? url : ""));
                    uploadReport(params, logs.toString());
                } catch (Exception ignored) {
                }
                return true;
            }

            @Override
            public void onPostExecute(Boolean ret) {
                // Runs on the main thread after the upload. The throttle is stamped before the
                // pending mark is cleared, so the key is guarded by one or the other at every
                // point.
                throttle.put(key, System.currentTimeMillis());
                pendingKeys.remove(key);
            }

            @Override
            public void onCancelled() {
                // Cancellation clears the pending mark without stamping the throttle, so the same
                // stall can be reported again at once.
                pendingKeys.remove(key);
            }
        }.executeOnExecutor(MainApp.executor);
    }

    /**
     * Probes every live source of the channel over HTTP and uploads one line per source. Pending
     * state is keyed by the integer vId in pendingLiveIds, while the throttle key is the same id
     * as a string.
     */
    public void reportLiveError(final LiveChannelInfo channel) {
        if (channel == null) {
            return;
        }
        final String id = String.valueOf(channel.getvId());
        // check pending task
        if (pendingLiveIds.indexOfKey(channel.getvId()) >= 0) {
            return;
        }
        if (throttle != null && throttle.get(id) != null) {
            return;
        }
        // new pending task
        pendingLiveIds.put(channel.getvId(), "");
        // clone for async
        final String name = channel.getName();
        final int num = channel.getNum();

        new AsyncTask<Void, Integer, Boolean>() {

            @Override
            public Boolean doInBackground(Void... voids) {

                List<Pair<String, String>> params = new ArrayList<>();

                params.add(new Pair<>(KEY_TYPE, TYPE_LIVE_ERROR));
                String summary = String.format("%s %d", channel.getName(), channel.getNum());
                params.add(new Pair<>(KEY_CONTENT_SUMMARY, summary));

                HttpProbe.ProbeOptions option = new HttpProbe.ProbeOptions(true);
                StringBuilder logs = new StringBuilder();
                logs.append(String.format(Locale.CHINA, "Id:%s,%s,Num:%d\n", id, name, num));
                LiveSource[] sources = channel.getLiveSources();
                // Sample log lines: a null source or empty url gives "S00 UrlEmpty", a null probe
                // result gives "S01 ChkRetNull", and otherwise the line is e.g. "S02,HttpErr:
                // 404,Extra:    0", with both numbers right-aligned to five columns.
                if (sources != null && sources.length != 0) {
                    for (int i = 0; i < sources.length; i++) {
                        LiveSource source = sources[i];
                        String appendStr;
                        if (source == null || TextUtils.isEmpty(source.url)) {
                            appendStr = String.format(Locale.CHINA, "S%02d UrlEmpty\n", i);
                        } else {
                            HttpProbe.ProbeResult ret = HttpProbe.probe(source.url, option);
                            if (ret == null) {
                                appendStr = String.format(Locale.CHINA, "S%02d ChkRetNull\n", i);
                            } else {
                                appendStr = String.format(Locale.CHINA, "S%02d,HttpErr:%5d,Extra:%5d\n", i, ret.getHttpErr(), ret.getExtra());
                            }
                        }
                        logs.append(appendStr);
                    }
                } else {
                    logs.append("NoSource");
                }
                // The sources are probed one after another inside the task, so the upload waits
                // until every probe has returned.
                uploadReport(params, logs.toString());
                return true;
            }

            @Override
            public void onPostExecute(Boolean ret) {
                pendingLiveIds.remove(channel.getvId());
                throttle.put(id, System.currentTimeMillis());
            }

            @Override
            public void onCancelled() {
                pendingLiveIds.remove(channel.getvId());
            }
        }.executeOnExecutor(MainApp.executor);
    }

    /**
     * Reports slow live playback when the player config enables it. It does not use the throttle
     * cache; repeats are limited by pendingKeys, a shared exemption count and a per-key minimum
     * interval.
     */
    public void reportLiveSlow(final PlayerStats stats, @Nullable final LiveChannelInfo channel, final String detail) {
        if (throttle == null || TextUtils.isEmpty(detail)) {
            return;
        }
        // check config
        final PlayerConfig config = ConfigManager.getInstance().getPlayerConfig();
        if (config == null || !config.isSlowReportEnabled()) {
            return;
        }
        // The key combines the vId (0 without a channel) with the full detail text, so different
        // detail strings for one channel are limited separately.
        String key = String.format(Locale.CHINA, "liveslow_%d_%s",
                channel != null ? channel.getvId() : 0, detail);
        if (pendingKeys.containsKey(key)) {
            return;
        }

        String exempt = "exempt:no";
        synchronized (syncLock) {
            // exemptRemaining starts at -1 as a not-yet-loaded marker, so the configured count is
            // read once per instance. A configured count of 0 or less sends every report through
            // the interval check.
            if (exemptRemaining < 0) { // first use
                exemptRemaining = config.slowReportExemptCount;
            }
            // Example: with slowReportExemptCount 3, the first three reports carry "exempt:yes2",
            // "exempt:yes1" and "exempt:yes0" and skip the interval check; later ones carry
            // "exempt:no". The count is shared across all keys.
            if (exemptRemaining > 0) {
                exemptRemaining--;
                exempt = "exempt:yes" + exemptRemaining;
            } else { // throttled by min interval
                // min interval
                long minIntervalMs = Math.max(1000L, config.slowReportMinIntervalMs);
                // Times are written in onPostExecute, so the interval counts from when the
                // previous report for this key finished uploading; a key that never completed has
                // no entry.
                Long lastReportAt = lastSlowReportTimes.get(key);
                long currAt = System.currentTimeMillis();
                if (lastReportAt != null && (currAt - lastReportAt) < minIntervalMs) {
                    HttpProbe.log("ignore, not reach minIv " + minIntervalMs);
                    return;
                }
            }
        }


        pendingKeys.put(key, "");
        final String finalExempt = exempt;
        new AsyncTask<Void, Integer, Boolean>() {

            @Override
            public Boolean doInBackground(Void... voids) {
                try {
                    // start report
                    float factor = config.getSlowFactor();
                    StringBuilder logs = new StringBuilder();
                    logs.append(finalExempt).append("\n");
                    logs.append(String.format(Locale.CHINA, "durationMs:%d\n", stats.durationMs));
                    logs.append(String.format(Locale.CHINA, "measuredThroughput:%d bps (%.02f KB/s)\n",
                            stats.measuredThroughputBps, stats.measuredThroughputBps / 8.0 / 1024.0));

                    String prefThroughputStr;
                    // The threshold is the reference bitrate scaled by the config's slow factor:
                    // 4,000,000 bps with factor 0.5 logs "slowThreshold_0.x_ref_bps:2000000".
                    // Without a positive reference bitrate, neither the threshold nor the
                    // refBitrate line is written.
                    if (stats.getRefBitrate() > 0) {
                        prefThroughputStr = String.format(Locale.CHINA, "slowThreshold_0.x_ref_bps:%.0f\n", stats.getRefBitrate() * factor);
                        logs.append(String.format(Locale.CHINA, "refBitrate_bps:%d (bitrateEstimate:%d formatBitrate:%d)\n",
                                stats.getRefBitrate(), stats.bitrateEstimate, stats.formatBitrate));
                    } else {
                        prefThroughputStr = "referenceBitrate_bps:unavailable\n";
                    }
                    logs.append(prefThroughputStr);
                    if (channel != null) {
                        logs.append(String.format(Locale.CHINA, "channel:%s\n", channel.getName()));
                    }

                    logs.append(detail);
                    HttpProbe.appendDetail(detail, logs);

                    List<Pair<String, String>> params = new ArrayList<>();
                    params.add(new Pair<>(KEY_TYPE, TYPE_LIVE_SLOW));
                    if (channel != null) {
                        String summary = String.format(Locale.CHINA, "%s %d", channel.getName(), channel.getNum());
                        params.add(new Pair<>(KEY_CONTENT_SUMMARY, summary));
                    }
                    uploadReport(params, logs.toString());
                } catch (Exception e) {
                }
                return true;
            }

            @Override
            public void onPostExecute(Boolean ret) {
                // Records the completion time per key for the minimum-interval check; no throttle
                // entry is written for this report type.
                lastSlowReportTimes.put(key, System.currentTimeMillis());
                pendingKeys.remove(key);
            }

            @Override
            public void onCancelled() {
                pendingKeys.remove(key);
            }
        }.executeOnExecutor(MainApp.executor);
    }

    /**
     * Events with a null name or detail are dropped; the others become a line of the form
     * "<describe> <event> <detail> ".
     */
    public void onPlayerEvent(PlayerEventListeners eventListeners, String event, String detail, Object extra) {
        if (event == null || detail == null) {
            return;
        }
        String ins = describe(eventListeners);
        log(String.format(Locale.CHINA, "%s %s %s ", ins, event, detail));
    }

    /**
     * A null player still logs the error, with describe producing an empty prefix.
     */
    public void onPlayerError(Object eventListeners, int what, int extra, String detail) {
        String ins = describe(eventListeners);
        log(String.format(Locale.CHINA, "%s onError: %d %d, %s", ins, what, extra, detail));
    }

    public void onPrepared(Object instance) {
        if (instance == null)
            return;
        log(describe(instance) + " prepared");
    }

    /**
     * Runs the task on the shared executor, skipped while the key is pending or still held by the
     * throttle. Task exceptions are swallowed, so the throttle is stamped either way; a null task
     * returns false, but onPostExecute still stamps the key.
     */
    public void runThrottled(final String key, final Runnable task) {
        if (throttle == null) {
            return;
        }
        if (pendingKeys.containsKey(key)) {
            return;
        }
        if (throttle != null && throttle.get(key) != null) {
            return;
        }
        pendingKeys.put(key, "");
        new AsyncTask<Void, Integer, Boolean>() {

            @Override
            public Boolean doInBackground(Void... voids) {
                if (task == null) {
                    return false;
                }
                try {
                    task.run();
                } catch (Exception ignored) {
                }
                return true;
            }

            @Override
            public void onPostExecute(Boolean ret) {
                throttle.put(key, System.currentTimeMillis());
                pendingKeys.remove(key);
            }

            @Override
            public void onCancelled() {
                pendingKeys.remove(key);
            }
        }.executeOnExecutor(MainApp.executor);
    }

    public void reportVodError(final String name, final String actor,
                               final int vid, final String idString, final String content) {
        if (throttle == null) {
            return;
        }
        if (idString == null) {
            return;
        }

        // Only the throttle entry guards VOD reports. It is written when the upload task finishes,
        // so each call made before then starts its own upload.
        final String key = String.format(Locale.CHINA, "vod_%s", idString);
        if (throttle != null && throttle.get(key) != null) {
            return;
        }
        new AsyncTask<Void, Integer, Boolean>() {

            @Override
            public Boolean doInBackground(Void... voids) {
                try {
                    List<Pair<String, String>> params = new ArrayList<>();
                    params.add(new Pair<>(KEY_TYPE, TYPE_VOD_ERROR));
                    // Example: name "Film", a null actor and vid 7 give "Film  7", with two spaces
                    // because the null actor becomes empty.
                    String summary = String.format("%s %s %d", name == null ? "" : name,
                            actor == null ? "" : actor, vid);
                    params.add(new Pair<>(KEY_CONTENT_SUMMARY, summary));
                    uploadReport(params, content == null ? "" : content);
                } catch (Exception ignored) {
                }
                return true;
            }

            @Override
            public void onPostExecute(Boolean ret) {
                throttle.put(key, System.currentTimeMillis());
            }
        }.executeOnExecutor(MainApp.executor);

    }

    public void setListener(ReportListener listener) {
        this.listener = listener;
    }

    public ReportListener getListener() {
        return listener;
    }

    /**
     * Passes the minutes count to the cache's evict; with no throttle nothing happens.
     */
    public void evictThrottle(int minutes) {
        if (throttle == null) {
            return;
        }
        throttle.evict(minutes);
    }

    /**
     * Cancels any existing timer first, so repeated calls leave only the new one running. No timer
     * is started while logging is disabled.
     */
    public void start() {
        stopTimer();
        if (!isLoggingEnabled()) {
            return;
        }
        PlayerConfig config = ConfigManager.getInstance().getPlayerConfig();
        int interval;
        if (config == null) {
            interval = DEFAULT_REPORT_INTERVAL_MS;
        } else {
            interval = config.reportIntervalMs;
        }
        // Example: a configured 2000 becomes 5000, while 15000 stays; a null config also uses
        // 5000.
        if (interval < 5000) {
            interval = DEFAULT_REPORT_INTERVAL_MS;
        }
        reportTimer = new Timer("TimerReportLog");
        // The first flush runs 10 seconds after start and then every interval ms, on the Timer's
        // own thread; flushLogs uploads synchronously on that thread.
        reportTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                flushLogs(null);
            }
        }, 10000, interval);
    }

    public void stopTimer() {
        if (reportTimer == null) {
            return;
        }
        reportTimer.cancel();
        reportTimer = null;
    }

    /**
     * Logging is active only with a valid login result; log, start and isRunning all depend on
     * this check.
     */
    public final boolean isLoggingEnabled() {
        LoginResult result = MainApp.getLoginResult();
        return result != null && result.isValid();
    }

    /**
     * Each line is the MMdd_HHmmss timestamp, a space, the message and a newline. Messages are
     * dropped while logging is disabled.
     */
    public void log(String msg) {
        if (msg == null)
            return;
        if (!isLoggingEnabled()) {
            return;
        }
        Date date = new Date();
        String dateStr;
        synchronized (dateFormat) {
            dateStr = dateFormat.format(date);
        }
        bufferLock.lock();
        try {
            if (logBuffer == null) {
                logBuffer = new StringBuffer();
            }
            logBuffer.append(dateStr).append(" ").append(msg).append("\n");
        } finally {
            bufferLock.unlock();
        }
        // Once the buffer exceeds 1500 characters a background flush is requested; flushAsync
        // checks the flag again, so this check only saves a call.
        if (logBuffer.length() > 1500) {
            if (!flushing.get()) {
                flushAsync();
            }
        }
    }

    /**
     * The flag is set here and cleared on completion or cancellation, so later requests return
     * early until this flush ends.
     */
    public final void flushAsync() {
        if (flushing.get()) {
            return;
        }
        // set flag
        flushing.set(true);
        new AsyncTask<Void, Integer, Boolean>() {

            @Override
            public Boolean doInBackground(Void... voids) {
                flushLogs(null);
                return true;
            }

            @Override
            public void onPostExecute(Boolean ret) {
                flushing.set(false);
            }

            @Override
            public void onCancelled() {
                flushing.set(false);
            }
        }.executeOnExecutor(MainApp.executor);
    }

    public final void flushLogs() {
        flushLogs(null);
    }

    // uploads the buffered log lines and starts a new buffer
    public final void flushLogs(List<Pair<String, String>> extraParams) {
        // With no buffer, nothing has been logged and no report is sent. An existing but empty
        // buffer still produces an upload carrying the device snapshot and empty logs.
        StringBuffer buffer = logBuffer;
        if (buffer == null) {
            return;
        }
        String logs;
        bufferLock.lock();
        try {
            logs = logBuffer.toString();
            // The text is copied and a fresh buffer installed while the lock is held, so lines
            // logged during the upload go into the next flush.
            logBuffer.setLength(0);
            logBuffer = new StringBuffer();
        } finally {
            bufferLock.unlock();
        }
        uploadReport(extraParams, logs);
    }

    // sends the logs together with a snapshot of the device state
    public final void uploadReport(List<Pair<String, String>> extraParams, String logs) {
        // Everything here runs on the caller's thread; the callers shown run it from executor
        // tasks or the timer thread. startTime lets the log end with CmdDuration, the time spent
        // collecting the snapshot.
        long startTime = System.currentTimeMillis();
        String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String memory = getMemoryInfo();
        float cpu = CpuUsage.sample(1000);
        String storage = getStorageInfo();
        String threadInfo = getThreadInfo();
        String cpuDetail = getTopOutput(storagePath);
        String boxDetail = DeviceInfo.getBoxDetail();
        String memoryDetail = readProcStatus();
        MemUsage memUsage = parseMemUsage(memoryDetail);
        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("memory", memory));
        params.add(new Pair<>("cpu", String.format(Locale.CHINA, "%.02f", cpu)));
        params.add(new Pair<>("storage", storage));
        params.add(new Pair<>("cpu_detail", cpuDetail));
        // cpu_app is the fifth whitespace-separated token of the filtered top output, as parsed by
        // parseCpuPercent.
        params.add(new Pair<>("cpu_app", String.valueOf(parseCpuPercent(cpuDetail))));
        params.add(new Pair<>("thread_info", threadInfo));
        params.add(new Pair<>("box_detail", boxDetail));
        params.add(new Pair<>("memory_detail", memoryDetail));
        params.add(new Pair<>("vm_rss", memUsage == null ? "0" : String.valueOf(memUsage.rssKb)));
        params.add(new Pair<>("vm_data", memUsage != null ? String.valueOf(memUsage.dataKb) : "0"));
        params.add(new Pair<>("gpu", GpuInfo.getInfo()));
        params.add(new Pair<>("url", reportUrl == null ? "" : reportUrl));
        // Extra parameters such as type and content_summary follow the standard ones, and the log
        // is always added last.
        if (extraParams != null) {
            params.addAll(extraParams);
        }
        // Example: logs "x\n", a speed string S and 1500 ms of collection give
        // "x\n\nS\nCmdDuration:1500ms\n".
        String log = String.format("%s\n%s\nCmdDuration:%dms\n", logs, getNetSpeed(),
                System.currentTimeMillis() - startTime);
        params.add(new Pair<>("log", log));
        HttpResponse response = ApiClient.post(ApiEndpoints.getReportUrl(), params);
        // notifyListener receives true only for a non-null response that reports success.
        notifyListener(response != null && response.isSuccessful());
    }

    public final String getNetSpeed() {
        try {
            // The first call only records a baseline and returns an empty string; each later call
            // reports the bytes received since the call before.
            if (lastSampleTime == 0 || lastRxBytes == 0) {
                lastSampleTime = System.currentTimeMillis();
                lastRxBytes = getRxBytes();
                return "";
            }
            long currTime = System.currentTimeMillis();
            long timeInterval = currTime - lastSampleTime;
            long currRxByte = getRxBytes();
            long trafficRx = currRxByte - lastRxBytes;
            // The rate is bytes per millisecond, printed with a KB/s label: 2,560,000 bytes over
            // 2,000 ms prints 1280.00.
            float traffic = trafficRx * 1.0f / timeInterval;
            lastSampleTime = currTime;
            lastRxBytes = currRxByte;
            synchronized (dateFormat) {
                return String.format(Locale.CHINA, "%s %.02fKB/s", dateFormat.format(new Date()), traffic);
            }
        } catch (Exception ignored) {

        }
        return "";
    }

    @NonNull
    public final String getTopOutput(final String workDir) {
        // The filter keeps only lines containing this app's package name, so the result holds this
        // app's rows of the top snapshot, or an empty string when the runner returns null.
        final String processName = MainApp.getAppContext().getPackageName();
        ShellRunner.LineFilter filter = new ShellRunner.LineFilter() {

            @Override
            public boolean accept(String line) {
                return line != null && line.contains(processName);
            }
        };
        String ret = ShellRunner.execute(5, new String[]{"top", "-m", "20", "-n", "1"}, workDir, filter);
        return ret == null ? "" : ret.trim();
    }

    /**
     * Takes the fifth whitespace-separated token and strips '%': output beginning "a b c d 23%
     * ..." gives 23. Fewer than five tokens or an unparsable token gives 0.
     */
    public final int parseCpuPercent(String topOutput) {
        if (topOutput == null) {
            return 0;
        }
        try {
            String[] splitted = topOutput.split("\\s+");
            if (splitted == null || splitted.length < 5) {
                return 0;
            }
            String item = splitted[4];
            item = item.replace("%", "");
            return Integer.parseInt(item, 10);
        } catch (Exception ignored) {
        }
        return 0;
    }

    /**
     * Reads VmRSS and then the VmData row after it from /proc status text; a row "VmRSS:\t  51234
     * kB" yields 51234 after lower-casing and removing "kb". Returns null when neither value is
     * positive.
     */
    public final MemUsage parseMemUsage(String statusOutput) {
        if (TextUtils.isEmpty(statusOutput)) {
            return null;
        }
        int rssKb = 0;
        int dataKB = 0;
        try {
            int idx = statusOutput.indexOf("VmRSS:");
            if (idx < 0) {
                return null;
            }
            int rowEndIdx = statusOutput.indexOf('\n', idx);
            if (rowEndIdx > idx) {
                // idx + 6 skips the six-character "VmRSS:" label itself.
                String numStr = statusOutput.substring(idx + 6, rowEndIdx).toLowerCase(Locale.CHINA)
                        .replace("kb", "").trim();
                try {
                    rssKb = Integer.parseInt(numStr, 10);
                } catch (NumberFormatException ignored) {
                }
            }
            // VmData is searched only after the VmRSS row, and idx + 7 skips its label; a missing
            // row leaves dataKB at 0.
            if (rowEndIdx > 0) {
                idx = statusOutput.indexOf("VmData:", rowEndIdx);
                if (idx > 0) {
                    rowEndIdx = statusOutput.indexOf('\n', idx);
                } else {
                    rowEndIdx = -1;
                }
                if (rowEndIdx > idx && idx > 0) {
                    String numStr = statusOutput.substring(idx + 7, rowEndIdx).toLowerCase(Locale.CHINA)
                            .replace("kb", "").trim();
                    dataKB = Integer.parseInt(numStr, 10);
                }
            }
        } catch (Exception ignored) {
        }
        if (rssKb <= 0 && dataKB <= 0) {
            return null;
        }
        return new MemUsage(rssKb, dataKB);
    }

    /**
     * Returns the whole /proc/<pid>/status text of this process, or an empty string if it cannot
     * be read. The same text is sent as memory_detail and parsed by parseMemUsage.
     */
    public final String readProcStatus() {
        try {
            final String statusPath = String.format(Locale.CHINA, "/proc/%d/status", android.os.Process.myPid());
            File file = new File(statusPath);
            return FileUtils.readFileToString(file, "UTF-8");
        } catch (Exception ignored) {

        }
        return "";
    }

    /**
     * Runs "df -h" and keeps rows ending in "/storage/emulated" that have at least six columns,
     * joining every column except the first and last. Example: "/dev/fuse 12G 3.0G 9.0G 25%
     * /storage/emulated" gives "12G 3.0G 9.0G 25% "; several matching rows are concatenated.
     */
    public final String getStorageInfo() {
        try {
            ShellRunner runner = new ShellRunner();
            String[] cmds = new String[]{"df", "-h"};
            String workDir = Environment.getExternalStorageDirectory().getAbsolutePath();
            String output = runner.run(cmds, workDir);
            LineNumberReader reader = new LineNumberReader(new StringReader(output));

            String storageInfo = "";
            String line;
            while ((line = reader.readLine()) != null) {
                if (TextUtils.isEmpty(line) || !line.endsWith("/storage/emulated")) {
                    continue;
                }
                String[] splitted = line.trim().split("\\s+");
                if (splitted.length < 6) {
                    continue;
                }
                for (int i = 1; i < splitted.length - 1; i++) {
                    storageInfo += String.format(Locale.CHINA, "%s ", splitted[i]);
                }
            }
            return storageInfo;
        } catch (Exception e) {
        }
        return "";
    }

    @NonNull
    public final String getMemoryInfo() {
        String memoryInfo = "";
        try {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            ActivityManager manager = (ActivityManager) MainApp.getAppContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);
            manager.getMemoryInfo(info);
            // Example: 2048 MB total and 512 MB available give "512/1536/2048MB,75.00,lowMem
            // false", that is available, used and total in MB, then percent used.
            long used = (info.totalMem - info.availMem);
            memoryInfo = String.format(Locale.CHINA, "%d/%d/%dMB,%.02f,lowMem %s",
                    (long) (info.availMem * 1.f / 1024 / 1024),
                    (long) (used * 1.f / 1024 / 1024),
                    (long) (info.totalMem * 1.f / 1024 / 1024),
                    100.f * used / info.totalMem,
                    info.lowMemory + "");
            // When available exceeds total, the string is replaced by MemTotal and MemAvailable
            // from the first five lines of /proc/meminfo, e.g. "ava/total:524288 kB/2097152 kB".
            // If either row is missing, the first string is kept.
            if (used < 0) {
                File file = new File("/proc/meminfo");
                FileReader fileReader = new FileReader(file);
                LineNumberReader reader = new LineNumberReader(fileReader);
                String totalValue = "";
                String avaValue = "";
                int colIndex = 0;
                String line;
                while (colIndex < 5 && (line = reader.readLine()) != null) {
                    colIndex++;
                    if (TextUtils.isEmpty(line)) {
                        continue;
                    }
                    if (line.startsWith("MemTotal:")) {
                        totalValue = parseMemValue(line);
                    } else if (line.startsWith("MemAvailable:")) {
                        avaValue = parseMemValue(line);
                    }
                }
                reader.close();
                if (!TextUtils.isEmpty(totalValue) && !TextUtils.isEmpty(avaValue)) {
                    memoryInfo = String.format(Locale.CHINA, "ava/total:%s/%s", avaValue, totalValue);
                }
            }
        } catch (Throwable e) {
            // Any Throwable, including a failed system service lookup or file read, yields an
            // empty string.
            return "";
        }
        return memoryInfo;
    }

    // simple class name followed by what toString() adds to the full class name
    @NonNull
    public final String describe(Object obj) {
        // Example: an object of class a.b.Foo with the default toString "a.b.Foo@1f2e" gives
        // "Foo@1f2e"; a null object gives an empty string.
        if (obj == null) {
            return "";
        }
        String className = obj.getClass().getName();
        String text = obj.toString();
        return obj.getClass().getSimpleName() + text.replace(className, "");
    }

    /**
     * A header line followed by "name utime stime" for each thread, busiest first; names keep the
     * id-and-parenthesised form from listThreadStats. When /proc cannot be read, only the header
     * is returned.
     */
    public final String getThreadInfo() {
        List<ThreadStat> stats = listThreadStats();
        if (stats == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        builder.append("TNAME utime(ClockTicks) stime(ClockTicks)\n");
        for (int i = 0; i < stats.size(); ++i) {
            ThreadStat stat = stats.get(i);
            builder.append(String.format(Locale.CHINA, "%s %d %d\n", stat.name, stat.userTicks, stat.systemTicks));
        }
        return builder.toString();
    }

    /**
     * Returns the trimmed text between the first and second colon: "MemTotal:  2097152 kB" gives
     * "2097152 kB". A null line, or one without a colon, gives an empty string.
     */
    public final String parseMemValue(String str) {
        if (str == null) {
            return "";
        }
        String[] splitted = str.split(":");
        if (splitted == null || splitted.length < 2) {
            return "";
        }
        return splitted[1].trim();
    }

    /**
     * Mirrors isLoggingEnabled; it does not check whether the upload timer exists.
     */
    public boolean isRunning() {
        return isLoggingEnabled();
    }

    /**
     * The field is read once, so a concurrent setListener cannot null it between the check and the
     * call. Listener exceptions are swallowed, so they never reach the upload path.
     */
    public final void notifyListener(boolean success) {
        ReportListener reportListener = listener;
        if (reportListener == null) {
            return;
        }
        try {
            reportListener.onReport(success);
        } catch (Exception ignored) {
        }
    }

    /**
     * The key is per device (its MAC hash id), so runThrottled lets one activation report through
     * per throttle window. A null login is reported as state -1, and Uri.encode percent-encodes
     * the response so its newlines stay inside one log line.
     */
    public void reportActiveError(@Nullable final LoginResult login, final int lastErrorCode,
                                  @Nullable final String lastResponse) {
        String key = String.format(Locale.CHINA, "active_error_%s", MainApp.getInstance().getMacHashId());
        runThrottled(key, new Runnable() {
            @Override
            public void run() {
                List<Pair<String, String>> params = new ArrayList<>();
                params.add(new Pair<>(KEY_TYPE, TYPE_ACTIVE_ERROR));
                final int state;
                if (login == null) {
                    state = -1;
                } else {
                    state = login.getStatus();
                }
                uploadReport(params, String.format(Locale.CHINA, "lastErrorCode:%d\nstate:%d\nlastRespStr:%s",
                        lastErrorCode, state, Uri.encode(lastResponse)));
            }
        });
    }

    /**
     * The name holds the thread id and the parenthesised thread name; both counters are in clock
     * ticks read from the thread's /proc stat line.
     */
    public static class ThreadStat {
        public String name;
        public long userTicks;
        public long systemTicks;

        public ThreadStat(String name, long userTicks, long systemTicks) {
            this.name = name;
            this.userTicks = userTicks;
            this.systemTicks = systemTicks;
        }
    }

    // orders by total cpu ticks, ascending
    public static class ThreadCpuComparator implements Comparator<ThreadStat> {

        @Override
        public int compare(ThreadStat lhs, ThreadStat rhs) {
            // Nulls sort before any stat, and equal tick totals compare as 0.
            if (lhs == null && rhs == null) {
                return 0;
            }
            if (lhs == null) {
                return -1;
            }
            if (rhs == null) {
                return 1;
            }
            long l = lhs.systemTicks + lhs.userTicks;
            long r = rhs.systemTicks + rhs.userTicks;
            if (l == r) {
                return 0;
            }
            return l > r ? 1 : -1;
        }
    }

    public static class EmptyTask extends AsyncTask<Void, Integer, String> {

        @Override
        public String doInBackground(Void... object) {
            return "";
        }
    }

    /**
     * Both values are in kB, read from VmRSS and VmData; uploadReport sends them as vm_rss and
     * vm_data, or "0" when parsing returned null.
     */
    public static class MemUsage {
        public int rssKb;
        public int dataKb;

        public MemUsage(int rssKb, int dataKb) {
            this.rssKb = rssKb;
            this.dataKb = dataKb;
        }
    }

    /**
     * Called after each upload made through uploadReport, on the thread that ran it, with true
     * only for a successful response.
     */
    public interface ReportListener {

        void onReport(boolean success);
    }


}
