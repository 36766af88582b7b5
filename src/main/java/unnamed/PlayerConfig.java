/*
 * Mutable settings bean with public fields and defaults: playerType -1, slowFactor 0.7 and the
 * error reporter's default report interval.
 */
package unnamed;

/**
 * Player settings: the player type (-1 for the app default), catch-up days, the player log switch and the
 * report settings.
 */
public class PlayerConfig {
    public int playerType = -1;
    public int reviewDays;
    public boolean playerLogEnabled;
    public boolean slowReportEnabled;
    public int slowReportExemptCount;
    public long slowReportMinIntervalMs;
    public float slowFactor = 0.7f;
    public int reportIntervalMs = ErrorReporter.DEFAULT_REPORT_INTERVAL_MS;

    /**
     * Logging is on when either the config or the caller's default says so, and off only when both
     * are false.
     */
    public boolean isPlayerLogEnabled(boolean defaultValue) {
        return playerLogEnabled || defaultValue;
    }

    public boolean isSlowReportEnabled() {
        return slowReportEnabled;
    }

    public float getSlowFactor() {
        return slowFactor;
    }
}
