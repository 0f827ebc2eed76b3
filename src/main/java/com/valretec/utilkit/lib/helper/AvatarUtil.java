/*
 * Stores, checks, deletes and loads per-account avatar PNGs in an "avatar" folder at the external
 * storage root. Each method rebuilds the same path, avatar/<account>.png, from the account string,
 * so the file save writes is the one exists, load and remove find. Nothing is cached between
 * calls; each call goes straight to the file system.
 */
package com.valretec.utilkit.lib.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * @description 用户头像设置
 */
public class AvatarUtil {



    /**
     * 保存头像
     * @param bitmap 头像位图
     * @param account 用户账号
     * @return 文件
     */
    public static File save(Bitmap bitmap, String account) {
        // 创建文件夹
        File sdCardDir = new File(Environment.getExternalStorageDirectory(), "avatar");
        // mkdir creates only this one folder level and its result is not checked, so a failed
        // creation shows up when the stream is opened, and save then returns null.
        if (!sdCardDir.exists()) {
            sdCardDir.mkdir();
        }
        // 创建文件
        String fileName = account + ".png";
        File iconFile = new File(sdCardDir, fileName);
        try {
            // 保存文件
            FileOutputStream fileOutputStream = new FileOutputStream(iconFile);
            // PNG is lossless, so the encoder ignores the quality value 100 and writes the whole
            // bitmap at full size.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            return iconFile;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only when opening or writing the file threw, so callers must treat null as "not
        // saved".
        return null;
    }

    /**
     * 删除头像文件
     * @param account 用户账号
     */
    public static void remove(String account) {
        File sdCardDir = new File(Environment.getExternalStorageDirectory(), "avatar");
        String fileName = account + ".png";
        File iconFile = new File(sdCardDir, fileName);
        // A missing file is a no-op, and the delete result is not passed back to the caller.
        if (iconFile.exists()) {
            iconFile.delete();
        }
    }

    /**
     * 根据账号判断头像是否存在,在avatar/account.png
     * @param account 账号名称
     * @return true存在，false不存在
     */
    public static boolean exists(String account) {
        File sdCardDir = new File(Environment.getExternalStorageDirectory(), "avatar");
        String fileName = account + ".png";
        File iconFile = new File(sdCardDir, fileName);
        return iconFile.exists();
    }

    /**
     * 加载头像位图
     * @param account 用户账号
     * @return 位图
     */
    public static Bitmap load(String account) {
        File root = new File(Environment.getExternalStorageDirectory(), "avatar");
        String fileName = account + ".png";
        File file = new File(root, fileName);
        BitmapFactory.decodeFile(file.getAbsolutePath(), buildOptions(2));
        // Decoding uses sample size 2, so a 200x200 avatar comes back as 100x100; a missing file
        // yields null instead of an exception.
        if (file.exists()) {
            return BitmapFactory.decodeFile(file.getAbsolutePath(), buildOptions(2));
        }
        return null;
    }

    /**
     * 创建位图解码选项
     * @param scale 采样比例
     */
    private static BitmapFactory.Options buildOptions(int scale) {
        // Asks for a garbage collection every time a set of decode options is built.
        System.gc();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPurgeable = true;
        opts.inSampleSize = scale;// 缩小图片
        return opts;
    }
}
