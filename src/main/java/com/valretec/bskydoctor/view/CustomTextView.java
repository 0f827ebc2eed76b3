package com.valretec.bskydoctor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valretec.bskydoctor.R;

public class CustomTextView extends LinearLayout {
    private TextView textView,removeTextView;
    public CustomTextView(Context context) {
        this(context,null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.custom_textview_layout,this,true);
        removeTextView = (TextView) findViewById(R.id.remove_tv);
        textView = (TextView) findViewById(R.id.tv_text);

    }

    public void setContent(String content){
        textView.setText(content);
    }
}
