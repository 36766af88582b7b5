/*
 * Maps an account error code to one of three messages and appends the code in parentheses.
 */
package unnamed;

import android.content.Context;
import android.media.ViviTV.R;

import java.util.Locale;

/** Turns the error code of an account call into text for the user. */
public class ErrorMessageHelper {

    public static String getMessage(int errorCode, Context context) {
        int text;
        switch (errorCode) {
            case AccountApi.ERROR_NO_RESPONSE:
                text = R.string.error_no_response;
                break;
            case AccountApi.ERROR_EMPTY_BODY:
            case AccountApi.ERROR_BAD_DATA:
                text = R.string.error_bad_data;
                break;
            default:
                text = R.string.certification_fail;
                break;
        }
        // Every message includes the code. An unmatched code such as 7 shows the
        // certification-failure text followed by "(7)".
        return String.format(Locale.CHINA, "%s(%d)", context.getString(text), errorCode);
    }
}
