/*
 * Single-method callback that reports the current playback position in whole seconds.
 */
package unnamed;

/**
 * Tells a scheduler how far playback has got.
 */
public interface PositionProvider {
    int getPositionSeconds();
}
