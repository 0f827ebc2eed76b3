/*
 * Shows family archive records in a RecyclerView with one trailing footer row for paging. The
 * caller's list is kept by reference and grown in place by appendItems, which also records the
 * size of the batch just added. The footer reads that size and the total to pick its text. Each
 * record's fields are decrypted while binding with the key from UserPrefs.getNewCek, and clicks on
 * any row, footer included, go to one ItemClickListener with the bound position.
 */
package com.valretec.bskydoctor.main.workplatform.casign.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.casign.bean.ConFamilyArchiveVo;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.utilkit.lib.common.FormatUtils;

import java.util.List;

/**
 * 家庭档案适配器
 */
public class FamilyArchiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * View types from getItemViewType, where only the last position is the footer.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_FOOTER = 1;
    private Context context;
    private List<ConFamilyArchiveVo> items;
    private int selectedIndex = 0;
    private ItemClickListener listener = null;
    /**
     * Size of the most recent page: the initial list size from the constructor, then the size of
     * each appended batch. A value below 20 makes the footer show the no-more text.
     */
    private int lastPageSize;

    public FamilyArchiveAdapter(Context context, List<ConFamilyArchiveVo> dataList) {
        this.context = context;
        this.items = dataList;
        this.lastPageSize = dataList.size();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_ca_family, parent, false);
            FamilyHolder holder = new FamilyHolder(view);
            // The adapter itself handles clicks for every row, and onClick recovers the position
            // from the view tag set in onBindViewHolder.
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
        // The tag is renewed on every bind because recycled views move between positions. The
        // footer gets a tag too, equal to items.size().
        holder.itemView.setTag(position);
        if (holder instanceof FamilyHolder) {
            final ConFamilyArchiveVo vo = items.get(position);
            // The key is read once and reused for the name, phone and code. The four fields are
            // then cleared so a recycled view never keeps the previous record's text when this
            // record has a null field.
            String cek = UserPrefs.getNewCek(context);
            ((FamilyHolder) holder).nameText.setText("");
            ((FamilyHolder) holder).telText.setText("");
            ((FamilyHolder) holder).numberText.setText("");
            ((FamilyHolder) holder).addressText.setText("");
            if (vo != null) {
                // One try covers all the fields, so a failed decryption leaves the later fields of
                // this row blank.
                try {
                    if (vo.getMasterName() != null) {
                        ((FamilyHolder) holder).nameText.setText(AesUtil.getInstance().decryptIfEnabled(vo.getMasterName(), cek, context));
                    }
                    if (vo.getTelNumber() != null) {
                        String tel = AesUtil.getInstance().decryptIfEnabled(vo.getTelNumber(), cek, context);
                        // An 11-character decrypted number goes through FormatUtils.formatPhone.
                        // Any other length, for example 8 characters, is shown as decrypted.
                        if (tel.length() == 11) {
                            ((FamilyHolder) holder).telText.setText(FormatUtils.formatPhone(tel));
                        }else{
                            ((FamilyHolder) holder).telText.setText(tel);
                        }

                    }
                    if (vo.getFamilyCode() != null) {
                        ((FamilyHolder) holder).numberText.setText(AesUtil.getInstance().decryptIfEnabled(vo.getFamilyCode(), cek, context));
                    }
                    if (vo.getFamilyAddress() != null) {
                        String cek2 = UserPrefs.getNewCek(context);
                        ((FamilyHolder) holder).addressText.setText(AesUtil.getInstance().decryptIfEnabled(vo.getFamilyAddress(), cek2, context));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (holder instanceof MoreHolder) {
            // With fewer than 20 items, or a last loaded page of fewer than 20, the footer shows
            // the no-more text; otherwise the layout's own text stays.
            if (items.size() < 20 || lastPageSize < 20) {
                ((MoreHolder) holder).moreText.setText(context.getString(R.string.no_more));
            }

        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, so an empty list still shows a footer at position 0.
        return items.size() + 1;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The cast relies on the tag set in onBindViewHolder. For the footer the listener
            // receives items.size(), one past the last record, so a listener must range-check
            // before calling items.get.
            listener.onItemClick(v, (int) v.getTag());
        }
    }

    class FamilyHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView telText;
        private TextView numberText;
        private TextView addressText;

        public FamilyHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.ca_family_name_tv);
            telText = itemView.findViewById(R.id.ca_family_tel_tv);
            numberText = itemView.findViewById(R.id.ca_family_number_tv);
            addressText = itemView.findViewById(R.id.ca_family_address_tv);

        }
    }

    class MoreHolder extends RecyclerView.ViewHolder {
        private TextView moreText;

        public MoreHolder(View itemView) {
            super(itemView);
            moreText = itemView.findViewById(R.id.more_tv);
        }
    }

    public interface ItemClickListener {
        void onItemClick(View item, int position);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 5 items getItemCount is 6, so position 5 is the footer and positions 0 to
        // 4 are records.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    public void appendItems(List<ConFamilyArchiveVo> newItems) {
        // newItems goes into the same list passed to the constructor, so the caller's list grows
        // too. An empty batch sets lastPageSize to 0, which turns the footer to no-more.
        items.addAll(newItems);
        lastPageSize = newItems.size();
        // A full rebind makes the footer re-evaluate its text with the new sizes.
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int index){
        // Stores the index and rebinds every row.
        this.selectedIndex=index;
        notifyDataSetChanged();
    }
}
