/*
 * Checks that tapping the work platform's scan button first asks for write-storage, read-storage
 * and camera permissions, and that the QR scanner activity starts only after they are granted. The
 * test starts the server and the signed-in preferences through WorkplatTestSupport before creating
 * the fragment, and tearDown stops the server after the test.
 */
package com.valretec.bskydoctor.main.workplatform;

import static com.valretec.bskydoctor.main.workplatform.WorkplatTestSupport.startServer;
import static com.valretec.bskydoctor.main.workplatform.WorkplatTestSupport.stopServer;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.qrcode.MipcaActivityCapture;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WorkPlatformScanPermissionTest {

    /**
     * Started inside the test with system type scwjw, and passed to stopServer by tearDown after
     * every test.
     */
    private StubServer server;

    @After
    public void tearDown() {
        stopServer(server);
    }

    /** The scan button first asks for storage and camera; once they are granted the scanner opens. */
    @Test
    public void scanAsksForPermissionsThenOpensScanner() throws Exception {
        // startServer writes the system type, token and doctor fields into UserPrefs, so they are
        // already in place when the fragment is created below.
        server = startServer("scwjw");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WorkPlatformFragment fragment = new WorkPlatformFragment();
        // commitNow attaches the fragment synchronously, so its view exists for the click on the
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowActivity shadow = shadowOf(host);

        fragment.getView().findViewById(R.id.qrcode_button).performClick();

        // What opens now is the system's permission dialog, not the scanner.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.getNextStartedActivity().getAction());
        // Robolectric records the request instead of showing a dialog. The order of the
        // permissions matters, because the check compares lists.
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                Arrays.asList(request.requestedPermissions));

        // One PERMISSION_GRANTED for each requested permission, in the same order, as if the user
        // allowed all three.
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // The result goes back through the host activity with the request's own code, which is
        // what lets the fragment go on to the scanner.
        host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);

        // getNextStartedActivity consumes started intents in order. The permission intent was
        // already taken, so this is the activity started after the grant.
        Intent started = shadow.getNextStartedActivity();
        assertEquals(MipcaActivityCapture.class.getName(), started.getComponent().getClassName());
    }
}
