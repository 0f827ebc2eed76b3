/*
 * Shows a label plus a start and an end value, both picked from one options array through a
 * DoubleListInputDialog that opens when the item is tapped. setOptions must run before a
 * selection, because the dialog's callback looks up options by the chosen indices. The picked
 * texts and indices live in fields read by getContent and getIntContent, while setContent changes
 * only the displayed text.
 */
package com.valretec.bskydoctor.main.workplatform.followup.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valretec.bskydoctor.R;

public class TIItemDoubleTextListInputView extends RelativeLayout {

    private Context context;
    private TextView labelView, contentOneView, contentTwoView;
    private LinearLayout contentLayout;
    private DoubleListInputDialog picker;
    private String[] options;
    private String startValue, endValue;
    private String selectedStartValue, selectedEndValue;
    /**
     * Zero-based picks, -1 until the dialog reports a selection.
     */
    private int startIndex = -1, endIndex = -1;

    public TIItemDoubleTextListInputView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public TIItemDoubleTextListInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public TIItemDoubleTextListInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_ti_item_double_text, this);

        labelView = (TextView) view.findViewById(R.id.label_name_tv);
        contentOneView = (TextView) view.findViewById(R.id.content_one_tv);
        contentTwoView = (TextView) view.findViewById(R.id.content_two_tv);
        contentLayout = (LinearLayout) view.findViewById(R.id.content_layout);
        picker = new DoubleListInputDialog(context);
        picker.setListener(new DoubleListInputDialog.SelectionListener() {
            @Override
            public void onSelected(int startValue, int endValue) {
                // Example: with options {a, b, c} and picks 0 and 2, the item shows a and c and
                // stores indices 0 and 2.
                contentLayout.setVisibility(View.VISIBLE);
                selectedStartValue = options[startValue];
                selectedEndValue = options[endValue];
                contentOneView.setText(selectedStartValue);
                contentTwoView.setText(selectedEndValue);
                startIndex = startValue;
                endIndex = endValue;
            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                picker.show();
            }
        });
    }

    public void setOptions(String label, String startValue, String endValue, String[] options) {
        labelView.setText(label);
        contentTwoView.setTextColor(getResources().getColor(R.color.ti_goal_green));
        this.startValue = startValue;
        this.endValue = endValue;
        this.options = options;
        picker.setLabelsAndOptions(startValue, endValue, options);
    }

    /**
     * Both entries are null until the dialog has reported a selection.
     */
    public String[] getContent() {
        return new String[]{selectedStartValue, selectedEndValue};
    }

    /**
     * Converts to one-based numbers, so no selection gives {0, 0} and picks 0 and 2 give {1, 3}.
     */
    public int[] getIntContent() {
        return new int[]{startIndex + 1, endIndex + 1};
    }

    /**
     * Expects at least two entries and only updates the text views; the stored picks are
     * untouched, so getContent and getIntContent still return the last dialog result, or nulls and
     * zeros.
     */
    public void setContent(String[] content) {
        contentLayout.setVisibility(View.VISIBLE);
        contentOneView.setText(content[0]);
        contentTwoView.setText(content[1]);
    }

}
