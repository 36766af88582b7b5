/*
 * Holds one category row. The no-argument constructor leaves all three fields null. LivePlayer
 * checks the password with TextUtils.isEmpty, so a null password counts as unlocked, the same as
 * an empty one.
 */
package android.media.ViviTV.model.persistent;

/**
 * A live channel category as stored in the local channel database; a non-empty password locks it.
 */
public class LiveTypeInfo {
    /**
     * LivePlayer compares this with equals against channel category ids and click ids, so it must
     * be non-null for every stored category.
     */
    public String tId;
    public String tname;
    public String password;

    public LiveTypeInfo() {
    }

    public LiveTypeInfo(String tId, String tname, String password) {
        this.tId = tId;
        this.tname = tname;
        this.password = password;
    }

    public String gettId() {
        return tId;
    }

    public String getTname() {
        return tname;
    }

    public String getPassword() {
        return password;
    }
}
