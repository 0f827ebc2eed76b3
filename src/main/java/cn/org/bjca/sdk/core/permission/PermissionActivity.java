/*
 * A screen with no layout of its own that checks, and if needed requests, the permissions passed
 * in its intent, then reports through its activity result. Callers go through start, which packs
 * the array into an extra and launches for a result under the caller's request code.
 */
package cn.org.bjca.sdk.core.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

/**
 * Asks the user for the SDK's permissions and returns RESULT_OK when all are granted.
 */
public class PermissionActivity extends Activity {

    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final int REQUEST = 1;

    public static void start(Activity activity, int requestCode, String[] permissions) {
        Intent intent = new Intent(activity, PermissionActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // PermissionChecker.check is true when any permission is missing, so a null array or a
        // fully granted set finishes at once with RESULT_OK and no system dialog.
        if (permissions == null || !new PermissionChecker(this).check(permissions)) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        ActivityCompat.requestPermissions(this, permissions, REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts true only when answers came back, so an empty grantResults counts as refused; any
        // single denial then clears it.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        setResult(granted ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
