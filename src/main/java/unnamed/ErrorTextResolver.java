package unnamed;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

/** The text of a string resource as a screen shows it. */
public class ErrorTextResolver {

    public static String getText(Fragment fragment, @StringRes int resId) {
        return fragment.getString(resId);
    }
}
