package unnamed;

/**
 * 这里放的主包中相关静态常量
 */
public class UpdateConstants {
    /**
     * 下载进程发送广播时候使用的Action名称
     */
    public static final String ACTION_DOWNLOAD_PROGRESS = "cn.dolit.ott.APP_DOWNLOAD_PROCESS_UPDATE";

    /**
     * 下载完成广播的名称
     */
    public static final String ACTION_DOWNLOAD_FINISHED = "cn.dolit.ott.APP_DOWNLOAD_FINISHED";

    /**
     * 广播名称：UpdateDialog单击事件
     */
    public static final String ACTION_UPDATE_DIALOG_BTN_CLICKED = "cn.dolit.ott.ACTION_UPDATE_DIALOG_BTN_CLICKED";

    /**
     * 上下文参数名称：UpdateDialog单击事件类型，更新单击或单击更新弹窗取消
     */
    public static final String EXTRA_BTN_NAME = "btnName";

    /**
     * 点击更新按钮时候传递的值
     */
    public static final String VALUE_UPDATE = "update";

    /**
     * 点击取消按钮时候传递的数值
     */
    public static final String VALUE_CANCEL = "cancel";
}
