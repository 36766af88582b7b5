/*
 * A plain holder: public fields with matching getters and setters and no checks or copies. The
 * list given to setEpgItemInfoList is the same object that getEpgItemInfoList returns, and it
 * stays null until something sets it.
 */
package android.media.ViviTV.model.persistent;

import java.util.List;

/**
 * One day of a channel's catch-up list: the day (yyyy-MM-dd), its short weekday name and its
 * programmes.
 */
public class EpgItemReviewInfo {
    public String weekTime;
    public String startTime;
    public List<EpgItemInfo> epgItemInfoList;

    public String getWeekTime() {
        return weekTime;
    }

    public void setWeekTime(String weekTime) {
        this.weekTime = weekTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public List<EpgItemInfo> getEpgItemInfoList() {
        return epgItemInfoList;
    }

    public void setEpgItemInfoList(List<EpgItemInfo> epgItemInfoList) {
        this.epgItemInfoList = epgItemInfoList;
    }
}
