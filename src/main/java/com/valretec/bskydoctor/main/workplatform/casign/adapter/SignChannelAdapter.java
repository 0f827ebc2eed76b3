/*
 * Shows sign channels as a RecyclerView list of single text rows, each with the channel's
 * dictName, and reports taps to an optional listener. The adapter registers itself as the click
 * listener on each row it creates. Binding stores the position in the row tag, and onClick passes
 * that position to the listener.
 */
package com.valretec.bskydoctor.main.workplatform.casign.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.papersigin.bean.SignChannelBean;

import java.util.List;

public class SignChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    private Context context;
    private List<SignChannelBean> items;

    public SignChannelAdapter(Context context, List<SignChannelBean> items) {
        this.context = context;
        this.items = items;
    }
    /**
     * Stays null until setOnItemClickListener is called, and until then taps are ignored.
     */
    private SignChannelAdapter.OnItemClickListener itemClickListener = null;


    public void setOnItemClickListener(SignChannelAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Uses the same row layout and text view as the team lists.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sign_team_person, viewGroup, false);
        RecyclerView.ViewHolder holder = new SignChannelHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // Set again on every bind so onClick reports the row's current position.
        viewHolder.itemView.setTag(position);
        SignChannelBean bean=items.get(position);
        if (viewHolder instanceof SignChannelHolder) {
            ((SignChannelHolder) viewHolder).nameTv.setText(bean.getDictName());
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

    class SignChannelHolder extends RecyclerView.ViewHolder {
        private TextView nameTv;
        public SignChannelHolder(View itemView) {
            super(itemView);
            nameTv=itemView.findViewById(R.id.item_sign_team_person_tv);
        }
    }
    // 点击回调接口
    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

}
