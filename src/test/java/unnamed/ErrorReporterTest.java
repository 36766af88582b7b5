/*
 * Checks that the reporter drops log lines while no login is set and queues player-error lines
 * once a login is present. A flush then posts the queued text to the stub together with memory and
 * thread details and the set URL. Afterwards the buffer is left empty.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.ViviTV.BackendRule;
import android.media.ViviTV.MainApp;

import java.util.Map;

import backend.LiveStub;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Player log lines queue only for a valid login and go up together with the device snapshot. */
@RunWith(RobolectricTestRunner.class)
public class ErrorReporterTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void queuedLinesAreUploadedWithTheDeviceSnapshot() {
        ErrorReporter reporter = new ErrorReporter();
        MainApp.setLoginInfo(null);
        // Logged while no login is set, so this line must not reach the report.
        reporter.log("before login");
        LoginResult login = new LoginResult();
        // The test uses this status together with the permanent flag as the login under which
        // lines are queued.
        login.status = 4;
        login.permanent = true;
        MainApp.setLoginInfo(login);
        reporter.onPlayerError("player", -700004, 0, "http://stream/a.m3u8");
        reporter.setReportUrl("vod http://stream/a.m3u8");
        // Marks the index of the next report, so the assertions read only the one this flush
        // posts.
        int before = LiveStub.reports.size();
        reporter.flushLogs();

        Map<String, String> report = LiveStub.reports.get(before);
        assertTrue(report.get("log").contains("onError: -700004 0, http://stream/a.m3u8"));
        assertTrue(!report.get("log").contains("before login"));
        assertTrue(report.containsKey("memory") && report.containsKey("thread_info"));
        assertEquals("vod http://stream/a.m3u8", report.get("url"));
        // A successful flush empties the buffer.
        assertEquals(0, reporter.logBuffer.length());
    }
}
