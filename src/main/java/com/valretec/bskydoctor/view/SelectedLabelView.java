/*
 * Label chip that inflates a name text and a delete icon into itself. setLableName sets the text,
 * and tapping the icon calls the registered OnItemDeleteListener so the owner can remove the
 * label.
 */
package com.valretec.bskydoctor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valretec.bskydoctor.R;

public class SelectedLabelView extends RelativeLayout {

    private TextView labelName;
    private ImageView deleteButton;

    private OnItemDeleteListener deleteListener;


    public SelectedLabelView(Context context) {
        this(context, null);
    }

    public SelectedLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectedLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout as this view's children and returns
        // this, so the lookups below search this view.
        View view = inflater.inflate(R.layout.view_selected_lable, this);

        labelName = (TextView) view.findViewById(R.id.tv_label_name);
        deleteButton = (ImageView) view.findViewById(R.id.iv_delete);


        // The listener is read at click time, so it has to be set with setOnItemDeleteListener
        // before the icon can be tapped.
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击x号后，通知监听者删除该标签
                deleteListener.onDelete();
            }
        });
    }

    public void setLableName(String name) {
        labelName.setText(name);
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        this.deleteListener = listener;
    }

    /**
     * The callback takes no arguments, so each listener has to know which label it was registered
     * on.
     */
    interface OnItemDeleteListener {
        void onDelete();
    }
}
