/*
 * Shows a RecyclerView list of education types, one text row per bean showing its education name.
 * Each bound item view is tagged with its position, and the adapter acts as the click handler: it
 * reads that tag back and passes it with the view to the registered listener. Clicks are ignored
 * until a listener is set.
 */
package com.valretec.bskydoctor.main.workplatform.followup.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.EducationTypeBean;

import java.util.List;

public class EducationTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    private Context context;
    private List<EducationTypeBean> typeList;

    private EducationTypeAdapter.EducationTypeClickListener clickListener = null;

    public EducationTypeAdapter(Context context, List<EducationTypeBean> typeList) {
        this.context = context;
        this.typeList = typeList;
    }

    public interface EducationTypeClickListener {
        void onItemClick(View v, int position);
    }

    public void setOnItemClickListener(EducationTypeAdapter.EducationTypeClickListener listener){

        this.clickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored here; every row uses the same layout and text view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sign_team_person, parent, false);
        RecyclerView.ViewHolder vh = new EducationTypeViewHolder(view);
        view.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Set again on every bind so that onClick reports the row's current position.
        holder.itemView.setTag(position);
        if (holder instanceof EducationTypeViewHolder) {
            EducationTypeBean typeBean = typeList.get(position);
            ((EducationTypeViewHolder) holder).nameView.setText(typeBean.getEducationName());
        }
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }

    @Override
    public void onClick(View v) {
        if (clickListener!=null) {
            // The tag is the Integer set in onBindViewHolder, so the cast unboxes the bound
            // position.
            clickListener.onItemClick(v, (int)v.getTag());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so a holder is reused only for the same position;
        // a list of 10 types uses 10 view types.
        return position;
    }

    class EducationTypeViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        public EducationTypeViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.item_sign_team_person_tv);
        }
    }
}
