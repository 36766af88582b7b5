/*
 * Posts the entered account, password, MAC, MAC hash, app version and SDK level to the debug
 * upload endpoint on AsyncTask's background thread. It yields true only when a response came back
 * and reports success.
 */
package unnamed;

import android.content.Context;
import android.media.ViviTV.MainApp;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/** Sends the device's facts and the typed account to the server for support; true when it was taken. */
public class DebugInfoUploadTask extends AsyncTask<Void, Void, Boolean> {

    public final Context context;
    public final String username;
    public final String password;

    public DebugInfoUploadTask(Context context, String username, String password) {
        this.context = context;
        this.username = username;
        this.password = password;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // The pairs are handed to ApiClient.post in the order they are added here.
        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("account", username));
        params.add(new Pair<>("password", password));
        params.add(new Pair<>("mac", BoxInfo.getMacAddress()));
        params.add(new Pair<>("macHash", MainApp.macHashId));
        params.add(new Pair<>("version", AppLauncher.getVersionName(context)));
        params.add(new Pair<>("sdk", String.valueOf(Build.VERSION.SDK_INT)));
        HttpResponse response = ApiClient.post(ApiEndpoints.getDebugUploadUrl(), params);
        // A null response and an unsuccessful one both give false.
        return response != null && response.isSuccessful();
    }
}
