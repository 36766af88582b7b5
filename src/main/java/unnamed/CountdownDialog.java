/*
 * Dialog inflated from dialog_countdown, with a countdown text and two buttons. Cancel closes the
 * dialog and then tells the listener. Confirm only tells the listener, which decides whether to
 * close. The text changes only when setDeadline is called; nothing here ticks, so the owner must
 * call it again to refresh.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.media.ViviTV.R;
import android.widget.Button;
import android.widget.TextView;

/**
 * Shows the time left until a deadline, with a cancel and a confirm button that call the listener.
 */
public class CountdownDialog extends Dialog {

    /** Told which button was pressed. */
    public interface Listener {
        void onConfirm(CountdownDialog dialog);

        void onCancel(CountdownDialog dialog);
    }

    /**
     * May be null; the buttons then do nothing except cancel's dismiss.
     */
    public Listener listener;

    private final TextView countdown;
    private final Button cancel;
    private final Button confirm;

    public CountdownDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_countdown);
        countdown = findViewById(R.id.tv_countdown);
        cancel = findViewById(R.id.btn_countdown_cancel);
        confirm = findViewById(R.id.btn_countdown_confirm);
        cancel.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel(this);
            }
        });
        confirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm(this);
            }
        });
    }

    public void setButtonTexts(String cancelText, String confirmText) {
        cancel.setText(cancelText);
        confirm.setText(confirmText);
    }

    /** Shows the minutes and seconds left until the given instant (epoch millis). */
    public void setDeadline(long deadlineMillis) {
        // Time already past is clamped to 0. For example, 125500 ms left gives 125 s, passed to
        // pay_remaining as 2 minutes and 5 seconds.
        long seconds = Math.max(0, deadlineMillis - System.currentTimeMillis()) / 1000;
        countdown.setText(String.format(getContext().getString(R.string.pay_remaining), seconds / 60, seconds % 60));
    }
}
