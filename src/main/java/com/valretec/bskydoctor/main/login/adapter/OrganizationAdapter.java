/*
 * Shows medical organizations on the registration page, one name per row, with further pages added
 * through appendData. It copies any list it is given, so changes to the caller's list never reach
 * it; rows change only through setData or appendData. The enabled flag records whether another
 * page can still be requested. Row clicks go to the listener with the row's current adapter
 * position.
 */
package com.valretec.bskydoctor.main.login.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.login.mode.MedicalInstrumentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册页医疗机构列表，分页加载
 */
public class OrganizationAdapter extends RecyclerView.Adapter<OrganizationAdapter.ViewHolder> {
    private Context context;
    private List<MedicalInstrumentBean.DataBean> data;
    private OnItemClickListener onItemClickListener;
    /**
     * 是否还能加载下一页
     */
    private boolean enabled;

    public OrganizationAdapter(Context context, List<MedicalInstrumentBean.DataBean> data) {
        this.context = context;
        // data must not be null, because the ArrayList copy constructor throws on null.
        this.data = new ArrayList<>(data);
    }

    /**
     * 持有自己的一份列表，页面的列表另行追加
     */
    public void setData(List<MedicalInstrumentBean.DataBean> data) {
        this.data = new ArrayList<>(data);
    }

    public void appendData(List<MedicalInstrumentBean.DataBean> more) {
        // Adds to the adapter's own copy, after the rows already loaded, so earlier positions keep
        // their items.
        this.data.addAll(more);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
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
        holder.nameTv.setText(data.get(position).getOrganizationName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition is read at click time, so the position stays right if
                    // rows shift after binding. It is NO_POSITION (-1) while an update is pending.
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
