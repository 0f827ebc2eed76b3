/*
 * Tests the QR scanner without a real camera. withCamera makes the image-capture intent
 * resolvable, a click on the start button launches ACTION_IMAGE_CAPTURE, and the test answers that
 * request with a bitmap under the "data" extra. qrFrame draws a real QR code with ZXing, so
 * decoding runs on actual pixels. What happens to the decoded text depends on whether a calling
 * activity is set. With one, the scanner returns the text as its result and finishes. Without one,
 * it shows the text in a dialog and finishes only after the positive button; a frame with no code
 * gets a toast and the scanner stays open.
 */
package com.valretec.bskydoctor.main.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.activity.FastArchiveMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MipcaActivityCaptureTest {

    /** Started for a result, a frame holding a QR code comes back as its text under R.string.result. */
    @Test
    public void frameWithCodeReturnsItsText() throws Exception {
        MipcaActivityCapture capture = Robolectric.buildActivity(MipcaActivityCapture.class).setup().get();
        // Setting a calling activity makes the scanner behave as if it was started for a result.
        shadowOf(capture).setCallingActivity(new ComponentName(capture, FastArchiveMainActivity.class));
        // Registered after setup but before the click, so the capture intent resolves when the
        // button is pressed.
        withCamera(capture);

        capture.findViewById(R.id.capture_start_btn).performClick();
        Intent photo = shadowOf(capture).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, photo.getAction());
        // Feeds the camera's answer back to the scanner. The bitmap goes under "data", the extra
        // the capture action uses for its thumbnail.
        shadowOf(capture).receiveResult(photo, Activity.RESULT_OK,
                new Intent().putExtra("data", qrFrame("510104196001011237")));

        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        // The key of the result extra is the value of a string resource, not a fixed literal.
        assertEquals("510104196001011237",
                shadowOf(capture).getResultIntent().getStringExtra(capture.getString(R.string.result)));
    }

    /** Started without asking for a result (the work platform's scan), the scanner shows the text itself. */
    @Test
    public void frameWithCodeIsShownWhenNoResultIsAsked() throws Exception {
        MipcaActivityCapture capture = Robolectric.buildActivity(MipcaActivityCapture.class).setup().get();
        withCamera(capture);
        capture.findViewById(R.id.capture_start_btn).performClick();
        shadowOf(capture).receiveResult(shadowOf(capture).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", qrFrame("510104196001011237")));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("510104196001011237", shadowOf(dialog).getMessage().toString());
        assertFalse(capture.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog button's listener runs through a message on the main looper; idling the
        // looper runs it, so the finish takes effect before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(capture.isFinishing());
    }

    /** A frame without a code keeps the scanner open and says so. */
    @Test
    public void frameWithoutCodeStaysOpen() throws Exception {
        MipcaActivityCapture capture = Robolectric.buildActivity(MipcaActivityCapture.class).setup().get();
        withCamera(capture);
        capture.findViewById(R.id.capture_start_btn).performClick();
        // An all-white frame holds no code pattern, so decoding finds nothing.
        Bitmap blank = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        shadowOf(capture).receiveResult(shadowOf(capture).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", blank));
        assertFalse(capture.isFinishing());
        assertEquals(capture.getString(R.string.scan_failed), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Registers a camera activity for ACTION_IMAGE_CAPTURE in the shadow package manager, so a
     * resolve query on that intent finds a match.
     */
    private static void withCamera(MipcaActivityCapture capture) {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(capture.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    private static Bitmap qrFrame(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        // Pixels are stored row by row at index y * width + x, the order setPixels reads with a
        // stride equal to the width.
        int[] pixels = new int[m.getWidth() * m.getHeight()];
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                // Set modules become black and unset ones white, which gives a plain two-tone
                // image for the decoder.
                pixels[y * m.getWidth() + x] = m.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, m.getWidth(), 0, 0, m.getWidth(), m.getHeight());
        return bitmap;
    }
}
