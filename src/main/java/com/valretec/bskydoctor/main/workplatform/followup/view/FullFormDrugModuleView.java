/*
 * Drug-use section of a full follow-up form, shown in one of three layouts: diabetes,
 * hypertension, or combined hypertension-and-diabetes. setFollowUpType picks which compliance
 * rows, hypoglycemia row and drug lists are visible, and records the type for isValid. Each form
 * type has a collect method that copies answers into its request model and a set...Content method
 * that fills the views from a saved model. Both hand the drug tables to the nested
 * DrugListModuleView and InsulinListModuleView. The adverse-reaction radio row and its free-text
 * note keep each other in step, and the note travels in the model's other list under the attribute
 * name AdverseDrugReactions.
 */
package com.valretec.bskydoctor.main.workplatform.followup.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.entity.DbFollowUpInVM;
import com.valretec.bskydoctor.entity.DbOtherInVM;
import com.valretec.bskydoctor.entity.HyFollowUpInVM;
import com.valretec.bskydoctor.entity.HyOtherInVM;
import com.valretec.bskydoctor.main.CommonInfo;
import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.HyDbFollowUpInVM;
import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.HyDbFollowUpOutVM;
import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.OtherInVM;

import java.util.List;

/**
 * description: 用药情况
 */
public class FullFormDrugModuleView extends LinearLayout {
    @BindView(R.id.medication_compliance_irv)
    TIItemRadioButtonView mMedicationComplianceIrv;
    @BindView(R.id.hy_medication_compliance_irv)
    TIItemRadioButtonView mHYMedicationComplianceIrv;
    @BindView(R.id.db_medication_compliance_irv)
    TIItemRadioButtonView mDBMedicationComplianceIrv;
    @BindView(R.id.adverse_drug_reactions_irv)
    TIItemRadioButtonView mAdverseDrugReactionsIrv;
    @BindView(R.id.adverse_drug_reactions_more_et)
    EditText mAdverseDrugReactionsMoreEt;
    @BindView(R.id.low_blood_sugar_reactions_irv)
    TIItemRadioButtonView mLowBloodSugarReactionsIrv;
    @BindView(R.id.drug_list_lmv)
    DrugListModuleView mDrugListLmv;
    @BindView(R.id.drug_hy_list_lmv)
    DrugListModuleView mDrugHYListLmv;
    @BindView(R.id.drug_db_list_lmv)
    DrugListModuleView mDrugDBListLmv;
    @BindView(R.id.insulindrug_list_lmv)
    InsulinListModuleView mInsulindrugListLmv;
    private Context context;
    /**
     * Set by setFollowUpType and read by isValid; until that call it stays null and isValid
     * returns false.
     */
    private CommonInfo.FollowUpType followUpType;

    public FullFormDrugModuleView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public FullFormDrugModuleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public FullFormDrugModuleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Inflates the layout into this view and binds the fields, then gives each radio row its
     * option labels from string arrays; the three compliance rows share one array.
     */
    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_ff_drug_module, this);
        // inflate with a non-null root attaches the layout and returns that root, so view is this
        // and ButterKnife binds through FullFormDrugModuleView_ViewBinding(target), which searches
        // this view's own children.
        ButterKnife.bind(view);

        mMedicationComplianceIrv.setButtonString(context.getResources().getStringArray(R.array.medication_compliance));
        mHYMedicationComplianceIrv.setButtonString(context.getResources().getStringArray(R.array.medication_compliance));
        mDBMedicationComplianceIrv.setButtonString(context.getResources().getStringArray(R.array.medication_compliance));
        mAdverseDrugReactionsIrv.setButtonString(context.getResources().getStringArray(R.array.medical_side_effects));
        mLowBloodSugarReactionsIrv.setButtonString(context.getResources().getStringArray(R.array.hypoglycemia));

        // Picking the first reaction option clears the note. Clearing fires the watcher below with
        // empty text, which does nothing, so the two listeners do not keep triggering each other.
        mAdverseDrugReactionsIrv.setOnCheckChangedListener(new TIItemRadioButtonView.OnCheckChangedListener() {
            @Override
            public void onCheckChanged(int index) {
                if (index == 0) {//选中第一项时清空补充说明
                    mAdverseDrugReactionsMoreEt.setText("");
                }
            }
        });

        mAdverseDrugReactionsMoreEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty note sets the reactions row to 2 with setLogContent. This covers
                // both typing a note and restoring one in a set...Content method, and it overrides
                // a first-option choice.
                if (!TextUtils.isEmpty(s.toString())) {
                    mAdverseDrugReactionsIrv.setLogContent(2);//填写了补充说明时选中第三项
                }
            }
        });
    }

    /**
     * DIABETES shows the shared compliance row, hypoglycemia row, insulin list and general drug
     * list. HYPERTENSION shows only the shared compliance row and the general drug list. HY_AND_DB
     * hides those two and shows separate hypertension and diabetes compliance rows and drug lists,
     * plus hypoglycemia and insulin. Any other value changes no visibility, and the
     * adverse-reaction row and note are not touched here.
     */
    public void setFollowUpType(CommonInfo.FollowUpType followUpType) {
        this.followUpType = followUpType;
        if (followUpType == CommonInfo.FollowUpType.DIABETES) {//糖尿病随访界面
            mMedicationComplianceIrv.setVisibility(View.VISIBLE);
            mLowBloodSugarReactionsIrv.setVisibility(View.VISIBLE);
            mInsulindrugListLmv.setVisibility(View.VISIBLE);
            mDrugListLmv.setVisibility(View.VISIBLE);
            mDrugHYListLmv.setVisibility(View.GONE);
            mDrugDBListLmv.setVisibility(View.GONE);
            mHYMedicationComplianceIrv.setVisibility(View.GONE);
            mDBMedicationComplianceIrv.setVisibility(View.GONE);
        } else if (followUpType == CommonInfo.FollowUpType.HYPERTENSION) {//高血压随访界面
            mMedicationComplianceIrv.setVisibility(View.VISIBLE);
            mLowBloodSugarReactionsIrv.setVisibility(View.GONE);
            mInsulindrugListLmv.setVisibility(View.GONE);
            mDrugListLmv.setVisibility(View.VISIBLE);
            mDrugHYListLmv.setVisibility(View.GONE);
            mDrugDBListLmv.setVisibility(View.GONE);
            mHYMedicationComplianceIrv.setVisibility(View.GONE);
            mDBMedicationComplianceIrv.setVisibility(View.GONE);
        } else if (followUpType == CommonInfo.FollowUpType.HY_AND_DB) {//高糖并发症随访界面
            mMedicationComplianceIrv.setVisibility(View.GONE);
            mLowBloodSugarReactionsIrv.setVisibility(View.VISIBLE);
            mInsulindrugListLmv.setVisibility(View.VISIBLE);
            mDrugListLmv.setVisibility(View.GONE);
            mDrugHYListLmv.setVisibility(View.VISIBLE);
            mDrugDBListLmv.setVisibility(View.VISIBLE);
            mHYMedicationComplianceIrv.setVisibility(View.VISIBLE);
            mDBMedicationComplianceIrv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills a diabetes request in place. Empty answers are skipped, so the model keeps whatever
     * values it already had for them.
     */
    public DbFollowUpInVM collectDbFollowUp(DbFollowUpInVM dbFollowUpInVM) {
        if (!TextUtils.isEmpty(mMedicationComplianceIrv.getLogContent())) {
            // Compliance is parsed to int for the model, while reactions and hypoglycemia below
            // are stored as the raw log-content string.
            dbFollowUpInVM.getCmDiab().setMedicationCompliance(Integer.parseInt(mMedicationComplianceIrv.getLogContent()));
        }
        if (!TextUtils.isEmpty(mAdverseDrugReactionsIrv.getLogContent())) {
            dbFollowUpInVM.getCmDiab().setAdverseDrugReactions(mAdverseDrugReactionsIrv.getLogContent());
        }
        // Drops earlier AdverseDrugReactions entries before appending, so collecting twice
        // replaces the note written the first time instead of adding a second one. An empty note
        // leaves the other list untouched.
        if (!TextUtils.isEmpty(mAdverseDrugReactionsMoreEt.getText().toString())) {
            List<DbOtherInVM> other = dbFollowUpInVM.getOther();
            for (int i = 0; i < other.size(); i++) {
                if (other.get(i).getAttrName() != null
                        && other.get(i).getAttrName().equalsIgnoreCase("AdverseDrugReactions")) {
                    dbFollowUpInVM.getOther().remove(i);
                }
            }
            DbOtherInVM otherInVM = new DbOtherInVM();
            otherInVM.setAttrName("AdverseDrugReactions");
            otherInVM.setOtherText(mAdverseDrugReactionsMoreEt.getText().toString());
            dbFollowUpInVM.getOther().add(otherInVM);
        }
        if (!TextUtils.isEmpty(mLowBloodSugarReactionsIrv.getLogContent())) {
            dbFollowUpInVM.getCmDiab().setLowBloodSugarReactions(mLowBloodSugarReactionsIrv.getLogContent());
        }

        // Results of the drug-list fills are reassigned, so the caller must use the model this
        // method returns.
        dbFollowUpInVM = mDrugListLmv.fillDbFollowUp(dbFollowUpInVM);
        dbFollowUpInVM = mInsulindrugListLmv.fillDbFollowUpInVM(dbFollowUpInVM);
        return dbFollowUpInVM;
    }

    /**
     * Same steps as collectDbFollowUp without hypoglycemia or insulin, matching the rows
     * setFollowUpType shows for HYPERTENSION.
     */
    public HyFollowUpInVM collectHyFollowUp(HyFollowUpInVM hyFollowUpInVM) {
        if (!TextUtils.isEmpty(mMedicationComplianceIrv.getLogContent())) {
            hyFollowUpInVM.getCmHyper().setMedicationCompliance(Integer.parseInt(mMedicationComplianceIrv.getLogContent()));
        }
        if (!TextUtils.isEmpty(mAdverseDrugReactionsIrv.getLogContent())) {
            hyFollowUpInVM.getCmHyper().setAdverseDrugReactions(mAdverseDrugReactionsIrv.getLogContent());
        }
        if (!TextUtils.isEmpty(mAdverseDrugReactionsMoreEt.getText().toString())) {
            List<HyOtherInVM> other = hyFollowUpInVM.getOther();
            for (int i = 0; i < other.size(); i++) {
                if (other.get(i).getAttrName() != null
                        && other.get(i).getAttrName().equalsIgnoreCase("AdverseDrugReactions")) {
                    hyFollowUpInVM.getOther().remove(i);
                }
            }
            HyOtherInVM otherInVM = new HyOtherInVM();
            otherInVM.setAttrName("AdverseDrugReactions");
            otherInVM.setOtherText(mAdverseDrugReactionsMoreEt.getText().toString());
            hyFollowUpInVM.getOther().add(otherInVM);
        }
        hyFollowUpInVM = mDrugListLmv.fillHyFollowUp(hyFollowUpInVM);
        return hyFollowUpInVM;
    }

    /**
     * 收集高糖随访信息
     */
    public HyDbFollowUpInVM collectHyDbFollowUp(HyDbFollowUpInVM hydbFollowUpInVM) {
        // The combined form reads separate hypertension and diabetes compliance rows instead of
        // the shared one, each parsed to int. For example, log content "1" stores 1 in
        // hyMedicationCompliance.
        if (!TextUtils.isEmpty(mHYMedicationComplianceIrv.getLogContent())) {
            hydbFollowUpInVM.getCmHyDb().setHyMedicationCompliance(
                    Integer.parseInt(mHYMedicationComplianceIrv.getLogContent()));
        }
        if (!TextUtils.isEmpty(mDBMedicationComplianceIrv.getLogContent())) {
            hydbFollowUpInVM.getCmHyDb().setDbMedicationCompliance(
                    Integer.parseInt(mDBMedicationComplianceIrv.getLogContent()));
        }
        if (!TextUtils.isEmpty(mAdverseDrugReactionsIrv.getLogContent())) {
            hydbFollowUpInVM.getCmHyDb().setAdverseDrugReactions(mAdverseDrugReactionsIrv.getLogContent());
        }
        if (!TextUtils.isEmpty(mAdverseDrugReactionsMoreEt.getText().toString())) {
            List<OtherInVM> other = hydbFollowUpInVM.getOther();
            for (int i = 0; i < other.size(); i++) {
                if (other.get(i).getAttrName() != null
                        && other.get(i).getAttrName().equalsIgnoreCase("AdverseDrugReactions")) {
                    hydbFollowUpInVM.getOther().remove(i);
                }
            }
            OtherInVM otherInVM = new OtherInVM();
            otherInVM.setAttrName("AdverseDrugReactions");
            otherInVM.setOtherText(mAdverseDrugReactionsMoreEt.getText().toString());
            hydbFollowUpInVM.getOther().add(otherInVM);
        }
        if (!TextUtils.isEmpty(mLowBloodSugarReactionsIrv.getLogContent())) {
            hydbFollowUpInVM.getCmHyDb().setLowBloodSugarReactions(mLowBloodSugarReactionsIrv.getLogContent());
        }
        // Unlike collectDbFollowUp, these fill results are not reassigned; the hydbFollowUpInVM
        // passed in is the object returned.
        mDrugHYListLmv.fillHyDbFollowUp(hydbFollowUpInVM);
        mDrugDBListLmv.fillDiabetesUse(hydbFollowUpInVM);
        mInsulindrugListLmv.fillHyDbFollowUpInVM(hydbFollowUpInVM);
        return hydbFollowUpInVM;
    }

    /**
     * Restores a saved diabetes record into the views. A compliance of 0 or null is treated as
     * unanswered and leaves the row unset.
     */
    public void setDBContent(DbFollowUpInVM followUpInVM) {
        if (followUpInVM.getCmDiab().getMedicationCompliance() != null
                && followUpInVM.getCmDiab().getMedicationCompliance() != 0) {
            mMedicationComplianceIrv.setLogContent(followUpInVM.getCmDiab().getMedicationCompliance());
        }
        // Stored reaction and hypoglycemia values are strings and are parsed to int for
        // setLogContent.
        if (!TextUtils.isEmpty(followUpInVM.getCmDiab().getAdverseDrugReactions())) {
            mAdverseDrugReactionsIrv.setLogContent(Integer.parseInt(followUpInVM.getCmDiab().getAdverseDrugReactions()));
        }
        // Each matching entry is written to the note, so with several the last one wins. A
        // non-empty note then sets the reactions row to 2 through the watcher, on top of the
        // stored value applied just above.
        for (DbOtherInVM otherInVM : followUpInVM.getOther()) {
            if (otherInVM.getAttrName() != null
                    && otherInVM.getAttrName().equalsIgnoreCase("AdverseDrugReactions")) {
                mAdverseDrugReactionsMoreEt.setText(otherInVM.getOtherText());
            }
        }
        if (!TextUtils.isEmpty(followUpInVM.getCmDiab().getLowBloodSugarReactions())) {
            mLowBloodSugarReactionsIrv.setLogContent(Integer.parseInt(followUpInVM.getCmDiab().getLowBloodSugarReactions()));
        }
        // The drug tables restore themselves from the same model.
        mDrugListLmv.setDBContent(followUpInVM);
        mInsulindrugListLmv.setDBContent(followUpInVM);
    }

    /**
     * Mirrors setDBContent without the hypoglycemia row and insulin list.
     */
    public void setHYContent(HyFollowUpInVM followUpInVM) {
        if (followUpInVM.getCmHyper().getMedicationCompliance() != null
                && followUpInVM.getCmHyper().getMedicationCompliance() != 0) {
            mMedicationComplianceIrv.setLogContent(followUpInVM.getCmHyper().getMedicationCompliance());
        }
        if (!TextUtils.isEmpty(followUpInVM.getCmHyper().getAdverseDrugReactions())) {
            mAdverseDrugReactionsIrv.setLogContent(Integer.parseInt(followUpInVM.getCmHyper().getAdverseDrugReactions()));
        }
        for (HyOtherInVM otherInVM : followUpInVM.getOther()) {
            if (otherInVM.getAttrName() != null
                    && otherInVM.getAttrName().equalsIgnoreCase("AdverseDrugReactions")) {
                mAdverseDrugReactionsMoreEt.setText(otherInVM.getOtherText());
            }
        }
        mDrugListLmv.setHYContent(followUpInVM);
    }

    /**
     * Restores the combined form from its output model. Nonzero compliance values select the
     * separate hypertension and diabetes rows.
     */
    public void setHYDBContent(HyDbFollowUpOutVM followUpOutVM) {
        if (followUpOutVM.getCmHyDb().getHyMedicationCompliance() != 0) {
            mHYMedicationComplianceIrv.setLogContent(followUpOutVM.getCmHyDb().getHyMedicationCompliance());
        }
        if (followUpOutVM.getCmHyDb().getDbMedicationCompliance() != 0) {
            mDBMedicationComplianceIrv.setLogContent(followUpOutVM.getCmHyDb().getDbMedicationCompliance());
        }
        if (!TextUtils.isEmpty(followUpOutVM.getCmHyDb().getAdverseDrugReactions())) {
            mAdverseDrugReactionsIrv.setLogContent(Integer.parseInt(followUpOutVM.getCmHyDb().getAdverseDrugReactions()));
        }
        for (HyDbFollowUpOutVM.OtherJson otherInVM : followUpOutVM.getOther()) {
            if (otherInVM.getAttrName() != null
                    && otherInVM.getAttrName().equalsIgnoreCase("AdverseDrugReactions")) {
                mAdverseDrugReactionsMoreEt.setText(otherInVM.getOtherText());
            }
        }
        if (!TextUtils.isEmpty(followUpOutVM.getCmHyDb().getLowBloodSugarReactions())) {
            mLowBloodSugarReactionsIrv.setLogContent(Integer.parseInt(followUpOutVM.getCmHyDb().getLowBloodSugarReactions()));
        }
        // Each combined drug table reads its own part of the output model.
        mDrugHYListLmv.setHYDBHypertensionContent(followUpOutVM);
        mDrugDBListLmv.setHYDBDiabetesContent(followUpOutVM);
        mInsulindrugListLmv.setHYDBContent(followUpOutVM);
    }

    /**
     * Checks only the drug tables shown for the current type; the radio rows and the note are not
     * validated.
     */
    public boolean isValid() {
        boolean isValid = true;
        if (this.followUpType == CommonInfo.FollowUpType.DIABETES) {
            // || stops at the first failing list, so the validators after it are not called.
            if (!mDrugListLmv.validate() || !mInsulindrugListLmv.validateInput()) {
                isValid = false;
            }
        } else if (this.followUpType == CommonInfo.FollowUpType.HYPERTENSION) {
            isValid = mDrugListLmv.validate();
        } else if (this.followUpType == CommonInfo.FollowUpType.HY_AND_DB) {
            if (!mDrugHYListLmv.validate() || !mDrugDBListLmv.validate()
                    || !mInsulindrugListLmv.validateInput()) {
                isValid = false;
            }
        } else {
            // A missing or unlisted follow-up type makes the section invalid.
            isValid = false;
        }
        return isValid;
    }
}
