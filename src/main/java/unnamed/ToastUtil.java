/*
 * Static factories build stock toasts for the caller to show. The instance form gathers a message,
 * an icon and a duration, and only creates the toast in show.
 */
package unnamed;

import android.content.Context;
import android.media.ViviTV.R;
import android.widget.Toast;

import androidx.annotation.StringRes;

/** Makes the app's toasts; the caller shows them. */
public class ToastUtil {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeText(Context context, @StringRes int resId) {
        return Toast.makeText(context, resId, Toast.LENGTH_SHORT);
    }

    /** The text followed by the error code in brackets, e.g. "...(-1004)". */
    public static Toast makeTextWithCode(Context context, String text, int code) {
        return Toast.makeText(context, text + "(" + code + ")", Toast.LENGTH_SHORT);
    }

    /** Shows the text at once. */
    public static void showText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static Toast makeTextRes(Context context, @StringRes int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    private final Context context;
    private CharSequence message = "";
    /**
     * A drawable resource id; 0 means no icon.
     */
    private int icon;
    /**
     * Stays 0 unless set, and 0 is Toast.LENGTH_SHORT.
     */
    private int duration;

    /** A toast with an icon beside its message. */
    public ToastUtil(Context context) {
        this.context = context;
    }

    /**
     * The duration is used as given, normally Toast.LENGTH_SHORT or LENGTH_LONG.
     */
    public static ToastUtil fromText(Context context, String text, int duration) {
        ToastUtil toast = new ToastUtil(context);
        toast.setMessage(text);
        toast.setDuration(duration);
        return toast;
    }

    public static ToastUtil fromRes(Context context, @StringRes int resId, int duration) {
        // The string is looked up once here, so the message keeps that text.
        return fromText(context, context.getString(resId), duration);
    }

    /** A long toast with the error icon. */
    public static ToastUtil errorOf(Context context, String text) {
        ToastUtil toast = fromText(context, text, Toast.LENGTH_LONG);
        toast.setIcon(R.drawable.toast_err);
        return toast;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setText(@StringRes int resId) {
        this.message = context.getString(resId);
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void show() {
        Toast toast = Toast.makeText(context, message, duration);
        // With an icon, the stock view is replaced by a TextView showing the message with the icon
        // on its left. Without an icon the toast keeps its stock look.
        if (icon != 0) {
            android.widget.TextView view = new android.widget.TextView(context);
            view.setText(message);
            view.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            toast.setView(view);
        }
        toast.show();
    }
}
