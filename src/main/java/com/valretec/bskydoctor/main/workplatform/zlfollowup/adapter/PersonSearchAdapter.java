/*
 * Feeds the search-result list. Each person in the given list becomes a row, followed by one
 * footer row while hasMore is true, and an empty or null list shows a single empty-view row
 * instead. getItemCount and getItemViewType follow the same rules, so positions below
 * persons.size() are people and the one after them is the footer. The owning screen sets hasMore
 * and the click listener. Because person rows come first, the position passed to onItemClick is
 * also the index in persons.
 */
package com.valretec.bskydoctor.main.workplatform.zlfollowup.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.util.CommonUtils;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.entity.ZLPersonInfo;

import java.util.List;

public class PersonSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    /**
     * View types returned by getItemViewType and used by onCreateViewHolder to pick the layout.
     */
    private final static int TYPE_ITEM = 0;
    private final static int TYPE_FOOT = 1;
    private final static int TYPE_EMPTY = 2;
    private List<ZLPersonInfo> persons;
    /**
     * Starts true, so a footer row follows the people until the caller calls setHasMore(false).
     */
    private boolean hasMore = true;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private OnItemClickListener listener = null;

    public PersonSearchAdapter(Context context, List<ZLPersonInfo> persons) {
        this.context = context;
        this.persons = persons;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Empty and footer rows use fixed layouts and get no data in onBindViewHolder.
        if(viewType == TYPE_EMPTY) {
            return new EmptyViewHolder(LayoutInflater.from(context).inflate(R.layout.view_empty, parent, false));
        }else if(viewType == TYPE_FOOT) {
            return new FootViewHolder(LayoutInflater.from(context).inflate(R.layout.view_foot_recycleview, parent, false));
        }else {
            return new PersonViewHolder(LayoutInflater.from(context).inflate(R.layout.item_serch_name_list, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Only person rows are bound; footer and empty holders are skipped.
        if(holder instanceof PersonViewHolder) {
            PersonViewHolder personHolder = (PersonViewHolder) holder;
            // The click listener is set again on every bind so a recycled row reports its current
            // position.
            personHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null)
                        listener.onItemClick(v, position);
                }
            });

            // An empty field clears the view, so a recycled row shows no earlier text.
            ZLPersonInfo t = persons.get(position);
            if(!TextUtils.isEmpty(t.getName()))
                personHolder.nameView.setText(t.getName());
            else
                personHolder.nameView.setText("");
            if(!TextUtils.isEmpty(t.getAge()))
                personHolder.ageView.setText(t.getAge());
            else
                personHolder.ageView.setText("");
            if(!TextUtils.isEmpty(t.getAddress()))
                personHolder.addressView.setText(t.getAddress());
            else
                personHolder.addressView.setText("");
            if(!TextUtils.isEmpty(t.getCardId())) {
                // The card number is shown only after CommonUtils.maskSensitiveText processes it.
                personHolder.idCardView.setText(CommonUtils.maskSensitiveText(t.getCardId()));
            }else {
                personHolder.idCardView.setText("");
            }

            // Only a gender of "1" shows the male icon; any other value, including an empty one,
            // shows the female icon.
            if(!TextUtils.isEmpty(t.getGender()) && t.getGender().equals("1")) {
                personHolder.sexIcon.setImageResource(R.drawable.ti_sex_male);
            }else {
                personHolder.sexIcon.setImageResource(R.drawable.ti_sex_female);
            }

        }
    }

    @Override
    public int getItemCount() {
        // The empty case gives one row for the empty view. Otherwise, for example, 10 people with
        // hasMore give 11 rows, and 3 people without it give 3.
        if(persons == null || persons.size() == 0) {
            return 1;
        }else {
            if (hasMore) {
                return persons.size() + 1;
            }else {
                return persons.size();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(persons == null || persons.size() == 0) {
            return TYPE_EMPTY;
        }else {
            // A position at or past persons.size() can only be the footer, since getItemCount adds
            // at most one row beyond the people.
            if(position < persons.size()) {
                return TYPE_ITEM;
            }else {
                return TYPE_FOOT;
            }
        }

    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * Holds the views of one person row; getItemView exposes the row root for the click listener.
     */
    class PersonViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private ImageView sexIcon;
        private TextView ageView;
        private TextView idCardView;
        private TextView addressView;
        public PersonViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name_search_tv);
            sexIcon = (ImageView) itemView.findViewById(R.id.sex_search_iv);
            ageView = (TextView) itemView.findViewById(R.id.age_search_tv);
            idCardView = (TextView) itemView.findViewById(R.id.idcard_search_tv);
            addressView = (TextView) itemView.findViewById(R.id.address_search_tv);
        }

        public View getItemView() {
            return itemView;
        }
    }

    class FootViewHolder extends RecyclerView.ViewHolder {

        public FootViewHolder(View itemView) {
            super(itemView);
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Implemented by the owning screen to react to a tap on a person row at the given adapter
     * position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }





}
