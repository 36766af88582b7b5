/*
 * Abstract base for the home top bar fragments that gives subclasses a helper to refresh a clock
 * label, formatting on a background executor and writing on the UI thread.
 */
package android.media.ViviTV.home;

import android.media.ViviTV.MainApp;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class BaseHomeTopViewFragment extends Fragment implements HomeContract.HomePresenterOwner {

    /**
     * Formats the current time as "HH:mm" on MainApp.executor, then sets it in onPostExecute on
     * the UI thread; a null label makes the call a no-op.
     */
    public void updateTimeText(TextView timeTxt){
        if(timeTxt == null){
            return;
        }
        new AsyncTask<Void, Integer, String>() {

            @Override
            public String doInBackground(Void... voids) {
                try {
                    SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm");
                    return sDateFormat.format(new Date());
                } catch (Exception e) {
                    // An empty string marks failure, and onPostExecute skips it, so the label
                    // keeps its previous text.
                    return "";
                }
            }

            @Override
            public void onPostExecute(String time) {
                if (TextUtils.isEmpty(time)) {
                    return;
                }
                timeTxt.setText(time);
            }
        }.executeOnExecutor(MainApp.executor);
    }
}
