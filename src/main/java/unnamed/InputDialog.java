/*
 * Builds a plain dialog in code. Builder collects the title, an optional input and the button
 * texts into Params, and create() lays them out vertically as title, then input, then a row with
 * the negative button followed by the positive one. The created dialog exposes its EditText and
 * buttons as public fields. The positive button only forwards to params.confirmListener, which is
 * assigned on params directly, so the dialog stays open unless that listener closes it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a title, an optional text input and two buttons; the positive button calls the
 * confirm listener, the negative one closes the dialog.
 */
public class InputDialog extends Dialog {
    public interface OnConfirmListener {
        void onConfirm(InputDialog dialog, View view);
    }

    /**
     * Null when the dialog was built without an input.
     */
    public EditText editText;
    public Button positiveButton;
    public Button negativeButton;

    public InputDialog(Context context) {
        super(context);
    }

    public EditText getEditText() {
        return editText;
    }

    public static class Params {
        public int titleRes;
        public boolean hasInput;
        public String inputTag;
        public int inputType;
        public int negativeRes;
        public int positiveRes;
        public OnConfirmListener confirmListener;
    }

    public static class Builder {
        public final Context context;
        public final Params params = new Params();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int titleRes) {
            params.titleRes = titleRes;
            return this;
        }

        /** Adds the text input; tag names its use, inputType is an InputType value. */
        public Builder setInput(boolean hasInput, String tag, int inputType) {
            params.hasInput = hasInput;
            params.inputTag = tag;
            params.inputType = inputType;
            return this;
        }

        public Builder setNegativeButton(int textRes) {
            params.negativeRes = textRes;
            return this;
        }

        public Builder setPositiveButton(int textRes) {
            params.positiveRes = textRes;
            return this;
        }

        public InputDialog create() {
            InputDialog dialog = new InputDialog(context);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(context);
            // The title and both button texts are set from resource ids, so setTitle,
            // setNegativeButton and setPositiveButton must be called before create, because an id
            // that was never set stays 0.
            title.setText(params.titleRes);
            root.addView(title);
            if (params.hasInput) {
                dialog.editText = new EditText(context);
                // inputType and tag are applied as given, and both are ignored when hasInput is
                // false.
                dialog.editText.setInputType(params.inputType);
                dialog.editText.setTag(params.inputTag);
                root.addView(dialog.editText);
            }
            LinearLayout buttons = new LinearLayout(context);
            dialog.negativeButton = new Button(context);
            dialog.negativeButton.setText(params.negativeRes);
            // cancel, not dismiss, so a cancel listener set on the dialog also fires before it
            // closes.
            dialog.negativeButton.setOnClickListener(v -> dialog.cancel());
            dialog.positiveButton = new Button(context);
            dialog.positiveButton.setText(params.positiveRes);
            // confirmListener is read at click time, so it can be assigned on params even after
            // create.
            dialog.positiveButton.setOnClickListener(v -> {
                if (params.confirmListener != null) params.confirmListener.onConfirm(dialog, v);
            });
            buttons.addView(dialog.negativeButton);
            buttons.addView(dialog.positiveButton);
            root.addView(buttons);
            dialog.setContentView(root);
            return dialog;
        }
    }
}
