/*
 * Supplies a FlowTagLayout with one tag view per ZlDiseaseItem, each showing the item's name.
 * Items live in an internal list that starts empty. addItems appends and replaceItems clears
 * first, and both refresh the layout through notifyDataSetChanged. Every position reports itself
 * as unselected, so selection is not tracked here.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.zoomloin_archive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.zoomloin_archive.mode.ZlDiseaseItem;
import com.valretec.bskydoctor.view.CustomTextView;
import com.valretec.utilkit.lib.view.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

public class ZlTagAdapter<T> extends BaseAdapter implements FlowTagLayout.SelectionProvider {
    private List<ZlDiseaseItem> items;
    private final Context context;

    public ZlTagAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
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
        // The position doubles as the id, so an id refers to a different item after replaceItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new view is inflated on every call and convertView is not used, with a null parent.
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.item_select_table, null);
        CustomTextView tv = (CustomTextView) view.findViewById(R.id.select_ctv);
        // The text is set only when the name is a String, so a null name leaves the text view at
        // its layout default.
        Object obj = items.get(position).getName();
        if (obj instanceof String) {
            String content = (String) obj;
            tv.setContent(content);
        }
        return view;
    }

    @Override
    public boolean isSelected(int position) {
        return false;
    }

    public void addItems(List<ZlDiseaseItem> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Clearing without notifying and then calling addItems gives a single notifyDataSetChanged for
     * the swap. A null list makes addAll throw only after the old tags are already cleared.
     */
    public void replaceItems(List<ZlDiseaseItem> items) {
        this.items.clear();
        addItems(items);
    }
}
