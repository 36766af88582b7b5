/*
 * Holds the hotel home screen data that Gson fills from the server reply by matching JSON keys to
 * these public field names. A key missing from the reply leaves its field null, and each getter
 * returns the field as is. The apps list has no getter and is read directly.
 */
package unnamed;

import java.util.List;

/** The hotel home's data from the server (Gson bean). */
public class HotelInfo {
    public String receptionPhone;
    public String roomPhone;
    public String wifiHotspot;
    public String wifiPassword;
    public String infoText;
    public String backgroundUrl;
    public String logoUrl;
    /** The apps the hotel offers: name, packageName, downloadUrl. */
    public List<AppInfo> apps;

    public String getReceptionPhone() {
        return receptionPhone;
    }

    public String getRoomPhone() {
        return roomPhone;
    }

    public String getWifiHotspot() {
        return wifiHotspot;
    }

    public String getWifiPassword() {
        return wifiPassword;
    }

    public String getInfoText() {
        return infoText;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }
}
