/*
 * Lists responsible doctors with the same row scheme as the other list adapters: one empty row
 * when the list is null or empty, otherwise a row per doctor plus a footer while showFoot is set.
 * Each doctor row shows the name and phone, with "-" for missing values, and the organization name
 * stored in UserPrefs, which is the same on every row. Row taps pass the position and the
 * DoctorBean to an OnDoctorClickListener.
 */
package com.valretec.bskydoctor.main.workplatform.followup.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.bskydoctor.entity.DoctorBean;

import java.util.List;

public class ResponsibleDoctorAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference; the click handler reads from it at tap time rather than at bind time.
     */
    private List<DoctorBean> doctors;
    private Context context;

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOT = 1;
    private static final int TYPE_EMPTY = 2;
    private DoctorApi api;
    private OnDoctorClickListener doctorClickListener;

    /**
     * Adds one footer row after the doctors; ignored while the list is empty, and setting it does
     * not notify the RecyclerView.
     */
    private boolean showFoot = true;

    public ResponsibleDoctorAdapter(Context context, List<DoctorBean> doctors) {
        this.context = context;
        this.doctors = doctors;
        api = new DoctorApi(context);
    }

    @Override
    public int getItemViewType(int position) {
        if (doctors == null || doctors.size() == 0){
            return TYPE_EMPTY;
        }
        if (position < doctors.size()){
            return TYPE_ITEM;
        }else {
            return TYPE_FOOT;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY){
            View emptyView = LayoutInflater.from(context).inflate(R.layout.view_empty, null);
            return new EmptyViewHolder(emptyView);
        }

        if (viewType == TYPE_FOOT){
            View footView = LayoutInflater.from(context).inflate(R.layout.view_foot_recycleview, null);
            return new FootViewHolder(footView);
        }

        View view = LayoutInflater.from(context).inflate(R.layout.item_responsiblity_doctor, null);
        return new DoctorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder == null){
            return;
        }

        if (holder instanceof DoctorViewHolder){
            DoctorViewHolder doctorViewHolder = (DoctorViewHolder) holder;
            doctorViewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (doctorClickListener != null){
                        // Looks the doctor up when the row is tapped, so the listener gets
                        // whatever entry the list holds at that position then.
                        doctorClickListener.onDoctorClick(position, doctors.get(position));
                    }
                }
            });

            DoctorBean doctor = doctors.get(position);
            if (doctor == null){
                return;
            }

            // Both branches set text, so a recycled row never keeps the previous doctor's name; a
            // missing name shows "-".
            if (TextUtils.isEmpty(doctor.getEMPLOYEENAME())){
                doctorViewHolder.nameText.setText("-");
            }else {
                doctorViewHolder.nameText.setText(doctor.getEMPLOYEENAME());
            }

            if (TextUtils.isEmpty(doctor.getTELPHONE())){
                doctorViewHolder.phoneText.setText("-");
            }else {
                doctorViewHolder.phoneText.setText(doctor.getTELPHONE());
            }

            // Taken from the stored organization name rather than from the DoctorBean, so every
            // row shows the same value.
            doctorViewHolder.hospitalText.setText(UserPrefs.getOrganizationGWName(context));
        }
    }

    @Override
    public int getItemCount() {
        if (doctors == null || doctors.size() == 0){
            return 1;
        }
        if (showFoot) {
            return doctors.size() + 1; // 加一条footView
        }else {
            return doctors.size();
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder{

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    class FootViewHolder extends RecyclerView.ViewHolder{
        public FootViewHolder(View itemView) {
            super(itemView);
        }
    }

    class DoctorViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText; //医生姓名
        private TextView phoneText; //电话
        private TextView hospitalText; //医院

        public DoctorViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.doctor_name_tv);
            phoneText = (TextView) itemView.findViewById(R.id.doctor_phone_tv);
            hospitalText = (TextView) itemView.findViewById(R.id.hospital_name_tv);
        }

        public View getItemView(){return itemView;}
    }

    public void setOnDoctorClickListener(OnDoctorClickListener doctorClickListener){
        this.doctorClickListener = doctorClickListener;
    }

    public boolean isShowFoot() {
        return showFoot;
    }

    public void setShowFoot(boolean showFoot) {
        this.showFoot = showFoot;
    }

    /**
     * Receives the row position together with the DoctorBean read from the list at tap time.
     */
    public interface OnDoctorClickListener{
        void onDoctorClick(int position, DoctorBean doctor);
    }
}
