/*
 * Reads string resources through a fragment; getErrorText appends the numeric code, so code 3
 * gives the play-failed text plus " (3)". Both methods read the fragment's resources, so the
 * fragment must be attached to a context.
 */
package unnamed;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

/** The text of a string resource as a screen shows it. */
public class ErrorTextResolver {

    public static String getText(Fragment fragment, @StringRes int resId) {
        return fragment.getString(resId);
    }

    /** The loading text for a failed step's error code: the play-failed text with the code. */
    public static String getErrorText(Fragment fragment, int code) {
        return fragment.getString(android.media.ViviTV.R.string.vod_play_failed) + " (" + code + ")";
    }
}
