/*
 * Groups three single-choice items for a follow-up form: medication compliance, adverse reactions
 * and hypoglycemia. Their titles and options are loaded from resources at construction. applyToDb
 * and applyToHy copy the chosen items into a diabetes or a hypertension record, and setDBContent
 * and setHYContent load stored values back into the items. The hypertension path never reads or
 * writes the hypoglycemia item, and setInterviewType hides it for that type.
 */
package com.valretec.bskydoctor.main.workplatform.followup.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.entity.DbFollowUpInVM;
import com.valretec.bskydoctor.entity.HyFollowUpInVM;
import com.valretec.bskydoctor.main.CommonInfo;

public class TINotRequiredDrugResponseModuleView extends LinearLayout {
    private Context context;
    private TIItemListInputView medicationComplianceView, adverseReactionsView, hypoglycemiaView;
    private CommonInfo.FollowUpType interviewType;

    public TINotRequiredDrugResponseModuleView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public TINotRequiredDrugResponseModuleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public TINotRequiredDrugResponseModuleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflating with this as the root attaches the layout's children to this view, so the
        // lookups below find them.
        View view = LayoutInflater.from(context).inflate(R.layout.view_ti_drug_response_module, this);
        medicationComplianceView = (TIItemListInputView) view.findViewById(R.id.ti_item_medication_compliance);
        adverseReactionsView = (TIItemListInputView) view.findViewById(R.id.ti_item_medical_side_effects);
        hypoglycemiaView = (TIItemListInputView) view.findViewById(R.id.ti_item_hypoglycemia);
        medicationComplianceView.setTitleAndOptions(getStringRes(R.string.ti_medication_compliance), getResources().getStringArray(R.array.medication_compliance));
        adverseReactionsView.setTitleAndOptions(getStringRes(R.string.ti_medical_side_effects), getResources().getStringArray(R.array.medical_side_effects));
        hypoglycemiaView.setTitleAndOptions(getStringRes(R.string.ti_hypoglycemia), getResources().getStringArray(R.array.hypoglycemia));
    }

    public void setInterviewType(CommonInfo.FollowUpType interviewType) {
        this.interviewType = interviewType;
        // Types other than these two leave the hypoglycemia item's visibility as it was.
        if (interviewType == CommonInfo.FollowUpType.DIABETES)
            hypoglycemiaView.setVisibility(VISIBLE);
        else if (interviewType == CommonInfo.FollowUpType.HYPERTENSION)
            hypoglycemiaView.setVisibility(GONE);
    }

    // Selected options (1-based) are stored as bit flags: 2^(index - 1)
    public DbFollowUpInVM applyToDb(DbFollowUpInVM vm) {
        // A content of 0 means nothing was chosen, and the record field is left untouched.
        // Example: option 3 gives Math.pow(2, 2) = 4.
        if (medicationComplianceView.getContent() != 0)
            vm.getCmDiab().setMedicationCompliance((int) Math.pow(2, medicationComplianceView.getContent() - 1));
        // Unlike the other two items, the adverse reaction choice is stored as the plain option
        // number in string form; option 3 is stored as "3", not as a flag.
        if (adverseReactionsView.getContent() != 0)
            vm.getCmDiab().setAdverseDrugReactions(adverseReactionsView.getContent() + "");
        // The flag is stored as a string; option 2 becomes "2" and option 3 becomes "4".
        if (hypoglycemiaView.getContent() != 0)
            vm.getCmDiab().setLowBloodSugarReactions((int) Math.pow(2, hypoglycemiaView.getContent() - 1) + "");
        return vm;
    }

    /**
     * Same mapping as applyToDb, but into the hypertension part and without the hypoglycemia item.
     */
    public HyFollowUpInVM applyToHy(HyFollowUpInVM vm) {
        if (medicationComplianceView.getContent() != 0)
            vm.getCmHyper().setMedicationCompliance((int) Math.pow(2, medicationComplianceView.getContent() - 1));
        if (adverseReactionsView.getContent() != 0)
            vm.getCmHyper().setAdverseDrugReactions(adverseReactionsView.getContent() + "");
        return vm;
    }

    private String getStringRes(int resId) {
        return getResources().getString(resId);
    }

    public void setDBContent(DbFollowUpInVM vm) {
        // Null and 0 are both skipped, so the item keeps its default. Otherwise the stored flag is
        // passed on unchanged.
        if (vm.getCmDiab().getMedicationCompliance() != null && vm.getCmDiab().getMedicationCompliance() != 0)
            medicationComplianceView.setLogContent(vm.getCmDiab().getMedicationCompliance());
        // A null string is skipped, but an empty or non-numeric string makes Integer.parseInt
        // throw NumberFormatException.
        if (vm.getCmDiab().getAdverseDrugReactions() != null)
            adverseReactionsView.setLogContent(Integer.parseInt(vm.getCmDiab().getAdverseDrugReactions()));
        // Holds the flag string written by applyToDb, for example "4" for option 3.
        if (vm.getCmDiab().getLowBloodSugarReactions() != null)
            hypoglycemiaView.setLogContent(Integer.parseInt(vm.getCmDiab().getLowBloodSugarReactions()));
    }

    public void setHYContent(HyFollowUpInVM vm) {
        if (vm.getCmHyper().getMedicationCompliance() != null && vm.getCmHyper().getMedicationCompliance() != 0)
            medicationComplianceView.setLogContent(vm.getCmHyper().getMedicationCompliance());
        // Only compliance and adverse reactions are restored for hypertension, matching what
        // applyToHy writes.
        if (vm.getCmHyper().getAdverseDrugReactions() != null)
            adverseReactionsView.setLogContent(Integer.parseInt(vm.getCmHyper().getAdverseDrugReactions()));
    }
}
