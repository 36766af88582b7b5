/*
 * Base class that only stores the context weakly. Subclasses must call contextRef.get() and handle
 * null, which means the context has already been collected.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

/**
 * An AsyncTask started for a screen; it holds the screen's context weakly, so a task that outlives
 * the screen does not keep it.
 */
public abstract class ContextAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    public final WeakReference<Context> contextRef;

    public ContextAsyncTask(Context context) {
        this.contextRef = new WeakReference<>(context);
    }
}
