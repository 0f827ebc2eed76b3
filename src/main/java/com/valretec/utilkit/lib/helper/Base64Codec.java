package com.valretec.utilkit.lib.helper;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Base64 of text, on one line (it goes into request headers).
 */
public class Base64Codec {

    public static String encodeString(String source) {
        return Base64.encodeToString(source.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
