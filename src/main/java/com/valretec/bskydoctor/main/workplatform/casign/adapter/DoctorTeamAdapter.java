/*
 * Shows a list of doctor teams in a RecyclerView, one text row per team with its team name, and
 * reports taps to an optional listener. onCreateViewHolder inflates a row and registers the
 * adapter itself as that row's click listener. onBindViewHolder fills in the name and stores the
 * position in the row's tag, which onClick reads back to tell the listener which team was tapped.
 */
package com.valretec.bskydoctor.main.workplatform.casign.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.casign.bean.ConDoctorTeamVo;

import java.util.List;

public class DoctorTeamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    private Context context;
    private List<ConDoctorTeamVo> items;

    public DoctorTeamAdapter(Context context, List<ConDoctorTeamVo> items) {
        this.context = context;
        this.items = items;
    }
    /**
     * Stays null until setOnItemClickListener is called, and until then taps are ignored.
     */
    private DoctorTeamAdapter.OnItemClickListener itemClickListener = null;


    public void setOnItemClickListener(DoctorTeamAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sign_team_person, viewGroup, false);
        RecyclerView.ViewHolder holder = new DoctorTeamHolder(view);
        // Every row shares this one listener, so each row carries the position it shows in its
        // tag.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // Set again on every bind so the tag always matches the row's current position; onClick
        // casts it back to int.
        viewHolder.itemView.setTag(position);
        ConDoctorTeamVo bean=items.get(position);
        if (viewHolder instanceof DoctorTeamHolder) {
            ((DoctorTeamHolder) viewHolder).nameTv.setText(bean.getTeamName());
        }
    }



    @Override
    public int getItemCount() {
        return items.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so a holder is only reused for
        // the same position.
        return position;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    class DoctorTeamHolder extends RecyclerView.ViewHolder {
        private TextView nameTv;
        public DoctorTeamHolder(View itemView) {
            super(itemView);
            nameTv=itemView.findViewById(R.id.item_sign_team_person_tv);
        }
    }
    // 点击回调接口
    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

}
