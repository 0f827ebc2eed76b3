/*
 * The three show overloads all end in the four-argument one, which seeds the platform dialog from
 * the given text, sets optional bounds measured from the current time, and formats the chosen date
 * back with the same pattern. Only the context is kept; each call builds a new dialog.
 */
package com.valretec.bskydoctor.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择对话框，选中的日期以 "yyyy-MM-dd" 字符串回调。
 * 初始日期为空或无法解析时从今天开始。可限定可选范围：今天之前/之后若干年。
 */
public class DatePickerDialog {

    public interface OnDateSelectListener {
        void onDateSelect(String date);
    }

    private static final String DATE_FORMAT = "yyyy-MM-dd";

    private Context context;

    public DatePickerDialog(Context context) {
        this.context = context;
    }

    /**
     * 不限定可选范围
     */
    public void show(String date, OnDateSelectListener listener) {
        show(date, listener, -1, -1);
    }

    /**
     * 只能选今天之前 yearsBefore 年内的日期，不能选未来的日期
     */
    public void show(String date, OnDateSelectListener listener, int yearsBefore) {
        // yearsAfter 0 puts the maximum at the current moment, so today is the last selectable
        // day.
        show(date, listener, yearsBefore, 0);
    }

    /**
     * 可选范围为今天之前 yearsBefore 年到今天之后 yearsAfter 年，负数表示该方向不限
     */
    public void show(String date, final OnDateSelectListener listener, int yearsBefore, int yearsAfter) {
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(date)) {
            try {
                // SimpleDateFormat is lenient by default, so an out-of-range month such as 13
                // rolls into January of the next year instead of throwing ParseException.
                calendar.setTime(new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).parse(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(context,
                new android.app.DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        Calendar selected = Calendar.getInstance();
                        // month arrives zero-based, which is what Calendar.set expects.
                        selected.set(year, month, dayOfMonth);
                        if (listener != null) {
                            listener.onDateSelect(new SimpleDateFormat(DATE_FORMAT, Locale.CHINA)
                                    .format(selected.getTime()));
                        }
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (yearsBefore >= 0) {
            Calendar min = Calendar.getInstance();
            // Counted from this moment, so yearsBefore 2 makes the same calendar day two years
            // back the earliest date.
            min.add(Calendar.YEAR, -yearsBefore);
            dialog.getDatePicker().setMinDate(min.getTimeInMillis());
        }
        if (yearsAfter >= 0) {
            Calendar max = Calendar.getInstance();
            max.add(Calendar.YEAR, yearsAfter);
            dialog.getDatePicker().setMaxDate(max.getTimeInMillis());
        }
        dialog.show();
    }
}
