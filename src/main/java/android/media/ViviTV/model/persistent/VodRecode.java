/*
 * Keeps one title's play record in private fields. A constructor sets the identity and resume
 * point, and setters change them later. There is no setter for vodId, title, imgUrl, categoryId or
 * type, so these keep their constructor values. Serializable lets a record be written as a whole
 * with standard Java object serialization.
 */
package android.media.ViviTV.model.persistent;

import java.io.Serializable;

/**
 * The play record of a title: which source and episode, and the position reached.
 */
public class VodRecode implements Serializable {
    private int vodId;
    private String title;
    private String imgUrl;
    private String categoryId;
    private int type;
    /**
     * Which of the title's sources was playing. It is a plain int with no range check, so a reader
     * must bound it against the sources it has.
     */
    private int sourceIndex;
    /**
     * Which episode was playing. It is unchecked, like sourceIndex.
     */
    private int episodeIndex;
    /**
     * The position reached, under the field's own spelling; the getter and setter keep that
     * spelling too. No unit is fixed here, so writer and reader must agree on one.
     */
    private int positon;
    private String quarterlyName;
    /**
     * The constructor does not set this, source or fileID. They stay 0 or null until their setters
     * run.
     */
    private long crashTime;
    private String source;
    private String fileID;

    /**
     * Leaves every field at 0 or null. This is the only way to build a record without giving the
     * title's identity up front.
     */
    public VodRecode() {
    }

    /**
     * Sets everything except crashTime, source and fileID. The arguments are stored as given, with
     * no checks.
     */
    public VodRecode(int vodId, String title, String imgUrl, String categoryId, int type, int sourceIndex,
                     int episodeIndex, int positon, String quarterlyName) {
        this.vodId = vodId;
        this.title = title;
        this.imgUrl = imgUrl;
        this.categoryId = categoryId;
        this.type = type;
        this.sourceIndex = sourceIndex;
        this.episodeIndex = episodeIndex;
        this.positon = positon;
        this.quarterlyName = quarterlyName;
    }

    public int getVodId() {
        return vodId;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public int getType() {
        return type;
    }

    public int getSourceIndex() {
        return sourceIndex;
    }

    public void setSourceIndex(int sourceIndex) {
        this.sourceIndex = sourceIndex;
    }

    public int getEpisodeIndex() {
        return episodeIndex;
    }

    public void setEpisodeIndex(int episodeIndex) {
        this.episodeIndex = episodeIndex;
    }

    public int getPositon() {
        return positon;
    }

    public void setPositon(int positon) {
        this.positon = positon;
    }

    public String getQuarterlyName() {
        return quarterlyName;
    }

    public void setQuarterlyName(String quarterlyName) {
        this.quarterlyName = quarterlyName;
    }

    public long getCrashTime() {
        return crashTime;
    }

    public void setCrashTime(long crashTime) {
        this.crashTime = crashTime;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getFileID() {
        return fileID;
    }

    public void setFileID(String fileID) {
        this.fileID = fileID;
    }
}
