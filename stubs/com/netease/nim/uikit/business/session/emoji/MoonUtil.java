// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.business.session.emoji.MoonUtil): puts a
// message digest into a text view. The stand-in has no emoticon pictures, so emoticon tags stay as text.
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class MoonUtil {
    public static void identifyRecentVHFaceExpressionAndTags(Context context, View textView, String value,
                                                             int align, float scale) {
        if (textView instanceof TextView) {
            ((TextView) textView).setText(value == null ? "" : value);
        }
    }
}
