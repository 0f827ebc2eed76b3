/*
 * Displays an editable list of medication rows and converts it to and from the drug lists of
 * several follow-up request and response models. Rows live in drugItems, which is handed to
 * DrugListAdapter, and every method here that adds rows calls notifyDataSetChanged afterwards. The
 * add icon appends a blank row, the set...Content methods append rows built from a loaded record,
 * validate checks each row, and the fill... methods copy the rows into a model. A row stores its
 * drug unit as an index into the drug_unit string array, while the models store the matching
 * string.
 */
package com.valretec.bskydoctor.main.workplatform.followup.view;

import android.content.Context;
import android.content.res.TypedArray;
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
import com.valretec.bskydoctor.entity.DbDrugInVM;
import com.valretec.bskydoctor.entity.DbFollowUpInVM;
import com.valretec.bskydoctor.entity.DrugItem;
import com.valretec.bskydoctor.entity.HyDrugInVM;
import com.valretec.bskydoctor.entity.HyFollowUpInVM;
import com.valretec.bskydoctor.main.workplatform.followup.adapter.DrugListAdapter;
import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.DiabetesuseInVM;
import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.DrugJsonInVM;
import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.HyDbFollowUpInVM;
import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.HyDbFollowUpOutVM;
import com.valretec.bskydoctor.view.AutoHeightListView;

import java.util.ArrayList;
import java.util.List;

public class DrugListModuleView extends LinearLayout {

    private Context context;

    private TextView labelText;
    private ImageView addDrugIcon;
    private AutoHeightListView drugListView;

    /**
     * Rows in display order; the fill methods emit entries in this same order and validate walks
     * them in this order.
     */
    private List<DrugItem> drugItems;

    private DrugListAdapter drugAdapter;

    /**
     * Built from code with no attributes, so the label keeps whatever text the layout gives it.
     */
    public DrugListModuleView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public DrugListModuleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        // Runs after initViews because it writes into labelText, which is only bound once the
        // layout has been inflated.
        applyStyledAttributes(attrs);
    }

    public DrugListModuleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        applyStyledAttributes(attrs);
    }

    private void initViews() {
        // Inflating with this as root attaches the layout's views to this LinearLayout, so the
        // findViewById calls below search those views.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_ti_drug_list_module, this);
        labelText = (TextView) rootView.findViewById(R.id.label_name_tv);
        addDrugIcon = (ImageView) rootView.findViewById(R.id.add_drug_iv);
        drugListView = (AutoHeightListView) rootView.findViewById(R.id.drug_list_lv);

        drugItems = new ArrayList<>();
        drugAdapter = new DrugListAdapter(context, drugItems);
        drugListView.setAdapter(drugAdapter);

        addDrugIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap appends one new blank DrugItem at the end of the list; nothing limits
                // how many rows can be added.
                DrugItem item = new DrugItem();
                drugItems.add(item);
                drugAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds a fresh DbDrugInVM list with one entry per row and replaces the model's drug list
     * with it, so an empty drugItems gives an empty list rather than null. The passed model is
     * changed in place and also returned. Only a prior true result from validate guarantees that
     * every row has a unit index set.
     */
    public DbFollowUpInVM fillDbFollowUp(DbFollowUpInVM dbFollowUpInVM) {

        List<DbDrugInVM> dbDrugInVMS = new ArrayList<>();

        for (int i=0;i<drugItems.size();i++) {
            DrugItem item = drugItems.get(i);
            DbDrugInVM dbDrugInVM = new DbDrugInVM();
            dbDrugInVM.setCmDrugName(item.getDrugName());
            dbDrugInVM.setDailyTimes(item.getDrugFrequency());
            dbDrugInVM.setEachDose(item.getDrugDosage());
            // A unit of -1 leaves remark unset. Any other value indexes drug_unit, so unit 2
            // stores the third string. An index outside the array throws
            // ArrayIndexOutOfBoundsException.
            if (item.getDrugUnit() != -1) {
                dbDrugInVM.setRemark(getResources().getStringArray(R.array.drug_unit)[item.getDrugUnit()]);
            }
            dbDrugInVM.setRemark1(item.getDrugNote());
            dbDrugInVMS.add(dbDrugInVM);
        }
        dbFollowUpInVM.setDrug(dbDrugInVMS);

        return dbFollowUpInVM;
    }

    /**
     * Uses the same per-row mapping as fillDbFollowUp, producing HyDrugInVM entries for setDrug on
     * the hypertension model.
     */
    public HyFollowUpInVM fillHyFollowUp(HyFollowUpInVM hyFollowUpInVM) {
        List<HyDrugInVM> hyDrugInVMS = new ArrayList<>();

        for (int i = 0; i < drugItems.size(); i++) {
            DrugItem item = drugItems.get(i);
            HyDrugInVM hyDrugInVM = new HyDrugInVM();
            hyDrugInVM.setCmDrugName(item.getDrugName());
            hyDrugInVM.setDailyTimes(item.getDrugFrequency());
            hyDrugInVM.setEachDose(item.getDrugDosage());
            if (item.getDrugUnit() != -1) {
                hyDrugInVM.setRemark(getResources().getStringArray(R.array.drug_unit)[item.getDrugUnit()]);
            }
            hyDrugInVM.setRemark1(item.getDrugNote());
            hyDrugInVMS.add(hyDrugInVM);
        }

        hyFollowUpInVM.setDrug(hyDrugInVMS);

        return hyFollowUpInVM;
    }

    /**
     * Uses the same per-row mapping, written as DrugJsonInVM entries into setDrugJson on the
     * combined model.
     */
    public HyDbFollowUpInVM fillHyDbFollowUp(HyDbFollowUpInVM hyDbFollowUpInVM) {
        List<DrugJsonInVM> hyDrugJsonInVMS = new ArrayList<>();

        for (int i = 0; i < drugItems.size(); i++) {
            DrugItem item = drugItems.get(i);
            DrugJsonInVM hyDrugJsonInVM = new DrugJsonInVM();
            hyDrugJsonInVM.setCmDrugName(item.getDrugName());
            hyDrugJsonInVM.setDailyTimes(item.getDrugFrequency());
            hyDrugJsonInVM.setEachDose(item.getDrugDosage());
            if (item.getDrugUnit() != -1) {
                hyDrugJsonInVM.setRemark(getResources().getStringArray(R.array.drug_unit)[item.getDrugUnit()]);
            }
            hyDrugJsonInVM.setRemark1(item.getDrugNote());
            hyDrugJsonInVMS.add(hyDrugJsonInVM);
        }

        hyDbFollowUpInVM.setDrugJson(hyDrugJsonInVMS);

        return hyDbFollowUpInVM;
    }

    /**
     * Uses the same mapping again, producing DiabetesuseInVM entries for setDiabetesuse. This and
     * fillHyDbFollowUp write different lists, so both can be called on one combined model.
     */
    public HyDbFollowUpInVM fillDiabetesUse(HyDbFollowUpInVM hyDbFollowUpInVM) {
        List<DiabetesuseInVM> diabetesuseInVMS = new ArrayList<>();

        for (int i = 0; i < drugItems.size(); i++) {
            DrugItem item = drugItems.get(i);
            DiabetesuseInVM diabetesuseInVM = new DiabetesuseInVM();
            diabetesuseInVM.setCmDrugName(item.getDrugName());
            diabetesuseInVM.setDailyTimes(item.getDrugFrequency());
            diabetesuseInVM.setEachDose(item.getDrugDosage());
            if (item.getDrugUnit() != -1) {
                diabetesuseInVM.setRemark(getResources().getStringArray(R.array.drug_unit)[item.getDrugUnit()]);
            }
            diabetesuseInVM.setRemark1(item.getDrugNote());
            diabetesuseInVMS.add(diabetesuseInVM);
        }

        hyDbFollowUpInVM.setDiabetesuse(diabetesuseInVMS);

        return hyDbFollowUpInVM;
    }

    /**
     * Checks rows in order, and within a row checks name, frequency, dosage, then unit. It shows
     * one toast for the first failing field and returns false at once, so later problems surface
     * only on a later call. An empty list passes.
     */
    public boolean validate() {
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


            // Any negative unit fails here, including -1, so after a true result every row has a
            // unit index of at least 0.
            if (item.getDrugUnit() < 0) {
                Toast.makeText(context, R.string.ti_please_select_drug_unit, Toast.LENGTH_SHORT).show();
                return false;
            }
        }


        return true;
    }



    /**
     * Appends rows built from the model's drug list to the rows that already exist, so calling it
     * twice shows each drug twice. A null list from getDrug() throws NullPointerException at
     * size().
     */
    public void setDBContent(DbFollowUpInVM dbFollowUpInVM) {

        String[] units = getResources().getStringArray(R.array.drug_unit);

        List<DbDrugInVM> dbDrugInVMS = dbFollowUpInVM.getDrug();

        for (int i=0;i<dbDrugInVMS.size();i++) {

            DbDrugInVM dbDrugInVM = dbDrugInVMS.get(i);

            DrugItem drugItem = new DrugItem();
            drugItem.setDrugName(dbDrugInVM.getCmDrugName());
            drugItem.setDrugFrequency(dbDrugInVM.getDailyTimes());
            drugItem.setDrugDosage(dbDrugInVM.getEachDose());

            // The remark text is matched exactly against drug_unit. The loop does not stop at a
            // hit, so the last equal entry wins. With no match, or a null remark, the row keeps
            // DrugItem's own default unit.
            for (int j=0;j<units.length;j++) {
                if (units[j].equals(dbDrugInVM.getRemark())) {
                    drugItem.setDrugUnit(j);
                }
            }

            drugItem.setDrugNote(dbDrugInVM.getRemark1());

            drugItems.add(drugItem);
        }

        drugAdapter.notifyDataSetChanged();
    }

    /**
     * Same append-and-match as setDBContent, reading HyDrugInVM entries from the hypertension
     * model.
     */
    public void setHYContent(HyFollowUpInVM hyFollowUpInVM) {
        String[] units = getResources().getStringArray(R.array.drug_unit);

        List<HyDrugInVM> hyDrugInVMS = hyFollowUpInVM.getDrug();

        for (int i = 0; i < hyDrugInVMS.size(); i++) {

            HyDrugInVM hyDrugInVM = hyDrugInVMS.get(i);

            DrugItem drugItem = new DrugItem();
            drugItem.setDrugName(hyDrugInVM.getCmDrugName());
            drugItem.setDrugFrequency(hyDrugInVM.getDailyTimes());
            drugItem.setDrugDosage(hyDrugInVM.getEachDose());

            for (int j = 0; j < units.length; j++) {
                if (units[j].equals(hyDrugInVM.getRemark())) {
                    drugItem.setDrugUnit(j);
                }
            }

            drugItem.setDrugNote(hyDrugInVM.getRemark1());

            drugItems.add(drugItem);
        }

        drugAdapter.notifyDataSetChanged();

    }

    /**
     * Reads the combined response's diabetes medication list; rows are appended and do not replace
     * existing ones.
     */
    public void setHYDBDiabetesContent(HyDbFollowUpOutVM hyDbFollowUpOutVM) {
        String[] units = getResources().getStringArray(R.array.drug_unit);

        List<HyDbFollowUpOutVM.DiabetesUseListBean> diabetesUseListBeans = hyDbFollowUpOutVM.getDiabetesUseList();

        for (int i = 0; i < diabetesUseListBeans.size(); i++) {

            HyDbFollowUpOutVM.DiabetesUseListBean diabetesUseListBean = diabetesUseListBeans.get(i);

            DrugItem drugItem = new DrugItem();
            drugItem.setDrugName(diabetesUseListBean.getCmDrugName());
            drugItem.setDrugFrequency(diabetesUseListBean.getDailyTimes());
            // The dose is turned into text by string concatenation, so a number such as 0.5
            // becomes "0.5".
            drugItem.setDrugDosage(diabetesUseListBean.getEachDose()+"");

            for (int j = 0; j < units.length; j++) {
                if (units[j].equals(diabetesUseListBean.getRemark())) {
                    drugItem.setDrugUnit(j);
                }
            }

            drugItem.setDrugNote(diabetesUseListBean.getRemark1());

            drugItems.add(drugItem);
        }

        drugAdapter.notifyDataSetChanged();

    }

    /**
     * Same as setHYDBDiabetesContent but reads getDrugUseList, the combined response's other
     * medication list.
     */
    public void setHYDBHypertensionContent(HyDbFollowUpOutVM hyDbFollowUpOutVM) {
        String[] units = getResources().getStringArray(R.array.drug_unit);

        List<HyDbFollowUpOutVM.DrugUseListBean> drugUseListBeans = hyDbFollowUpOutVM.getDrugUseList();

        for (int i = 0; i < drugUseListBeans.size(); i++) {

            HyDbFollowUpOutVM.DrugUseListBean drugUseListBean = drugUseListBeans.get(i);

            DrugItem drugItem = new DrugItem();
            drugItem.setDrugName(drugUseListBean.getCmDrugName());
            drugItem.setDrugFrequency(drugUseListBean.getDailyTimes());
            drugItem.setDrugDosage(drugUseListBean.getEachDose()+"");

            for (int j = 0; j < units.length; j++) {
                if (units[j].equals(drugUseListBean.getRemark())) {
                    drugItem.setDrugUnit(j);
                }
            }

            drugItem.setDrugNote(drugUseListBean.getRemark1());

            drugItems.add(drugItem);
        }

        drugAdapter.notifyDataSetChanged();
    }

    private void applyStyledAttributes(AttributeSet attrs) {

        // The one-argument constructor never calls this; the guard covers the attribute
        // constructors when they receive null attrs.
        if (attrs == null)
            return;

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DrugListView);
        // first attribute of DrugListView holds the label text
        labelText.setText(array.getString(R.styleable.DrugListView_dlLabel));
        // A TypedArray must be recycled after use; by this point the label text has already been
        // copied into labelText.
        array.recycle();
    }
}
