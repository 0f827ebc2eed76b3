/*
 * Maps a numeric sex code string to display text: 0 and 9 get fixed labels, 1 and 2 come from
 * string resources, and other numbers give "".
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.dictionary;

import android.content.Context;

import com.valretec.bskydoctor.R;

public class SexTextFormatter {

    /**
     * 编码转换性别
     *
     * @param context
     * @param sex
     * @return
     */
    public String getSexText(Context context, String sex) {
        String sexText = "";
        // Integer.parseInt throws NumberFormatException for null or non-numeric input, so callers
        // must pass a numeric code.
        switch (Integer.parseInt(sex)) {
            case 0:
                sexText = "未知";
                break;
            case 1:
                sexText = context.getString(R.string.sex_male);
                break;
            case 2:
                sexText = context.getString(R.string.sex_female);
                break;
            case 9:
                sexText = "未说明的性别";
                break;
            default:
                break;
        }
        return sexText;
    }
}
