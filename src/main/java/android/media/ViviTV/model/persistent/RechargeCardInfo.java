/*
 * Two public strings with no logic, marked Serializable so they can go through Java object
 * serialization.
 */
package android.media.ViviTV.model.persistent;

import java.io.Serializable;

/** A recharge card of the account, as the login answer lists it. */
public class RechargeCardInfo implements Serializable {
    public String cardNo;
    public String name;
}
