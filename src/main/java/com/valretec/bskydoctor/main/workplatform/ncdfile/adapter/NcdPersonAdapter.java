/*
 * Shows person records for one disease in a RecyclerView with a trailing footer row, decrypting
 * the name, phone and responsible doctor before display. onBindViewHolder clears each person row,
 * then fills it. It also attaches a follow-up record click handler that opens
 * FollowUpHistoryActivity for two disease names and shows a toast for any other. Row taps reach
 * the listener through the position tag read in onClick. people and displayedPeople begin as one
 * list, so updatePeople's in-place refill changes the rows that getItemCount and onBindViewHolder
 * read.
 */
package com.valretec.bskydoctor.main.workplatform.ncdfile.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.CommonInfo;
import com.valretec.bskydoctor.main.workplatform.followup.activity.FollowUpHistoryActivity;
import com.valretec.bskydoctor.main.workplatform.ncdfile.bean.LentivirusBean;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.UserPrefs;

import java.util.List;

public class NcdPersonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements
        View.OnClickListener {
    private Context context;
    private List<LentivirusBean> people;

    private OnItemClickListener listener = null;
    private List<LentivirusBean> displayedPeople;
    private CommonInfo.FollowUpType followUpType;
    /**
     * Compared with two fixed names in the follow-up click handler, either to choose the follow-up
     * type or to refuse with a toast.
     */
    private String diseaseName;

    public NcdPersonAdapter(Context context, List<LentivirusBean> people, String diseaseName) {
        this.context = context;
        this.people = people;
        // Both fields hold the same list object, which updatePeople relies on to change people by
        // editing displayedPeople.
        this.displayedPeople = people;
        this.diseaseName = diseaseName;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
            // The + 1 is the footer row, so 0 people still give a count of 1.
            return people.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.item_ncd_book, parent,
                    false);
            PersonHolder holder = new PersonHolder(view);
            view.setOnClickListener(this);
            return holder;
        } else{
            View view = LayoutInflater.from(context).inflate(
                    R.layout.item_serch_name_list_more, parent,
                    false);
            MoreHolder holder = new MoreHolder(view);
            view.setOnClickListener(this);
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Set on every bind because onClick reads this tag as the row's position.
        holder.itemView.setTag(position);
        if (holder instanceof PersonHolder) {
            final LentivirusBean person = people.get(position);
            // A recycled row is cleared first so nothing from the previous person remains.
            ((PersonHolder) holder).nameView.setText("");
            ((PersonHolder) holder).sexView.setImageDrawable(null);
            ((PersonHolder) holder).ageView.setText("");
            ((PersonHolder) holder).diagnoseTimeView.setText("");
            ((PersonHolder) holder).levelView.setText("");
            ((PersonHolder) holder).contactView.setText("");
            ((PersonHolder) holder).riskView.setText("");
            ((PersonHolder) holder).doctorView.setText("");
            ((PersonHolder) holder).lastFollowUpView.setText("");
            ((PersonHolder) holder).followUpRecordView.setOnClickListener(null);
            // A null entry leaves the row as cleared above, with no click handler on the follow-up
            // record.
            if (person != null) {
                try {
                    // The key from UserPrefs is read once per bind and used for all three decrypt
                    // calls below, each of which also takes the context.
                    String password = UserPrefs.getNewCek(context);
                    if (person.getNAME() != null)
                        ((PersonHolder) holder).nameView.setText(AesUtil.getInstance().decryptIfEnabled(person.getNAME(),password,context));

                    // Only "女" shows the female icon. Other non-null values show the male icon,
                    // and null leaves the cleared image.
                    if (person.getGender() != null) {
                        if ("女".equals(person.getGender())) {
                            ((PersonHolder) holder).sexView
                                    .setImageResource(R.drawable.ti_sex_female);
                        } else {
                            ((PersonHolder) holder).sexView
                                    .setImageResource(R.drawable.ti_sex_male);
                        }
                    }
                    if (person.getAge() != null)
                        ((PersonHolder) holder).ageView.setText(person.getAge());

                    if (person.getDIAGNOSIS_DATE() != null)
                        ((PersonHolder) holder).diagnoseTimeView.setText(person.getDIAGNOSIS_DATE());

                    if (person.getStrHyLevel() != null)
                        ((PersonHolder) holder).levelView.setText(person.getStrHyLevel());

                    if (person.getTelphone() != null)
                        ((PersonHolder) holder).contactView.setText(AesUtil.getInstance().decryptIfEnabled(person.getTelphone(),password,context));

                    if (person.getStrHyRisk() != null)
                        ((PersonHolder) holder).riskView.setText(person.getStrHyRisk());

                    if (person.getDOCTOR_NAME() != null)
                        ((PersonHolder) holder).doctorView.setText(AesUtil.getInstance().decryptIfEnabled(person.getDOCTOR_NAME(),password,context));

                    if (person.getLastHlDate() != null)
                        ((PersonHolder) holder).lastFollowUpView.setText(person.getLastHlDate());

                    ((PersonHolder) holder).followUpRecordView.setPaintFlags(((PersonHolder) holder).followUpRecordView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                    ((PersonHolder) holder).followUpRecordView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Any value other than these two names, including null, only shows the
                            // toast.
                            if ("高血压".equals(diseaseName) || "糖尿病".equals(diseaseName)){
                                Intent intent = new Intent(context, FollowUpHistoryActivity.class);

                                // The name extra is the stored NAME value from the bean, not the
                                // decrypted text shown in nameView.
                                intent.putExtra("followupUserName", person.getNAME());
                                intent.putExtra("followupUserId", person.getPERSON_ID());
                                // The first name maps to HYPERTENSION. Reaching the else branch
                                // means the second name matched, so it maps to DIABETES.
                                if ("高血压".equals(diseaseName)){
                                    intent.putExtra("trackInterviewType", CommonInfo.FollowUpType.HYPERTENSION);
                                }else{
                                    intent.putExtra("trackInterviewType", CommonInfo.FollowUpType.DIABETES);
                                }
                                context.startActivity(intent);
                            }else{
                                Toast.makeText(context,"目前只开通高血压和糖尿病随访",Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } catch (Exception e) {
                    // A failure here is only logged. Fields set before the failure keep their new
                    // text, and the rest stay empty.
                    e.printStackTrace();
                }
            }
        } else if (holder instanceof MoreHolder) {
            // Below 20 displayed entries the footer shows no_more. At 20 or more its text is left
            // unchanged: 19 entries show no_more, while 20 keep the earlier text.
            if (displayedPeople.size() < 20) {
                ((MoreHolder) holder).moreView
                        .setText(context.getString(R.string.no_more));
            }
        }

    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // The position comes from the tag set in onBindViewHolder, and a footer tap reports
            // position people.size().
            int position = (Integer) view.getTag();
            listener.onItemClick(view, position);
        }
    }

    // the last row is the "more" footer
    @Override
    public int getItemViewType(int position) {
        // The last position is the footer: with 3 people the count is 4, and position 3 returns 1.
        if ((position + 1) == getItemCount())
            return 1;
        else
            return 0;
    }


    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    /**
     * Views of one person row, found once from item_ncd_book when the holder is created.
     */
    class PersonHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private ImageView sexView;
        private TextView ageView;
        private TextView diagnoseTimeView;
        private TextView levelView;
        private TextView contactView;
        private TextView doctorView;
        private TextView riskView;
        private TextView lastFollowUpView;
        private TextView followUpRecordView;

        public PersonHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.ncd_person_name_tv);
            sexView = (ImageView) itemView.findViewById(R.id.ncd_person_sex_iv);
            diagnoseTimeView = (TextView) itemView.findViewById(R.id.diagnose_time_tv);
            ageView = (TextView) itemView.findViewById(R.id.ncd_person_age_tv);
            levelView = (TextView) itemView.findViewById(R.id.level_tv);
            contactView = (TextView) itemView.findViewById(R.id.contact_number_tv);
            riskView = (TextView) itemView.findViewById(R.id.risk_factor_tv);
            doctorView = (TextView) itemView.findViewById(R.id.responsible_doctor_tv);
            lastFollowUpView = (TextView) itemView.findViewById(R.id.last_follow_up_time_tv);
            followUpRecordView = (TextView) itemView.findViewById(R.id.follow_up_record_tv);
        }
    }

    class MoreHolder extends RecyclerView.ViewHolder {
        private TextView moreView;

        public MoreHolder(View itemView) {
            super(itemView);

            moreView = (TextView) itemView.findViewById(R.id.more_tv);
        }
    }

    /**
     * Replaces the shown entries in place. With 4 old and 6 new, 4 removals at 0 are notified,
     * then 6 insertions at 0, and since displayedPeople and people are one list, getItemCount then
     * reports 7. Nothing happens if displayedPeople is null. The argument must not be that same
     * list, because it is cleared before the copy.
     */
    public void updatePeople(List<LentivirusBean> people) {
        if (this.displayedPeople != null) {
            int lastItemCount = this.displayedPeople.size();
            this.displayedPeople.clear();
            notifyItemRangeRemoved(0, lastItemCount);
            this.displayedPeople.addAll(people);
            notifyItemRangeInserted(0, people.size());
        }
    }
}
