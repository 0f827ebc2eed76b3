/*
 * Supplies tag views to a FlowTagLayout and answers its selection queries from one stored index.
 * Each getView inflates a fresh view and shows the tag's dict name. The list starts empty and is
 * filled by addTags or replaced by replaceTags, each ending in notifyDataSetChanged.
 */
package com.valretec.bskydoctor.main.workplatform.casign.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.papersigin.bean.SignTagsBean;
import com.valretec.utilkit.lib.view.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

public class SignTagAdapter<T> extends BaseAdapter implements FlowTagLayout.SelectionProvider {

    private final Context context;

    private List<SignTagsBean> tags;

    /**
     * -1 means no selection, since positions start at 0.
     */
    private int selectedPosition=-1;


    public SignTagAdapter(Context context){
        this.context=context;

        tags=new ArrayList<>();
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
        // No convertView reuse: every call inflates a new view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_disease_lebel, null);
        TextView textView=view.findViewById(R.id.tv_tag_check);
        SignTagsBean tag=tags.get(position);
        if(tag instanceof SignTagsBean){
            textView.setText(tag.getDictName());
        }
        return view;
    }

    public void addTags(List<SignTagsBean> list){
        tags.addAll(list);
        notifyDataSetChanged();
    }

    public void replaceTags(List<SignTagsBean> list){
        tags.clear();
        // Clearing first and then calling addTags gives one notification for the whole
        // replacement.
        addTags(list);
    }

    public void setSelected(int index){
        // Only stores the index and sends no notification, so isSelected reports the new index
        // from its next call on.
        this.selectedPosition=index;
    }

    @Override
    public boolean isSelected(int position) {
        return this.selectedPosition==position;
    }
}
