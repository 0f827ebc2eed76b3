/*
 * Follow-up classification section: a radio group built at runtime from a string array, plus a
 * free-text remarks field. Clicking a button stores its position in selectedIndex. Each collect
 * method writes that position as a power of two, along with the remarks, into the diabetes,
 * hypertension or combined request model. The set...Content methods restore only the remarks.
 */
package com.valretec.bskydoctor.main.workplatform.followup.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.valretec.bskydoctor.entity.DbFollowUpInVM;
import com.valretec.bskydoctor.entity.HyFollowUpInVM;
import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.HyDbFollowUpInVM;
import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.HyDbFollowUpOutVM;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 随访分类
 */

public class FullFormFuClassificationModuleView extends LinearLayout {
    @BindView(R.id.fu_classification_rg)
    RadioGroup mFuClassificationRg;
    @BindView(R.id.followup_result_et)
    EditText mFollowupResultEt;
    private Context context;
    /**
     * Buttons in string-array order, so a list index, a label index and selectedIndex all refer to
     * the same option.
     */
    private List<RadioButton> radioButtons;
    //当前选中项的下标，-1 表示未选
    private int selectedIndex = -1;

    public FullFormFuClassificationModuleView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public FullFormFuClassificationModuleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public FullFormFuClassificationModuleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * The string array needs at least one entry, because the first button is checked and
     * selectedIndex set to 0 right after building. A fresh form therefore reports the first
     * classification.
     */
    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_ff_fuclassification_module, this);
        ButterKnife.bind(view);
        radioButtons = new ArrayList<>();
        String[] strings = context.getResources().getStringArray(R.array.this_time_follow_up_classify);

        setButtonString(strings);
        selectedIndex = 0;
        radioButtons.get(0).setChecked(true);
    }

    public DbFollowUpInVM collectDbFollowUp(DbFollowUpInVM dbFollowUpInVM) {
        if (selectedIndex != -1) {
            // The classification is sent as 2 to the power of the index: index 0 gives 1, index 1
            // gives 2, index 2 gives 4.
            dbFollowUpInVM.getCmDiab().setFuClassification((int) Math.pow(2, selectedIndex));
        }
        // Empty remarks are skipped, leaving any earlier value in the model.
        if (!TextUtils.isEmpty(mFollowupResultEt.getText().toString())) {
            dbFollowUpInVM.getCmDiab().setFollowUpRemarks(mFollowupResultEt.getText().toString());
        }
        return dbFollowUpInVM;
    }

    public HyFollowUpInVM collectHyFollowUp(HyFollowUpInVM hyFollowUpInVM) {
        if (selectedIndex != -1) {
            hyFollowUpInVM.getCmHyper().setFuClassification((int) Math.pow(2, selectedIndex));
        }
        if (!TextUtils.isEmpty(mFollowupResultEt.getText().toString())) {
            hyFollowUpInVM.getCmHyper().setFollowUpRemarks(mFollowupResultEt.getText().toString());
        }
        return hyFollowUpInVM;
    }

    public HyDbFollowUpInVM collectHyDbFollowUp(HyDbFollowUpInVM hydbFollowUpInVM) {
        if (selectedIndex != -1) {
            hydbFollowUpInVM.getCmHyDb().setFuClassification((int) Math.pow(2, selectedIndex));
        }
        if (!TextUtils.isEmpty(mFollowupResultEt.getText().toString())) {
            hydbFollowUpInVM.getCmHyDb().setFollowUpRemarks(mFollowupResultEt.getText().toString());
        }
        return hydbFollowUpInVM;
    }

    /**
     * Only the remarks are restored; the checked button and selectedIndex stay as they are.
     */
    public void setDBContent(DbFollowUpInVM followUpInVM) {
        if (!TextUtils.isEmpty(followUpInVM.getCmDiab().getFollowUpRemarks())) {
            mFollowupResultEt.setText(followUpInVM.getCmDiab().getFollowUpRemarks());
        }
    }

    public void setHYContent(HyFollowUpInVM followUpInVM) {
        if (!TextUtils.isEmpty(followUpInVM.getCmHyper().getFollowUpRemarks())) {
            mFollowupResultEt.setText(followUpInVM.getCmHyper().getFollowUpRemarks());
        }
    }

    public void setHYDBContent(HyDbFollowUpOutVM followUpOutVM) {
        if (!TextUtils.isEmpty(followUpOutVM.getCmHyDb().getFollowUpRemarks())) {
            mFollowupResultEt.setText(followUpOutVM.getCmHyDb().getFollowUpRemarks());
        }
    }

    /**
     * Inflates one button per label with no parent, so height and left margin come from dimension
     * resources through explicit RadioGroup.LayoutParams.
     */
    private void setButtonString(String[] str) {
        for (int index = 0; index < str.length; index++) {
            String BTString = str[index];
            final int position = index;
            RadioButton rbInflat = (RadioButton) LayoutInflater.from(context).inflate(R.layout.radio_button_ti_item, null);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT,
                    (int) getResources().getDimension(R.dimen.ti_not_required_item_radiobutton_height));
            rbInflat.setGravity(Gravity.CENTER);
            layoutParams.setMargins((int) getResources().getDimension(R.dimen.ti_not_required_item_content_layout_margin_right),
                    0, 0, 0);
            rbInflat.setText(BTString);
            mFuClassificationRg.addView(rbInflat, layoutParams);
            radioButtons.add(rbInflat);
            // Selection is tracked from clicks, not from RadioGroup check changes; the captured
            // final position ties each button to its index.
            rbInflat.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedIndex = position;
                }
            });
        }
    }
}
