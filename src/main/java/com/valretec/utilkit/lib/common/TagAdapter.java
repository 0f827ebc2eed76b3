package com.valretec.utilkit.lib.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.utilkit.lib.common.mode.LabelItem2;
import com.valretec.utilkit.lib.view.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The tags of a FlowTagLayout: one text tag per item (a LabelItem2 shows its text). setLabels
 * picks the tag that starts selected.
 */
public class TagAdapter<T> extends BaseAdapter implements FlowTagLayout.SelectionProvider {

    private final Context context;
    private final List<T> items = new ArrayList<>();
    /**
     * The tag selected when the layout (re)loads; -1 for none.
     */
    private int selectedPosition = -1;

    public TagAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_flow_tag_utilkit, parent, false);
        TextView textView = (TextView) view.findViewById(R.id.tv_flow_tag_utilkit);
        T item = items.get(position);
        textView.setText(item instanceof LabelItem2 ? ((LabelItem2) item).getText() : String.valueOf(item));
        return view;
    }

    /**
     * Replaces the items; call notifyDataSetChanged to show them.
     */
    public void setItems(List<T> list) {
        items.clear();
        if (list != null)
            items.addAll(list);
    }

    /**
     * Selects the tag at position (-1 or another missing position selects none) and redraws.
     */
    public void setLabels(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public boolean isSelected(int position) {
        return selectedPosition == position;
    }
}
