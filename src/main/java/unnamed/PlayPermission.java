package unnamed;

import android.media.ViviTV.MainApp;

/**
 * Whether the user may play a title: VIP titles (type 3) need a VIP account.
 */
public class PlayPermission {
    /**
     * Only type 3 needs VIP; every other type plays. detail must not be null.
     */
    public static boolean canPlay(SourceGroupList detail) {
        return detail.getType() != 3 || MainApp.isVip();
    }
}
