/*
 * Adapter that shows a patient's follow-up history in a RecyclerView. Each record is drawn on one
 * shared row layout, or on an empty placeholder or a trailing footer row. getItemCount and
 * getItemViewType agree on how positions map to rows: data rows first, then an optional footer, or
 * a single placeholder when there is no data. onBindViewHolder picks a branch by the record's
 * runtime class (diabetes, hypertension, combined exam, and two string-dated variants) and fills
 * the same TextViews, relabelling titles where their meaning changes. Clicks on a data row go to
 * the listener set through setOnItemClickListener.
 */
package com.valretec.bskydoctor.main.workplatform.followup.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.entity.DiabFollowUpOutVM;
import com.valretec.bskydoctor.entity.FollowUpHistoryBean;
import com.valretec.bskydoctor.entity.HyperFollowUpOutVM;
import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.HyDbPersonsOutVM;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.entity.ZLDBHistoryBean;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.entity.ZLHYHistoryBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The adapter is raw-typed, so holders come back as RecyclerView.ViewHolder and onBindViewHolder
 * tells them apart with instanceof.
 */
public class FollowUpHistoryAdapter extends RecyclerView.Adapter {
    /**
     * View type codes shared by getItemViewType and onCreateViewHolder; each code selects one
     * holder class and layout.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_EMPTY = 2;
    /**
     * The caller's list is stored by reference, so the caller's later edits to it show up here
     * after the adapter is notified.
     */
    private List<FollowUpHistoryBean> histories;
    /**
     * Starts true, so a new adapter with data has one extra footer position.
     */
    private boolean showFooter = true;
    private Context context;
    private OnItemClickListener listener;//声明接口对象
    private DoctorApi contextHelper;

    /**
     * A DoctorApi is built from the same context and kept in contextHelper.
     */
    public FollowUpHistoryAdapter(Context context, List<FollowUpHistoryBean> histories) {
        this.context = context;
        this.histories = histories;
        contextHelper = new DoctorApi(context);
    }

    /**
     * With no data, every position reports TYPE_EMPTY, which matches getItemCount returning 1 in
     * that case. Otherwise any position at or beyond histories.size() is the footer. With 3
     * records, positions 0 to 2 are items and position 3 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为footerView
        if(histories==null||histories.size()==0){
            return TYPE_EMPTY;
        }else{
            if (position < histories.size() ) {
                return TYPE_ITEM;
            } else {
                return TYPE_FOOTER;
            }
        }

    }

    /**
     * The three layouts are inflated with a null parent, so RecyclerView supplies each row's
     * layout params.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      if(viewType==TYPE_EMPTY){
            return new EmptyViewHolder(LayoutInflater.from(context).inflate(R.layout.view_empty, null));
         }
      else if (viewType == TYPE_FOOTER) {
          return new FooterViewHolder(LayoutInflater.from(context).inflate(R.layout.view_foot_recycleview, null));
         }
        return new HistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_follow_up_history_list, null));
    }

    /**
     * Holds every view of the shared row layout. The diabetes-style TextViews are reused for
     * hypertension data after their titles are relabelled. The blood-pressure layout is used only
     * for combined exam records.
     */
    class HistoryViewHolder extends RecyclerView.ViewHolder {
        private TextView dateText;
        private TextView doctorText;
        private TextView glucoseText;
        private TextView glucoseTitleText;
        private TextView hypoglycemiaText;
        private TextView hypoglycemiaTitleText;
        private TextView complianceText;
        private TextView wayText;
        private TextView symptomText;
        private TextView medicationText;
        private TextView followUpTypeText;

        private LinearLayout bloodPressureLayout;
        private TextView bloodPressureText;
        private LinearLayout historyContentLayout;

        public HistoryViewHolder(View view) {
            super(view);
            dateText = (TextView) view.findViewById(R.id.follow_up_date_tv);
            doctorText = (TextView) view.findViewById(R.id.followup_doctor_content_tv);
            glucoseText = (TextView) view.findViewById(R.id.empty_stomach_glucose_content_tv);
            glucoseTitleText = (TextView) view.findViewById(R.id.empty_stomach_glucose_title_tv);
            hypoglycemiaText = (TextView) view.findViewById(R.id.hypoglycemia_content_tv);
            hypoglycemiaTitleText = (TextView) view.findViewById(R.id.hypoglycemia_title_tv);
            complianceText = (TextView) view.findViewById(R.id.compliance_behavior_content_tv);
            wayText = (TextView) view.findViewById(R.id.followup_way_content_tv);
            symptomText = (TextView) view.findViewById(R.id.symptom_content_tv);
            medicationText = (TextView) view.findViewById(R.id.medication_compliance_content_tv);
            followUpTypeText = (TextView) view.findViewById(R.id.followup_type_content_tv);

            bloodPressureLayout = (LinearLayout) view.findViewById(R.id.hydb_blood_pressure_layout);
            bloodPressureText = (TextView) view.findViewById(R.id.hydb_blood_pressure_content_tv);
            historyContentLayout = (LinearLayout) view.findViewById(R.id.history_content_layout);

        }

        /**
         * Returns the row's root view so that onBindViewHolder can attach the click handler to the
         * whole row.
         */
        public View getItemView() {
            return itemView;
        }
    }
    //没有数据的情况显示的内容
    class EmptyViewHolder extends RecyclerView.ViewHolder{
        /**
         * Holds the placeholder row that getItemCount's single position shows when the list is
         * null or empty.
         */
        public EmptyViewHolder(View itemView) {
            super(itemView);

        }
    }
    /**
     * Holds the footer row. It has no bound data, and onBindViewHolder falls through without
     * touching it.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Only HistoryViewHolder gets data. Empty and footer holders skip every branch.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder == null) {
            return;
        }
        if(holder instanceof HistoryViewHolder){
            HistoryViewHolder his = (HistoryViewHolder) holder;
            ((HistoryViewHolder)holder).getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {  //判断是否设置了监听器
                        // Passes the position captured at bind time together with the record
                        // currently at that index in histories.
                        listener.onItemClick(position,histories.get(position));   //调用方法，将被点击的position传出去
                    }
                }
            });
            FollowUpHistoryBean followUpHistoryBean = histories.get(position);
            // For a null record, the earlier values stay in the row, because the clearing loop
            // below has not run yet.
            if(followUpHistoryBean ==null){
                return;
            }
            // Recycled rows still hold text from an earlier record. Every branch writes only
            // non-empty fields, so all ten content TextViews are blanked first.
            for (TextView field : new TextView[]{his.dateText, his.doctorText, his.glucoseText, his.hypoglycemiaText, his.complianceText, his.wayText, his.symptomText, his.medicationText, his.followUpTypeText, his.bloodPressureText}) {
                field.setText("");
            }
            // Diabetes record. Its date goes through java.util.Date and is formatted as yyyy-MM-dd
            // in the device's default time zone.
            if (followUpHistoryBean instanceof DiabFollowUpOutVM) {
                DiabFollowUpOutVM diabetes = (DiabFollowUpOutVM) followUpHistoryBean;
                String dateStr = null;
                java.util.Date curDate = new java.util.Date(diabetes.getFollowUpDate());

                SimpleDateFormat df5 = new SimpleDateFormat("yyyy-MM-dd");
                dateStr = df5.format(curDate);
                his.dateText.setText(dateStr);
                // Each field is written only when non-empty. Otherwise the TextView stays empty.
                if(!TextUtils.isEmpty(diabetes.getDoctorName())){
                    his.doctorText.setText(diabetes.getDoctorName());
                }
                if(!TextUtils.isEmpty(diabetes.getFastingBloodGlucose())){
                    // The localized glucose unit string is appended directly after the value, with
                    // nothing in between.
                    his.glucoseText.setText(diabetes.getFastingBloodGlucose()+context.getString(R.string.followup_history_empty_stomach_glucose_unit));
                }
                if(!TextUtils.isEmpty(diabetes.getLowBloodSugarReactionsStr())){
                    his.hypoglycemiaText.setText(diabetes.getLowBloodSugarReactionsStr());
                }
                if(!TextUtils.isEmpty(diabetes.getComplianceBehaviorStr())){
                    his.complianceText.setText(diabetes.getComplianceBehaviorStr());
                }
                if(!TextUtils.isEmpty(diabetes.getWayUpStr())){
                    his.wayText.setText(diabetes.getWayUpStr());
                }
                if(!TextUtils.isEmpty(diabetes.getSymptomStr())){
                    his.symptomText.setText(diabetes.getSymptomStr());
                }
                if(!TextUtils.isEmpty(diabetes.getMedicationComplianceStr())){
                    his.medicationText.setText(diabetes.getMedicationComplianceStr());
                }
                if(!TextUtils.isEmpty(diabetes.getFuClassificationStr())){
                    his.followUpTypeText.setText(diabetes.getFuClassificationStr());
                }
            } else if (followUpHistoryBean instanceof HyperFollowUpOutVM) {
                // The glucose and hypoglycemia slots are reused for blood pressure and salt
                // intake, so their title labels are replaced before filling.
                HyperFollowUpOutVM hypertension = (HyperFollowUpOutVM) followUpHistoryBean;
                his.glucoseTitleText.setText(R.string.followup_history_blood_pressure);
                his.hypoglycemiaTitleText.setText(R.string.ti_salt_intake);
                String dateStr = null;
                java.util.Date curDate = new java.util.Date(hypertension.getFollowUpDate());
                SimpleDateFormat df5 = new SimpleDateFormat("yyyy-MM-dd");
                dateStr = df5.format(curDate);
                his.dateText.setText(dateStr);
                if(!TextUtils.isEmpty(hypertension.getDoctorName())){
                    his.doctorText.setText(hypertension.getDoctorName());
                }
                // The row is written when either pressure part is present. It shows systolic, then
                // diastolic, then the unit, so sbp "120" and dbp "80" become "120/80" followed by
                // the unit text.
                if(!TextUtils.isEmpty(hypertension.getDbp())||!TextUtils.isEmpty(hypertension.getSbp())){
                    his.glucoseText.setText(hypertension.getSbp()+"/"+hypertension.getDbp()+context.getString(R.string.followup_history_blood_pressure_unit));
                }
                if(!TextUtils.isEmpty(hypertension.getSaltIntakeStr())){
                    his.hypoglycemiaText.setText(hypertension.getSaltIntakeStr());
                }
                if(!TextUtils.isEmpty(hypertension.getComplianceBehaviorStr())){
                    his.complianceText.setText(hypertension.getComplianceBehaviorStr());
                }
                if(!TextUtils.isEmpty(hypertension.getWayUpStr())){
                    his.wayText.setText(hypertension.getWayUpStr());
                }
                if(!TextUtils.isEmpty(hypertension.getSymptomStr())){
                    // The last character of the symptom text is dropped before display, so "abc"
                    // is shown as "ab".
                    his.symptomText.setText(hypertension.getSymptomStr().substring(0,hypertension.getSymptomStr().length()-1));
                }
                if(!TextUtils.isEmpty(hypertension.getMedicationComplianceStr())){
                    his.medicationText.setText(hypertension.getMedicationComplianceStr());
                }
                if(!TextUtils.isEmpty(hypertension.getFuClassificationStr())){
                    his.followUpTypeText.setText(hypertension.getFuClassificationStr());
                }

            } else if (followUpHistoryBean instanceof HyDbPersonsOutVM){
                // Combined exam record. It hides the general content block and shows the separate
                // blood-pressure block, then fills only the date, doctor, pressure and glucose.
                HyDbPersonsOutVM persons = (HyDbPersonsOutVM) followUpHistoryBean;
                his.historyContentLayout.setVisibility(View.GONE);
                his.bloodPressureLayout.setVisibility(View.VISIBLE);


                // getExamDate already returns a Date, so it is formatted directly as yyyy-MM-dd.
                Date date = persons.getExamDate();
                SimpleDateFormat df5 = new SimpleDateFormat("yyyy-MM-dd");
                String dateString = df5.format(date);
                his.dateText.setText(dateString);
                if(!TextUtils.isEmpty(persons.getDoctorName())){
                    his.doctorText.setText(persons.getDoctorName());
                }
                if(!TextUtils.isEmpty(persons.getDbp())||!TextUtils.isEmpty(persons.getSbp())){
                    // Goes to bloodPressureText inside the block made visible above, not to the
                    // relabelled glucose slot used by hypertension records.
                    his.bloodPressureText.setText(persons.getSbp()+"/"+persons.getDbp()+context.getString(R.string.followup_history_blood_pressure_unit));
                }
                if(!TextUtils.isEmpty(persons.getBloodSugar())){
                    // glucoseText keeps its blood-glucose meaning here, with the glucose unit
                    // appended.
                    his.glucoseText.setText(persons.getBloodSugar()+context.getString(R.string.followup_history_empty_stomach_glucose_unit));
                }

            } else if (followUpHistoryBean instanceof ZLHYHistoryBean) {

                // String-based hypertension record. It uses the same relabelling and sbp/dbp
                // formatting as HyperFollowUpOutVM, but its fields are plain strings.
                ZLHYHistoryBean hypertension = (ZLHYHistoryBean) followUpHistoryBean;
                his.glucoseTitleText.setText(R.string.followup_history_blood_pressure);
                his.hypoglycemiaTitleText.setText(R.string.ti_salt_intake);

                // The follow-up date is already a string and is shown unformatted. A null value
                // leaves the date blank.
                String dateStr = hypertension.getFollowUpDate();
                his.dateText.setText(dateStr);
                if(!TextUtils.isEmpty(hypertension.getDoctorName())){
                    his.doctorText.setText(hypertension.getDoctorName());
                }
                if(!TextUtils.isEmpty(hypertension.getDbp())||!TextUtils.isEmpty(hypertension.getSbp())){
                    his.glucoseText.setText(hypertension.getSbp()+"/"+hypertension.getDbp()+context.getString(R.string.followup_history_blood_pressure_unit));
                }
                if(!TextUtils.isEmpty(hypertension.getSaltIntake())){
                    his.hypoglycemiaText.setText(hypertension.getSaltIntake());
                }
                if(!TextUtils.isEmpty(hypertension.getComplianceBehavior())){
                    his.complianceText.setText(hypertension.getComplianceBehavior());
                }
                if(!TextUtils.isEmpty(hypertension.getWayUp())){
                    his.wayText.setText(hypertension.getWayUp());
                }
                if(!TextUtils.isEmpty(hypertension.getSymptom())){
                    // Unlike the HyperFollowUpOutVM branch, the symptom text is shown in full
                    // without trimming.
                    his.symptomText.setText(hypertension.getSymptom());
                }
                if(!TextUtils.isEmpty(hypertension.getMedicationCompliance())){
                    his.medicationText.setText(hypertension.getMedicationCompliance());
                }
                if(!TextUtils.isEmpty(hypertension.getFuClassification())){
                    his.followUpTypeText.setText(hypertension.getFuClassification());
                }
            } else if (followUpHistoryBean instanceof ZLDBHistoryBean){
                // String-based diabetes record. It fills the same slots as DiabFollowUpOutVM, and
                // the glucose value gets the same unit suffix.
                ZLDBHistoryBean persons = (ZLDBHistoryBean) followUpHistoryBean;
                String dateStr = persons.getFollowUpDate();
                // The date string is shown as stored, with no yyyy-MM-dd reformatting.
                his.dateText.setText(dateStr);
                if(!TextUtils.isEmpty(persons.getDoctorName())){
                    his.doctorText.setText(persons.getDoctorName());
                }
                if(!TextUtils.isEmpty(persons.getGlu())){
                    his.glucoseText.setText(persons.getGlu()+context.getString(R.string.followup_history_empty_stomach_glucose_unit));
                }
                if(!TextUtils.isEmpty(persons.getLowBloodSugarReactions())){
                    his.hypoglycemiaText.setText(persons.getLowBloodSugarReactions());
                }
                if(!TextUtils.isEmpty(persons.getComplianceBehavior())){
                    his.complianceText.setText(persons.getComplianceBehavior());
                }
                if(!TextUtils.isEmpty(persons.getWayUp())){
                    his.wayText.setText(persons.getWayUp());
                }
                if(!TextUtils.isEmpty(persons.getSymptom())){
                    his.symptomText.setText(persons.getSymptom());
                }
                if(!TextUtils.isEmpty(persons.getMedicationCompliance())){
                    his.medicationText.setText(persons.getMedicationCompliance());
                }
                if(!TextUtils.isEmpty(persons.getFuClassification())){
                    his.followUpTypeText.setText(persons.getFuClassification());
                }
            }


        }
    }

    /**
     * A null or empty list still yields one position, used by the placeholder. Otherwise the count
     * is the list size plus one when showFooter is true: 3 records give 4 with the footer, or 3
     * without it.
     */
    @Override
    public int getItemCount() {
        if(histories==null||histories.size()==0){
            return 1;
        }else{
            if(showFooter){
                return histories.size()+1;
            }else{
                return histories.size();
            }
        }


    }

    //定义接口
    public static interface OnItemClickListener {
        /**
         * Receives the clicked adapter position and the record at that index. It is never called
         * for the footer or the placeholder.
         */
        void onItemClick(int position,FollowUpHistoryBean history);
    }

    //定义方法,供外部调用,传入实例化后的监听器
    public void setOnItemClickListener(OnItemClickListener listener) {
        // The listener is read at click time, so replacing it affects rows that are already bound.
        this.listener = listener;
    }

    /**
     * Reports whether getItemCount currently adds the footer position.
     */
    public boolean getShowFooter() {
        return showFooter;
    }

    /**
     * Only changes the stored flag. getItemCount and getItemViewType use the new value the next
     * time RecyclerView queries them.
     */
    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }
}
