/*
 * Holds one guide entry. The three-argument constructor sets day, start and name, and the catch-up
 * fields are set afterwards through setters, so they stay null or false until then. The fields are
 * also public, so callers may set them either directly or through the accessors.
 */
package android.media.ViviTV.model.persistent;

/**
 * One programme of a channel's guide: its day (yyyy-MM-dd), start (HH:mm) and name, and for
 * catch-up its end, the recording URLs of its hour and the next, and whether the review API has it.
 */
public class EpgItemInfo {
    public String playDate;
    public String playTime;
    public String programName;
    public String playUrl;
    public String playUrlNextHour;
    public String endTime;
    /**
     * Marks an endTime that falls after midnight. For example, a 23:30 start ending at 00:30 would
     * otherwise read as ending before it began.
     */
    public boolean endTimeAtNextDay;
    public boolean reviewAvailableWithApi;

    /**
     * Leaves every field null or false.
     */
    public EpgItemInfo() {
    }

    public EpgItemInfo(String playDate, String playTime, String programName) {
        this.playDate = playDate;
        this.playTime = playTime;
        this.programName = programName;
    }

    public String getPlayDate() {
        return playDate;
    }

    public String getPlayTime() {
        return playTime;
    }

    public String getProgramName() {
        return programName;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getPlayUrlNextHour() {
        return playUrlNextHour;
    }

    public void setPlayUrlNextHour(String playUrlNextHour) {
        this.playUrlNextHour = playUrlNextHour;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean isEndTimeAtNextDay() {
        return endTimeAtNextDay;
    }

    public void setEndTimeAtNextDay(boolean endTimeAtNextDay) {
        this.endTimeAtNextDay = endTimeAtNextDay;
    }

    public boolean isReviewAvailableWithApi() {
        return reviewAvailableWithApi;
    }

    public void setReviewAvailableWithApi(boolean reviewAvailableWithApi) {
        this.reviewAvailableWithApi = reviewAvailableWithApi;
    }
}
