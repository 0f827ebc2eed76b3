/*
 * Styles a TextView as a count badge: the count picks a background drawable, the text and a width
 * in dp, with the height fixed at 20 dp.
 */
package com.valretec.utilkit.lib.common;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.utilkit.lib.helper.DensityUtils;

/**
 * 设置徽章数
 */
public class BadgeHelper {

    public static void setBadgeCount(Context context, int count, TextView badgeView) {
        int msgNumId = 0;
        String str = "";
        int lp = 0;

        // For example, 42 falls in the 10 to 99 band, giving text "42", msg_num2 and a width of 50
        // dp; a count of zero or less returns and leaves the view unchanged.
        if (count > 99) {
            msgNumId = R.drawable.msg_num3;
            str = "99+";
            lp = 25;
        } else if (count > 9) {
            msgNumId = R.drawable.msg_num2;
            str = "" + count;
            lp = 50;
        } else if (count > 0) {
            msgNumId = R.drawable.msg_num1;
            str = "" + count;
            lp = 20;
        } else {
            return;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtils.dpToPx(context, lp), DensityUtils.dpToPx(context, 20));

        badgeView.setLayoutParams(params);
        badgeView.setBackgroundResource(msgNumId);
        badgeView.setText(str);
    }
}
