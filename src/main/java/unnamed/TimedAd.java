/*
 * Declares what a sequence needs from each ad: its serial and its display seconds.
 */
package unnamed;

/**
 * One ad of a sequence: its serial number and how long it is shown.
 */
public interface TimedAd {
    String getSN();

    int getDurationSeconds();
}
