/*
 * Shows bottom popups with number pickers for height, blood pressure and heart rate, or a date
 * picker, and dims the host window to half opacity until the popup is dismissed. This object is
 * the click listener for all cancel and confirm buttons; a confirm reads the picker values, passes
 * them to FollowUpView and to any registered listener, then dismisses the popup. Picker, button
 * and popupWindow fields are overwritten by each show call, so confirm and dismiss always act on
 * the most recently shown popup. The host context must be an Activity, because window dimming
 * casts it.
 */
package com.valretec.bskydoctor.main.workplatform.callback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.entity.DbFollowUpInVM;
import com.valretec.bskydoctor.entity.HyFollowUpInVM;

import java.lang.reflect.Field;

public class HealthPickerPopup implements View.OnClickListener {
    /**
     * Taken from apiClient at construction; used for inflation and for dimming or restoring the
     * window.
     */
    private Context context;
    TextView cancelStatureText;

    TextView confirmStatureText;

    TextView cancelNumberText;

    TextView confirmNumberText;

    TextView cancelDateText;

    TextView confirmDateText;
    TextView cancelHeartRateText;

    TextView confirmHeartRateText;
    DatePicker datePicker;
    NumberPicker statureNumberPicker;
    NumberPicker systolicPicker;
    NumberPicker diastolicPicker;
    NumberPicker heartRatePicker;
    NumberPicker weightPicker;
    NumberPicker glucosePicker;
    /**
     * Zero-padded month and day strings built by confirmDateSelection.
     */
    String monthText;
    String dayText;
    /**
     * Receives confirmed values and the loading, empty and refresh calls.
     */
    FollowUpView apiClient;
    /**
     * The latest window created by showPopup; onClick dismisses this one.
     */
    public PopupWindow popupWindow;

    /**
     * Used by the stature and heart rate pickers.
     */
    public interface OnSingleValueSelectedListener {
        void onSingleValueSelected(String value);
    }

    public interface OnDualValueSelectedListener {
        void onDualValueSelected(String systolic, String diastolic);
    }

    /**
     * The stature and heart rate pickers share this listener; the last *WithListener call sets it
     * and nothing clears it, so a later show without a listener still notifies the old one.
     */
    private OnSingleValueSelectedListener singleValueListener;
    private OnDualValueSelectedListener dualValueListener;

    public HealthPickerPopup(FollowUpView apiClient) {
        this.apiClient = apiClient;
        this.context = apiClient.getContext();
    }

    /**
     * The popup is shown before showLoading is called on the view.
     */
    public void showDatePicker() {
        showDatePickerWithContext(apiClient.getContext());
        apiClient.showLoading();
    }

    /**
     * The listener is stored before the popup is built, so the confirm for this popup reaches it.
     */
    public void showBloodPressureWithListener(int initialSystolic, int initialDiastolic, OnDualValueSelectedListener listener) {
        this.dualValueListener = listener;
        showBloodPressurePickerWithValues(initialSystolic, initialDiastolic);
    }

    /**
     * These notify methods only forward to the view's status methods and do not touch any popup.
     */
    public void notifyBloodPressurePicker() {
        apiClient.hideLoading();
    }

    public void showHeartRatePickerWithListener(int initialValue, OnSingleValueSelectedListener listener) {
        this.singleValueListener = listener;
        showHeartRatePickerWithValue(initialValue);
    }

    public void notifyStaturePicker() {
        apiClient.showEmpty();
    }

    public void showStaturePickerWithListener(int initialValue, OnSingleValueSelectedListener listener) {
        this.singleValueListener = listener;
        showStaturePickerWithValue(initialValue);
    }

    public void notifyHeartRatePicker() {
        apiClient.refreshList();
    }

    /**
     * Heart rate range is 30 to 200, starting at 80.
     */
    public void showHeartRatePicker() {
        View popupView;

        // Both inflation branches end up with the same context, since the field was read from
        // apiClient in the constructor.
        if (context != null) {

            popupView = LayoutInflater.from(context).inflate(R.layout.pop_heart_rate, null);

        } else {
            popupView = LayoutInflater.from(apiClient.getContext()).inflate(R.layout.pop_heart_rate, null);

        }
        cancelHeartRateText = (TextView) popupView.findViewById(R.id.cancel_text_heart_rate);
        confirmHeartRateText = (TextView) popupView.findViewById(R.id.confirm_text_heart_rate);
        cancelHeartRateText.setOnClickListener(this);
        confirmHeartRateText.setOnClickListener(this);
        heartRatePicker = (NumberPicker) popupView.findViewById(R.id.heart_rate_picker);

        // Keeps the picker's inner text field from taking focus, so the value changes only by
        // scrolling.
        heartRatePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        heartRatePicker.setMaxValue(200);

        heartRatePicker.setMinValue(30);
        // The value is set after the range so it is checked against the final bounds.
        heartRatePicker.setValue(80);

        setWindowAlpha(0.5f, context);
        showPopup(popupView);
    }

    public void showHeartRatePickerWithValue(int initialValue) {
        View popupView;

        if (context != null) {

            popupView = LayoutInflater.from(context).inflate(R.layout.pop_heart_rate, null);

        } else {
            popupView = LayoutInflater.from(apiClient.getContext()).inflate(R.layout.pop_heart_rate, null);

        }
        cancelHeartRateText = (TextView) popupView.findViewById(R.id.cancel_text_heart_rate);
        confirmHeartRateText = (TextView) popupView.findViewById(R.id.confirm_text_heart_rate);
        cancelHeartRateText.setOnClickListener(this);
        confirmHeartRateText.setOnClickListener(this);
        heartRatePicker = (NumberPicker) popupView.findViewById(R.id.heart_rate_picker);
        heartRatePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        heartRatePicker.setMaxValue(200);
        heartRatePicker.setMinValue(30);
        // NumberPicker clamps the value into 30..200, so an initial 250 shows as 200.
        heartRatePicker.setValue(initialValue);

        setWindowAlpha(0.5f, context);
        showPopup(popupView);
    }

    public void showStaturePicker() {
        View popupView;

        if (context != null) {

            popupView = LayoutInflater.from(context).inflate(R.layout.pop_stature, null);

        } else {
            popupView = LayoutInflater.from(apiClient.getContext()).inflate(R.layout.pop_stature, null);

        }
        cancelStatureText = (TextView) popupView.findViewById(R.id.cancel_text_stature);
        confirmStatureText = (TextView) popupView.findViewById(R.id.confirm_text_stature);
        cancelStatureText.setOnClickListener(this);
        confirmStatureText.setOnClickListener(this);
        statureNumberPicker = (NumberPicker) popupView.findViewById(R.id.stature_picker);
        statureNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Height range is 100 to 300, starting at 170.
        statureNumberPicker.setMaxValue(300);
        statureNumberPicker.setMinValue(100);
        statureNumberPicker.setValue(170);
        setWindowAlpha(0.5f, context);

        showPopup(popupView);
    }

    public void showStaturePickerWithValue(int initialValue) {
        View popupView;

        if (context != null) {

            popupView = LayoutInflater.from(context).inflate(R.layout.pop_stature, null);

        } else {
            popupView = LayoutInflater.from(apiClient.getContext()).inflate(R.layout.pop_stature, null);

        }
        cancelStatureText = (TextView) popupView.findViewById(R.id.cancel_text_stature);
        confirmStatureText = (TextView) popupView.findViewById(R.id.confirm_text_stature);
        cancelStatureText.setOnClickListener(this);
        confirmStatureText.setOnClickListener(this);
        statureNumberPicker = (NumberPicker) popupView.findViewById(R.id.stature_picker);
        statureNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        statureNumberPicker.setMaxValue(300);
        statureNumberPicker.setMinValue(100);
        // Clamped into 100..300, so 90 shows as 100.
        statureNumberPicker.setValue(initialValue);
        setWindowAlpha(0.5f, context);

        showPopup(popupView);
    }

    public void showBloodPressurePicker() {
        View popupView;

        if (context != null) {

            popupView = LayoutInflater.from(context).inflate(R.layout.pop_blood_pressure, null);

        } else {
            popupView = LayoutInflater.from(apiClient.getContext()).inflate(R.layout.pop_blood_pressure, null);

        }
        cancelNumberText = (TextView) popupView.findViewById(R.id.cancel_text_number);
        confirmNumberText = (TextView) popupView.findViewById(R.id.confirm_text_number);
        cancelNumberText.setOnClickListener(this);
        confirmNumberText.setOnClickListener(this);
        systolicPicker = (NumberPicker) popupView.findViewById(R.id.systolic_picker);
        systolicPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Systolic runs 50 to 300 starting at 130; diastolic runs 20 to 300 starting at 80.
        systolicPicker.setMaxValue(300);
        systolicPicker.setMinValue(50);
        systolicPicker.setValue(130);
        diastolicPicker = (NumberPicker) popupView.findViewById(R.id.diastolic_picker);
        diastolicPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        diastolicPicker.setMaxValue(300);
        diastolicPicker.setMinValue(20);
        diastolicPicker.setValue(80);
        setWindowAlpha(0.5f, context);
        showPopup(popupView);
    }

    public void showBloodPressurePickerWithValues(int initialSystolic, int initialDiastolic) {
        View popupView;

        if (context != null) {

            popupView = LayoutInflater.from(context).inflate(R.layout.pop_blood_pressure, null);

        } else {
            popupView = LayoutInflater.from(apiClient.getContext()).inflate(R.layout.pop_blood_pressure, null);

        }
        cancelNumberText = (TextView) popupView.findViewById(R.id.cancel_text_number);
        confirmNumberText = (TextView) popupView.findViewById(R.id.confirm_text_number);
        cancelNumberText.setOnClickListener(this);
        confirmNumberText.setOnClickListener(this);
        systolicPicker = (NumberPicker) popupView.findViewById(R.id.systolic_picker);
        systolicPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        systolicPicker.setMaxValue(300);
        systolicPicker.setMinValue(50);
        // Each value is clamped on its own range: 40 over 10 shows as 50 over 20.
        systolicPicker.setValue(initialSystolic);
        diastolicPicker = (NumberPicker) popupView.findViewById(R.id.diastolic_picker);
        diastolicPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        diastolicPicker.setMaxValue(300);
        diastolicPicker.setMinValue(20);
        diastolicPicker.setValue(initialDiastolic);
        setWindowAlpha(0.5f, context);
        showPopup(popupView);
    }

    /**
     * Unlike the other pickers, this one uses the context passed in rather than the field, for
     * both inflation and dimming.
     */
    public void showDatePickerWithContext(Context context) {
        View popupView = LayoutInflater.from(context).inflate(R.layout.pop_date, null);
        datePicker = (DatePicker) popupView.findViewById(R.id.date_picker);
        cancelDateText = (TextView) popupView.findViewById(R.id.cancel_text_date);
        confirmDateText = (TextView) popupView.findViewById(R.id.confirm_text_date);
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        cancelDateText.setOnClickListener(this);
        confirmDateText.setOnClickListener(this);
        // Recolors the selection lines of the picker's spinners.
        setPickerDividerColor(datePicker, context);
        setWindowAlpha(0.5f, context);
        showPopup(popupView);
    }

    @SuppressLint("WrongConstant")
    public void showPopup(View popupView) {
        // The popup spans the full width and wraps its content's height.
        popupWindow = new PopupWindow(popupView, android.app.ActionBar.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popupView);
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A background together with setOutsideTouchable lets a tap outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        // Every dismissal, whether by cancel, confirm or an outside tap, restores full opacity
        // through the field context.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f, context);

            }
        });
    }

    /**
     * Walks the DatePicker's child views, expecting the first child to hold a layout of
     * NumberPicker spinners, and uses reflection to replace each spinner's private
     * mSelectionDivider with a basecolor drawable. Errors from setting the field are printed and
     * the spinner is skipped.
     */
    public static void setPickerDividerColor(DatePicker datePicker, Context context) {
        LinearLayout llFirst = (LinearLayout) datePicker.getChildAt(0);
        LinearLayout mSpinners = (LinearLayout) llFirst.getChildAt(0);
        for (int i = 0; i < mSpinners.getChildCount(); i++) {
            NumberPicker picker = (NumberPicker) mSpinners.getChildAt(i);
            Field[] pickerFields = NumberPicker.class.getDeclaredFields();
            for (Field pf : pickerFields) {
                // Stops at the first field with the divider name, so each spinner is changed once.
                if (pf.getName().equals("mSelectionDivider")) {
                    pf.setAccessible(true);
                    try {
                        pf.set(picker, new ColorDrawable(context.getResources().getColor(R.color.basecolor)));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
    }

    public void confirmDateSelection() {

        int year = datePicker.getYear();
        // DatePicker months are zero-based, so index 2 becomes 3.
        int month = datePicker.getMonth() + 1;
        int day = datePicker.getDayOfMonth();
        // Pads to two digits: month 3 becomes "03" and day 12 stays "12", giving year-MM-DD.
        if (month < 10) {
            monthText = "0" + month;
        } else {
            monthText = "" + month;
        }
        if (day < 10) {
            dayText = "0" + day;
        } else {
            dayText = "" + day;
        }
        String value = year + "-" + monthText + "-" + dayText;
        apiClient.encodeValue(value);
    }

    /**
     * Both values are decimal strings; the view gets them before the listener does.
     */
    public void confirmBloodPressure() {
        String systolic = systolicPicker.getValue() + "";
        String diastolic = diastolicPicker.getValue() + "";
        if (apiClient != null) {
            apiClient.encodeParam(systolic, diastolic);
        }

        if (dualValueListener != null) {
            dualValueListener.onDualValueSelected(systolic, diastolic);
        }

    }

    /**
     * The height goes to the view's getSummary, then to the single-value listener.
     */
    public void confirmStature() {
        String statureValue = statureNumberPicker.getValue() + "";
        if (apiClient != null) {
            apiClient.getSummary(statureValue);
        }

        if (singleValueListener != null) {
            singleValueListener.onSingleValueSelected(statureValue);
        }
    }

    /**
     * The heart rate goes to the view's getDetail, then to the single-value listener.
     */
    public void confirmHeartRate() {
        String heartRateValue = heartRatePicker.getValue() + "";
        if (apiClient != null) {
            apiClient.getDetail(heartRateValue);
        }

        if (singleValueListener != null) {
            singleValueListener.onSingleValueSelected(heartRateValue);
        }
    }

    /**
     * Sets the opacity of the host Activity's window: 0.5 while a popup is shown, 1 on dismiss.
     */
    private void setWindowAlpha(float alpha, Context context) {
        if (context != null) {
            Activity activity = (Activity) context;
            WindowManager.LayoutParams layoutParams = ((Activity) context).getWindow().getAttributes();
            layoutParams.alpha = alpha;
            activity.getWindow().setAttributes(layoutParams);
        } else {
            Activity activity = (Activity) context;
            WindowManager.LayoutParams layoutParams = ((Activity) context).getWindow().getAttributes();
            layoutParams.alpha = alpha;
            activity.getWindow().setAttributes(layoutParams);
        }
    }

    /**
     * Both submit methods hand the filled model to the view to build request parameters.
     */
    public void submitDbFollowUp(DbFollowUpInVM dbInVM) {
        apiClient.buildDbFollowUpParams(dbInVM);
    }

    public void submitHyFollowUp(HyFollowUpInVM hyInVM) {
        apiClient.buildHyFollowUpParams(hyInVM);
    }

    /**
     * Cancel buttons only dismiss; confirm buttons read and forward the values first and then
     * dismiss. The weight and glucose cancel buttons only dismiss, and there are no confirm cases
     * for them.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_text_stature:
                popupWindow.dismiss();
                break;
            case R.id.confirm_text_stature:
                confirmStature();
                popupWindow.dismiss();
                break;
            case R.id.cancel_text_number:
                popupWindow.dismiss();
                break;
            case R.id.confirm_text_number:
                confirmBloodPressure();
                popupWindow.dismiss();
                break;
            case R.id.cancel_text_date:
                popupWindow.dismiss();
                break;
            case R.id.confirm_text_date:
                confirmDateSelection();
                popupWindow.dismiss();
                break;
            case R.id.cancel_text_heart_rate:
                popupWindow.dismiss();
                break;
            case R.id.confirm_text_heart_rate:
                confirmHeartRate();
                popupWindow.dismiss();
                break;
            case R.id.cancel_text_weight:
                popupWindow.dismiss();
                break;
            case R.id.cancel_text_glucose:
                popupWindow.dismiss();
                break;
        }
    }
}
