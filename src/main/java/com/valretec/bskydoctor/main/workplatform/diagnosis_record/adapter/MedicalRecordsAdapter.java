/*
 * Lists medical records in a RecyclerView with one footer row after them. Each record row shows
 * patient name, sex text, age, doctor, ID number and department. Name, doctor and ID number pass
 * through AesUtil.decryptIfEnabled with the key from UserPrefs.getNewCek, and the ID is then
 * masked. The records list drives the row count and content, while currentList, which setItems
 * replaces, only decides the footer text. Every row sends its clicks to this adapter, which passes
 * the tagged position to the listener.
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
import com.valretec.bskydoctor.util.CommonUtils;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.bskydoctor.main.workplatform.diagnosis_record.bean.MedicalRecordsBean;

import java.util.List;

public class MedicalRecordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    private List<MedicalRecordsBean> records;
    /**
     * Null until setOnItemClickListener is called, and clicks are dropped while it is null.
     */
    private MedicalItemClickListener listener = null;
    /**
     * Begins as the same list as records, and only the footer reads it.
     */
    private List<MedicalRecordsBean> currentList;

    public MedicalRecordsAdapter(Context context, List<MedicalRecordsBean> records) {
        this.context = context;
        this.records = records;
        currentList = records;
    }

    //设置回调接口
    public void setOnItemClickListener(MedicalItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is a record row. getItemViewType gives 1 only for the last position, which is the
        // footer.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_medical_records, parent, false);
            MedicalRecordHolder holder = new MedicalRecordHolder(view);
            view.setOnClickListener(this);
            return holder;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_serch_name_list_more, parent, false);
            MedicalMoreHolder holder = new MedicalMoreHolder(view);
            view.setOnClickListener(this);
            return holder;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The tag is rewritten on each bind because a recycled view may hold an old position.
        // onClick reads it, and the footer gets records.size().
        holder.itemView.setTag(position);
        if (holder instanceof MedicalRecordHolder) {
            final MedicalRecordsBean bean = records.get(position);
            MedicalRecordHolder recordHolder = (MedicalRecordHolder) holder;
            // Clearing runs before the null check, so a null entry shows as an empty row and a
            // recycled holder never keeps its previous record's values.
            recordHolder.nameView.setText("");
            recordHolder.sexView.setText("");
            recordHolder.ageView.setText("");
            recordHolder.doctorView.setText("");
            recordHolder.cardIdView.setText("");
            recordHolder.officeView.setText("");
            if (bean != null) {
                try {
                    // The key is fetched once per bind and used for all three decryptions.
                    String newCek = UserPrefs.getNewCek(context);
                    String personName = bean.getPersonName();
                    if (null != personName) {
                        ((MedicalRecordHolder) holder).nameView.setText(AesUtil.getInstance().decryptIfEnabled(personName, newCek, context));
                    }
                    // Sex is shown as its stored text rather than as an icon.
                    String gender = bean.getSex();
                    if (null != gender) {
                        ((MedicalRecordHolder) holder).sexView.setText(gender);
                    }
                    String age = bean.getAge();
                    if (null != age) {
                        ((MedicalRecordHolder) holder).ageView.setText(age);
                    }
                    String doctorName = bean.getDoctorName();
                    if (null != doctorName) {
                        ((MedicalRecordHolder) holder).doctorView.setText(AesUtil.getInstance().decryptIfEnabled(doctorName, newCek, context));
                    }
                    String cardId = bean.getCardId();
                    // The ID is decrypted before CommonUtils.maskSensitiveText sees it, so the
                    // masking works on the plain value. The idno label and a full-width colon go
                    // in front.
                    if (null != cardId) {
                        ((MedicalRecordHolder) holder).cardIdView.setText(context.getString(R.string.idno) + "：" +
                                CommonUtils.maskSensitiveText(AesUtil.getInstance().decryptIfEnabled(cardId, newCek, context)));
                    }
                    String depart = bean.getDeptName();
                    if (null != depart) {
                        ((MedicalRecordHolder) holder).officeView.setText(depart);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (holder instanceof MedicalMoreHolder) {
            // The footer gets the no-more text only when currentList has fewer than 20 entries.
            // Otherwise the inflated layout's text is restored.
            ((MedicalMoreHolder) holder).moreText.setText(((MedicalMoreHolder) holder).defaultText);
            if (currentList.size() >= 20) {
                return;
            }
            ((MedicalMoreHolder) holder).moreText.setText(context.getString(R.string.no_more));
        }
    }


    @Override
    public int getItemCount() {

        // The extra slot is the footer: 3 records give 4 items, and an empty list gives only the
        // footer.
        return records.size() + 1;
    }


    @Override
    public void onClick(View view) {
        // Footer clicks also reach the listener, with position records.size().
        if (listener != null) {
            //注意这里使用getTag方法获取位置
            listener.onItemClick(view, (int) view.getTag());

        }

    }

    @Override
    public int getItemViewType(int position) {
        // With 3 records the count is 4, so position 3 is the footer (3 + 1 == 4) and positions 0
        // to 2 are records.
        if ((position + 1) == getItemCount()) {
            return 1;
        }
        return 0;

    }

    /**
     * Changes only the list the footer checks. records and the item count are untouched, and no
     * notify call is made.
     */
    public void setItems(List<MedicalRecordsBean> temlist) {
        currentList = temlist;
    }

    //自定义监听器
    public interface MedicalItemClickListener {
        void onItemClick(View view, int position);
    }

    class MedicalMoreHolder extends RecyclerView.ViewHolder {
        private TextView moreText;
        /**
         * Text of the inflated footer layout, captured once so every bind can put it back.
         */
        private CharSequence defaultText;

        public MedicalMoreHolder(View view) {
            super(view);
            moreText = (TextView) view.findViewById(R.id.more_tv);
            defaultText = moreText.getText();
        }

    }

    /**
     * Holds the record row's views, looked up once per inflated row.
     */
    class MedicalRecordHolder extends RecyclerView.ViewHolder {
        private TextView nameView;// 姓名
        private TextView sexView;
        private TextView doctorView;
        private TextView ageView;
        private TextView officeView;// 科室
        private TextView cardIdView;// 身份证号码

        public MedicalRecordHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.person_name_tv);
            cardIdView = (TextView) view.findViewById(R.id.person_cardid_tv);
            doctorView = (TextView) view.findViewById(R.id.doctor_tv);
            ageView = (TextView) view.findViewById(R.id.person_age_tv);
            officeView = (TextView) view.findViewById(R.id.offices_tv);
            sexView = (TextView) view.findViewById(R.id.person_sex_tv);
        }
    }


}
