/*
 * Bridges the picker library's selection callback to this class's three-index listener, dropping
 * the View argument the library passes.
 */
package com.valretec.utilkit.lib.common;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;

/**
 * Builds an option picker whose confirmed choice goes to the listener set with
 * setOnOptionsSelectListener (set it before the user confirms).
 */
public class PickerHelper {

    /**
     * Null until setOnOptionsSelectListener is called; while null, confirmed choices are dropped.
     */
    private OnOptionsSelectListener onOptionsSelectListener;

    public OptionsPickerView createPicker(Context context) {
        return new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The field is read when the user confirms, not when the picker is built, so a
                // listener set or replaced after createPicker still gets the next choice.
                if (onOptionsSelectListener != null)
                    onOptionsSelectListener.onOptionsSelect(options1, options2, options3);
            }
        }).build();
    }

    public void setOnOptionsSelectListener(OnOptionsSelectListener listener) {
        this.onOptionsSelectListener = listener;
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
