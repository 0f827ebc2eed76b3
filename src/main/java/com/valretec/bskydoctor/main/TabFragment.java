/*
 * Base fragment for the home tabs. It stores the ImageRadioButton paired with it and supplies
 * minimal BaseView behaviour, so subclasses override only what they need.
 */
package com.valretec.bskydoctor.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.valretec.bskydoctor.view.ImageRadioButton;
import com.valretec.utilkit.lib.base.BaseView;

/**
 * tab主界面，即4个导航项选中后展示的fragment等View。
 */

public class TabFragment extends Fragment implements BaseView {
    private ImageRadioButton radioButton;

    public TabFragment() {
    }

    public ImageRadioButton getRadioButton() {
        return radioButton;
    }

    public void setRadioButton(ImageRadioButton radioButton) {
        this.radioButton = radioButton;

    }

    @Override
    public void showToast(String isSuccess, String msg) {
        // The two strings are joined with no separator, so isSuccess appears in the toast text
        // directly before msg.
        Toast.makeText(getActivity(), isSuccess + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returning null means the fragment shows no view unless a subclass overrides this.
        return null;
    }
}
