/*
 * Shows one editable row per drug in a shared list, with fields for name, frequency, dosage, unit
 * and note, plus a delete icon. Rows are recycled through a holder kept in the convertView tag.
 * Each bind resets labels, input types and content from the DrugItem and then attaches fresh
 * listeners. The text fields save into the item when their focus-change callback reports a string,
 * the unit picker saves the selected index, and the delete icon removes the item and refreshes the
 * list. The list is changed in place, so the caller sees every edit and removal.
 */
package com.valretec.bskydoctor.main.workplatform.followup.adapter;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.entity.DrugItem;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemListInputView;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemTextView;

import java.util.List;

public class DrugListAdapter extends BaseAdapter {

    private Context context;
    private List<DrugItem> drugs;

    public DrugListAdapter(Context context, List<DrugItem> drugs) {
        this.context = context;
        this.drugs = drugs;
    }

    @Override
    public int getCount() {
        return drugs.size();
    }

    @Override
    public Object getItem(int position) {
        return drugs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DrugViewHolder viewHolder;
        final DrugItem drugItem = drugs.get(position);
        // Views are looked up only when a row is first inflated and are cached in its tag;
        // recycled rows reuse them.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ti_drug_list, null);
            viewHolder = new DrugViewHolder();
            viewHolder.deleteIcon = (ImageView) convertView.findViewById(R.id.drug_delete_iv);
            viewHolder.drugNameView = (TIItemTextView) convertView.findViewById(R.id.ti_item_drug_name);
            viewHolder.frequencyView = (TIItemTextView) convertView.findViewById(R.id.ti_item_drug_frequency);
            viewHolder.dosageView = (TIItemTextView) convertView.findViewById(R.id.ti_item_drug_dosage);
            viewHolder.unitView = (TIItemListInputView) convertView.findViewById(R.id.ti_item_drug_unit);
            viewHolder.noteView = (TIItemTextView) convertView.findViewById(R.id.ti_item_drug_note);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DrugViewHolder) convertView.getTag();
        }
        // Labels and hints are reapplied on every bind, for new and recycled rows alike.
        viewHolder.drugNameView.setLabelAndHint(R.string.ti_drug_name, R.string.ti_please_input_drug_name);
        viewHolder.frequencyView.setLabelAndHint(R.string.ti_drug_frequency, R.string.ti_please_input_drug_frequency);
        // Frequency and dosage accept digits with a decimal point, for example 0.5.
        viewHolder.frequencyView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        viewHolder.dosageView.setLabelAndHint(R.string.ti_drug_dosage, R.string.ti_please_input_drug_dosage);
        viewHolder.dosageView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Unit options come from the drug_unit string array, and the stored unit is an index into
        // that array.
        viewHolder.unitView.setTitleOptionsAndHint(getResourceString(R.string.ti_drug_unit), context.getResources().getStringArray(R.array.drug_unit), R.string.ti_please_select);
        viewHolder.noteView.setLabelAndHint(R.string.ti_drug_note, R.string.ti_please_input_drug_note);
        viewHolder.drugNameView.setContent(drugItem.getDrugName());
        viewHolder.frequencyView.setContent(drugItem.getDrugFrequency());
        viewHolder.dosageView.setContent(drugItem.getDrugDosage());
        // Any stored unit below zero is passed on as -1; values of 0 and above are passed through
        // as array indexes.
        if (drugItem.getDrugUnit() > -1) {
            viewHolder.unitView.setContent(drugItem.getDrugUnit());
        } else {
            viewHolder.unitView.setContent(-1);
        }
        viewHolder.noteView.setContent(drugItem.getDrugNote());
        // Listeners are set on every bind, so each callback captures the DrugItem this row
        // currently shows.
        viewHolder.drugNameView.setOnEdtFocusChangeListener(new TIItemTextView.OnEdtFocusChangeListener() {
            @Override
            public void onEdtFocusChange(String str) {
                // This callback can run after a delete below has removed this row's item. Such
                // calls are dropped instead of writing into the item that shifted into its place.
                if (!drugs.contains(drugItem)) {
                    return;
                }
                drugItem.setDrugName(str);
            }
        });
        viewHolder.frequencyView.setOnEdtFocusChangeListener(new TIItemTextView.OnEdtFocusChangeListener() {
            @Override
            public void onEdtFocusChange(String str) {
                if (!drugs.contains(drugItem)) {
                    return;
                }
                drugItem.setDrugFrequency(str);
            }
        });
        viewHolder.dosageView.setOnEdtFocusChangeListener(new TIItemTextView.OnEdtFocusChangeListener() {
            @Override
            public void onEdtFocusChange(String str) {
                if (!drugs.contains(drugItem)) {
                    return;
                }
                drugItem.setDrugDosage(str);
            }
        });
        viewHolder.unitView.setOnEdtFocusChangeListener(new TIItemListInputView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int select) {
                // Unlike the text fields, this callback finds its item by the captured position.
                // It returns early only when that position is past the end, for example position 3
                // in a list that now holds 3 items.
                if (position >= drugs.size()) {
                    return;
                }
                drugs.get(position).setDrugUnit(select);
            }
        });
        viewHolder.noteView.setOnEdtFocusChangeListener(new TIItemTextView.OnEdtFocusChangeListener() {
            @Override
            public void onEdtFocusChange(String str) {
                if (!drugs.contains(drugItem)) {
                    return;
                }
                drugItem.setDrugNote(str);
            }
        });

        viewHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the position captured at bind time. notifyDataSetChanged then rebinds
                // the remaining rows, so their captured positions match the shorter list.
                drugs.remove(position);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    private String getResourceString(int res) {
        return context.getResources().getString(res);
    }
    /**
     * Cached once per inflated row through setTag and getTag.
     */
    class DrugViewHolder {
        ImageView deleteIcon;
        TIItemTextView drugNameView;
        TIItemTextView frequencyView;
        TIItemTextView dosageView;
        TIItemListInputView unitView;
        TIItemTextView noteView;
    }
}
