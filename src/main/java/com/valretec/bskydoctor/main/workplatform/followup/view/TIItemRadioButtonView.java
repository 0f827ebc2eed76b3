/*
 * Shows a label and a RadioGroup of buttons built at runtime from a string array, and tracks the
 * chosen button's zero-based index. Clicks set the index and text and notify the check-changed
 * listener, while setContent and setLogContent check a button without notifying. The index is
 * reported one-based by getContent, as 2 raised to the index by getLogContent, and as the button
 * text by getStrContent. The fixedWidth attribute, read in the constructor, decides each button's
 * width when setButtonString runs.
 */
package com.valretec.bskydoctor.main.workplatform.followup.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class TIItemRadioButtonView extends RelativeLayout {

    private Context context;
    private TextView labelView;
    private TextView redStarView;
    private RadioGroup radioGroup;
    private ImageView dividerView;
    /**
     * Zero-based index of the last clicked or set button, -1 until then.
     */
    private int selectedIndex = -1;
    private String selectedText;
    private OnCheckChangedListener checkChangedListener;
    private List<RadioButton> buttons;

    // self-defined attrs
    private boolean fixedWidth = false;

    public TIItemRadioButtonView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public TIItemRadioButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        applyAttributes(attrs);
    }

    public TIItemRadioButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        applyAttributes(attrs);
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_ti_item_radio_button, this);

        labelView = (TextView) view.findViewById(R.id.label_name_tv);
        radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
        dividerView = (ImageView) view.findViewById(R.id.deliver_line_img);
        redStarView = (TextView) view.findViewById(R.id.red_star_tv);
        buttons = new ArrayList<>();
    }

    public void setTitleAndButtons(String title, String[] items) {
        labelView.setText(title);
        setButtonString(items);
    }

    /**
     * Appends buttons without removing existing ones, so a second call adds more buttons whose
     * indices continue after the first set.
     */
    public void setButtonString(String[] items) {
        for (int i = 0; i < items.length; i++) {
            final String text = items[i];
            // Inflated with a null root; the LayoutParams built below give the button its size
            // when it is added to the group.
            final RadioButton button = (RadioButton) LayoutInflater.from(context).inflate(R.layout.radio_button_ti_item, null);
            RadioGroup.LayoutParams params;
            if (fixedWidth) {
                params = new RadioGroup.LayoutParams((int) getResources().getDimension(R.dimen.ff_item_radio_button_width),
                        (int) getResources().getDimension(R.dimen.ti_not_required_item_radiobutton_height));
            } else {
                params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.ti_not_required_item_radiobutton_height));
            }
            button.setGravity(Gravity.CENTER);
            // A left margin on every button spaces it from the previous one and from the group's
            // start.
            params.setMargins((int) getResources().getDimension(R.dimen.ti_not_required_item_content_layout_margin_right), 0, 0, 0);
            button.setText(text);
            radioGroup.addView(button, params);
            buttons.add(button);

            // Copied to a final local so each click listener keeps its own index.
            final int index = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only clicks update selectedIndex and selectedText; checking a button any
                    // other way through the RadioGroup does not.
                    selectedIndex = index;
                    selectedText = text;
                    if (checkChangedListener != null) {
                        checkChangedListener.onCheckChanged(index);
                    }
                }
            });
        }
    }

    /**
     * Reads the button's current text rather than selectedText, so it also works after setContent,
     * which never sets selectedText.
     */
    public String getStrContent() {
        if (selectedIndex == -1) {
            return "";
        }
        return buttons.get(selectedIndex).getText().toString();
    }
    /**
     * Get content as a one-based int.
     *
     * @return int string or empty string
     */
    public String getContent() {
        if (selectedIndex == -1) {
            return "";
        }
        // for one-based int, it should be added 1
        return (selectedIndex + 1) + "";
    }

    /**
     * Set content by button index. One-based.
     *
     * @param content index starting from 1
     */
    public void setContent(int content) {
        // Values outside 1 to the button count are ignored and keep the current selection.
        // Example: content 2 checks the second button, index 1.
        if (content <= 0 || content > buttons.size())
            return;
        selectedIndex = content - 1;
        buttons.get(selectedIndex).setChecked(true);
    }

    /**
     * Example: index 0 gives "1" and index 3 gives "8"; no selection gives "".
     */
    public String getLogContent() {
        if (selectedIndex == -1) {
            return "";
        }
        // the log value is 2 raised to the selected index
        return (int) Math.pow(2, selectedIndex) + "";
    }

    /**
     * Warn: This method will be Log value, that is 1 -> 2^0; 2 -> 2^1 ......
     *
     * @param content 1 -> 2^0; 2 -> 2^1; ......
     */
    public void setLogContent(int content) {
        // Following the mapping above, content 8 selects index 3, the fourth button. Non-positive
        // content or an index past the last button is ignored.
        int index = (int) CommonUtils.logBase(content, 2.0);

        if (content <= 0 || index >= buttons.size())
            return;

        selectedIndex = index;
        buttons.get(selectedIndex).setChecked(true);
    }

    private void applyAttributes(AttributeSet attrs) {
        TypedArray a;
        String title;
        if (attrs != null) {
            // Attributes: divider (default true), fixedWidth, title, red star (default false).
            a = context.obtainStyledAttributes(attrs, R.styleable.TIItemRadioButtonView);
            title = a.getString(R.styleable.TIItemRadioButtonView_rbLabel);
            labelView.setText(title);
            if (a.getBoolean(R.styleable.TIItemRadioButtonView_rbDividerShow, true)) {
                dividerView.setVisibility(VISIBLE);
            } else {
                dividerView.setVisibility(GONE);
            }
            if (a.getBoolean(R.styleable.TIItemRadioButtonView_rbRedStar, false)) {
                redStarView.setVisibility(VISIBLE);
            }else{
                redStarView.setVisibility(GONE);
            }
            // Read here after initViews; buttons added later by setButtonString take the fixed or
            // wrapped width it chooses.
            fixedWidth = a.getBoolean(R.styleable.TIItemRadioButtonView_rbFixedWidth, false);
            a.recycle();
        }
    }

    public void setOnCheckChangedListener(OnCheckChangedListener listener) {
        this.checkChangedListener = listener;
    }

    public interface OnCheckChangedListener {
        void onCheckChanged(int index);
    }
}
