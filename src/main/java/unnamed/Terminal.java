package unnamed;

/**
 * One ad of a sequence: its serial number and how long it is shown.
 */
public interface Terminal {
    String getSN();

    int getDurationSeconds();
}
