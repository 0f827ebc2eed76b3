package com.valretec.utilkit.lib.helper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Bitmap ⇄ Base64 text (the form photos and signatures are sent in), and the crop step of taking
 * a photo: the system crop activity writes the cropped image to RESIZE_IMAGE_PATH.
 */
public class BitmapUtil {

    /**
     * Where buildCropIntent's crop is written and loadResizedPhoto reads it from.
     */
    public static String RESIZE_IMAGE_PATH = Environment.getExternalStorageDirectory() + "/bskyPhoto/resize_image.jpg";

    /**
     * PNG bytes of the bitmap as Base64 on one line.
     */
    public static String toBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * As toBase64, but null for no bitmap.
     */
    public static String toBase64Safe(Bitmap bitmap) {
        if (bitmap == null)
            return null;
        return toBase64(bitmap);
    }

    /**
     * The bitmap in Base64 text; null when the text is not Base64 of an image.
     */
    public static Bitmap decodeBase64Bitmap(String base64) {
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * An intent for the system crop activity: crops the image at uri to a width:height square
     * of that size and writes it as JPEG to outputPath.
     */
    public static Intent buildCropIntent(Uri uri, int width, int height, String outputPath) {
        File outFile = new File(outputPath);
        if (outFile.getParentFile() != null)
            outFile.getParentFile().mkdirs();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", width);
        intent.putExtra("aspectY", height);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        return intent;
    }

    /**
     * Shows the cropped photo at RESIZE_IMAGE_PATH in imageView and returns it as Base64 (null,
     * and the view unchanged, when there is no photo).
     */
    public static String loadResizedPhoto(ImageView imageView) {
        Bitmap bitmap = BitmapFactory.decodeFile(RESIZE_IMAGE_PATH);
        if (bitmap == null)
            return null;
        imageView.setImageBitmap(bitmap);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
