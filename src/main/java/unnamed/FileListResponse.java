/*
 * Gson-mapped response holding an error message, an error code and a file list. getLatestFile
 * returns the last entry, which is the newest only after sortFiles has ordered the list with
 * FileItem.DefaultComparator. sortFiles sorts in place at most once.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * 文件列表响应
 */
public class FileListResponse {

    @SerializedName("error")
    public String error;

    @SerializedName("errorCode")
    public int errorCode;

    @SerializedName("files")
    public List<FileItem> files;

    public String getError() {
        return error;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public FileItem getLatestFile() {
        if (getFiles() == null || getFiles().size() == 0) {
            return null;
        }

        return getFiles().get(getFiles().size() - 1);
    }

    public List<FileItem> getFiles() {
        return files;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setFiles(List<FileItem> files) {
        this.files = files;
    }

    /**
     * setFiles does not reset this flag, so a list set after sorting is not sorted again; a null
     * or empty list leaves it false.
     */
    public boolean sorted = false;

    /**
     * 对文件进行排序，只排序一次
     */
    public void sortFiles() {
        if (sorted) {
            return;
        }

        if (files == null || files.size() == 0) {
            return;
        }

        Collections.sort(files, new FileItem.DefaultComparator());
        sorted = true;
    }
}
