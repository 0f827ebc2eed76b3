package com.valretec.utilkit.lib.base;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valretec.bskydoctor.R;
import com.valretec.utilkit.lib.view.ActionTitleBar;
import com.valretec.utilkit.lib.view.LoadingDialog;

/**
 * Base of the app's screens. Its layout holds the title bar (an ActionTitleBar with the id
 * base_actionTitleBar); the title-bar methods below act on it. Also gives toasts and a loading
 * dialog, so every screen can serve as a BaseView.
 */
public class BaseActivity extends FragmentActivity implements BaseView {

    private ActionTitleBar titleBar;
    private LoadingDialog loadingDialog;

    /**
     * The title bar of the current layout, looked up after setContentView; null when the layout
     * has none.
     */
    public ActionTitleBar getTitleBar() {
        if (titleBar == null)
            titleBar = (ActionTitleBar) findViewById(R.id.base_actionTitleBar);
        return titleBar;
    }

    public void setTitleBarTitle(int resId) {
        getTitleBar().setActivityTitle(resId);
    }

    public void setTitleBarTitle(String title) {
        getTitleBar().setActivityTitle(title);
    }

    /**
     * Sets the text of the function button at the right of the title bar and shows it.
     */
    public void setTitleFun(int resId) {
        getTitleBar().setFunctionTv(resId);
        getTitleBar().setFunctionTvVisible(true);
    }

    public void setFunctionTvVisible(boolean visible) {
        getTitleBar().setFunctionTvVisible(visible);
    }

    public TextView getFunctionView() {
        return getTitleBar().getFunctionView();
    }

    public void stFuncTvClickListener(ActionTitleBar.FunctionClickListener listener) {
        getTitleBar().setOnFuncTvClickListener(listener);
    }

    public void setBackTvClickListener(ActionTitleBar.BackClickListener listener) {
        getTitleBar().setOnBackTvClickListener(listener);
    }

    public View getBackView() {
        return getTitleBar().getBackButton();
    }

    public void setBackBtnInVisible(boolean visible) {
        getTitleBar().setBackBtnInVisible(visible);
    }

    /**
     * What the title bar's back button does when no BackClickListener is set.
     */
    public void finishActivity() {
        finish();
    }

    public void showToast(int resId) {
        Toast.makeText(this, getResources().getString(resId), Toast.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showToast(String code, String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingView() {
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(this);
        loadingDialog.showDialog();
    }

    @Override
    public void hideLoadingView() {
        if (loadingDialog != null)
            loadingDialog.dismissDialog();
    }
}
