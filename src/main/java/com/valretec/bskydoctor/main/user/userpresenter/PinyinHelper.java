/*
 * Converts text to pinyin by mapping each character's GB2312 code onto the CharacterMode tables.
 * toPinyin walks the string one char at a time: characters that encode to a single byte pass
 * through, and longer ones go to getCharPinyin. getCharPinyin turns the GB2312 bytes into a signed
 * code and picks the matching pystr entry. One shared instance is reached through getInstance.
 */
package com.valretec.bskydoctor.main.user.userpresenter;

import com.valretec.bskydoctor.main.user.mode.CharacterMode;

public class PinyinHelper {

    private static PinyinHelper instance = new PinyinHelper();
    public static PinyinHelper getInstance() {
        return instance;
    }
    private String text;
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
    private StringBuilder resultBuilder;

    private int getChsAscii2(String chs) {
        int asc = 0;
        try {
            byte[] bytes = chs.getBytes("gb2312");
            if (bytes == null || bytes.length > 2 || bytes.length <= 0) { // 错误
                throw new RuntimeException("illegal resource string");
            }
            if (bytes.length == 1) { // 英文字符
                asc = bytes[0];
            }
            if (bytes.length == 2) { // 中文字符
                // Java bytes are signed, so adding 256 makes each one positive, and the result
                // works out to 256*b0 + b1 + 256. Example: bytes -80 and -95 give 256*176 + 161 -
                // 65536 = -20319.
                int hightByte = 256 + bytes[0];
                int lowByte = 256 + bytes[1];
                asc = (256 * hightByte + lowByte) - 256 * 256;
            }
        } catch (Exception e) {
            System.out.println("ERROR:ChineseSpelling.class-getChsAscii(String chs)" + e);
        }
        return asc;
    }

    public String getCharPinyin(String chs) {
        int ascii = 0;
        String result = null;
        ascii = getChsAscii2(chs);

        // 判断是否为ASCLL码
        if (ascii > 0 && ascii < 160) {
            // Codes 1 to 159 come back as the character itself. A 0 from a failed encoding falls
            // through to the table scan.
            result = String.valueOf((char) ascii);
            return result;
        } else {
            // 对照ASCLL码表
            for (int i = (CharacterMode.pyvalue.length - 1); i >= 0; i--) {
                // Scans from the end and stops at the first pyvalue that is not above the code. If
                // none qualifies, the result stays null.
                if (CharacterMode.pyvalue[i] <= ascii) {
                    result = CharacterMode.pystr[i];
                    break;
                }
            }
            return result;
        }
    }


    public String toPinyin(String str) {
        resultBuilder = new StringBuilder();
        for(int i = 0, len = str.length(); i < len; i++) {
            String s = str.substring(i, i+1);
            // Uses the default charset, so any char that encodes to two or more bytes is looked
            // up, and a null lookup becomes "unknown".
            if(s.getBytes().length >= 2) {
                s = getCharPinyin(s);
                if(null == s) {
                    s = "unknown";
                }
            }
            resultBuilder.append(s);
        }
        return resultBuilder.toString();
    }

    public String toPinyin() {
        return toPinyin(this.getText());
    }
}
