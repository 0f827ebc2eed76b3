/*
 * Checks and requests a fixed set of runtime permissions through a single shared instance whose
 * static contexts are replaced on each getInstance call. Checks use the application context.
 * Requests go through the weakly held context from the latest call, which must be an Activity that
 * is still alive.
 */
package com.valretec.utilkit.lib.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.ref.WeakReference;

public class PermissionHelper {
    private static PermissionHelper instance;
    /**
     * Arrives as the requestCode in the Activity's onRequestPermissionsResult for requests made
     * here.
     */
    public static final int REQUEST_CODE = 1001;
    public static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    private static Context context;
    private static WeakReference<Context> callerRef;

    private PermissionHelper() {

    }

    public static PermissionHelper getInstance(Context mContext) {
        context = mContext.getApplicationContext();
        callerRef = new WeakReference<>(mContext);
        if (instance == null) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    /**
     * An empty array returns true, since no permission gets checked.
     */
    public boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            int result = ContextCompat.checkSelfPermission(context, permission);
            if (result != PackageManager.PERMISSION_GRANTED) { //只要有一个权限没有被授予, 则直接返回 false
                return false;
            }
        }
        return true;
    }

    public void requestPermissions(String[] permissions) {
        // The cast fails unless the context last given to getInstance is an Activity, and once
        // that Activity is garbage collected, get() returns null.
        ActivityCompat.requestPermissions((Activity) callerRef.get(), permissions, REQUEST_CODE);
    }
}
