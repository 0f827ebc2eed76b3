/*
 * A follow-up form section holding an editable list of medicines, inflated from
 * view_ti_drug_list_module. drugItems is the list handed to DrugListAdapter, and every change to
 * it is followed by notifyDataSetChanged. The add button appends a blank DrugItem. validate checks
 * the items in list order and stops at the first missing field with a toast. The fill methods turn
 * each DrugItem into a DbDrugInVM or HyDrugInVM, changing the unit index into its text from the
 * drug_unit array. The set methods do the reverse and append to the current list.
 */
package com.valretec.bskydoctor.main.workplatform.followup.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.entity.DbDrugInVM;
import com.valretec.bskydoctor.entity.DbFollowUpInVM;
import com.valretec.bskydoctor.entity.DrugItem;
import com.valretec.bskydoctor.entity.HyDrugInVM;
import com.valretec.bskydoctor.entity.HyFollowUpInVM;
import com.valretec.bskydoctor.main.workplatform.followup.adapter.DrugListAdapter;
import com.valretec.bskydoctor.view.AutoHeightListView;

import java.util.ArrayList;
import java.util.List;

/**
 * DESCRIPTION:可以添加药物列表模块
 */

public class TINotRequiredDrugListModuleView extends LinearLayout {
    private Context context;
    private ImageView addDrugButton;
    private AutoHeightListView drugListView;
    private DrugListAdapter drugAdapter;
    /**
     * Read by validate and by the fill methods, and extended by the add button and the set
     * methods.
     */
    private List<DrugItem> drugItems;

    public TINotRequiredDrugListModuleView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public TINotRequiredDrugListModuleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public TINotRequiredDrugListModuleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_ti_drug_list_module, this);
        addDrugButton = rootView.findViewById(R.id.add_drug_iv);
        drugListView = rootView.findViewById(R.id.drug_list_lv);
        drugItems = new ArrayList<>();
        drugAdapter = new DrugListAdapter(context, drugItems);
        drugListView.setAdapter(drugAdapter);
        // Each tap appends an empty DrugItem. validate rejects that item until its name,
        // frequency, dosage and unit are filled in.
        addDrugButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DrugItem drugItem = new DrugItem();
                drugItems.add(drugItem);
                drugAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Builds one DbDrugInVM per DrugItem, in list order.
     */
    public DbFollowUpInVM fillDbFollowUp(DbFollowUpInVM dbFollowUp) {
        List<DbDrugInVM> mDrugList = new ArrayList<>();
        for (int i = 0; i < drugItems.size(); i++) {
            DrugItem drug = drugItems.get(i);
            DbDrugInVM dbDrug = new DbDrugInVM();
            dbDrug.setCmDrugName(drug.getDrugName());
            dbDrug.setDailyTimes(drug.getDrugFrequency());
            dbDrug.setEachDose(drug.getDrugDosage());
            // A unit of -1 means no unit was chosen, and the remark is then not set. Otherwise the
            // index picks a drug_unit entry; for example, unit 2 stores the third string of that
            // array as the remark.
            if (drug.getDrugUnit() != -1)
                dbDrug.setRemark(getResources().getStringArray(R.array.drug_unit)[drug.getDrugUnit()]);
            dbDrug.setRemark1(drug.getDrugNote());

            dbFollowUp.getDrug().add(dbDrug);
            mDrugList.add(dbDrug);
        }
        // The model's drug list is replaced by the newly built list, so the model ends with
        // exactly one entry per DrugItem.
        dbFollowUp.setDrug(mDrugList);
        return dbFollowUp;
    }

    /**
     * Same conversion as fillDbFollowUp into HyDrugInVM objects; the new list replaces the model's
     * drug list.
     */
    public HyFollowUpInVM fillHyFollowUp(HyFollowUpInVM hyFollowUp) {
        List<HyDrugInVM> mDrugList = new ArrayList<>();
         for (int i = 0; i < drugItems.size(); i++) {
            DrugItem drug = drugItems.get(i);
            HyDrugInVM hyDrug = new HyDrugInVM();
            hyDrug.setCmDrugName(drug.getDrugName());
            hyDrug.setDailyTimes(drug.getDrugFrequency());
            hyDrug.setEachDose(drug.getDrugDosage());
            if (drug.getDrugUnit() != -1)
                hyDrug.setRemark(getResources().getStringArray(R.array.drug_unit)[drug.getDrugUnit()]);
            hyDrug.setRemark1(drug.getDrugNote());
             mDrugList.add(hyDrug);
         }
        hyFollowUp.setDrug(mDrugList);
        return hyFollowUp;
    }

    /**
     * 校验随访 ，添加药品项是否完整, 输入不完整，给出 Toast提示
     * @return 是否合法
     */
    public boolean validate(){
        // Fields are checked in the order name, frequency, dosage, unit, and only the first gap
        // found is shown. An empty list passes.
        for (DrugItem item : drugItems){

            if (TextUtils.isEmpty(item.getDrugName())) {
                Toast.makeText(context, R.string.ti_please_input_drug_name,  Toast.LENGTH_SHORT).show();
                return false;
            }
            if (TextUtils.isEmpty(item.getDrugFrequency())) {
                Toast.makeText(context, R.string.ti_please_input_drug_frequency,  Toast.LENGTH_SHORT).show();
                return false;
            }
            if (TextUtils.isEmpty(item.getDrugDosage())) {
                Toast.makeText(context, R.string.ti_please_input_drug_dosage,  Toast.LENGTH_SHORT).show();
                return false;
            }
            // Any negative unit, such as the -1 the fill methods treat as "none", counts as
            // unselected.
            if (item.getDrugUnit() < 0) {
                Toast.makeText(context, R.string.ti_please_select_drug_unit,  Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }


    public void setDBContent(DbFollowUpInVM dbFollowUp) {
        String[] drugUnitArray = getResources().getStringArray(R.array.drug_unit);
        List<DbDrugInVM> drugs = dbFollowUp.getDrug();
        // Items are appended without clearing drugItems, so loading twice lists every drug twice.
        for (int i = 0; i < drugs.size(); i++) {
            DbDrugInVM drug =  drugs.get(i);
            DrugItem drugItem = new DrugItem();
            drugItem.setDrugName(drug.getCmDrugName());
            drugItem.setDrugFrequency(drug.getDailyTimes());
            drugItem.setDrugDosage(drug.getEachDose());
            // The saved remark text is matched against drug_unit to recover the index. If nothing
            // matches, the DrugItem keeps its default unit; if the array holds the same text
            // twice, the last match wins.
            for (int j = 0; j < drugUnitArray.length; j++) {
                if (drugUnitArray[j].equals(drug.getRemark()))
                    drugItem.setDrugUnit(j);
            }
            drugItem.setDrugNote(drug.getRemark1());
            drugItems.add(drugItem);
        }
        drugAdapter.notifyDataSetChanged();

    }

    /**
     * Same loading as setDBContent, from the HyDrugInVM list.
     */
    public void setHYContent(HyFollowUpInVM hyFollowUp) {
        String[] drugUnitArray = getResources().getStringArray(R.array.drug_unit);
        List<HyDrugInVM> drugs = hyFollowUp.getDrug();
        for (int i = 0; i < drugs.size(); i++) {
            HyDrugInVM drug =  drugs.get(i);
            DrugItem drugItem = new DrugItem();
            drugItem.setDrugName(drug.getCmDrugName());
            drugItem.setDrugFrequency(drug.getDailyTimes());
            drugItem.setDrugDosage(drug.getEachDose());
            for (int j = 0; j < drugUnitArray.length; j++) {
                if (drugUnitArray[j].equals(drug.getRemark()))
                    drugItem.setDrugUnit(j);
            }
            drugItem.setDrugNote(drug.getRemark1());
            drugItems.add(drugItem);
        }
        drugAdapter.notifyDataSetChanged();
    }
}
