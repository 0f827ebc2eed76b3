package com.valretec.bskydoctor.main.workplatform.followup.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.entity.AssistExamineGroupBean;
import com.valretec.bskydoctor.main.workplatform.followup.adapter.AssistExamineAdapter;
import com.valretec.bskydoctor.view.AutoHeightListView;

/**
 * One group of the assist examination list: its title, a mark when any of its items is filled,
 * and its items, shown while the group is unfolded. Tapping the title folds or unfolds it and the
 * state is kept in the bean.
 */
public class AssistExamineGroupView extends LinearLayout {

    private Context context;
    private TextView titleView, hasDataView;
    private ImageView foldIcon;
    private AutoHeightListView childListView;
    private AssistExamineGroupBean bean;

    public AssistExamineGroupView(Context context) {
        super(context);
        this.context = context;
        setOrientation(VERTICAL);
        View view = LayoutInflater.from(context).inflate(R.layout.view_assist_examine_group, this);
        titleView = (TextView) view.findViewById(R.id.group_title_tv);
        hasDataView = (TextView) view.findViewById(R.id.group_has_data_tv);
        foldIcon = (ImageView) view.findViewById(R.id.group_fold_iv);
        childListView = (AutoHeightListView) view.findViewById(R.id.group_child_lv);
        view.findViewById(R.id.group_header_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean != null) {
                    bean.setFold(!bean.isFold());
                    showFoldState();
                }
            }
        });
    }

    public void setData(AssistExamineGroupBean groupBean) {
        bean = groupBean;
        titleView.setText(context.getString(groupBean.getLabel()));
        hasDataView.setVisibility(groupBean.isHasData() ? VISIBLE : GONE);
        AssistExamineAdapter adapter = new AssistExamineAdapter(context, groupBean.getList());
        adapter.setChangeListener(new AssistExamineAdapter.AssistExamineChangeListener() {
            @Override
            public void onCheckedPositionChanged(int position) {
                markHasData();
            }

            @Override
            public void onTextChanged2(String s) {
                if (!TextUtils.isEmpty(s)) {
                    markHasData();
                }
            }
        });
        childListView.setAdapter(adapter);
        showFoldState();
    }

    private void markHasData() {
        bean.setHasData(true);
        hasDataView.setVisibility(VISIBLE);
    }

    private void showFoldState() {
        childListView.setVisibility(bean.isFold() ? VISIBLE : GONE);
        foldIcon.setImageResource(bean.isFold() ? R.drawable.arrow_fold : R.drawable.arrow_unfold);
    }
}
