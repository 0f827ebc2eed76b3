package com.valretec.utilkit.lib.base;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.valretec.utilkit.lib.view.ImageRadioButton;
import com.valretec.utilkit.lib.view.LoadingDialog;

/**
 * Base of the library's fragments: a BaseView with toasts and a loading dialog. A fragment shown
 * as a tab of MainTabView is given its tab button, so it can set the button's message badge.
 */
public class BaseFragment extends Fragment implements BaseView {

    private LoadingDialog loadingDialog;
    protected ImageRadioButton imageRadioButton;

    public void setImageRadioButton(ImageRadioButton imageRadioButton) {
        this.imageRadioButton = imageRadioButton;
    }

    @Override
    public void showToast(String code, String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingView() {
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.showDialog();
    }

    @Override
    public void hideLoadingView() {
        if (loadingDialog != null)
            loadingDialog.dismissDialog();
    }
}
