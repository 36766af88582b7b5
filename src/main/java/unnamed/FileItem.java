/*
 * Holds a file's name and creation time as mapped by Gson. DefaultComparator sorts by time
 * ascending, and Long.compare avoids the overflow that subtracting two times could cause.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.Comparator;

/**
 * One file of a FileListResponse.
 */
public class FileItem {

    @SerializedName("name")
    public String name;

    /** When the file was made, in milliseconds. */
    @SerializedName("time")
    public long time;

    /**
     * Orders files oldest first, so that the last one is the newest.
     */
    public static class DefaultComparator implements Comparator<FileItem> {
        @Override
        public int compare(FileItem a, FileItem b) {
            return Long.compare(a.time, b.time);
        }
    }
}
