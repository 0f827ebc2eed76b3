package com.valretec.bskydoctor.main.login.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.login.mode.StreetBean;

import java.util.List;

/**
 * 注册页街道列表
 */
public class StreetAdapter extends RecyclerView.Adapter<StreetAdapter.ViewHolder> {
    private Context context;
    private List<StreetBean.DataBean> data;
    private OnItemClickListener onItemClickListener;

    public StreetAdapter(Context context, List<StreetBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setData(List<StreetBean.DataBean> data) {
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
        holder.nameTv.setText(data.get(position).getDivisionName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.nameTv, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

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
