/*
 * Each method carries a numeric id and the app id string the server knows it by. Both fields are
 * public and final.
 */
package unnamed;

/**
 * The ways to pay: scan codes of WeChat and Alipay, each with the app id the server knows it by,
 * and PIX.
 */
public enum PayMethod {
    WECHAT(1, "wechat"),
    ALIPAY(2, "alipay"),
    PIXPAY(3, "pix");

    public final int id;
    public final String appId;

    PayMethod(int id, String appId) {
        this.id = id;
        this.appId = appId;
    }
}
