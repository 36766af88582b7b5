/*
 * Reports P2P acceleration as on only when the stored setting is exactly 1; an unset setting
 * defaults to 0.
 */
package unnamed;

/**
 * Whether streams go through the P2P accelerator (setting "p2p_acceleration").
 */
public class AccelerationSettings {
    public boolean isEnabled() {
        return ConfigManager.getInstance().getSetting("p2p_acceleration", 0) == 1;
    }
}
