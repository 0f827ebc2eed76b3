/*
 * Shows a bottom popup with a wheel of hospital names and reports the choice to a
 * HospitalPickerCallback, which also supplies the Context. openHospitalPopWindow inflates the
 * layout, dims the host window, fills the shared hospitalNames list and hands the view to
 * showPopWindow. onClick then either just dismisses, or passes the selected name to
 * resolveHospitalCode and dismisses, and the dismiss listener restores full window opacity.
 * checkHospitals reads the same list, so it reports no hospitals until the popup has been opened
 * once.
 */
package com.valretec.bskydoctor.main.workplatform.callback;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.util.LogUtil;
import com.valretec.bskydoctor.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/** 底部弹出的医院选择框 **/
public class HospitalPopupPresenter implements View.OnClickListener {
    HospitalPickerCallback callback;

    DoctorApi loadingDialog;
    /**
     * Filled only by openHospitalPopWindow and read by checkHospitals and the wheel.
     */
    private List<String> hospitalNames = new ArrayList<String>();

    /**
     * Replaced on each showPopWindow call, so onClick dismisses whichever popup was shown last.
     */
    public PopupWindow popupWindow;

    private WheelView hospitalWheel;
    private TextView confirmText;
    private TextView cancelText;

    public HospitalPopupPresenter(HospitalPickerCallback callback) {
        this.callback = callback;
    }

    public void checkHospitals() {
        // 没有医院数据
        if (hospitalNames.size() <= 0) {
            callback.onNoHospitals();
            return;
        }
        if (hospitalNames.size() > 0) {
            callback.onHospitalsLoaded();
        }
    }

    public void showToast(String msg) {
        Toast.makeText(callback.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void openHospitalPopWindow() {
        LogUtil.d("openHospitalPopWindow.start");
        View view = LayoutInflater.from(callback.getContext()).inflate(R.layout.popmenu, null);

        // 弹出时调暗背景
        setBackgroundAlpha(0.5f);

        hospitalWheel = (WheelView) view.findViewById(R.id.hospital_wheel);
        confirmText = (TextView) view.findViewById(R.id.confirm_text);
        cancelText = (TextView) view.findViewById(R.id.cancel_text);
        confirmText.setOnClickListener(this);
        cancelText.setOnClickListener(this);

        // Clearing before adding keeps the list at exactly these six names however often the popup
        // is reopened.
        hospitalNames.clear();
        hospitalNames.add("苏坡卫生院");
        hospitalNames.add("青羊社区医院");
        hospitalNames.add("四川省人民医院");
        hospitalNames.add("成都市人民医院");
        hospitalNames.add("华西医院");
        hospitalNames.add("华西妇幼");
        hospitalWheel.setItems(hospitalNames);
        hospitalWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String previewText) {

            }
        });

        showPopWindow(view);
    }

    public void showPopWindow(View view) {
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A background drawable together with outside touch lets a tap outside the popup dismiss
        // it, which also fires the dismiss listener below.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Restoring alpha here covers every way the popup closes: cancel, confirm, or a tap
        // outside.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_text:
                popupWindow.dismiss();
                break;
            case R.id.confirm_text:
                // The wheel's current text, not its index, is passed on; the returned code is not
                // used here.
                callback.resolveHospitalCode(hospitalWheel.getSeletedItem());
                popupWindow.dismiss();
                break;
        }
    }

    /** 设置窗口背景透明度 **/
    private void setBackgroundAlpha(float bgAlpha) {
        // Assumes the callback's context is an Activity; the attributes are changed and set back
        // so the window applies the new alpha, 0.5 while the popup is open and 1.0 after it
        // closes.
        WindowManager.LayoutParams lp = ((Activity)callback.getContext()).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity)callback.getContext()).getWindow().setAttributes(lp);
    }

}
