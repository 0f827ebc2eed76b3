/*
 * Lists visit history entries in a RecyclerView with one footer row after them. Each row shows
 * name, visit time from getCreateTime, doctor and assessment. Name and doctor pass through
 * AesUtil.decryptIfEnabled with the key from UserPrefs.getNewCek. The records list fixes the row
 * count and content, while currentList, set by setItems, only controls the footer text. Every row
 * sends its clicks here, and the adapter passes the tagged position to the listener.
 */
package com.valretec.bskydoctor.main.workplatform.diagnosis_record.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.bskydoctor.main.workplatform.diagnosis_record.bean.VisitHistoryBean;

import java.util.List;

public class VisitHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    private List<VisitHistoryBean> records;
    /**
     * Null until setOnItemClickListener runs, and clicks are ignored until then.
     */
    private VisitItemClickListener listener = null;
    /**
     * Shares the list object with records until setItems replaces it, and only the footer reads
     * it.
     */
    private List<VisitHistoryBean> currentList;

    public VisitHistoryAdapter(Context context, List<VisitHistoryBean> visitHistoryBeans) {
        this.context = context;
        this.records = visitHistoryBeans;
        currentList = visitHistoryBeans;
    }

    //设置回调接口
    public void setOnItemClickListener(VisitItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType yields 0 for records and 1 for the last slot, so any value other than 0
        // builds the footer.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_person_record, parent, false);
            VisitHistoryHolder holder = new VisitHistoryHolder(view);
            view.setOnClickListener(this);
            return holder;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_serch_name_list_more, parent, false);
            VisitMoreHolder holder = new VisitMoreHolder(view);
            view.setOnClickListener(this);
            return holder;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The tag is updated on each bind because recycled views may carry an old position. For
        // the footer it is records.size().
        holder.itemView.setTag(position);
        if (holder instanceof VisitHistoryHolder) {
            VisitHistoryBean bean = records.get(position);
            VisitHistoryHolder visitHolder = (VisitHistoryHolder) holder;
            // Fields are cleared before the null check, so a null entry shows as a blank row
            // instead of a recycled row's old values.
            visitHolder.nameView.setText("");
            visitHolder.timeView.setText("");
            visitHolder.doctorView.setText("");
            visitHolder.resultView.setText("");
            if (bean != null) {
                // A failure in decryption or binding is printed, and the remaining fields of this
                // row stay empty.
                try {
                    // One key read per bind serves both decryptions.
                    String newCek = UserPrefs.getNewCek(context);
                    String personName = bean.getName();
                    if (null != personName) {
                        ((VisitHistoryHolder) holder).nameView.setText(AesUtil.getInstance().decryptIfEnabled(personName, newCek, context));
                    }
                    String visitDate = bean.getCreateTime();
                    if (null != visitDate) {
                        ((VisitHistoryHolder) holder).timeView.setText(visitDate);
                    }
                    String doctorName = bean.getDoctorName();
                    if (null != doctorName) {
                        ((VisitHistoryHolder) holder).doctorView.setText(AesUtil.getInstance().decryptIfEnabled(doctorName, newCek, context));
                    }
                    String result = bean.getAssessment();
                    if (null != result) {
                        ((VisitHistoryHolder) holder).resultView.setText(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (holder instanceof VisitMoreHolder) {
            // From 20 entries up the footer keeps whatever text it has, either the layout's own or
            // no_more from an earlier bind. With fewer, for example 12, it shows no_more.
            if (currentList.size() >= 20) {
                return;
            }
            ((VisitMoreHolder) holder).moreText.setText(context.getString(R.string.no_more));
        }
    }


    @Override
    public int getItemCount() {

        // The extra slot is the footer: 4 records give 5 items, and an empty list yields only the
        // footer.
        return records.size() + 1;
    }


    @Override
    public void onClick(View view) {
        // The footer's clicks are passed on as well, with position records.size().
        if (listener != null) {
            //注意这里使用getTag方法获取位置
            listener.onItemClick(view, (int) view.getTag());

        }

    }

    @Override
    public int getItemViewType(int position) {
        // With 4 records the count is 5, so position 4 (4 + 1 == 5) is type 1 and positions 0 to 3
        // are type 0.
        if ((position + 1) == getItemCount()) {
            return 1;
        }
        return 0;

    }

    /**
     * Only the footer's list changes. records and the item count do not, and nothing is notified
     * here.
     */
    public void setItems(List<VisitHistoryBean> temlist) {
        this.currentList = temlist;
    }

    //自定义监听器
    public interface VisitItemClickListener {
        void onItemClick(View view, int position);
    }

    class VisitMoreHolder extends RecyclerView.ViewHolder {
        private TextView moreText;

        public VisitMoreHolder(View view) {
            super(view);
            moreText = (TextView) view.findViewById(R.id.more_tv);
        }

    }

    /**
     * Keeps the row's four text views, found once per inflated row.
     */
    class VisitHistoryHolder extends RecyclerView.ViewHolder {
        private TextView nameView;// 姓名
        private TextView doctorView;
        private TextView timeView;// 诊疗时间
        private TextView resultView;// 诊断结果

        public VisitHistoryHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.person_name_tv);
            doctorView = (TextView) view.findViewById(R.id.doctor_tv);
            timeView = (TextView) view.findViewById(R.id.diagnosis_treatment_time_tv);
            resultView = (TextView) view.findViewById(R.id.diagnostic_result_tv);
        }
    }


}
