/*
 * Shows a dialog of the choices in items and starts the matching system activity under one of two
 * caller-given request codes, which is how onActivityResult tells the two paths apart. The
 * singleton keeps no state.
 */
package com.valretec.bskydoctor.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 头像选择：从相册选择或拍照。拍照结果写到 DCIM/image.jpg，由调用方在 onActivityResult 中读取。
 */
public class ImagePicker {
    /**
     * 选项顺序：0 相册，1 拍照
     */
    public static final String[] items = {"从相册选择", "拍照"};

    private static ImagePicker instance;

    private ImagePicker() {
    }

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public void pickImage(final Activity activity, final int pickRequest, final int takePhotoRequest) {
        new AlertDialog.Builder(activity).setTitle("设置头像").setItems(items,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent;
                        // which is the index into items, so reordering that array changes which
                        // case each label runs.
                        switch (which) {
                            case 0:
                                intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.setType("image/*");
                                activity.startActivityForResult(intent, pickRequest);
                                break;
                            case 1:
                                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // Without mounted external storage no EXTRA_OUTPUT is set, so the
                                // camera app returns only a small bitmap in the result extras and
                                // the DCIM file is not written.
                                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                    File file = new File(Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_DCIM), "image.jpg");
                                    // The authority must match a FileProvider declared in the
                                    // manifest whose paths cover DCIM, otherwise getUriForFile
                                    // throws IllegalArgumentException.
                                    Uri uri = FileProvider.getUriForFile(activity, "com.valretec.bskydoctor.provider", file);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                    // The camera app needs write access to this content URI to
                                    // save the photo into it.
                                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                }
                                activity.startActivityForResult(intent, takePhotoRequest);
                                break;
                        }
                    }
                }).setNegativeButton("取消", null).show();
    }
}
