/*
 * Holds the parsed fields of a trial-account answer. The text fields start as empty strings, so
 * they are null only if explicitly set to null.
 */
package unnamed;

/** The answer to a trial-account request: code 0 (or -8, the device's earlier trial) with the account. */
public class TrialAccountResult {
    public int code;
    public String account = "";
    public String password = "";
    public String message = "";

    public int getCode() {
        return code;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    public String getMessage() {
        return message;
    }
}
