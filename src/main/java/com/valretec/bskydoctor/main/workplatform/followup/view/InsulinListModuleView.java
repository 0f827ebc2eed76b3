/*
 * Manages an editable list of insulin drug rows inside an inflated module layout, backed by a
 * DrugItem list that DrugListAdapter shows in an AutoHeightListView. The add button appends an
 * empty DrugItem and refreshes the adapter, and that row list is the state every other method
 * reads or writes. setDBContent and setHYDBContent load saved drugs into the list. validateInput
 * followed by fillDbFollowUpInVM or fillHyDbFollowUpInVM turns the rows back into request entries.
 * A unit is held as an index into the drug_unit string array and stored in requests as that
 * entry's text, so loading maps the text back to an index.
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
import android.widget.TextView;
import android.widget.Toast;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.entity.DbFollowUpInVM;
import com.valretec.bskydoctor.entity.DbInsulinDrugInVM;
import com.valretec.bskydoctor.entity.DrugItem;
import com.valretec.bskydoctor.main.workplatform.followup.adapter.DrugListAdapter;
import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.HyDbFollowUpInVM;
import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.HyDbFollowUpOutVM;
import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.InsulindrugInVM;
import com.valretec.bskydoctor.view.AutoHeightListView;

import java.util.ArrayList;
import java.util.List;

public class InsulinListModuleView extends LinearLayout {

    private Context context;
    private ImageView addDrugButton;
    private TextView labelView;
    private AutoHeightListView drugListView;
    /**
     * Rows the adapter was built with; methods that change this list call notifyDataSetChanged
     * afterwards so the list view redraws.
     */
    private List<DrugItem> drugItems;
    private DrugListAdapter adapter;

    public InsulinListModuleView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public InsulinListModuleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public InsulinListModuleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflating with this as root attaches the layout's views as children of this
        // LinearLayout, so the lookups below search inside the module itself.
        View view = LayoutInflater.from(context).inflate(R.layout.view_ti_drug_list_module, this);
        addDrugButton = (ImageView) view.findViewById(R.id.add_drug_iv);
        labelView = (TextView) view.findViewById(R.id.label_name_tv);
        labelView.setText(getResources().getString(R.string.ti_insulin));
        drugListView = (AutoHeightListView) view.findViewById(R.id.drug_list_lv);

        drugItems = new ArrayList<>();
        adapter = new DrugListAdapter(context, drugItems);
        drugListView.setAdapter(adapter);

        addDrugButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new row starts with DrugItem's defaults; validateInput later rejects it while
                // its fields are still empty.
                DrugItem item = new DrugItem();
                drugItems.add(item);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds one DbInsulinDrugInVM per row, in row order, sets it as vm's insulin list and returns
     * the same vm. Call validateInput first: Float.parseFloat throws NumberFormatException on
     * empty dosage text, which validateInput rejects.
     */
    public DbFollowUpInVM fillDbFollowUpInVM(DbFollowUpInVM vm) {
        List<DbInsulinDrugInVM> drugList = new ArrayList<>();
        for (int i = 0; i < drugItems.size(); i++) {
            DrugItem drugItem = drugItems.get(i);
            DbInsulinDrugInVM dbInsulinDrug = new DbInsulinDrugInVM();
            dbInsulinDrug.setDrugs(drugItem.getDrugName());
            dbInsulinDrug.setDailyTimes(drugItem.getDrugFrequency());
            dbInsulinDrug.setEachDose(Float.parseFloat(drugItem.getDrugDosage()));
            // Unit -1 means none chosen, so remark stays unset; any other value indexes drug_unit,
            // e.g. unit 1 stores the second entry's text.
            if (drugItem.getDrugUnit() != -1) {
                dbInsulinDrug.setRemark(getResources().getStringArray(R.array.drug_unit)[drugItem.getDrugUnit()]);
            }
            dbInsulinDrug.setRemark1(drugItem.getDrugNote());
            drugList.add(dbInsulinDrug);
        }
        vm.setInsulinDrug(drugList);
        return vm;
    }

    /**
     * Same mapping as fillDbFollowUpInVM, producing InsulindrugInVM entries for HyDbFollowUpInVM;
     * the same parsing precondition and unit rule apply.
     */
    public HyDbFollowUpInVM fillHyDbFollowUpInVM(HyDbFollowUpInVM vm) {
        List<InsulindrugInVM> drugList = new ArrayList<>();
        for (int i = 0; i < drugItems.size(); i++) {
            DrugItem drugItem = drugItems.get(i);
            InsulindrugInVM dbInsulinDrug = new InsulindrugInVM();
            dbInsulinDrug.setDrugs(drugItem.getDrugName());
            dbInsulinDrug.setDailyTimes(drugItem.getDrugFrequency());
            dbInsulinDrug.setEachDose(Float.parseFloat(drugItem.getDrugDosage()));
            if (drugItem.getDrugUnit() != -1) {
                dbInsulinDrug.setRemark(getResources().getStringArray(R.array.drug_unit)[drugItem.getDrugUnit()]);
            }
            dbInsulinDrug.setRemark1(drugItem.getDrugNote());
            drugList.add(dbInsulinDrug);
        }
        vm.setInsulinDrug(drugList);
        return vm;
    }

    /**
     * Checks rows in order and stops at the first missing field, showing one toast for it: name,
     * then frequency, then dosage, then unit. An empty row list passes.
     */
    public boolean validateInput() {
        for (DrugItem item : drugItems) {
            if (TextUtils.isEmpty(item.getDrugName())) {
                Toast.makeText(context, R.string.ti_please_input_drug_name, Toast.LENGTH_SHORT).show();
                return false;
            }
            if (TextUtils.isEmpty(item.getDrugFrequency())) {
                Toast.makeText(context, R.string.ti_please_input_drug_frequency, Toast.LENGTH_SHORT).show();
                return false;
            }
            if (TextUtils.isEmpty(item.getDrugDosage())) {
                Toast.makeText(context, R.string.ti_please_input_drug_dosage, Toast.LENGTH_SHORT).show();
                return false;
            }
            if (item.getDrugUnit() < 0) {
                Toast.makeText(context, R.string.ti_please_select_drug_unit, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Appends one row per saved drug to the existing rows rather than replacing them, so calling
     * it twice shows each drug twice.
     */
    public void setDBContent(DbFollowUpInVM vm) {
        String[] units = getResources().getStringArray(R.array.drug_unit);
        List<DbInsulinDrugInVM> insulin = vm.getInsulinDrug();
        String remark;
        for (int i = 0; i < insulin.size(); i++) {
            DbInsulinDrugInVM drug = insulin.get(i);
            DrugItem drugItem = new DrugItem();
            drugItem.setDrugName(drug.getDrugs());
            drugItem.setDrugFrequency(drug.getDailyTimes());
            // A null dose leaves the row's dosage unset; otherwise the number is turned into text
            // by concatenation, e.g. a dose of 2 becomes "2.0".
            if (drug.getEachDose() != null) {
                drugItem.setDrugDosage(drug.getEachDose() + "");
            }
            // Maps the stored remark text back to its drug_unit index. If no entry matches, the
            // unit keeps DrugItem's default; if entries repeat, the last match wins.
            for (int j = 0; j < units.length; j++) {
                remark = drug.getRemark();
                if (units[j].equals(remark)) {
                    drugItem.setDrugUnit(j);
                }
            }
            drugItem.setDrugNote(drug.getRemark1());
            drugItems.add(drugItem);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Same loading as setDBContent for HyDbFollowUpOutVM, except a null drug list returns before
     * the rows or adapter are touched.
     */
    public void setHYDBContent(HyDbFollowUpOutVM vm) {
        String[] units = getResources().getStringArray(R.array.drug_unit);
        List<InsulindrugInVM> insulin = vm.getInsulinDrug();
        if (insulin == null) {
            return;
        }
        String remark = null;
        for (int i = 0; i < insulin.size(); i++) {
            InsulindrugInVM drug = insulin.get(i);
            DrugItem drugItem = new DrugItem();
            drugItem.setDrugName(drug.getDrugs());
            drugItem.setDrugFrequency(drug.getDailyTimes());
            if (drug.getEachDose() != null) {
                drugItem.setDrugDosage(drug.getEachDose() + "");
            }
            for (int j = 0; j < units.length; j++) {
                remark = drug.getRemark();
                if (units[j].equals(remark)) {
                    drugItem.setDrugUnit(j);
                }
            }
            drugItem.setDrugNote(drug.getRemark1());
            drugItems.add(drugItem);
        }
        adapter.notifyDataSetChanged();
    }
}
