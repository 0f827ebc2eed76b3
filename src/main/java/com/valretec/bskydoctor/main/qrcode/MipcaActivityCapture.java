/*
 * Reads a code from a still photo, not from a live preview. A button starts the camera app, whose
 * reply arrives in onActivityResult; the picture is shown and handed to decode. The decoded text
 * ends the screen, either as a result for the caller or in a dialog. A cancelled capture or a
 * missing picture returns silently, and only an unreadable code shows a toast.
 */
package com.valretec.bskydoctor.main.qrcode;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.valretec.bskydoctor.R;
import com.valretec.utilkit.lib.base.BaseActivity;

/**
 * 扫一扫: takes a photo with the camera app and reads the QR code (or bar code) in it. The text
 * goes back with RESULT_OK in the extras under the key R.string.result; started without asking
 * for a result, the scanner shows the text itself.
 */
public class MipcaActivityCapture extends BaseActivity {

    /**
     * Request code checked in onActivityResult, so replies to other requests are ignored.
     */
    private static final int REQUEST_CAPTURE = 1;

    private ImageView previewIv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mipca_capture);
        setTitleBarTitle(R.string.scan_code);
        previewIv = (ImageView) findViewById(R.id.capture_preview_iv);
        findViewById(R.id.capture_start_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // resolveActivity returns null when no installed app handles image capture;
                // starting the intent anyway would throw ActivityNotFoundException.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(intent, REQUEST_CAPTURE);
                } else {
                    Toast.makeText(MipcaActivityCapture.this, R.string.scan_no_camera, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE || resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        // With no output URI given, the camera app returns a small thumbnail bitmap under the
        // "data" extra, so decoding works on that thumbnail.
        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
        if (bitmap == null) {
            return;
        }
        previewIv.setImageBitmap(bitmap);
        String text = decode(bitmap);
        if (text == null) {
            Toast.makeText(this, R.string.scan_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // getCallingActivity is null when this screen was started without startActivityForResult,
        // so there is no caller to take the text.
        if (getCallingActivity() == null) {
            new AlertDialog.Builder(this).setTitle(R.string.scan_code).setMessage(text)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).show();
            return;
        }
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        // The key is the text of the resource R.string.result, so the caller must read the result
        // with the same resource.
        bundle.putString(getString(R.string.result), text);
        resultIntent.putExtras(bundle);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /** The text of the code found in the picture, or null. */
    static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel, so a 200 by 150 bitmap gives 30,000 ints; getPixels fills them
        // row by row, with a stride equal to the width.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // HybridBinarizer turns the luminance into black and white, and MultiFormatReader then
            // tries each format it supports, so bar codes decode as well.
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            return result.getText();
        } catch (NotFoundException e) {
            // No readable code in the picture becomes null, which onActivityResult turns into the
            // failure toast.
            return null;
        }
    }
}
