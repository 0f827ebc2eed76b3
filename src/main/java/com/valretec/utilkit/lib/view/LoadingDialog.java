package com.valretec.utilkit.lib.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * A modal progress dialog shown while a request runs. It can't be cancelled by the user; the
 * request's callbacks dismiss it (dismiss may be called from any thread).
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        content.addView(new ProgressBar(context));
        setContentView(content);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void showDialog() {
        if (!isShowing())
            show();
    }

    public void showLoading() {
        showDialog();
    }

    public void dismissDialog() {
        dismiss();
    }

    public void dismissLoading() {
        dismissDialog();
    }

    public boolean isDialogShowing() {
        return isShowing();
    }
}
