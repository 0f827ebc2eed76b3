// Stand-in for Umeng share (com.umeng.socialize.media.UMImage): an image from the app's resources.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final Context context;
    private final int resId;

    public UMImage(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
