/*
 * Shows an editable list of drug entries as rows, writing every edit straight back into the
 * ZLDrugBean objects of the list it was given, so the owner of that list sees the changes. Name,
 * amount and rate are typed into TIItemTextView fields and saved when a field reports a focus
 * change. Frequency and unit are picked from string-array options in a ListInputDialog. A delete
 * icon removes its row, and each change ends with notifyDataSetChanged so the rows are rebound
 * from the list.
 */
package com.valretec.bskydoctor.main.workplatform.zlfollowup.adapter;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.followup.view.ListInputDialog;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemTextView;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.entity.ZLDrugBean;

import java.util.List;

public class DrugListAdapter extends BaseAdapter {

    private Context context;
    private List<ZLDrugBean> drugs;
    /**
     * Tells showOptionDialog which field the chosen option is written to: frequency or unit.
     */
    private final static int FREQUENCY_TYPE = 1;
    private final static int UNIT_TYPE = 2;

    public DrugListAdapter(Context context, List<ZLDrugBean> drugs) {
        this.context = context;
        this.drugs = drugs;
    }

    @Override
    public int getCount() {
        return drugs.size();
    }

    @Override
    public Object getItem(int i) {
        return drugs.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Reuses a recycled row's holder from its tag when one is given, and otherwise inflates the
     * row and caches its views in a new holder.
     */
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ZLDrugBean drugBean = drugs.get(position);
        DrugViewHolder holder = null;
        if(view == null) {
            // The row is inflated with no parent, so it is not attached here; the list attaches
            // the returned view.
            view = LayoutInflater.from(context).inflate(R.layout.item_zl_ti_drug_list, null);
            holder = new DrugViewHolder();
            holder.deleteIcon = (ImageView) view.findViewById(R.id.drug_delete_iv);

            holder.drugName = (TIItemTextView) view.findViewById(R.id.ti_item_drug_name);
            holder.amount = (TIItemTextView) view.findViewById(R.id.ti_item_drug_amount);
            holder.frequency = (TextView) view.findViewById(R.id.ti_item_drug_frequency);
            holder.rate = (TIItemTextView) view.findViewById(R.id.ti_item_drug_rate);
            holder.unit = (TextView) view.findViewById(R.id.ti_item_drug_unit);
            view.setTag(holder);
        }else {
            holder = (DrugViewHolder) view.getTag();
        }

        // Labels, hints and input types are set on every bind, so a reused row always has the
        // right setup.
        holder.drugName.setLabelAndHint(R.string.ti_drug_name, R.string.ti_please_input_drug_name);
        holder.amount.setLabelAndHint(R.string.ti_drug_usage, R.string.ti_please_input_drug_frequency_zl);
        // Amount and rate accept numbers with a decimal point only.
        holder.amount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        holder.rate.setLabelAndHint(R.string.ti_drug_dosage, R.string.ti_please_input_drug_dosage_zl);
        holder.rate.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        holder.drugName.setContent(drugBean.getName());
        holder.amount.setContent(drugBean.getAmount());
        holder.frequency.setText(drugBean.getFrequency());
        holder.rate.setContent(drugBean.getRate());
        holder.unit.setText(drugBean.getUnit());
        // The listeners are replaced on every bind, so a reused row writes to the drug it now
        // shows, not the one it showed before.
        holder.drugName.setOnEdtFocusChangeListener(new TIItemTextView.OnEdtFocusChangeListener() {
            @Override
            public void onEdtFocusChange(String text) {
                // drugBean was captured at bind time. If that row was removed since, this guard
                // skips a write to a drug that is no longer in the list.
                if(!drugs.contains(drugBean)) return;
                drugBean.setName(text);
            }
        });
        holder.amount.setOnEdtFocusChangeListener(new TIItemTextView.OnEdtFocusChangeListener() {
            @Override
            public void onEdtFocusChange(String text) {
                if(!drugs.contains(drugBean)) return;
                drugBean.setAmount(text);
            }
        });
        holder.rate.setOnEdtFocusChangeListener(new TIItemTextView.OnEdtFocusChangeListener() {
            @Override
            public void onEdtFocusChange(String text) {
                if(!drugs.contains(drugBean)) return;
                drugBean.setRate(text);
            }
        });


        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind time. The refresh rebinds all rows with new
                // positions, so after removing row 1 of 3 the old row 2 is bound as position 1.
                drugs.remove(position);
                notifyDataSetChanged();
            }
        });

        holder.frequency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The options come from a string-array resource, and the chosen string itself is
                // stored on the drug.
                String[] items = context.getResources().getStringArray(R.array.drug_frequency_zl);
                showOptionDialog(FREQUENCY_TYPE, items, position);

            }
        });

        holder.unit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] items = context.getResources().getStringArray(R.array.drug_unit_zl);
                showOptionDialog(UNIT_TYPE, items, position);
            }
        });

        return view;
    }

    /**
     * Looks up a string resource through the adapter's context.
     */
    private String getString4(int resId){
        return context.getResources().getString(resId);
    }

    /**
     * Shows the options in a dialog. On a pick, it stores items[positionIn] as the frequency or
     * unit of the drug at position, then refreshes so the row's text shows the new value.
     */
    private void showOptionDialog(final int type, final String[] items, final int position) {
        ListInputDialog listInputDialog = new ListInputDialog(context);
        listInputDialog.setItems(items);
        listInputDialog.setListener(new ListInputDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int positionIn) {
                if (type == FREQUENCY_TYPE) {
                    drugs.get(position).setFrequency(items[positionIn]);
                } else if (type == UNIT_TYPE) {
                    drugs.get(position).setUnit(items[positionIn]);
                }

                notifyDataSetChanged();
            }
        });

        listInputDialog.show();
    }


    /**
     * Caches one row's views; it is stored as the row's tag so getView avoids repeated
     * findViewById calls.
     */
    class DrugViewHolder{
        ImageView deleteIcon;

        TIItemTextView drugName;
        TIItemTextView amount;
        TextView frequency;
        TIItemTextView rate;
        TextView unit;
    }
}
