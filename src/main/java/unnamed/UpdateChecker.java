/*
 * Runs the version request on the app's executor. Back on the main thread, it compares the
 * server's versionCode with the installed one and then either reports the result or offers the
 * update. The dialog choice is not handled here; it goes out as a local broadcast.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.json.JSONObject;

/** The app update check. */
public class UpdateChecker {

    /**
     * Asks the server for the newest version. A newer one is offered in a dialog whose buttons are
     * broadcast as {@link UpdateConstants#ACTION_UPDATE_DIALOG_BTN_CLICKED}; a manual check also
     * tells when there is none or the check failed.
     */
    public static void startUpdateCheck(final Activity activity, final boolean manual) {
        new AsyncTask<Void, Void, JSONObject>() {
            @Override
            protected JSONObject doInBackground(Void... voids) {
                // Any failure, from a missing or unsuccessful response to text that is not a JSON
                // object, becomes null, so onPostExecute handles a single case.
                HttpResponse response = ApiClient.get(ApiEndpoints.getUpdateUrl(), false);
                try {
                    return response != null && response.isSuccessful() ? new JSONObject(response.getBody()) : null;
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(final JSONObject update) {
                if (update == null) {
                    // Automatic checks stay silent on failure; only a manual check shows a toast.
                    if (manual) {
                        ToastUtil.makeTextRes(activity, R.string.update_check_failed, Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                long installed;
                try {
                    // If the installed version cannot be read it counts as 0, so any positive
                    // server versionCode is taken as newer.
                    installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).getLongVersionCode();
                } catch (Exception e) {
                    installed = 0;
                }
                // A missing versionCode reads as 0, which never exceeds the installed version, so
                // such an answer counts as up to date.
                if (update.optLong("versionCode") <= installed) {
                    if (manual) {
                        ToastUtil.makeTextRes(activity, R.string.update_latest, Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                // The message is the server's versionName, and optString gives "" when it is
                // missing.
                new ConfirmDialog.Builder(activity).setTitle(R.string.update_found)
                        .setMessage(update.optString("versionName"))
                        .setPositiveButton(R.string.ok).setNegativeButton(R.string.cancel)
                        .setOnPositiveClickListener(new ConfirmDialog.ButtonClickListener() {
                            @Override
                            public void onClick(ConfirmDialog dialog, View view) {
                                send(activity, UpdateConstants.VALUE_UPDATE, update.optString("url"));
                            }
                        })
                        .setOnNegativeClickListener(new ConfirmDialog.ButtonClickListener() {
                            @Override
                            public void onClick(ConfirmDialog dialog, View view) {
                                send(activity, UpdateConstants.VALUE_CANCEL, null);
                            }
                        })
                        .build().show();
            }
        }.executeOnExecutor(MainApp.executor);
    }

    private static void send(Activity activity, String button, String url) {
        // The button name tells which button was pressed. url is the download address for the
        // update button and null for cancel.
        Intent intent = new Intent(UpdateConstants.ACTION_UPDATE_DIALOG_BTN_CLICKED);
        intent.putExtra(UpdateConstants.EXTRA_BTN_NAME, button);
        intent.putExtra("url", url);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }
}
