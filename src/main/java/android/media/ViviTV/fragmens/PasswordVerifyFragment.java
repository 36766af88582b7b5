/*
 * Shows a numeric password dialog whose OK button is rewired after the dialog shows, so a wrong
 * entry clears the field and keeps the dialog open. The answered flag makes the callback hear
 * exactly one outcome: onVerified after dismissal on the right password, onClosed(true) from
 * Cancel, or onClosed(false) from onDismiss for any other close. password and callback live only
 * in fields set by show.
 */
package android.media.ViviTV.fragmens;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import android.media.ViviTV.R;

/**
 * Asks for a title's password before it plays. The right password verifies; closing the dialog
 * any other way reports a close (canceled only when the Cancel button was pressed).
 */
public class PasswordVerifyFragment extends DialogFragment {
    /** Hears only of the right password. */
    public interface OnVerifiedListener {
        void onVerified(PasswordVerifyFragment verifyFragment);
    }

    public interface Callback extends OnVerifiedListener {
        void onClosed(boolean canceled);

        void onVerified(PasswordVerifyFragment verifyFragment);
    }

    private String password;
    private Callback callback;
    /**
     * Set before any callback runs, so onDismiss, which follows every dismissal, does not report a
     * second outcome.
     */
    private boolean answered;

    public static PasswordVerifyFragment show(FragmentActivity activity, String key, String password, Callback callback) {
        PasswordVerifyFragment fragment = new PasswordVerifyFragment();
        // Set before show, so onCreateDialog reads them.
        fragment.password = password;
        fragment.callback = callback;
        fragment.show(activity.getSupportFragmentManager(), key);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText input = new EditText(getActivity());
        // Number keypad with hidden digits.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.vod_password_title)
                .setView(input)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    // Cancel closes the dialog by itself; setting answered first keeps onDismiss
                    // from also reporting a close.
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        answered = true;
                        callback.onClosed(true);
                    }
                })
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                // getButton only returns the button once the dialog is shown, and replacing its
                // listener stops the builder's default close on every press.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                    // A null password never matches, so such a dialog can only end through Cancel
                    // or another close.
                    if (password != null && password.equals(input.getText().toString())) {
                        answered = true;
                        // answered must be set before dismiss, because dismissing runs onDismiss.
                        // The caller hears onVerified only after the dialog is gone.
                        dismiss();
                        callback.onVerified(PasswordVerifyFragment.this);
                    } else {
                        input.setText("");
                        input.setError(getString(R.string.vod_password_wrong));
                    }
                });
            }
        });
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Covers back, touch outside and any other dismissal that neither button handled.
        if (!answered && callback != null) {
            answered = true;
            callback.onClosed(false);
        }
    }
}
