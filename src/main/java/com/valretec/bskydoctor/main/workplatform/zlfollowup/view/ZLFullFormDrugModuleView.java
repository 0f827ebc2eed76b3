/*
 * Builds the medication section of a follow-up form and copies its answers into a diabetes or
 * hypertension follow-up record. Setup inflates the layout, binds the child views, fills three
 * choice rows from string arrays and builds the classification radio buttons. It then links the
 * adverse-reaction choice with its free-text box so each keeps the other consistent.
 * setFollowUpType shows or hides the diabetes-only parts, and a caller later passes a record to
 * fillDBFollowup or fillHYFollowup, which write only the answers that were filled in.
 * selectedIndex is shared between the button click handlers and both fill methods.
 */
package com.valretec.bskydoctor.main.workplatform.zlfollowup.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.CommonInfo;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemRadioButtonView;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemTextView;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.entity.ZLDBFollowupInVM;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.entity.ZLHYFollowupInVM;

// 药物随访
public class ZLFullFormDrugModuleView extends LinearLayout {
    private Context context;

    private CommonInfo.FollowUpType followUpType;

    @BindView(R.id.medication_compliance_irv)
    TIItemRadioButtonView mMedicationComplianceIrv;     // 服药依从性
    @BindView(R.id.adverse_drug_reactions_irv)
    TIItemRadioButtonView mAdverseDrugReactionsIrv;     // 不良反应
    @BindView(R.id.adverse_drug_reactions_more_et)
    EditText mAdverseDrugReactionsMoreEt;               // 补充
    @BindView(R.id.low_blood_sugar_reactions_irv)
    TIItemRadioButtonView mLowBloodSugarReactionsIrv;   // 低血糖反应
    @BindView(R.id.fu_classification_rg)
    RadioGroup mFuClassificationRg;                     // 本次随访分类
    @BindView(R.id.drug_list_lmv)
    ZLDrugListModuleView mDrugListLmv;                  // 药物列表

    @BindView(R.id.insulin_layout)
    LinearLayout mInsulinLayout;                        // 胰岛素
    @BindView(R.id.insulin_type_itv)
    TIItemTextView mInsulinTypeItv;                     // 类型
    @BindView(R.id.insulin_usage_itv)
    TIItemTextView mInsulinUsageItv;                    // 用法用量

    /**
     * All three constructors store the context before calling initViews, which needs it to inflate
     * the layout and read resources.
     */
    public ZLFullFormDrugModuleView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ZLFullFormDrugModuleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public ZLFullFormDrugModuleView(Context context, @Nullable AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflation has to come before ButterKnife.bind, since binding looks up the @BindView ids
        // among the children this call attaches; setButtonString at the end likewise needs
        // mFuClassificationRg already bound.
        LayoutInflater.from(context).inflate(R.layout.view_zl_ff_drug_module, this);
        ButterKnife.bind(this);
        mMedicationComplianceIrv.setButtonString(context.getResources()
                .getStringArray(R.array.medication_compliance));
        mAdverseDrugReactionsIrv.setButtonString(context.getResources()
                .getStringArray(R.array.medical_side_effects));
        mLowBloodSugarReactionsIrv.setButtonString(context.getResources()
                .getStringArray(R.array.hypoglycemia));
        setButtonString(context.getResources().getStringArray(R.array.this_time_follow_up_classify));

        // 不良反应 - 无症状  情况下，清空补充输入框
        mAdverseDrugReactionsIrv.setOnCheckChangedListener(new TIItemRadioButtonView
                .OnCheckChangedListener() {
            @Override
            public void onCheckChanged(int checkedRadioButtonIndex) {
                if (checkedRadioButtonIndex == 0) {
                    // Clearing the box fires its watcher with empty text, which does not select
                    // index 2 again, so the two listeners do not bounce off each other.
                    mAdverseDrugReactionsMoreEt.setText("");
                }
            }
        });

        // 补充内容不为空时，选中不良反应的第 3 项
        mAdverseDrugReactionsMoreEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty edit, even a single character, reselects the third option and
                // overrides a choice made earlier in the row.
                if (!TextUtils.isEmpty(s.toString())) {
                    mAdverseDrugReactionsIrv.setContent(2);
                }
            }
        });
    }

    /**
     * Only DIABETES and HYPERTENSION change visibility; any other type, including null, leaves the
     * rows as the layout declared them. The adverse-reaction row and classification group are
     * never touched here, so they show in both cases.
     */
    public void setFollowUpType(CommonInfo.FollowUpType followUpType) {
        this.followUpType = followUpType;
        if (followUpType == CommonInfo.FollowUpType.DIABETES) {
            mMedicationComplianceIrv.setVisibility(VISIBLE);
            mLowBloodSugarReactionsIrv.setVisibility(VISIBLE);
            mInsulinLayout.setVisibility(VISIBLE);
            mDrugListLmv.setVisibility(VISIBLE);
        } else if (followUpType == CommonInfo.FollowUpType.HYPERTENSION) {
            mMedicationComplianceIrv.setVisibility(VISIBLE);
            mLowBloodSugarReactionsIrv.setVisibility(GONE);
            mInsulinLayout.setVisibility(GONE);
            mDrugListLmv.setVisibility(VISIBLE);
        }
    }

    /**
     * Position of the last clicked classification button, or -1 until one is clicked; it follows
     * clicks, not RadioGroup check changes.
     */
    private int selectedIndex = -1;

    // 根据数组动态生成按钮组
    private void setButtonString(String[] strings) {
        // One RadioButton per string, appended in array order, so a button's position i matches
        // the index stored on click. For example, with three strings, clicking the second sets
        // selectedIndex to 1.
        for (int i = 0; i < strings.length; i++) {
            String buttonString = strings[i];
            // Inflated with a null parent, so the root layout params from the item XML are dropped
            // and the explicit params below apply: wrap-content width, a fixed height from the
            // dimension resource and a left margin.
            RadioButton rb = (RadioButton) LayoutInflater.from(context).inflate
                    (R.layout.radio_button_ti_item, null);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(LinearLayout
                    .LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen
                    .ti_not_required_item_radiobutton_height));
            rb.setGravity(Gravity.CENTER);
            params.setMargins((int) getResources().getDimension(R.dimen
                    .ti_not_required_item_content_layout_margin_right), 0, 0, 0);
            rb.setText(buttonString);
            mFuClassificationRg.addView(rb, params);
            // A final copy of the loop counter so the anonymous listener can capture this
            // iteration's value.
            final int index = i;
            rb.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedIndex = index;
                }
            });
        }
    }

    /**
     * Copies each filled answer into item and returns the same object; empty answers are skipped,
     * so values already on item for those fields stay as they were.
     */
    public ZLDBFollowupInVM fillDBFollowup(ZLDBFollowupInVM item) {
        if (!TextUtils.isEmpty(mMedicationComplianceIrv.getStrContent())) {
            item.setMedicationCompliance(mMedicationComplianceIrv.getStrContent());
        }
        if (!TextUtils.isEmpty(mAdverseDrugReactionsIrv.getStrContent())) {
            item.setAdverseDrugReactions(mAdverseDrugReactionsIrv.getStrContent());
        }
        if (!TextUtils.isEmpty(mAdverseDrugReactionsMoreEt.getText())) {
            item.setAdverseDrugReactionDescribe(mAdverseDrugReactionsMoreEt.getText() + "");
        }
        if (!TextUtils.isEmpty(mLowBloodSugarReactionsIrv.getStrContent())) {
            item.setLowBloodSugarReactions(mLowBloodSugarReactionsIrv.getStrContent());
        }
        if (selectedIndex != -1) {
            // Reads the label back from the group's child at the stored position, relying on the
            // buttons being the group's children in the order they were added.
            item.setFuClassification(((RadioButton) mFuClassificationRg.getChildAt(selectedIndex))
                    .getText().toString());
        }

        // Drug list entries are written by the list view itself.
        mDrugListLmv.fillDrugList(item);

        // 胰岛素
        if (!TextUtils.isEmpty(mInsulinTypeItv.getContent())) {
            item.setInsulinType(mInsulinTypeItv.getContent());
        }
        if (!TextUtils.isEmpty(mInsulinUsageItv.getContent())) {
            item.setInsulinAmount(mInsulinUsageItv.getContent());
        }
        return item;
    }

    /**
     * Same as fillDBFollowup but without the hypoglycemia and insulin fields, which
     * setFollowUpType hides for hypertension.
     */
    public ZLHYFollowupInVM fillHYFollowup(ZLHYFollowupInVM item) {
        if (!TextUtils.isEmpty(mMedicationComplianceIrv.getStrContent())) {
            item.setMedicationCompliance(mMedicationComplianceIrv.getStrContent());
        }
        if (!TextUtils.isEmpty(mAdverseDrugReactionsIrv.getStrContent())) {
            item.setAdverseDrugReactions(mAdverseDrugReactionsIrv.getStrContent());
        }
        if (!TextUtils.isEmpty(mAdverseDrugReactionsMoreEt.getText())) {
            item.setAdverseDrugReactionDescribe(mAdverseDrugReactionsMoreEt.getText() + "");
        }
        if (selectedIndex != -1) {
            item.setFuClassification(((RadioButton) mFuClassificationRg.getChildAt(selectedIndex))
                    .getText().toString());
        }

        mDrugListLmv.fillDrugList(item);

        return item;
    }

}
