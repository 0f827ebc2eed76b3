// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.business.session.emoji.EmoticonPickerView):
// the emoticon panel under a chat input. The stand-in has no emoticons; it is an empty panel that can be
// shown and hidden.
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class EmoticonPickerView extends LinearLayout {
    public EmoticonPickerView(Context context) {
        super(context);
    }

    public EmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
