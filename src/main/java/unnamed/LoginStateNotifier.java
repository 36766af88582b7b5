/*
 * Records the outcome of a login in the app-wide logged-in flag.
 */
package unnamed;

import android.media.ViviTV.MainApp;

/** Tells the app a login's outcome while none of its screens is in front. */
public class LoginStateNotifier {

    public static void notifyLoginState(LoginResult result, boolean userInitiated) {
        // A null result gives false through the validator, and the flag is overwritten on every
        // call.
        MainApp.loggedIn = LoginValidator.isValid(result);
    }
}
