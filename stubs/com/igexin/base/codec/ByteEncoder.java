// Stand-in for the Getui push SDK's byte encoder (com.igexin.base.codec.ByteEncoder): Base64 of a byte
// array, with android.util.Base64 flags.
package com.igexin.base.codec;

import android.util.Base64;

public class ByteEncoder {
    public static byte[] encode(byte[] data, int flags) {
        return Base64.encode(data, flags);
    }
}
