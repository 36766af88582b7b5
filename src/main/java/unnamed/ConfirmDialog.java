/*
 * Two-button message dialog built in code. Builder collects texts and listeners into Params, and
 * build creates the views and wires up the buttons. The views exist only on dialogs made by build,
 * so call setMessage only on such a dialog. showConfirm is the shortcut that builds a dialog with
 * a message and both buttons and shows it at once.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

/**
 * A dialog with a title, a message and a positive and a negative button. Either button runs its
 * listener, if any, and closes the dialog.
 */
public class ConfirmDialog extends Dialog {

    /** Called when a button of the dialog is clicked. */
    public interface ButtonClickListener {
        void onClick(ConfirmDialog dialog, View view);
    }

    public TextView titleView;
    public TextView messageView;
    public Button positiveButton;
    public Button negativeButton;

    public ConfirmDialog(Context context) {
        super(context);
    }

    /** Shows the message with two buttons: negativeText runs negativeListener, positiveText positiveListener. */
    public static ConfirmDialog showConfirm(Context context, @StringRes int messageRes, @StringRes int negativeText,
                                            @StringRes int positiveText, ButtonClickListener positiveListener,
                                            ButtonClickListener negativeListener) {
        // Mind the argument order: negativeText comes before positiveText, but positiveListener
        // comes before negativeListener. The builder keeps each text paired with its own listener.
        ConfirmDialog dialog = new Builder(context).setMessage(messageRes).setNegativeButton(negativeText)
                .setPositiveButton(positiveText).setOnPositiveClickListener(positiveListener)
                .setOnNegativeClickListener(negativeListener).build();
        dialog.show();
        return dialog;
    }

    public Button getNegativeButton() {
        return negativeButton;
    }

    public void setMessage(CharSequence message) {
        // Relies on messageView, which only build creates.
        messageView.setText(message);
    }

    /** The message from a format and its arguments. */
    public void setMessageFormat(String format, Object[] args) {
        // Formats with the default locale, filling the placeholders of format from args.
        setMessage(String.format(format, args));
    }

    /** What the builder collects. */
    public static class Params {
        public CharSequence title;
        public CharSequence message;
        public CharSequence positiveText;
        public CharSequence negativeText;
        public ButtonClickListener positiveListener;
        public ButtonClickListener negativeListener;
        /**
         * No builder setter fills these two fields, so they stay null unless set on params
         * directly; build passes them to the dialog unchanged.
         */
        public DialogInterface.OnShowListener showListener;
        public DialogInterface.OnKeyListener keyListener;
    }

    /**
     * Everything is collected before build, so the order of the setter calls does not matter; each
     * setter returns this for chaining.
     */
    public static class Builder {
        public final Context context;
        public final Params params = new Params();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(@StringRes int resId) {
            // String resources are resolved at once with the builder's context.
            params.title = context.getString(resId);
            return this;
        }

        public Builder setMessage(@StringRes int resId) {
            return setMessage(context.getString(resId));
        }

        public Builder setMessage(CharSequence message) {
            params.message = message;
            return this;
        }

        public Builder setPositiveButton(@StringRes int resId) {
            params.positiveText = context.getString(resId);
            return this;
        }

        public Builder setNegativeButton(@StringRes int resId) {
            params.negativeText = context.getString(resId);
            return this;
        }

        public Builder setOnPositiveClickListener(ButtonClickListener listener) {
            params.positiveListener = listener;
            return this;
        }

        public Builder setOnNegativeClickListener(ButtonClickListener listener) {
            params.negativeListener = listener;
            return this;
        }

        public ConfirmDialog build() {
            final ConfirmDialog dialog = new ConfirmDialog(context);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            dialog.titleView = new TextView(context);
            dialog.titleView.setText(params.title);
            // When no title is set, the title view is GONE, so the message sits at the top.
            dialog.titleView.setVisibility(params.title == null ? View.GONE : View.VISIBLE);
            dialog.messageView = new TextView(context);
            dialog.messageView.setText(params.message);
            LinearLayout buttons = new LinearLayout(context);
            // The positive button is added first, so it appears first in the horizontal button
            // row.
            dialog.positiveButton = button(dialog, buttons, params.positiveText, params.positiveListener);
            dialog.negativeButton = button(dialog, buttons, params.negativeText, params.negativeListener);
            root.addView(dialog.titleView);
            root.addView(dialog.messageView);
            root.addView(buttons);
            dialog.setContentView(root);
            // Null listeners are accepted here.
            dialog.setOnShowListener(params.showListener);
            dialog.setOnKeyListener(params.keyListener);
            return dialog;
        }

        private Button button(final ConfirmDialog dialog, LinearLayout parent, CharSequence text,
                              final ButtonClickListener listener) {
            Button button = new Button(context);
            button.setText(text);
            // A button with no text is hidden, so a one-button dialog is made by leaving one text
            // unset.
            button.setVisibility(text == null ? View.GONE : View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismiss, so it still finds the dialog showing and
                    // can read its views.
                    if (listener != null) {
                        listener.onClick(dialog, v);
                    }
                    // Dismissal always follows, even without a listener, so a listener cannot keep
                    // the dialog open.
                    dialog.dismiss();
                }
            });
            parent.addView(button);
            return button;
        }
    }
}
