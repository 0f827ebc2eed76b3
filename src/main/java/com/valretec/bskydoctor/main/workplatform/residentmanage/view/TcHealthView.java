/*
 * Card that shows a resident's latest TCM follow-up and opens the follow-up web page. setData
 * stores the entity and the resident and writes four texts, which are blank when the entity is
 * null. A tap on the open link builds a TcHealthH5Data from those stored values, asks DoctorApi
 * for the zyFollowUp page URL and starts H5Activity with it. setData must run before any tap,
 * because a tap with no resident does nothing.
 */
package com.valretec.bskydoctor.main.workplatform.residentmanage.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.main.CommonInfo;
import com.valretec.bskydoctor.main.tool.ui.avtivity.H5Activity;
import com.valretec.bskydoctor.main.workplatform.residentmanage.entity.ResidentInfo;
import com.valretec.bskydoctor.main.workplatform.residentmanage.entity.TcHealthEntity;
import com.valretec.bskydoctor.main.workplatform.residentmanage.entity.TcHealthH5Data;

/**
 * 中医药健康管理卡片: the resident's last TCM follow-up (doctor, date, next date, guidance); the
 * link opens the TCM follow-up web page with the resident and follow-up ids for its JS bridge.
 */
public class TcHealthView extends LinearLayout implements View.OnClickListener {

    /**
     * Kept to build the Intent and start H5Activity from inside the URL callback.
     */
    private Context context;
    private TextView doctorTv;
    private TextView dateTv;
    private TextView nextDateTv;
    private TextView guideTv;
    /**
     * Both fields are filled only by setData and read on a tap; the entity may be null, while a
     * null resident turns the tap into a no-op.
     */
    private TcHealthEntity tcHealthEntity;
    private ResidentInfo residentInfo;

    public TcHealthView(Context context) {
        this(context, null);
    }

    public TcHealthView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflating with this view as root attaches the layout straight into this LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_resident_tc_health, this);
        doctorTv = (TextView) view.findViewById(R.id.tc_health_doctor_tv);
        dateTv = (TextView) view.findViewById(R.id.tc_health_date_tv);
        nextDateTv = (TextView) view.findViewById(R.id.tc_health_next_date_tv);
        guideTv = (TextView) view.findViewById(R.id.tc_health_guide_tv);
        view.findViewById(R.id.tc_health_open_tv).setOnClickListener(this);
    }

    /**
     * A null entity (no TCM follow-up yet) clears the card; the link still opens a new one.
     */
    public void setData(TcHealthEntity tcHealthEntity, ResidentInfo residentInfo) {
        this.tcHealthEntity = tcHealthEntity;
        this.residentInfo = residentInfo;
        doctorTv.setText(tcHealthEntity == null ? "" : tcHealthEntity.getDoctorName());
        dateTv.setText(tcHealthEntity == null ? "" : tcHealthEntity.getFollowUpDate());
        nextDateTv.setText(tcHealthEntity == null ? "" : tcHealthEntity.getNextFollowUpDate());
        guideTv.setText(tcHealthEntity == null ? "" : tcHealthEntity.getTcHealthGuide());
    }

    @Override
    public void onClick(View v) {
        if (residentInfo == null) {
            return;
        }
        // h5Data is built before the request and captured by the callback, so it keeps the values
        // from tap time even if setData runs again before the URL arrives.
        final TcHealthH5Data h5Data = new TcHealthH5Data();
        h5Data.setResidentID(residentInfo.getID());
        h5Data.setResidentName(residentInfo.getName());
        // An empty follow-up id is sent when there is no earlier record.
        h5Data.setFollowUpID(tcHealthEntity == null ? "" : tcHealthEntity.getId());
        // The URL is fetched again on every tap, and the Intent is started only when the callback
        // delivers it.
        new DoctorApi(context).fetchH5Url("zyFollowUp", new DataCallback() {
            @Override
            public void getData(Object object) {
                Intent intent = new Intent(context, H5Activity.class);
                intent.putExtra("URL", object.toString());
                intent.putExtra("TITLETEXT", "");
                intent.putExtra("fromTag", "zyFollowUp");
                intent.putExtra(CommonInfo.TC_HEALTH_DATA_ENTITY_KEY, h5Data);
                context.startActivity(intent);
            }
        });
    }
}
