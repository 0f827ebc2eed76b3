/*
 * A labelled row inflated from view_moudle_type, whose TextView text comes from the moudle_text
 * attribute in the layout XML.
 */
package com.valretec.utilkit.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valretec.bskydoctor.R;

public class MoudleTypeView extends LinearLayout {
    private TextView moudleTypeView;

    public MoudleTypeView(Context context) {
        this(context, null);
    }

    public MoudleTypeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoudleTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_moudle_type, this,
                true);
        moudleTypeView = (TextView) rootView.findViewById(R.id.tv_moudle_view);

        // 使用自定义属性moudle_text
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.MoudleTypeView, defStyleAttr, 0);

        // Without a moudle_text attribute the string is null, and the text shows empty.
        moudleTypeView.setText(typedArray.getString(R.styleable.MoudleTypeView_moudle_text));

        // The typed array must be recycled after reading, and it is not used afterwards.
        typedArray.recycle();
    }
}
