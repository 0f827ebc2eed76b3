/*
 * A RelativeLayout that inflates a fixed layout into itself. Each of its three constructors calls
 * super and then initView once, instead of chaining to one another.
 */
package com.valretec.utilkit.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.valretec.bskydoctor.R;

public class CallDocRadioButton extends RelativeLayout {


    /**
     * Kept only so that initView can inflate with it.
     */
    private Context context;

    public CallDocRadioButton(Context context) {
        super(context);
        this.context = context;
        initView();
    }


    public CallDocRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }


    public CallDocRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * The inflated children are attached to this view, so calling this more than once would add a
     * second copy of them.
     */
    private void initView() {

        LayoutInflater.from(context).inflate(R.layout.view_call_doc_radio_button_layout, this);
    }


}
