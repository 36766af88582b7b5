/*
 * Read-only bean of one history row, filled by reflection. All three values stay strings as sent
 * and are shown without formatting.
 */
package unnamed;

/**
 * One purchase of the account, as the purchase history sends it.
 */
public class PurchaseRecord {
    private String name;
    private String price;
    private String time;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getTime() {
        return time;
    }
}
