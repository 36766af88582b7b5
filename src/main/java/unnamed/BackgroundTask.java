/*
 * Generic AsyncTask wrapper: doWork runs in doInBackground on a worker thread, and its value then
 * goes to the callback on the main thread.
 */
package unnamed;

import android.os.AsyncTask;

/** Runs a worker off the main thread and hands its result to a callback on the main thread. */
public class BackgroundTask<T> extends AsyncTask<Void, Void, T> {
    public interface Worker<T> {
        T doWork();
    }

    public interface Callback<T> {
        void onResult(T result);
    }

    private final Worker<T> worker;
    private final Callback<T> callback;

    public BackgroundTask(Worker<T> worker, Callback<T> callback) {
        this.worker = worker;
        this.callback = callback;
    }

    @Override
    protected T doInBackground(Void... voids) {
        return worker.doWork();
    }

    @Override
    protected void onPostExecute(T result) {
        // There is no null check here, so a callback must be given; a null result from the worker
        // is passed on unchanged.
        callback.onResult(result);
    }
}
