/*
 * Shows transaction rows in a RecyclerView, followed by one extra row at the end whose click asks
 * for more. Positions below items.size() are data rows and position items.size() is the trailing
 * row, so the count is always one more than the list size. addItems appends new pages to the same
 * list, which moves the trailing row down.
 */
package com.valretec.bskydoctor.main.mine.transaction;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.mine.model.TransactionDetailsModel;

import java.util.List;

/**
 * 交易明细列表：每条交易一行，最后一行是“加载更多”（more_relativelayout），点击交给 ItemClickListener
 */
public class TransactionDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_MORE = 1;

    private Context context;
    /**
     * This is the caller's list itself, not a copy; addItems adds to it, so the caller sees the
     * new rows too.
     */
    private List<TransactionDetailsModel> items;
    private ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public TransactionDetailsAdapter(Context context, List<TransactionDetailsModel> items) {
        this.context = context;
        this.items = items;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 追加下一页的数据
     */
    public void addItems(List<TransactionDetailsModel> models) {
        // Example: with 3 rows the trailing row sits at position 3; adding 2 inserts positions 3
        // and 4 and moves the trailing row to 5.
        int start = items.size();
        items.addAll(models);
        notifyItemRangeInserted(start, models.size());
    }

    @Override
    public int getItemViewType(int position) {
        return position == items.size() ? TYPE_MORE : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // The +1 is the trailing row, so an empty list still shows that row alone at position 0.
        return items.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MORE) {
            return new MoreHolder(LayoutInflater.from(context).inflate(R.layout.item_transaction_more, parent, false));
        }
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_transaction_details, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Data rows are filled from the model at the same position; the trailing row has no data
        // and only gets the click handler.
        if (holder instanceof ItemHolder) {
            TransactionDetailsModel model = items.get(position);
            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.nameTv.setText(model.getTradeName());
            itemHolder.timeTv.setText(model.getTradeTime());
            itemHolder.amountTv.setText(model.getTradeAmount());
        } else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // getAdapterPosition is read at click time, so it reports the trailing
                        // row's current position, which equals the row count at that moment.
                        itemClickListener.onItemClick(v, holder.getAdapterPosition());
                    }
                }
            });
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView timeTv;
        TextView amountTv;

        ItemHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.trade_name_tv);
            timeTv = (TextView) itemView.findViewById(R.id.trade_time_tv);
            amountTv = (TextView) itemView.findViewById(R.id.trade_amount_tv);
        }
    }

    static class MoreHolder extends RecyclerView.ViewHolder {
        MoreHolder(View itemView) {
            super(itemView);
        }
    }
}
