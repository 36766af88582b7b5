/*
 * Serializable so it can be passed in an Intent extra. It is filled by reflection, since it has no
 * setters, and price stays a string as sent.
 */
package unnamed;

import java.io.Serializable;

/**
 * A package that can be bought, as the package list sends it; handed to ScanPurchaseActivity.
 */
public class PurchaseInfo implements Serializable {
    private String id;
    private String name;
    private String price;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The price as sent, e.g. "9.90"; "0.00" is a free package. */
    public String getPrice() {
        return price;
    }
}
