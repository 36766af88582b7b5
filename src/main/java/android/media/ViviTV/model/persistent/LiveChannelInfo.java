package android.media.ViviTV.model.persistent;

import unnamed.LiveSource;

/** One live channel. */
public class LiveChannelInfo {
    public LiveSource[] liveSources;

    public LiveSource[] getLiveSources() {
        return liveSources;
    }
}
