/*
 * Offers filter choices as radio buttons and remembers the content value of the chosen one.
 * setButtonContent builds one CancelRadioButton per entity and keeps radioButtons in the same
 * order as buttonContents, so clicks and setContent can map between a button and its entity.
 * getContent returns null until something sets it, an entity's content after a button is checked,
 * and an empty string after a click leaves a button unchecked. setButtonContent must run before
 * setContent gets a non-empty value.
 */
package com.valretec.bskydoctor.main.workplatform.residentmanage.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.residentmanage.entity.ButtonContentEntity;
import com.valretec.bskydoctor.view.RadioGroupEx;

import java.util.ArrayList;
import java.util.List;

public class FilterRadioGroupView extends RelativeLayout {

    @BindView(R.id.radio_group)
    RadioGroupEx mRadioGroup;

    private Context context;
    /**
     * Index i here matches entry i in buttonContents.
     */
    private List<CancelRadioButton> radioButtons = new ArrayList<>();
    private List<ButtonContentEntity> buttonContents;

    private String content;


    public FilterRadioGroupView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public FilterRadioGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public FilterRadioGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_filter_radio_group, this);
        ButterKnife.bind(view);
    }

    public void setButtonContent(List<ButtonContentEntity> buttonContents) {
        this.buttonContents = buttonContents;
        for (int i = 0; i < buttonContents.size(); i++) {
            // Inflated with no parent, so the RadioGroup.LayoutParams built below are the ones
            // applied when the button is added.
            CancelRadioButton button = (CancelRadioButton) LayoutInflater.from(context).inflate(R.layout.radio_button_resident_filter, null);
            final RadioGroup.LayoutParams params = new RadioGroup.LayoutParams((int) getResources().getDimension(R.dimen.manage_filter_radiobutton_width), (int) getResources().getDimension(R.dimen.manage_filter_radiobutton_height));
            button.setGravity(Gravity.CENTER);
            // Spacing goes only to the right of and below each button, which separates neighbours
            // in both rows and columns.
            params.setMargins(0, 0, (int) getResources().getDimension(R.dimen.manage_item_space_two), (int) getResources().getDimension(R.dimen.manage_item_space_two));
            button.setText(buttonContents.get(i).getLabel());
            mRadioGroup.addView(button, params);
            radioButtons.add(button);
            final int index = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A button that was clicked while checked becomes unchecked, clearing the selection
                    CancelRadioButton btn = (CancelRadioButton) v;
                    // The click has already toggled the checked state here, so isChecked reports
                    // the new state.
                    if (btn.isChecked()) {
                        content = buttonContents.get(index).getContent();
                    } else {
                        content = "";
                    }
                }
            });
        }
    }

    public String getContent() {
        return content;
    }

    /**
     * Checks the first button whose entity content equals the value, so duplicates resolve to the
     * earliest entry. A value that matches no entity, or an empty or null value, is still stored
     * but checks nothing. For example, with contents a, b and c, setContent("b") checks the second
     * button.
     */
    public void setContent(String content) {
        this.content = content;
        if (!TextUtils.isEmpty(content)) {
            for (int i = 0; i < buttonContents.size(); i++) {
                if (buttonContents.get(i).getContent().equals(content)) {
                    radioButtons.get(i).setChecked(true);
                    break;
                }
            }
        }
    }

    /**
     * Unchecks every button but stores the given value as is, so getContent can return a value
     * that no checked button shows.
     */
    public void clearAndSetContent(String content) {
        mRadioGroup.clearCheck();
        this.content = content;
    }
}
