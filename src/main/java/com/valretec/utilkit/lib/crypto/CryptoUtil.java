package com.valretec.utilkit.lib.crypto;

import com.valretec.utilkit.lib.helper.Md5Util;

/**
 * Key derivation for AES keys that both ends compute from shared values.
 */
public class CryptoUtil {

    /**
     * A 16-character AES-128 key: the first 16 hex digits of the MD5 of code, secret and mark
     * joined in that order.
     */
    public static String deriveKey(String code, String secret, String mark) {
        return Md5Util.md5(code + secret + mark).substring(0, 16);
    }
}
