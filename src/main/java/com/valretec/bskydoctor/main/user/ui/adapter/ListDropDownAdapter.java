/*
 * Lists a fixed array of strings for a drop-down menu and marks one row through the view's
 * selected state, which the row layout can style. setSelectedPosition moves the mark and redraws
 * the list.
 */
package com.valretec.bskydoctor.main.user.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valretec.bskydoctor.R;

/**
 * 下拉筛选菜单的选项列表，选中项高亮
 */
public class ListDropDownAdapter extends BaseAdapter {
    private Context context;
    private String[] items;
    /**
     * Row 0 starts selected; a position outside the array leaves no row marked.
     */
    private int selectedPosition = 0;

    public ListDropDownAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_drop_down_list, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.tv_drop_down_item);
        textView.setText(items[position]);
        // Selected state is set on every bind, true or false, so a recycled row never keeps an old
        // mark.
        textView.setSelected(position == selectedPosition);
        return convertView;
    }
}
