package com.valretec.utilkit.lib.common.mode;

/**
 * 登录相关信息存储用的Key
 */

public class LoginKeys {

    /**
     * IM登录信息
     */
    public static final String imLoginInfoKey = "user_im_login_info";

    /**
     * IM配置信息
     */
    public static final String imConfigInfoPrefix = "im_config_info.";

    /**
     * 用户登录key
     */
    public static final String loginInfoKey = "user_login_info";

}
