/*
 * Shows short toasts and at most one non-cancelable progress dialog, kept in a static field so
 * closeLoading can dismiss it from any caller.
 */
package cn.org.bjca.sdk.core.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * Toasts and the one loading dialog the SDK shows at a time.
 */
public final class DialogUtils {

    private static ProgressDialog loading;

    private DialogUtils() {
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLoading(Context context, String message) {
        // Closes the previous dialog first so a second showLoading never leaves an earlier one on
        // screen with no reference to it.
        closeLoading();
        loading = new ProgressDialog(context);
        loading.setMessage(message);
        loading.setCancelable(false);
        loading.show();
    }

    public static void closeLoading() {
        if (loading != null) {
            if (loading.isShowing()) {
                loading.dismiss();
            }
            // Cleared even when the dialog was no longer showing, so the static field stops
            // holding it and its context.
            loading = null;
        }
    }
}
