/*
 * Downloads a file over HTTP with OkHttp into the public Downloads directory and reports the
 * outcome to a DownloadListener2. It can also hand a downloaded APK to the system package
 * installer. download deletes any file already at the target path, stores the listener in a field
 * and enqueues an asynchronous call. The OkHttp callback thread sends STATUS_* messages to the
 * Handler, which calls the listener on the Handler's thread. Every call shares the one listener
 * field, so starting a second download sends messages from the first to the new listener.
 */
package com.valretec.bskydoctor.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;

public class ApkDownloader {
    /**
     * Values carried in msg.what; the handler's switch dispatches on exactly these three.
     */
    public static final int STATUS_FAILED = 0;
    public static final int STATUS_PROGRESS = 1;
    public static final int STATUS_SUCCESS = 2;
    /**
     * The callback rebuilds the same path from the same directory and fileName.
     */
    private String savePath;
    DownloadListener2 listener;

    /**
     * 下载监听器
     */
    public interface DownloadListener2 {
        //apk下载完成
        void onSuccess(String filePath);
        //下载进度
        void onProgress(int progress);
        //下载异常
        void onFailed();
    }

    /**
     * 接收到消息后的处理逻辑
     */
    private Handler handler = new Handler() {

        // The no-argument Handler binds to the Looper of the thread that constructs this
        // ApkDownloader. Listener methods therefore run on that thread, and construction needs a
        // thread that has a Looper.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case STATUS_FAILED:
                    listener.onFailed();
                    break;
                case STATUS_PROGRESS:
                    // For progress, msg.obj holds a boxed Integer percentage that the cast
                    // unboxes; for success it holds the absolute file path.
                    int progress = (int) msg.obj;
                    listener.onProgress(progress);
                    break;
                case STATUS_SUCCESS:
                    String filePath = (String) msg.obj;
                    listener.onSuccess(filePath);
                    break;
            }
        }
    };

    //利用OkHttp下载APK
    private OkHttpClient client = new OkHttpClient();

    public void installApk(Context context, String filePath){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if(Build.VERSION.SDK_INT >= 24){//API 24及以上
            File file = new File(filePath);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri contentUri = FileProvider.getUriForFile(context, "com.valretec.bskydoctor.provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        }else{//API 24以下
            intent.setDataAndType(Uri.fromFile(new File(filePath)),
                    "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    public void download(String url, final String fileName, final DownloadListener2 listener) {
        savePath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + fileName;
        File files = new File(savePath);
        // Clears a file left by an earlier download with the same name; the result of delete is
        // not checked.
        if (files.exists()) {
            files.delete();
        }
        this.listener = listener;
        okhttp3.Request request = new okhttp3.Request.Builder().url(url).build();
        client.newCall(request).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                //下载失败
                Message msg = Message.obtain();
                msg.what = STATUS_FAILED;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // 储存下载文件的目录
                String savePath = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
                try {
                    is = response.body().byteStream();
                    // A non-2xx status goes to the catch block and is reported as STATUS_FAILED,
                    // as are network failures and write errors.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = response.body().contentLength();
                    File file = new File(savePath, fileName);
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // contentLength is -1 when the server sends no length, and then no
                        // progress is sent. Example: 512000 of 2048000 bytes gives 0.25 * 100 =
                        // 25.
                        if (total > 0) {
                            int progress = (int) (sum * 1.0f / total * 100);
                            // 下载中
                            Message msg = Message.obtain();
                            msg.what = STATUS_PROGRESS;
                            msg.obj = progress;
                            handler.sendMessage(msg);
                        }
                    }
                    // Success is sent only after the whole body is written and flushed; the stream
                    // itself is closed in finally, after the message.
                    fos.flush();
                    // 下载完成
                    Message msg = Message.obtain();
                    msg.what = STATUS_SUCCESS;
                    msg.obj =file.getAbsolutePath();
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    Message msg = Message.obtain();
                    msg.what = STATUS_FAILED;
                    handler.sendMessage(msg);
                } finally {
                    // Close errors are swallowed because the outcome has already been sent to the
                    // handler.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }
}
