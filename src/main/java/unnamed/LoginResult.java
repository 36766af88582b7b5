/*
 * Holds the server's login reply as Gson fills it, with defaults for every field the reply leaves
 * out. isValid() decides whether the account may be used: status 4, and either permanent or an
 * expiry date still ahead. The other accessors hand the raw fields to callers.
 */
package unnamed;

import android.media.ViviTV.model.persistent.RechargeCardInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The server's answer to a login: the account's status (4 = in force), its dates and flags. Read by
 * Gson from the login reply. Callers naming parts otherwise mean these: getState = getStatus,
 * isUnlimited = isPermanent, getExpireTime = getExpireDate.
 */
public class LoginResult {

    /**
     * Starts at -1, so a reply without a status is never valid.
     */
    public int status = -1;
    public String startDate = "";
    /** "yyyy-MM-dd HH:mm". */
    public String expireDate = "";
    public boolean permanent;
    /** 0 blocks access from the caller's IP region; any other value allows it. */
    public int ipAccessFlag = 1;
    public boolean restartRequired;
    /** The most devices the account may use at once (status 14). */
    public int maxLoginCount = 1;
    public String errorMessage = "";
    /** The login's session, sent with requests that need it. */
    public String sessionId = "";
    /** The account's user id, the key of its purchase records. */
    public String userId = "";
    /**
     * Null when the reply has no recharge cards, since Gson leaves it unset.
     */
    public List<RechargeCardInfo> rechargeCards;

    public int getStatus() {
        return status;
    }

    /** In force: status 4 and, unless permanent, not past the expiry date. */
    public boolean isValid() {
        // Status is checked first, so a permanent account with any status other than 4 is still
        // invalid.
        return status == 4 && (permanent || isBeforeExpiry());
    }

    /** Now is before the expiry date; an unreadable date counts as expired. */
    private boolean isBeforeExpiry() {
        try {
            // The pattern is parsed fresh on each call, with a fixed locale so the digits read the
            // same on any device.
            return new Date().before(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(expireDate));
        } catch (Exception e) {
            // A null or unparsable expireDate throws and lands here. With status 4 and permanent
            // false, that makes isValid() return false.
            return false;
        }
    }

    public String getStartDate() {
        return startDate;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpiredTime(String expireDate) {
        this.expireDate = expireDate;
    }

    public boolean isPermanent() {
        return permanent;
    }

    public int getIpAccessFlag() {
        return ipAccessFlag;
    }

    public boolean isRestartRequired() {
        return restartRequired;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<RechargeCardInfo> getRechargeCards() {
        return rechargeCards;
    }
}
