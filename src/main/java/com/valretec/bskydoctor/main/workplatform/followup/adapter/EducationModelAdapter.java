/*
 * Feeds a RecyclerView with rows of model beans followed by one footer row. getItemViewType marks
 * only the last position as type 1, so onCreateViewHolder inflates the footer layout there and the
 * model layout everywhere else. Each bound view is tagged with its position, and the adapter's own
 * onClick passes the view and that tag to the registered listener. Model rows read from modelList,
 * while the footer text depends on the size of displayList, which starts as the same list and can
 * be replaced through setDisplayList.
 */
package com.valretec.bskydoctor.main.workplatform.followup.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.EducationModleBean;

import java.util.List;

public class EducationModelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    private Context context;
    private List<EducationModleBean> modelList;

    private EducationModelAdapter.OnItemClickListener clickListener = null;
    /**
     * Read only by the footer's size check; at first it is the same list object as modelList.
     */
    private List<EducationModleBean> displayList;

    public EducationModelAdapter(Context context, List<EducationModleBean> modelList) {
        this.context = context;
        this.modelList = modelList;
        this.displayList = modelList;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public void setOnItemClickListener(EducationModelAdapter.OnItemClickListener listener){

        this.clickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_education_modle, parent, false);
            RecyclerView.ViewHolder vh = new EducationModelViewHolder(view);
            // Both row types route clicks through this adapter's onClick.
            view.setOnClickListener(this);
            return vh;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_serch_name_list_more, parent, false);
            RecyclerView.ViewHolder vh = new MoreViewHolder(view);
            view.setOnClickListener(this);
            return vh;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onClick reports this tag as the position, so it is set again on every bind.
        holder.itemView.setTag(position);
        if (holder instanceof EducationModelViewHolder) {
            // Here the position is always below modelList.size(), because only the last position
            // is the footer.
            EducationModleBean educationModel = modelList.get(position);
            if (educationModel != null) {
                // Each field is set only when it is non-null; a null field leaves whatever text
                // the view already holds.
                if (educationModel.getTitle() != null) {
                    ((EducationModelViewHolder) holder).titleView.setText(educationModel.getTitle());
                }
                if (educationModel.getLifeCycleName() != null) {
                    ((EducationModelViewHolder) holder).lifeView.setText(educationModel.getLifeCycleName());
                }

                if (educationModel.getKnowledgeTypeName() != null) {
                    ((EducationModelViewHolder) holder).knowledgeTypeView.setText(educationModel.getKnowledgeTypeName());
                }
            }

        } else if (holder instanceof MoreViewHolder){
            // With fewer than 20 display items the footer shows the no-more text, for example with
            // 12 items; at 20 or more it keeps its layout's text.
            if (displayList.size() < 20) {
                ((MoreViewHolder) holder).moreTextView.setText(context.getString(R.string.no_more));
            }
        }

    }

    @Override
    public int getItemCount() {
        // one extra row for the "more" footer
        return modelList.size() + 1;
    }

    @Override
    public void onClick(View v) {
        if (clickListener!=null) {
            // The tag is the Integer set during binding, so the cast unboxes the bound position; a
            // footer click reports modelList.size().
            clickListener.onItemClick(v, (int)v.getTag());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 models the count is 6, so position 5 is type 1 and positions 0 to 4 are type 0;
        // an empty list gives only the footer at position 0.
        return position + 1 == getItemCount() ? 1 : 0;
    }

    class EducationModelViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView lifeView;
        private TextView knowledgeTypeView;

        public EducationModelViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title_name_tv);
            lifeView = (TextView) itemView.findViewById(R.id.life_tv);
            knowledgeTypeView = (TextView) itemView.findViewById(R.id.knowledge_type_tv);
        }
    }

    class MoreViewHolder extends RecyclerView.ViewHolder {
        private TextView moreTextView;
        public MoreViewHolder(View itemView) {
            super(itemView);
            moreTextView = (TextView) itemView.findViewById(R.id.more_tv);
        }
    }

    /**
     * Affects only the footer's size check. It does not notify, so the change shows at the next
     * bind of the footer.
     */
    public void setDisplayList(List<EducationModleBean> displayList) {
        this.displayList = displayList;
    }
}
