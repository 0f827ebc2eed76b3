/*
 * Supplies rows of an icon and a title to a list view from a list of MineFunctionItem. getView
 * inflates item_mine_listview only when no recycled view is offered. It keeps the two child views
 * in a ViewHolder stored as the view's tag, and on reuse reads them from the tag instead of
 * searching the view again. The row count and item lookups read the constructor's list directly.
 */
package com.valretec.bskydoctor.main.mine.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.entity.MineFunctionItem;

import java.util.List;

/**
 * 功能列表 adapter
 */
public class MineFunctionAdapter extends BaseAdapter {
    private Context context;
    private List<MineFunctionItem> functions;


    /**
     * Caches a row's two child views, so findViewById runs only once for each inflated row.
     */
    class ViewHolder {
        ImageView icon;
        TextView  title;
    }

    public MineFunctionAdapter(Context context, List<MineFunctionItem> datas) {
        this.context = context;
        this.functions = datas;
    }


    @Override
    public int getCount() {
        return functions.size();
    }

    @Override
    public Object getItem(int position) {
        return functions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            convertView =
                    LayoutInflater.from(context).inflate(R.layout.item_mine_listview, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.function_img);
            holder.title = (TextView) convertView.findViewById(R.id.function_title);
            convertView.setTag(holder);
        } else {
            // A recycled view is one this method returned earlier, so its tag holds the holder set
            // above.
            holder = (ViewHolder) convertView.getTag();
        }
        MineFunctionItem item = (MineFunctionItem) getItem(position);
        // The item supplies a drawable resource id, which setImageResource loads.
        holder.icon.setImageResource(item.getDrawnableResource());
        holder.title.setText(item.getLabel());

        return convertView;
    }
}
