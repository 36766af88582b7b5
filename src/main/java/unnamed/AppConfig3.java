package unnamed;

/**
 * Network settings of the player.
 */
public class AppConfig3 {
    private static final AppConfig3 instance = new AppConfig3();

    public static AppConfig3 getInstance() {
        return instance;
    }

    /** The load timeout (ms): setting "timeout_duration", else the given default. */
    public int getTimeoutDuration(int defaultMs) {
        return ConfigManager.getInstance().getSetting("timeout_duration", defaultMs);
    }
}
