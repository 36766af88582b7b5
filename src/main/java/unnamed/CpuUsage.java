/*
 * Measures how busy the CPU is by reading the total and idle tick counters from the first line of
 * /proc/stat twice, a window apart, and comparing the two readings. The sample method blocks the
 * calling thread for the whole window.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * The device's CPU load, sampled from /proc/stat.
 */
public class CpuUsage {
    /** Percent of CPU time busy over the window, 0 when /proc/stat cannot be read. */
    public static float sample(int windowMs) {
        long[] first = read();
        try {
            Thread.sleep(windowMs);
        } catch (InterruptedException e) {
            return 0;
        }
        long[] second = read();
        // A failed read or a total that did not grow gives 0. This check also keeps the division
        // below from dividing by zero.
        if (first == null || second == null || second[0] <= first[0]) return 0;
        // The busy share is the total delta minus the idle delta, over the total delta. Totals
        // 1000 to 1200 with idle 800 to 850 give 100 × (200 − 50) / 200 = 75.
        return 100f * ((second[0] - first[0]) - (second[1] - first[1])) / (second[0] - first[0]);
    }

    /** Total and idle ticks. */
    public static long[] read() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/stat"))) {
            String[] fields = reader.readLine().trim().split("\\s+");
            long total = 0;
            for (int i = 1; i < fields.length; i++) total += Long.parseLong(fields[i]);
            // Field 0 is the "cpu" label, so the sum starts at index 1. Field 4 is the idle
            // column.
            return new long[]{total, Long.parseLong(fields[4])};
        } catch (Exception e) {
            return null;
        }
    }
}
