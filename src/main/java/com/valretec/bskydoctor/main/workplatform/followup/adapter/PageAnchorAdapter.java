/*
 * Lists page anchor entries, one row per PageAnchorItem with no empty or footer rows. Each row
 * shows the item's name in a color chosen by its check flag, and taps are passed by position to an
 * OnItemClickListener.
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
import com.valretec.bskydoctor.entity.PageAnchorItem;

import java.util.List;

/**
 * Description：
 * 锚点列表
 */

public class PageAnchorAdapter extends RecyclerView.Adapter{
    /**
     * Held by reference and read on each bind, so changing an item's check flag and notifying the
     * adapter recolors its row.
     */
    private List<PageAnchorItem> items;
    private Context context;

    private OnItemClickListener itemClickListener;

    public PageAnchorAdapter(Context context, List<PageAnchorItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_page_anchor, null);
        return new AnchorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder == null){
            return;
        }

        if (holder instanceof AnchorViewHolder){
            AnchorViewHolder anchorViewHolder = (AnchorViewHolder) holder;

            // The click handler is set before the null check below, so a row for a null item still
            // reports taps.
            anchorViewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null){
                        itemClickListener.onItemClick(position);
                    }
                }
            });

            PageAnchorItem item = items.get(position);
            if (item == null){
                return;
            }

            if (!TextUtils.isEmpty(item.getItemName())){
                anchorViewHolder.nameText.setText(item.getItemName());
            }

            // A check value of exactly 1 gets the highlight color and any other value the normal
            // text color; both branches set a color so a recycled row is always reset.
            if (items.get(position).getIsCheckInt() == 1){
                anchorViewHolder.nameText.setTextColor(context.getResources().getColor(R.color.login_button_normal));
            }else {
                anchorViewHolder.nameText.setTextColor(context.getResources().getColor(R.color.login_type_text_normal));
            }
        }

    }

    /**
     * Equal to the list size, with no extra rows for empty or footer states.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    class AnchorViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText; //锚点项名称

        public AnchorViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.name_tv);
        }

        public View getItemView(){return itemView;}
    }

    /**
     * Receives the adapter position of the tapped anchor row.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
