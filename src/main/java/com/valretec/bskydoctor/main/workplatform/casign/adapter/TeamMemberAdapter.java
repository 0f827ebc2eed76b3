/*
 * Shows team members as a RecyclerView list of single text rows and reports taps to an optional
 * listener. Each member name is decrypted with the key from UserPrefs before display. The adapter
 * is the click listener of every row it creates. Binding stores the position in the row tag, and
 * onClick hands that position to the listener.
 */
package com.valretec.bskydoctor.main.workplatform.casign.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.bskydoctor.main.workplatform.casign.bean.ConTeamMemberVo;

import java.util.List;

public class TeamMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    private Context context;
    private List<ConTeamMemberVo> items;

    public TeamMemberAdapter(Context context, List<ConTeamMemberVo> items) {
        this.context = context;
        this.items = items;
    }
    /**
     * Stays null until setOnItemClickListener is called, and until then taps are ignored.
     */
    private TeamMemberAdapter.OnItemClickListener itemClickListener = null;


    public void setOnItemClickListener(TeamMemberAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sign_team_person, viewGroup, false);
        RecyclerView.ViewHolder holder = new TeamMemberHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // Set again on every bind so onClick reports the row's current position.
        viewHolder.itemView.setTag(position);
        ConTeamMemberVo bean=items.get(position);
        if (viewHolder instanceof TeamMemberHolder) {
            try{
                ((TeamMemberHolder) viewHolder).nameTv.setText(AesUtil.getInstance().decryptIfEnabled(bean.getMemberName(), UserPrefs.getNewCek(context),context));
            }catch (Exception e){
                // If decryption throws, the text view keeps whatever it showed before and the row
                // is still displayed.
                e.printStackTrace();
            }

        }
    }



    @Override
    public int getItemCount() {
        return items.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are reused only for the same position.
        return position;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    class TeamMemberHolder extends RecyclerView.ViewHolder {
        private TextView nameTv;
        public TeamMemberHolder(View itemView) {
            super(itemView);
            nameTv=itemView.findViewById(R.id.item_sign_team_person_tv);
        }
    }
    // 点击回调接口
    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

}
