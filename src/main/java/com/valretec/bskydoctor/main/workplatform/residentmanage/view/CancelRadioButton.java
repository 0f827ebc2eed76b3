package com.valretec.bskydoctor.main.workplatform.residentmanage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * A radio button that unchecks itself when tapped while checked, so a filter group can go back to
 * "no choice".
 */
public class CancelRadioButton extends RadioButton {

    public CancelRadioButton(Context context) {
        super(context);
    }

    public CancelRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void toggle() {
        if (isChecked()) {
            setChecked(false);
        } else {
            super.toggle();
        }
    }
}
