/*
 * Lists residents in a RecyclerView, followed by one footer row that tells whether more pages
 * remain. The caller's list is held by reference. appendItems grows it and records the last page
 * size, which the footer compares with 20 together with the total. Binding decrypts the name, ID
 * card and current address with the key from UserPrefs.getNewCek and derives the sex icon from the
 * decrypted ID card. Row and footer clicks go to one OnItemClickListener with the position stored
 * in the view tag.
 */
package com.valretec.bskydoctor.main.workplatform.casign.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.casign.bean.ResidentInfoVo;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.utilkit.lib.common.FormatUtils;

import java.util.List;

/**
 * 站签居民信息personList适配器
 */
public class PersonListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    public static final int TYPE_ITEM = 0;
    public static final int TYPE_FOOTER = 1;
    private Context context;
    private List<ResidentInfoVo> persons;
    private int selectedIndex = 0;
    private OnItemClickListener listener = null;
    /**
     * Size of the initial list and then of each appended batch. Below 20, the footer shows the
     * no-more text.
     */
    private int lastPageSize;

    public PersonListAdapter(Context context, List<ResidentInfoVo> dataList) {
        this.context = context;
        this.persons = dataList;
        this.lastPageSize = dataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_ca_person, parent, false);
            PersonHolder holder = new PersonHolder(view);
            // Footer and resident rows share this adapter as click handler, and the position comes
            // back through the view tag.
            view.setOnClickListener(this);
            return holder;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_serch_name_list_more, parent, false);
            MoreHolder moreHolder = new MoreHolder(view);
            view.setOnClickListener(this);
            return moreHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Set on every bind so a recycled view reports its current position. The footer's tag is
        // persons.size().
        holder.itemView.setTag(position);
        if (holder instanceof PersonHolder) {
            // Every view, the sex icon included, is reset before filling, so a recycled row shows
            // blanks rather than another resident's data when a field is null or its decryption
            // fails.
            ResidentInfoVo person = persons.get(position);
            ((PersonHolder) holder).nameText.setText("");
            ((PersonHolder) holder).idCardText.setText("");
            ((PersonHolder) holder).addressText.setText("");
            ((PersonHolder) holder).ageText.setText("");
            ((PersonHolder) holder).sexIv.setImageDrawable(null);
            if (person != null) {
                if (person.getName() != null) {
                    // Each field decrypts inside its own try, so a failure on one field leaves
                    // only that field blank and the rest still fill.
                    try {
                        String cek = UserPrefs.getNewCek(context);
                        ((PersonHolder) holder).nameText.setText(AesUtil.getInstance().decryptIfEnabled(person.getName(), cek, context));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (person.getIdcard() != null) {
                    try {
                        ((PersonHolder) holder).idCardText.
                                setText(FormatUtils.formatIdCard(AesUtil.getInstance().decryptIfEnabled(person.getIdcard(), UserPrefs.getNewCek(context), context)));
                        // The gender check works on its own decryption of the ID card. If that
                        // throws after the ID text is set, the icon stays cleared. When
                        // FormatUtils.getGender returns 1 the male icon is shown, and any other
                        // value shows the female icon.
                        String s=AesUtil.getInstance().decryptIfEnabled(person.getIdcard(),UserPrefs.getNewCek(context),context);
                        if(FormatUtils.getGender(s)==1){
                            ((PersonHolder) holder).sexIv.setImageResource(R.drawable.ti_sex_male);
                        }else{
                            ((PersonHolder) holder).sexIv.setImageResource(R.drawable.ti_sex_female);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (person.getCurrentAddress() != null) {
                    try {
                        ((PersonHolder) holder).addressText.setText(AesUtil.getInstance().decryptIfEnabled(person.getCurrentAddress(), UserPrefs.getNewCek(context), context));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Age is shown as stored, without decryption.
                if (person.getAge() != null) {
                    ((PersonHolder) holder).ageText.setText(person.getAge());
                }
            }
        } else if (holder instanceof MoreHolder) {
            // With fewer than 20 residents, or a last loaded page of fewer than 20, the footer
            // shows the no-more text; otherwise the layout's own text stays.
            if (persons.size() < 20 || lastPageSize < 20) {
                ((MoreHolder) holder).moreText.setText(context.getString(R.string.no_more));
            }

        }
    }

    @Override
    public int getItemCount() {
        // Always one more than the residents, for the footer row.
        return persons.size() + 1;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // For the footer the position passed is persons.size(), past the last resident, so
            // listeners must check it before indexing persons.
            listener.onItemClick(v, (int) v.getTag());
        }
    }

    class PersonHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView idCardText;
        private TextView addressText;
        private TextView ageText;
        private ImageView sexIv;

        public PersonHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.ca_serch_person_name_tv);
            idCardText = itemView.findViewById(R.id.item_ca_person_idcard_tv);
            addressText = itemView.findViewById(R.id.item_ca_person_address_tv);
            ageText = itemView.findViewById(R.id.item_ca_person_age_tv);
            sexIv=itemView.findViewById(R.id.item_ca_person_sex_iv);
        }
    }

    class MoreHolder extends RecyclerView.ViewHolder {
        private TextView moreText;

        public MoreHolder(View itemView) {
            super(itemView);
            moreText = itemView.findViewById(R.id.more_tv);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View item, int position);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 0 residents getItemCount is 1 and position 0 is the footer. With 3
        // residents, position 3 is the footer.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    public void appendItems(List<ResidentInfoVo> newItems) {
        // The batch is added to the caller's own list. Its size, 0 for an empty batch, becomes
        // lastPageSize for the footer check.
        persons.addAll(newItems);
        lastPageSize = newItems.size();
        // A full rebind lets the footer pick up the new sizes.
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int index){
        this.selectedIndex=index;
        notifyDataSetChanged();
    }
}
