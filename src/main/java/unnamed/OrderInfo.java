/*
 * Holds an order reply and is filled by reflection, since it has no setters. A scan-code order
 * uses orderId, a PIX order uses the three strings, and an absent orderId reads as 0.
 */
package unnamed;

/**
 * An order as the server sends it: the id of a scan-code order, or the code, code image and
 * callback address of a PIX order.
 */
public class OrderInfo {
    private long orderId;
    private String code;
    private String qrCodeUrl;
    private String callbackUrl;

    public long getOrderId() {
        return orderId;
    }

    public String getCode() {
        return code;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }
}
