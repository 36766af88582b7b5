/*
 * Eager singleton that asks ConfigManager for the timeout on every call, so a changed setting
 * applies from the next call.
 */
package unnamed;

/**
 * Network settings of the player.
 */
public class PlayerNetworkConfig {
    private static final PlayerNetworkConfig instance = new PlayerNetworkConfig();

    public static PlayerNetworkConfig getInstance() {
        return instance;
    }

    /** The load timeout (ms): setting "timeout_duration", else the given default. */
    public int getTimeoutDuration(int defaultMs) {
        return ConfigManager.getInstance().getSetting("timeout_duration", defaultMs);
    }
}
