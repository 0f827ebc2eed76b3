package com.valretec.utilkit.lib.helper;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp to pixel conversion, and the screen adaptation that makes an activity's screen width
 * DESIGN_WIDTH_DP wide in dp.
 */
public class DensityUtils {

    /**
     * The screen width, in dp, the layouts are designed for.
     */
    public static final float DESIGN_WIDTH_DP = 360f;

    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int dpToPx(Context context, int dp) {
        return dip2px(context, dp);
    }

    /**
     * Sets the activity's density so that the screen width is DESIGN_WIDTH_DP dp.
     */
    public static void applyDensity(Activity activity) {
        DisplayMetrics appMetrics = activity.getApplication().getResources().getDisplayMetrics();
        float density = appMetrics.widthPixels / DESIGN_WIDTH_DP;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Sets the activity's text scale to its density times the user's font scale.
     */
    public static void applyScaledDensity(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        metrics.scaledDensity = metrics.density * activity.getResources().getConfiguration().fontScale;
    }
}
