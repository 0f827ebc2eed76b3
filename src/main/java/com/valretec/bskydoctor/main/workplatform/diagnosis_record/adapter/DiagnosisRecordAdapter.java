/*
 * Lists diagnosis and treatment records in a RecyclerView and adds one footer row after them. Each
 * record row shows name, gender icon, age, treatment time, doctor and assessment; name and doctor
 * pass through AesUtil.decryptIfEnabled with the key from UserPrefs.getNewCek. The records list
 * gives the row count and row content. The currentList list, which setItems replaces, only decides
 * the footer text. Every row sends its clicks to this adapter, which hands the position stored in
 * the view tag to the listener.
 */
package com.valretec.bskydoctor.main.workplatform.diagnosis_record.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.bskydoctor.main.workplatform.diagnosis_record.bean.DiagnosisTreatmentRecordBean;

import java.util.List;

public class DiagnosisRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    private List<DiagnosisTreatmentRecordBean> records;
    /**
     * Stays null until setOnItemClickListener is called, and clicks are ignored while it is null.
     */
    private DiagnosisItemClickListener listener = null;
    /**
     * Starts as the same list as records and is read only by the footer, which compares its size
     * with 20.
     */
    private List<DiagnosisTreatmentRecordBean> currentList;

    public DiagnosisRecordAdapter(Context context, List<DiagnosisTreatmentRecordBean> records) {
        this.context = context;
        this.records = records;
        currentList = records;
    }

    //设置回调接口
    public void setOnItemClickListener(DiagnosisItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns only 0 or 1, so 0 is a record row and anything else is the
        // footer.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_diagnosis_treatment_record, parent, false);
            DiagnosisRecordHolder holder = new DiagnosisRecordHolder(view);
            view.setOnClickListener(this);
            return holder;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_serch_name_list_more, parent, false);
            DiagnosisMoreHolder holder = new DiagnosisMoreHolder(view);
            view.setOnClickListener(this);
            return holder;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The tag is set on each bind because a recycled view may carry an old position. onClick
        // reads it back, and for the footer it equals records.size().
        holder.itemView.setTag(position);
        if (holder instanceof DiagnosisRecordHolder) {
            final DiagnosisTreatmentRecordBean bean = records.get(position);
            // For a null entry nothing below runs, not even the clearing, so the holder keeps what
            // it showed for its previous record.
            if (bean != null) {
                DiagnosisRecordHolder recordHolder = (DiagnosisRecordHolder) holder;
                // Clearing first keeps a recycled row from showing its last record's values when a
                // getter returns null or an exception cuts the binding short.
                recordHolder.nameView.setText("");
                recordHolder.sexView.setImageDrawable(null);
                recordHolder.ageView.setText("");
                recordHolder.timeView.setText("");
                recordHolder.doctorView.setText("");
                recordHolder.resultView.setText("");
                // Any exception, for example from decryption, is printed and the rest of this
                // row's fields stay empty.
                try {
                    String newCek = UserPrefs.getNewCek(context);
                    String personName = bean.getName();
                    if (null != personName) {
                        ((DiagnosisRecordHolder) holder).nameView.setText(AesUtil.getInstance().decryptIfEnabled(personName, newCek, context));
                    }
                    String gender = bean.getGender();
                    if (null != gender) {
                        // Any non-null value other than "女" shows the male icon. A null gender
                        // leaves the icon empty.
                        if ("女".equals(gender)) {
                            ((DiagnosisRecordHolder) holder).sexView.setImageResource(R.drawable.ti_sex_female);
                        } else {
                            ((DiagnosisRecordHolder) holder).sexView.setImageResource(R.drawable.ti_sex_male);
                        }
                    }
                    String age = bean.getAge();
                    if (null != age) {
                        ((DiagnosisRecordHolder) holder).ageView.setText(age);
                    }
                    String treatmentTime = bean.getTreatmentTime();
                    if (null != treatmentTime) {
                        ((DiagnosisRecordHolder) holder).timeView.setText(treatmentTime);
                    }
                    String doctorName = bean.getDoctorame();
                    if (null != doctorName) {
                        ((DiagnosisRecordHolder) holder).doctorView.setText(AesUtil.getInstance().decryptIfEnabled(doctorName, newCek, context));
                    }
                    String diagnosisResult = bean.getMoreAssessment();
                    if (null != diagnosisResult) {
                        ((DiagnosisRecordHolder) holder).resultView.setText(diagnosisResult);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (holder instanceof DiagnosisMoreHolder) {
            // At 20 or more entries the footer keeps the text it already shows, either the
            // layout's text or no_more from an earlier bind. With fewer, for example 7, it is set
            // to no_more.
            if (currentList.size() >= 20) {
                return;
            }
            ((DiagnosisMoreHolder) holder).moreText.setText(context.getString(R.string.no_more));
        }
    }


    @Override
    public int getItemCount() {

        // One extra slot is added for the footer: 5 records give 6 items, and an empty list gives
        // 1, the footer alone.
        return records.size() + 1;
    }


    @Override
    public void onClick(View view) {
        // Footer clicks are forwarded too, with position records.size().
        if (listener != null) {
            //注意这里使用getTag方法获取位置
            listener.onItemClick(view, (int) view.getTag());

        }

    }

    @Override
    public int getItemViewType(int position) {
        // With 5 records the count is 6, so only position 5 gives 5 + 1 == 6 and type 1. Positions
        // 0 to 4 give type 0.
        if ((position + 1) == getItemCount()) {
            return 1;
        }
        return 0;

    }

    /**
     * Replaces only currentList, so the footer text can change at its next bind. records and the
     * row count stay the same, and nothing is notified here.
     */
    public void setItems(List<DiagnosisTreatmentRecordBean> temlist) {
        this.currentList = temlist;
    }

    //自定义监听器
    public interface DiagnosisItemClickListener {
        void onItemClick(View view, int position);
    }

    class DiagnosisMoreHolder extends RecyclerView.ViewHolder {
        private TextView moreText;

        public DiagnosisMoreHolder(View view) {
            super(view);
            moreText = (TextView) view.findViewById(R.id.more_tv);
        }

    }

    /**
     * Looks up the record layout's views once per inflated row, so each bind only sets values on
     * them.
     */
    class DiagnosisRecordHolder extends RecyclerView.ViewHolder {
        private TextView nameView;// 姓名
        private ImageView sexView;
        private TextView doctorView;
        private TextView ageView;
        private TextView timeView;// 诊疗时间
        private TextView resultView;// 诊断结果

        public DiagnosisRecordHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.person_name_tv);
            sexView = (ImageView) view.findViewById(R.id.person_sex_iv);
            doctorView = (TextView) view.findViewById(R.id.doctor_tv);
            ageView = (TextView) view.findViewById(R.id.person_age_tv);
            timeView = (TextView) view.findViewById(R.id.diagnosis_treatment_time_tv);
            resultView = (TextView) view.findViewById(R.id.diagnostic_result_tv);
        }
    }


}
