/*
 * Lists service packages, each with a check box, and ties checking to a server request through
 * PaperSignPresenter, which this adapter creates with itself as the SignMessageView. Checking a
 * box sends submitPaperSign with that package's service id and position. The presenter answers
 * through showMessageAtWithFlag or showMessageAt, which write the position's state into
 * checkedStates and rebind that row. Unchecking is recorded locally only. checkedStates, keyed by
 * adapter position, is what every bind restores and what callers read through getCheckedStates.
 */
package com.valretec.bskydoctor.main.workplatform.casign.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.casign.bean.PackVo;
import com.valretec.bskydoctor.main.workplatform.papersigin.presenter.PaperSignPresenter;
import com.valretec.bskydoctor.main.workplatform.papersigin.presenter.SignMessageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务包列表适配器
 */
public class ServicePackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener,SignMessageView {

    private Context context;
    private List<PackVo> packs;
    private OnItemClickListener listener = null;
    private PaperSignPresenter presenter;
    private String userId;
    private String token;
    /**
     * Map from position to checked state. A position that was never bound has no entry until
     * onBindViewHolder stores false for it.
     */
    private Map<Integer,Boolean> checkedStates=new HashMap<>();

    public ServicePackageAdapter(Context context, List<PackVo> packs,String userId,String token) {
        this.context = context;
        this.packs = packs;
        this.userId=userId;
        this.token=token;
        // userId and token are kept here so every check request can pass them to the presenter.
        presenter=new PaperSignPresenter(this);

    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void showMessageAtWithFlag(String msg, int index,boolean flag) {
        // The flag reported by the presenter becomes the stored state for index, and only that row
        // rebinds to show it.
        checkedStates.put(index,flag);
        notifyItemChanged(index);

    }
    @Override
    public void showMessageAt(String msg, int index) {
        // A reply on this path always leaves the box unchecked. For example, a box just ticked at
        // position 2 shows unticked after the rebind.
        checkedStates.put(index,false);
        notifyItemChanged(index);

    }

    @Override
    public void showMessage(String msg) {

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ca_service_package, parent, false);
        ServicePackageHolder holder = new ServicePackageHolder(view);
        view.setOnClickListener(this);
        return holder;


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        if (holder instanceof ServicePackageHolder) {
            final PackVo pack = packs.get(position);
            if (pack != null) {
                if (pack.getServiceName() != null) {
                    ((ServicePackageHolder) holder).nameText.setText(pack.getServiceName());
                }
                if (pack.getFee() != null) {
                    ((ServicePackageHolder) holder).priceText.setText("￥"+String.format("%.2f",Double.parseDouble(pack.getFee())));

                }
                if (pack.getAppObject() != null) {
                    ((ServicePackageHolder) holder).validPeriodText.setText(pack.getAppObject());
                }
            }

            // The old listener is detached first, so restoring the stored state does not fire it.
            ((ServicePackageHolder) holder).checkBox.setOnCheckedChangeListener(null);
            // A missing entry is stored as false, so the setChecked call below never unboxes null.
            if(checkedStates.get(position)==null){
                checkedStates.put(position,false);
            }
            ((ServicePackageHolder) holder).checkBox.setChecked(checkedStates.get(position));

            ((ServicePackageHolder) holder).checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unchecking writes false at once. Checking leaves the map as it is and waits
                    // for the presenter, so until the reply the box shows checked while the map
                    // still holds false.
                    if(!isChecked){
                        checkedStates.put(position,isChecked);
                    }else{
                        presenter.submitPaperSign(userId,token,pack.getServiceId(),position,isChecked);
                    }

                }
            });


        }
    }

    @Override
    public int getItemCount() {
        // One row per package, with no footer row.
        return packs.size();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The position comes from the tag written in onBindViewHolder.
            listener.onItemClick(v, (int) v.getTag());
        }
    }

    class ServicePackageHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView priceText;
        private CheckBox checkBox;
        private TextView validPeriodText;

        public ServicePackageHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.ca_service_package_name_tv);
            priceText = itemView.findViewById(R.id.ca_service_package_pice_tv);
            checkBox = itemView.findViewById(R.id.ca_service_pac_cb);
            validPeriodText=itemView.findViewById(R.id.ca_valid_period_tv);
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

    // every position is its own view type, so holders are never reused for another position
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void setChecked(int position) {
        // Marks a package checked without any server request and rebinds only that row.
        checkedStates.put(position,true);
        notifyItemChanged(position);
    }

    public Map<Integer,Boolean> getCheckedStates(){
        // Returns the live map, so changes made by the caller affect what later binds show.
        return checkedStates;
    }

    public void appendItems(List<PackVo> newItems) {
        // Appended packs take positions after the existing ones, so stored states of earlier
        // positions still match their packs.
        packs.addAll(newItems);
        notifyDataSetChanged();
    }

    public void refresh(int position){
        // Rebinds all rows, and each row reads its check state back from checkedStates.
        notifyDataSetChanged();
    }
}
