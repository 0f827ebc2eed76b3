/*
 * Lists people by name in a RecyclerView, one item_sign_team_person row per HLBean. Row taps are
 * forwarded to an OnItemClickListener with the row position, read back from the view tag set at
 * bind time.
 */
package com.valretec.bskydoctor.main.workplatform.ncdfile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.ncdfile.bean.HLBean;

import java.util.List;

public class SignTeamPersonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        View.OnClickListener {
    private Context context;
    private List<HLBean> people;

    private OnItemClickListener listener = null;

    public SignTeamPersonAdapter(Context context, List<HLBean> people) {
        this.context = context;
        this.people = people;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_sign_team_person, parent,
                false);
        PersonHolder holder = new PersonHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        // The entry is fetched before the holder check, so the list must hold one HLBean per
        // position; a null entry would fail on getName.
        HLBean person = people.get(position);
        if (holder instanceof PersonHolder) {
            ((PersonHolder) holder).nameView.setText(person.getName());
        }

    }

    @Override
    public int getItemCount() {
        return people.size();
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // The tag set in onBindViewHolder holds the position, so taps report the row index
            // within people.
            int position = (Integer) view.getTag();
            listener.onItemClick(view, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so RecyclerView only reuses a holder for the same
        // position. onCreateViewHolder ignores the type and inflates the same layout each time.
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    class PersonHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        public PersonHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.item_sign_team_person_tv);

        }
    }

}
