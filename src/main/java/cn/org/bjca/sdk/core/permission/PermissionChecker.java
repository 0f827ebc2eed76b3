package cn.org.bjca.sdk.core.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Checks the permissions the SDK needs: the phone state (device id) and external storage (the
 * local signature records).
 */
public class PermissionChecker {

    public static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private final Activity activity;

    public PermissionChecker(Activity activity) {
        this.activity = activity;
    }

    /** true when any of the permissions is not granted. */
    public boolean check(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}
