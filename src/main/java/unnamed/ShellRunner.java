/*
 * Starts an external command, reads its merged output line by line through an optional filter,
 * then waits a bounded time for it to exit. run wraps this with a ten-second limit and turns a
 * null result into an exception.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

/**
 * Runs a shell command and collects its output.
 */
public class ShellRunner {
    public interface LineFilter {
        boolean accept(String line);
    }

    /** The output lines the filter accepts, or null when the command fails or times out. */
    public static String execute(int timeoutSec, String[] cmd, String workDir, LineFilter filter) {
        try {
            // Standard error is merged into standard output, so one reader drains both and their
            // lines share the filter. dir gives null for a missing folder, which leaves the
            // process in this process's working directory.
            Process process = new ProcessBuilder(cmd).directory(dir(workDir)).redirectErrorStream(true).start();
            StringBuilder out = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    if (filter == null || filter.accept(line)) out.append(line).append('\n');
                }
            }
            // The wait starts only after the output has ended. The exit code is never read, so
            // only the timeout, an interrupt or a start or read error gives null.
            if (!process.waitFor(timeoutSec, TimeUnit.SECONDS)) {
                process.destroy();
                return null;
            }
            return out.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public String run(String[] cmd, String workDir) throws Exception {
        String out = execute(10, cmd, workDir, null);
        if (out == null) throw new Exception("command failed: " + cmd[0]);
        return out;
    }

    public static File dir(String workDir) {
        File dir = workDir == null ? null : new File(workDir);
        return dir != null && dir.isDirectory() ? dir : null;
    }
}
