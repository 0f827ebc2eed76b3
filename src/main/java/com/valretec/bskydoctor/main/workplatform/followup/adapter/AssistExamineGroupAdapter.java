/*
 * Lists assist-examination groups by giving each group bean to a newly built
 * AssistExamineGroupView, which renders it.
 */
package com.valretec.bskydoctor.main.workplatform.followup.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valretec.bskydoctor.entity.AssistExamineGroupBean;
import com.valretec.bskydoctor.main.workplatform.followup.view.AssistExamineGroupView;

import java.util.List;

public class AssistExamineGroupAdapter extends BaseAdapter {

    private Context context;
    private List<AssistExamineGroupBean> groupBeans;
    private String dataType = "";

    public AssistExamineGroupAdapter(Context context,List<AssistExamineGroupBean> groupBeans) {
        this.context = context;
        this.groupBeans = groupBeans;
        dataType = "5";
    }
    @Override
    public int getCount() {
        return groupBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return groupBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AssistExamineGroupBean assistExamineGroupBean = groupBeans.get(position);
        // A new group view is built on every call and convertView is ignored, so each time a row
        // is shown its contents are rebuilt from the bean.
        AssistExamineGroupView groupView = new AssistExamineGroupView(context);
        groupView.setData(assistExamineGroupBean);
        return groupView;
    }
}
