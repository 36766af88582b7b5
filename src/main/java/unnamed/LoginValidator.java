/*
 * Gives one null-tolerant entry point to the login validity check.
 */
package unnamed;

/** The rule that a login lets the user in. */
public class LoginValidator {

    public static boolean isValid(LoginResult result) {
        // Guards against null before asking the result itself.
        return result != null && result.isValid();
    }
}
