/*
 * Builds the purchase prompt once in the constructor and keeps it for show and onDismiss. A null
 * or empty name selects the VIP message, and any other name the per-title message. OK starts
 * PackagePurchaseActivity. From an Activity it uses request code 1003, so the result returns to
 * that Activity; from any other context it is a plain start that returns no result.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.ViviTV.R;
import android.media.ViviTV.activity.PackagePurchaseActivity;
import android.view.View;

/**
 * The purchase prompt of a title that needs buying: a VIP title (empty name) or a single title
 * (its name and id). Buy opens the purchase page, whose result comes back to the player
 * (request 1003). Cancelable decides whether it can be closed without buying.
 */
public class ResolutionSelector {
    /** The player that hosts the prompt. */
    public interface Callback {
    }

    private final AlertDialog dialog;

    public ResolutionSelector(final Context context, View anchor, final String name, final int vodId, boolean cancelable,
                              int position, Callback callback) {
        String message = name == null || name.isEmpty() ? context.getString(R.string.purchase_or_renew_vip)
                : context.getString(R.string.vod_purchase_title, name);
        dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.ok, (d, which) -> {
                    Intent intent = new Intent(context, PackagePurchaseActivity.class);
                    // Only an Activity can receive a result, so any other context uses a plain
                    // startActivity.
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, 1003);
                    } else {
                        context.startActivity(intent);
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }

    /**
     * Closes the prompt whether or not the user bought anything; the owner calls it when it no
     * longer needs the prompt.
     */
    public void onDismiss() {
        dialog.dismiss();
    }
}
