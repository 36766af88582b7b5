/*
 * Holds one app-wide set of account display options in a single eagerly created instance. The
 * fields are public and set directly; AccountApi.login overwrites maxLoginCount.
 */
package unnamed;

/** The account display settings; the login answer sets the maximum login count. */
public class AccountConfig {

    private static final AccountConfig INSTANCE = new AccountConfig();

    /**
     * These defaults stand until something sets the fields: one login, no contact text, and both
     * fields shown.
     */
    public int maxLoginCount = 1;
    public String contactWay = "";
    public boolean expireVisible = true;
    public boolean deviceNumberVisible = true;

    public static AccountConfig getInstance() {
        return INSTANCE;
    }

    public int getMaxLoginCount() {
        return maxLoginCount;
    }

    public String getContactWay() {
        return contactWay;
    }

    public boolean isExpireVisible() {
        return expireVisible;
    }

    public boolean isDeviceNumberVisible() {
        return deviceNumberVisible;
    }
}
