/*
 * Shows person records in a RecyclerView, one row per person plus a trailing footer row.
 * getItemViewType marks the last position as the footer, onCreateViewHolder inflates a person row
 * or the footer by that type, and onBindViewHolder fills it. Every row stores its position as the
 * view tag, which onClick reads back to tell the listener which row was tapped. The row count
 * comes from people, while the footer text depends on displayedPeople, which updatePeople
 * replaces.
 */
package com.valretec.bskydoctor.main.workplatform.ncdfile.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.ncdfile.bean.LentivirusBean;

import java.util.List;

public class NcdDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements
        View.OnClickListener {
    private Context context;
    private List<LentivirusBean> people;

    private OnItemClickListener listener = null;
    /**
     * Starts as the same list object as people. updatePeople points it at another list without
     * touching people or notifying the RecyclerView.
     */
    private List<LentivirusBean> displayedPeople;

    public NcdDetailAdapter(Context context, List<LentivirusBean> people) {
        this.context = context;
        this.people = people;
        this.displayedPeople = people;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        // One extra slot for the footer, so an empty list still shows one row: 0 people give a
        // count of 1.
        return people.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        // viewType 0 is a person row and 1 is the footer, as chosen by getItemViewType. Both kinds
        // get this adapter as click listener.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.item_ncd_book, parent,
                    false);
            PersonHolder holder = new PersonHolder(view);
            view.setOnClickListener(this);
            return holder;
        } else {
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
        // The tag is read in onClick, so it is set on every bind; otherwise a recycled view would
        // report its old position.
        holder.itemView.setTag(position);
        if (holder instanceof PersonHolder) {
            LentivirusBean person = people.get(position);
            if (person != null) {
                // Each field falls back to an empty string when its value is null, so a recycled
                // row shows nothing left over from the person it held before.
                if (person.getNAME() != null)
                    ((PersonHolder) holder).nameView.setText(person.getNAME());
                else
                    ((PersonHolder) holder).nameView.setText("");

                // Only the exact value "女" selects the female icon. Any other non-null value shows
                // the male icon, and null clears the image.
                if (person.getGender() != null) {
                    if ("女".equals(person.getGender())) {
                        ((PersonHolder) holder).sexView
                                .setImageResource(R.drawable.ti_sex_female);
                    } else {
                        ((PersonHolder) holder).sexView
                                .setImageResource(R.drawable.ti_sex_male);
                    }
                } else {
                    ((PersonHolder) holder).sexView.setImageDrawable(null);
                }
                if (person.getAge() != null)
                    ((PersonHolder) holder).ageView.setText(person.getAge());
                else
                    ((PersonHolder) holder).ageView.setText("");

                if (person.getDIAGNOSIS_DATE() != null)
                    ((PersonHolder) holder).diagnoseTimeView.setText(person.getDIAGNOSIS_DATE());
                else
                    ((PersonHolder) holder).diagnoseTimeView.setText("");

                if (person.getStrHyLevel() != null)
                    ((PersonHolder) holder).levelView.setText(person.getStrHyLevel());
                else
                    ((PersonHolder) holder).levelView.setText("");

                if (person.getTelphone() != null)
                    ((PersonHolder) holder).contactView.setText(person.getTelphone());
                else
                    ((PersonHolder) holder).contactView.setText("");

                if (person.getStrHyRisk() != null)
                    ((PersonHolder) holder).riskView.setText(person.getStrHyRisk());
                else
                    ((PersonHolder) holder).riskView.setText("");

                if (person.getDOCTOR_NAME() != null)
                    ((PersonHolder) holder).doctorView.setText(person.getDOCTOR_NAME());
                else
                    ((PersonHolder) holder).doctorView.setText("");

                if (person.getLastHlDate() != null)
                    ((PersonHolder) holder).lastFollowUpView.setText(person.getLastHlDate());
                else
                    ((PersonHolder) holder).lastFollowUpView.setText("");

                ((PersonHolder) holder).followUpRecordView.setPaintFlags(((PersonHolder) holder).followUpRecordView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            }
        } else if (holder instanceof MoreHolder) {
            // With fewer than 20 displayed entries the footer says there is no more. At 20 or
            // more, the text is left as the layout or a previous bind set it: 19 entries show
            // no_more, while 20 leave it unchanged.
            if (displayedPeople.size() < 20) {
                ((MoreHolder) holder).moreView
                        .setText(context.getString(R.string.no_more));
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The footer row is reported too, with position people.size(), so the listener must tell
        // it apart from a person row.
        if (listener != null) {
            int position = (Integer) view.getTag();
            listener.onItemClick(view, position);
        }
    }

    // the last row is the "more" footer
    @Override
    public int getItemViewType(int position) {
        // With 5 people the count is 6, so position 5 gives 5 + 1 == 6 and returns 1 for the
        // footer; positions 0 to 4 return 0.
        if ((position + 1) == getItemCount())
            return 1;
        else
            return 0;
    }

    /**
     * Only the footer's no_more check uses this list, and rows still come from people. No notify
     * call is made here, so the change shows at the next bind.
     */
    public void updatePeople(List<LentivirusBean> people) {
        this.displayedPeople = people;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    /**
     * Holds the views of one person row, looked up once from item_ncd_book when the holder is
     * created.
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
}
