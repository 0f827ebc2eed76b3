/*
 * Builds a form section with a label, an add button and a list of drug rows, and hands the row
 * list to a diabetes or hypertension follow-up request. initView creates one list that the adapter
 * and both fillDrugList overloads share, so the rows the button adds are the objects passed to the
 * request. Constructors that receive attributes call applyAttributes only after initView, because
 * it writes into the label view that initView looks up.
 */
package com.valretec.bskydoctor.main.workplatform.zlfollowup.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.adapter.DrugListAdapter;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.entity.ZLDBFollowupInVM;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.entity.ZLDrugBean;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.entity.ZLHYFollowupInVM;
import com.valretec.bskydoctor.view.AutoHeightListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:随访   药物列表模块自定义视图
 */

public class ZLDrugListModuleView extends LinearLayout {

    private TextView labelTv;
    private ImageView addDrugIv;
    private AutoHeightListView drugListLv;
    /**
     * Rows backing the adapter; each fillDrugList overload passes this same list reference to the
     * request.
     */
    private List<ZLDrugBean> drugList;
    private DrugListAdapter adapter;

    private Context context;

    public ZLDrugListModuleView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ZLDrugListModuleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        // Must follow initView, since labelTv stays null until the layout has been inflated and
        // searched.
        applyAttributes(attrs);
    }

    public ZLDrugListModuleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
        applyAttributes(attrs);
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_ti_drug_list_module, this);
        labelTv = (TextView) view.findViewById(R.id.label_name_tv);
        addDrugIv = (ImageView) view.findViewById(R.id.add_drug_iv);
        drugListLv = (AutoHeightListView) view.findViewById(R.id.drug_list_lv);
        drugList = new ArrayList<>();
        adapter = new DrugListAdapter(context, drugList);
        drugListLv.setAdapter(adapter);
        // Each tap appends one empty ZLDrugBean and refreshes the adapter so a blank row appears;
        // nothing limits how many rows can be added.
        addDrugIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ZLDrugBean drugBean = new ZLDrugBean();
                drugList.add(drugBean);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 糖尿病随访-整理药物列表数据
     */
    public ZLDBFollowupInVM fillDrugList(ZLDBFollowupInVM followupInVM) {
        // The list goes over as it stands, including rows whose fields were never filled in.
        followupInVM.setDrugList(drugList);
        return followupInVM;
    }

    /**
     * 高血压随访-整理药物列表数据
     */
    public ZLHYFollowupInVM fillDrugList(ZLHYFollowupInVM followupInVM) {
        // Same list as the diabetes overload, set on the hypertension request type.
        followupInVM.setDrugList(drugList);
        return followupInVM;
    }

    private void applyAttributes(AttributeSet attrs) {
        // Inflation can pass a null attribute set; the label then keeps whatever text the layout
        // gives it.
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DrugListView);
        // Reads the DrugListView label. An absent value gives null, which leaves the label empty.
        labelTv.setText(typedArray.getString(R.styleable.DrugListView_dlLabel));
        // The typed array is recycled only after the label has been read from it.
        typedArray.recycle();
    }
}
