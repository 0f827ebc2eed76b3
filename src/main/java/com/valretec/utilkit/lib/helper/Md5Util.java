/*
 * Computes MD5 digests of strings, byte arrays and files and renders them as lowercase hex through
 * the nested HexUtil. HexUtil also turns primitives into fixed-width hex, turns hex text back into
 * bytes, and lays hex out in lines of space-separated four-character groups. A digest is 16 bytes,
 * so every successful md5 result is 32 characters. md5File reports failure as null, while the
 * string and byte versions wrap exceptions in RuntimeException.
 */
package com.valretec.utilkit.lib.helper;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class Md5Util {
    /**
     * 对字符串计算md5
     */
    public static String md5(String plainText) {
        // Whitespace-only text such as "  " counts as empty and gives null; any other string is
        // hashed with its spaces, so " a" and "a" differ.
        if (null == plainText || plainText.trim().length() < 1) {
            return null;
        }
        try {
            // UTF-8 fixes the byte form, so the same text gives the same digest on every device.
            return md5(plainText.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * 对字节数组计算md5
     */
    public static String md5(byte[] bytes) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] md5Digest = md5.digest(bytes);
            return HexUtil.toHex(md5Digest);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }
    /**
     * 对文件计算MD5
     * @param fileName 文件全路径
     */
    public static String md5File(String fileName){
        BufferedInputStream bis = null;
        try{
            // Reads in 4096-byte chunks, so a large file is hashed without loading it whole.
            byte[] buffer = new byte[4096];
            int count = 0;
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            bis = new BufferedInputStream(new FileInputStream(fileName));
            while((count=bis.read(buffer))>0){
                md5.update(buffer,0,count);
            }
            bis.close();
            String md5Str = HexUtil.toHex(md5.digest()) ;
            // Clearing bis after the close keeps the finally block from closing the stream a
            // second time.
            bis = null;
            return md5Str ;
        }catch(Exception ex){
            ex.printStackTrace();
            // Any failure, including a missing file, is reported as null.
            return null ;
        }finally{
            try{
                if(bis!=null){
                    bis.close();
                    bis = null ;
                }
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }
    }

    /**
     * 将极短byte或long或短integer转换成16进制文本
     */
    static class HexUtil {

        private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4',
                '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

        private static final int[] SHIFTS = {60, 56, 52, 48, 44, 40,
                36, 32, 28, 24, 20, 16, 12, 8, 4, 0};

        public static String toGroupedHex(byte[] data) {
            // HexFormatter is an inner class and needs an enclosing HexUtil, hence the throwaway
            // new HexUtil().
            return (new HexUtil()).new HexFormatter().format(toHex(data));
        }

        public static String toGroupedHex(byte[] data, int groupSize) {
            return (new HexUtil()).new HexFormatter(groupSize).format(toHex(data));
        }

        public static String toGroupedHex(byte[] data, int groupSize,
                                           String prefix) {
            return (new HexUtil()).new HexFormatter(groupSize, prefix)
                    .format(toHex(data));
        }

        public static String formatHex(String hexChars, int groupSize,
                                        String prefix, String separator) {
            return (new HexUtil()).new HexFormatter(groupSize, prefix, separator)
                    .format(hexChars);
        }

        /**
         * digits selects the last digits entries of SHIFTS, so only the low 4*digits bits are
         * read. For byte 0x3a the shifts are 4 and 0, giving '3' then 'a', i.e. "3a". A negative
         * byte is sign-extended to long, but masking each nibble with 0xf still gives two digits,
         * e.g. -1 gives "ff".
         */
        private static String hexDigits(long x, int digits) {
            final StringBuilder hexDigits = new StringBuilder(digits);
            for (int i = 0; i < digits; i++) {
                int shift = SHIFTS[16 - digits + i];
                int digit = (int) ((x >> shift) & 0xf);
                hexDigits.append(HEX_DIGITS[digit]);
            }
            return hexDigits.toString();
        }

        public static String toHex(byte x) {
            return hexDigits(x, 2);
        }

        public static String toHex(short x) {
            return hexDigits(x, 4);
        }

        public static String toHex(int x) {
            return hexDigits(x, 8);
        }

        public static String toHex(long x) {
            return hexDigits(x, 16);
        }
        public static String toHex(byte[] data) {
            return toHex(data, 0, data.length);
        }
        /**
         * Covers data[offset] through data[offset+length-1]; length is a count, not an end index.
         */
        public static String toHex(byte[] data, int offset, int length) {
            StringBuilder hexBuffer = new StringBuilder();
            for (int i = offset; i < length+offset; i++) {
                hexBuffer.append(toHex(data[i]));
            }
            return hexBuffer.toString();
        }

        /**
         * An odd trailing character is ignored, so "abc" gives one byte, and any non-hex character
         * makes the whole result null. For "1F", high 1 and low 15 give (1<<4)+15 = 31.
         */
        public static byte[] hexToBytes(String hexChars) {
            byte[] bytes = new byte[hexChars.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                int high = hexValue(hexChars.charAt(i * 2));
                int low = hexValue(hexChars.charAt(i * 2 + 1));
                if (high == -1 || low == -1)
                    return null;
                bytes[i] = (byte)((high << 4) + low);
            }
            return bytes;
        }

        private static int hexValue(char c) {
            if (c >= 0x30 && c <= 0x39) // 0-9
                return c - 0x30;
            if (c >= 0x61 && c <= 0x66) // a-f
                return c - 0x61 + 10;
            if (c >= 0x41 && c <= 0x46) // A-F
                return c - 0x41 + 10;
            return -1;
        }
        /**
         * Splits hex text into groups of 4 characters, each followed by a space, and puts
         * groupSize groups on a line that starts with prefix and ends with separator. With the
         * defaults, a 32-character digest becomes one line of eight groups followed by "\n".
         */
        class HexFormatter {
            private int groupSize = 8;
            private String prefix = "";
            private String separator = "\n";

            public HexFormatter() {

            }

            public HexFormatter(int groupSize, String prefix, String separator) {
                this.groupSize = groupSize;
                this.prefix = prefix;
                this.separator = separator;
            }

            public HexFormatter(int groupSize) {
                this(groupSize, "", "\n");
            }

            public HexFormatter(int groupSize, String prefix) {
                this(groupSize, prefix, "\n");
            }

            public String format(String hexChars) {
                StringReader st = new StringReader(hexChars);
                StringBuilder sb = new StringBuilder(hexChars.length() * 2);
                try {
                    // Stops once appendLine reports a short group or an empty reader; when the
                    // text length is a multiple of 4, the last call reads nothing and adds no
                    // line.
                    while (appendLine(sb, st))
                        ;
                } catch (IOException e) {
                }
                return sb.toString();
            }

            private boolean appendLine(StringBuilder sb, StringReader st)
                    throws IOException {
                StringBuilder line = new StringBuilder();
                boolean hasMore = true;
                for (int i = 0; i < groupSize; i++) {
                    if ((hasMore = appendGroup(line, st)) == false)
                        break;
                }
                if (line.length() > 0) {
                    sb.append(prefix);
                    sb.append(line);
                    sb.append(separator);
                }
                return hasMore;
            }

            private boolean appendGroup(StringBuilder sb, StringReader st)
                    throws IOException {
                char[] group = new char[4];
                int n;
                if ((n = st.read(group)) == -1)
                    return false;
                sb.append(group, 0, n);
                sb.append(" ");
                // A short read, such as 2 of 4 characters, marks the end of the text: the partial
                // group is kept, and no further groups are read.
                return n == group.length;
            }
        }
    }
}
