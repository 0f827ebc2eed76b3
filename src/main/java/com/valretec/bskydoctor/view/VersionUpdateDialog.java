/*
 * Runs the app-update flow with two dialogs: one shows the version info with update and close
 * buttons, the other shows download progress. setVersionInfo must be called before show2 so the
 * buttons have handlers. Update starts ApkDownloader, closes the info dialog and opens the
 * progress dialog; downloadCallback then moves the bar and either installs the APK or reports
 * failure. The downloading flag stops the dismiss listener from firing when the info dialog closes
 * because a download has started.
 */
package com.valretec.bskydoctor.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.entity.VersionInfo;
import com.valretec.bskydoctor.util.ApkDownloader;
import com.valretec.bskydoctor.util.UserPrefs;

/**
 * app 版本升级dialog
 * 
 */
public class VersionUpdateDialog {
	
	private Context context;
	/**
	 * Set to true when a download starts and back to false only on failure.
	 */
	private boolean downloading = false;
	private TextView versionNameText;
	private TextView descriptionText;
	
	private Button updateButton;
	private ImageView cancelButton;
	
	private Dialog updateDialog;
	private ApkDownloader downloader;
	
	private Dialog progressDialog;
	private ProgressBar progressBar;
	private TextView progressText;
	
	private OnUpdateDismissListener dismissListener;
	
	public VersionUpdateDialog(Context context){
		this.context = context;
		downloader = new ApkDownloader();

		LayoutInflater inflater = LayoutInflater.from(this.context);
		// Inflated without a parent because each view becomes the content of its dialog.
		View updateView = inflater.inflate(R.layout.dialog_version_update, null);
		View progressView = inflater.inflate(R.layout.dialog_download_progress, null);
		
		bindViews(updateView, progressView);
		
		updateDialog = new AlertDialog.Builder(context).setView(updateView).create();
		// Touching outside does not close either dialog.
		updateDialog.setCanceledOnTouchOutside(false);
		
		progressDialog = new AlertDialog.Builder(context).setView(progressView).create();
		progressDialog.setCanceledOnTouchOutside(false);
		
		// Only the info dialog reports its dismissal, and it is skipped while downloading so the
		// owner is not told the update was declined.
		updateDialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
			@Override
			public void onDismiss(DialogInterface dialog) {
				if(dismissListener != null && !downloading){
					dismissListener.onDismiss2();
				}
			}
		});
	}
	
	// 绑定 dialog view的资源
	private void bindViews(View view, View progressView){
		
		updateButton = (Button) view.findViewById(R.id.version_update_btn);
		cancelButton = (ImageView) view.findViewById(R.id.cancel_btn);
		descriptionText = (TextView) view.findViewById(R.id.version_description_tv);
		versionNameText = (TextView) view.findViewById(R.id.version_name_tv);
		
		progressBar = (ProgressBar) progressView.findViewById(R.id.download_progressbar);
		progressText = (TextView) progressView.findViewById(R.id.download_progress_tv);
		
	}
	
	public void setVersionInfo(final VersionInfo versionInfo){
		
		// An empty description or version number leaves the layout's default text in place.
		if(!TextUtils.isEmpty(versionInfo.getVersionDesc()))
			descriptionText.setText(versionInfo.getVersionDesc());
		
		if(!TextUtils.isEmpty(versionInfo.getVersionNum()))
		    versionNameText.setText(versionInfo.getVersionNum());
		
		updateButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The file name is the version number followed by ".apk".
				downloader.download(versionInfo.getDownloadUrl(), versionInfo.getVersionNum()+".apk", downloadCallback);
				// Set before dismiss() so that the dismiss handler sees a download in progress and
				// skips the listener.
				downloading = true;
				Toast.makeText(context, R.string.download_in_background, Toast.LENGTH_LONG).show();
				dismiss();
				UserPrefs.setIsFirst(context, "true");
				progressDialog.show();
			}
		});
		
		cancelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
				// A mandatory flag of "1" finishes the hosting Activity, so the context has to be
				// an Activity here or the cast throws.
				if(versionInfo.getMandatoryUpdate().equals("1")){
					// 强制更新，确认时直接退出程序
					((Activity)context).finish();
				}
			}
		});
	}
	
	public Dialog show2(){
			// A dialog already showing is closed first, which fires the dismiss listener when no
			// download is running.
			if(updateDialog != null && updateDialog.isShowing()) updateDialog.dismiss();

			updateDialog.show();
			// The window is styled after show().
			Window window = updateDialog.getWindow();
			window.setBackgroundDrawableResource(android.R.color.transparent);
			window.setGravity(Gravity.CENTER);
			
		return updateDialog;
	}

	public void dismiss(){
		if(updateDialog != null && updateDialog.isShowing())
			updateDialog.dismiss();
	}
	
	public boolean isShowing(){
		// Reports true while either dialog is visible.
		if(progressDialog == null || updateDialog == null) return false;
		return progressDialog.isShowing() || updateDialog.isShowing();
	}

	public void setOnDismissListener(OnUpdateDismissListener listener){
		this.dismissListener = listener;
	}
	
	// 下载的进度监听
	private ApkDownloader.DownloadListener2 downloadCallback = new ApkDownloader.DownloadListener2() {
		
		@Override
		public void onSuccess(String apkPath) {
			// The progress dialog is closed before the installer is started.
			if(progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
			downloader.installApk(context, apkPath);
		}
		
		@Override
		public void onProgress(int percent) {
			// percent fills the bar and is shown as text, for example "42%".
			progressBar.setProgress(percent);
			progressText.setText(percent + "%");
		}
		
		@Override
		public void onFailed() {
			// Clearing the flag lets a later close of the info dialog notify the listener again.
			downloading = false;
			if(progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
			Toast.makeText(context, "下载失败", Toast.LENGTH_LONG).show();
		}
	};
	
	public static interface OnUpdateDismissListener {
		public void onDismiss2();
	}
}
