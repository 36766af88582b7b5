/*
 * Uses the LiveDbHelper singleton built on the application instance, so the count holds no
 * caller's context.
 */
package unnamed;

import android.media.ViviTV.MainApp;

/**
 * Counts the stored records of an entity class in the local database.
 */
public class RecordStore {
    public static long count(Class<?> entity) {
        return LiveDbHelper.getInstance(MainApp.getInstance()).count(entity);
    }
}
