/*
 * Builds the symptom checklist of a follow-up form and turns the ticked items and typed text into
 * fields of either follow-up model. setFollowUpType has to run first: it inflates one check box
 * per entry in the type's symptom array, places the first entry in its own row and the rest in a
 * label group, and records every box in checkBoxes. onCheckedChanged and the text watcher keep the
 * no-symptom option apart from other ticks and typed text. The fill methods join the ticked labels
 * with commas and add the typed text separately.
 */
package com.valretec.bskydoctor.main.workplatform.zlfollowup.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.util.CommonUtils;
import com.valretec.bskydoctor.main.CommonInfo;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.entity.ZLDBFollowupInVM;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.entity.ZLHYFollowupInVM;
import com.valretec.bskydoctor.view.LabelGroupEx;

import java.util.ArrayList;
import java.util.List;

/**
 * 全量随访表-症状信息模块
 */

public class ZLFullFormSymptomModuleView extends LinearLayout implements CompoundButton.OnCheckedChangeListener {

    /**
     * Holds every box created by setFollowUpType in array order; that order decides the order of
     * the comma-joined symptom string.
     */
    List<CheckBox> checkBoxes = new ArrayList<>();

    @BindView(R.id.no_symptom_layout)
    LinearLayout mNoSymptomLayout;
    @BindView(R.id.other_symptom_layout)
    LabelGroupEx mOtherSymptomLayout;
    @BindView(R.id.please_input_more_et)
    EditText mPleaseInputMoreEt;

    private Context context;
    private CommonInfo.FollowUpType followUpType;

    public ZLFullFormSymptomModuleView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ZLFullFormSymptomModuleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ZLFullFormSymptomModuleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_ff_symptom_module, this);
        // inflate returns this view because it is passed as root, so the binding resolves ids
        // inside this module.
        ButterKnife.bind(view);
        mPleaseInputMoreEt.addTextChangedListener(new TextWatcher() {
            // 手动输入症状后去掉“无症状”的勾
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only non-empty text clears the no-symptom box, so emptying the field, as
                // onCheckedChanged does, leaves the ticks unchanged.
                if (s.length() > 0) {
                    for (CheckBox checkBox : checkBoxes) {
                        // The box is found by comparing its label with the no_symptom string, not
                        // by its position in the list.
                        if (context.getString(R.string.no_symptom).equals(checkBox.getText().toString())) {
                            checkBox.setChecked(false);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setFollowUpType(CommonInfo.FollowUpType followUpType) {
        this.followUpType = followUpType;
        String[] symptoms = null;
        // The symptom list is chosen only for DIABETES or HYPERTENSION.
        if (followUpType == CommonInfo.FollowUpType.DIABETES) {
            symptoms = getResources().getStringArray(R.array.zl_db_symptom);
        } else if (followUpType == CommonInfo.FollowUpType.HYPERTENSION) {
            symptoms = getResources().getStringArray(R.array.zl_hy_symptom);
        }

        for (int i = 0; i < symptoms.length; i++) {
            // Each box gets its own params: wrap-content width, a height of 30dp, a left margin of
            // 10dp and top and bottom margins of 10 raw pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, CommonUtils.dp2px(context, 30.0F));
            params.setMargins(CommonUtils.dp2px(context, 10.0F), 10, 0, 10);
            CheckBox cb = (CheckBox) LayoutInflater.from(context).inflate(R.layout.flow_textview, null);
            cb.setText(symptoms[i]);
            cb.setOnCheckedChangeListener(this);
            // The array's first entry goes alone into the no-symptom row; every later entry goes
            // into the label group.
            if (i == 0) {
                mNoSymptomLayout.addView(cb, params);
            } else {
                mOtherSymptomLayout.addView(cb, params);
            }
            checkBoxes.add(cb);
        }
    }

    /**
     * Always overwrites Symptom, with an empty string when nothing is ticked, but sets
     * SymptomOther only when text has been typed.
     */
    public ZLDBFollowupInVM fillDBFollowup(ZLDBFollowupInVM dBFollowupInVM) {
        dBFollowupInVM.setSymptom(getSymptomContent());
        if (!TextUtils.isEmpty(mPleaseInputMoreEt.getText())) {
            dBFollowupInVM.setSymptomOther(mPleaseInputMoreEt.getText().toString());
        }
        return dBFollowupInVM;
    }

    public ZLHYFollowupInVM fillHYFollowup(ZLHYFollowupInVM hyFollowupInVM) {
        hyFollowupInVM.setSymptom(getSymptomContent());
        if (!TextUtils.isEmpty(mPleaseInputMoreEt.getText())) {
            hyFollowupInVM.setSymptomOther(mPleaseInputMoreEt.getText().toString());
        }
        return hyFollowupInVM;
    }

    private String getStringById(int id) {
        return getResources().getString(id);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // 当前为选中状态
        if (compoundButton.getId() == R.id.checkbox_list && isChecked) {
            for (int i = 0; i < checkBoxes.size(); i++) {
                // Ticking no-symptom clears every other box and empties the text field; ticking
                // any other symptom clears only the no-symptom box.
                if (getStringById(R.string.no_symptom).equals(compoundButton.getText().toString())) {
                    // 如果当前勾选项是“无症状”，则去掉其它症状的勾
                    if (!getStringById(R.string.no_symptom).equals(checkBoxes.get(i).getText().toString())) {
                        checkBoxes.get(i).setChecked(false);
                        // 去掉输入的症状
                        mPleaseInputMoreEt.setText("");
                    }
                } else {
                    // 如果当前当前勾选选项为除“无症状”后的其它选项，则去掉“无症状”的勾
                    if (getStringById(R.string.no_symptom).equals(checkBoxes.get(i).getText().toString())) {
                        checkBoxes.get(i).setChecked(false);
                    }
                }
            }
        }
    }

    private String getSymptomContent() {
        //症状汇总
        StringBuffer stringBuffer = new StringBuffer();

        for (int i = 0; i < checkBoxes.size(); i++) {
            CheckBox checkBox = checkBoxes.get(i);
            if (checkBox.isChecked()) {
                stringBuffer.append(checkBox.getText().toString() + ",");
            }
        }
        String symptoms = stringBuffer.toString();
        // 去掉拼接时多余的逗号
        if (!TextUtils.isEmpty(symptoms)) {
            // The trailing comma is removed, so ticks "A" and "B" give "A,B", while no ticks give
            // an empty string.
            symptoms = symptoms.substring(0, symptoms.length() - 1);
        }
        return symptoms;
    }
}
