/*
 * Supplies HLBean name tags to a FlowTagLayout, inflating a fresh item_disease_lebel view for each
 * position. It tracks one selected position that the layout can query through isSelected.
 */
package com.valretec.bskydoctor.main.workplatform.ncdfile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.ncdfile.bean.HLBean;
import com.valretec.utilkit.lib.view.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter<T> extends BaseAdapter implements FlowTagLayout.SelectionProvider {
    private final Context context;
    private java.util.List<HLBean> tags;
    /**
     * -1 means no tag is selected, since positions start at 0.
     */
    private int selectedPosition = -1; //选择的位置

    public TagAdapter(Context context) {
        this.context = context;
        tags = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so every call inflates a new view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_disease_lebel, null);
        TextView tvTag = (TextView) view.findViewById(R.id.tv_tag_check);
        HLBean tag = (HLBean) tags.get(position);

        if (tag instanceof HLBean) {
            tvTag.setText(tag.getName());
        }

        return view;
    }

    /**
     * 添加集合
     */
    public void addTags(List<HLBean> list) {
        this.tags.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * 替换集合
     */
    public void replaceTags(List<HLBean> list) {
        // The clear comes first and addTags then notifies once, so listeners see only the new
        // list.
        tags.clear();
        addTags(list);
    }

    /**
     * Only stores the index, with no notify call, so the layout sees it the next time isSelected
     * is asked.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public boolean isSelected(int position) {
        return selectedPosition == position;
    }
}
