package cn.org.bjca.sdk.core.kit;

/**
 * 类描述:首页位置管理
 */
public final class PageNum {

    // 首页默认显示证书申请界面
    public static int INDEX = 0;
    // 首页显示下载页面
    public static int CERT_DOWN = 1;
    // 首页显示证书备案/更新页面
    public static int CERT_BACK = 2;
    // 首页显示设置印章
    public static int SET_STAMP = 3;
    // 首页显示证书更新页面
    public static int CERT_UPDATE = 4;

}
