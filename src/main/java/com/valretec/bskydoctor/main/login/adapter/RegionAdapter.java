/*
 * Base adapter for the registration page's region pickers. Each subclass only names the text to
 * show for its item type, and this class inflates the shared row layout, binds that name and
 * reports clicks. Unlike OrganizationAdapter, it keeps the caller's list itself rather than a
 * copy, so edits to that list show once the RecyclerView is notified.
 */
package com.valretec.bskydoctor.main.login.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import java.util.List;

/**
 * 注册页的区划列表(城市、区县、街道): 每行一个区划名称
 */
public abstract class RegionAdapter<T> extends RecyclerView.Adapter<RegionAdapter.ViewHolder> {
    private Context context;
    private List<T> data;
    private OnItemClickListener onItemClickListener;

    protected RegionAdapter(Context context, List<T> data) {
        this.context = context;
        // Stored by reference; null is allowed and gives zero rows.
        this.data = data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_register_area, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.nameTv.setText(nameOf(data.get(position)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is taken when the row is clicked, not when it is bound, so it
                    // follows later inserts or removals.
                    onItemClickListener.onItemClick(v, holder.nameTv, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null data counts as an empty list, so the adapter can exist before the first response
        // arrives.
        return data == null ? 0 : data.size();
    }

    /** The region name shown in a row. */
    protected abstract String nameOf(T item);

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;

        ViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.item_area_name_tv);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, TextView textView, int position);
    }
}
