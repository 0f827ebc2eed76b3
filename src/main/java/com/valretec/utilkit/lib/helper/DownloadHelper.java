/*
 * Downloads files in two ways: startDownload hands a URL to the system DownloadManager and opens
 * the saved APK with the package installer once a completion broadcast reports success, while
 * downloadAvatar fetches a file through OkGo into the avatar/<phone>.png path that AvatarUtil
 * reads. The download id, file name and receiver are instance state shared by startDownload and
 * checkStatus. One helper therefore tracks one DownloadManager download at a time, and
 * startDownload must run before any broadcast reaches checkStatus.
 */
package com.valretec.utilkit.lib.helper;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.valretec.utilkit.lib.common.RequestHeaders;
import com.valretec.utilkit.lib.storage.AppDataStore;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;

public class DownloadHelper {
    private DownloadManager downloadManager;
    /**
     * Holds the id returned by enqueue; checkStatus filters its query by this id, so a later
     * startDownload on the same helper replaces the tracked download.
     */
    private long downloadId;
    private String downloadPath;//下载路径
    private String fileName;
    private BroadcastReceiver downloadReceiver;
    private Context context;
    public DownloadHelper(Context context) {
        this.context = context;
        // The receiver is created once and reused; startDownload registers it, and checkStatus
        // unregisters it when the download succeeds or fails.
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                checkStatus();
            }
        };
    }

    public void startDownload(String url, String fileName) {
        this.fileName = fileName;
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedOverRoaming(false);
        // The MIME type comes from the URL's file extension; an extension MimeTypeMap does not
        // know gives null.
        String value = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
        request.setMimeType(value);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setVisibleInDownloadsUi(true);
        // fileName is both the saved name here and the name checkStatus later joins to the public
        // Downloads folder, so the two must match.
        request.setDestinationInExternalPublicDir("/download/", fileName);
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadId = downloadManager.enqueue(request);
        // ACTION_DOWNLOAD_COMPLETE is broadcast for every finished download, which is why
        // checkStatus queries by the stored id rather than reading the intent.
        context.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    private void checkStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor c = downloadManager.query(query);
        // An empty cursor skips every branch, so nothing is logged and the receiver stays
        // registered.
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                    Logger.info(">>>下载暂停");
                    break;
                case DownloadManager.STATUS_PENDING:
                    Logger.info(">>>下载延迟");
                    break;
                case DownloadManager.STATUS_RUNNING:
                    Logger.info(">>>正在下载");
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    Logger.info(">>>下载完成");
                    downloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() +
                            File.separator + fileName;
                    Logger.error("downloadPath=" + downloadPath);
                    // Unregistering before installing stops later completion broadcasts from
                    // reaching checkStatus for this helper.
                    context.unregisterReceiver(downloadReceiver);
                    installApk(context, downloadPath);
                    break;
                case DownloadManager.STATUS_FAILED:
                    Logger.info(">>>下载失败");
                    context.unregisterReceiver(downloadReceiver);
            }
        }
        c.close();
    }

    protected void installApk(File file) {
        Logger.error("file.path=" + file.getAbsolutePath());
        if (!file.exists()) {
            return;
        }
        Logger.error("file.exists=" + file.exists());
        Intent intent = new Intent(Intent.ACTION_VIEW);

        String type = "application/vnd.android.package-archive";
        intent.setDataAndType(Uri.parse("file://" + file.toString()), type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void installApk(Context context, String path) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File file = new File(path);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri contentUri = FileProvider.getUriForFile(context, "com.valretec.bskyresident.provider", file);
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            i.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        }
        context.startActivity(i);
    }

    public void downloadAvatar(String url, final DownloadCallback callback) {
        File dir = new File(Environment.getExternalStorageDirectory(), "avatar");
        // The file is named after the stored phone number, so AvatarUtil.exists and load find it
        // when given that number; only onSuccess is overridden, so the callback runs only after a
        // successful download.
        OkGo.<File>get(url).headers(RequestHeaders.buildHeaders(context)).execute(new FileCallback(dir.getAbsolutePath(), AppDataStore.getPhoneNumber(context) + ".png") {
            @Override
            public void onSuccess(Response<File> response) {
                Logger.info("downloadAvatar.onSuccess");
                File file = response.body();
                if (callback != null) {
                    callback.onDownloaded(file);
                }
            }
        });

    }

    /**
     * Receives the saved file after downloadAvatar succeeds; callers may pass null to skip it.
     */
    public interface DownloadCallback {
        void onDownloaded(File file);
    }
}
