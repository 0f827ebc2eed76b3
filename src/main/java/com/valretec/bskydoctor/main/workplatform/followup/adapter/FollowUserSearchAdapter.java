/*
 * Shows user search results: getItemCount and getItemViewType give a single empty row when the
 * list is null or empty, otherwise one row per user plus a footer while showFoot is set.
 * onBindViewHolder decrypts each user's name, ID card and current address with the key from
 * UserPrefs, derives the age from the decrypted ID card and shows the card number through
 * CommonUtils.maskSensitiveText. Row taps go to an OnItemClickListener with the tapped view and
 * its position.
 */
package com.valretec.bskydoctor.main.workplatform.followup.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.CommonUtils;
import com.valretec.bskydoctor.util.DateUtil;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.bskydoctor.entity.FollowUserInfo;

import java.util.List;

/**
 * Description：搜索随访用户列表
 */

public class FollowUserSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    /**
     * Held by reference, so changes the caller makes to this list show up after a notify.
     */
    private List<FollowUserInfo> users;
    private Context context;

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOT = 1;
    private static final int TYPE_EMPTY = 2;

    /**
     * Adds one footer row after the users; ignored while the list is empty, and setting it does
     * not notify the RecyclerView.
     */
    private boolean showFoot = true;

    public FollowUserSearchAdapter(Context context, List<FollowUserInfo> users) {
        this.context = context;
        this.users = users;
    }

    /**
     * Null until set, and row taps are ignored while it is null.
     */
    private OnItemClickListener itemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;

    }

    @Override
    public void onClick(View v) {

    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY){
            View emptyView = LayoutInflater.from(context).inflate(R.layout.view_empty, null);
            return new EmptyViewHolder(emptyView);
        }

        if (viewType == TYPE_FOOT){
            View footView = LayoutInflater.from(context).inflate(R.layout.view_foot_recycleview, null);
            return new FootViewHolder(footView);
        }

        View view = LayoutInflater.from(context).inflate(R.layout.item_serch_name_list, null);
        return new SearchUserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Only user rows are bound; the empty and footer rows are static layouts.
        if (holder instanceof SearchUserViewHolder){
            ((SearchUserViewHolder)holder).getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null){
                        itemClickListener.onItemClick(view, position);
                    }
                }
            });

            // The fields are cleared before decrypting because the holder may be recycled from
            // another row.
            FollowUserInfo user = users.get(position);
            ((SearchUserViewHolder)holder).nameText.setText("");
            ((SearchUserViewHolder)holder).ageText.setText("");
            ((SearchUserViewHolder)holder).addressText.setText("");
            ((SearchUserViewHolder)holder).idCardText.setText("");
            ((SearchUserViewHolder)holder).sexIcon.setImageDrawable(null);
            // One try block covers every field, so a failure stops all the fields after it, which
            // stay cleared; if the address fails to decrypt, neither the ID card text nor the sex
            // icon is set for this row.
            try {
                String cek = UserPrefs.getNewCek(context);

                //姓名
                if (!TextUtils.isEmpty(user.getName())){
                    ((SearchUserViewHolder)holder).nameText.setText(AesUtil.getInstance().decryptIfEnabled(user.getName(), cek, context));
                }

                //年龄
                if (!TextUtils.isEmpty(user.getIdCard())){
                    ((SearchUserViewHolder)holder).ageText.setText(DateUtil.getAgeFromIdCard(AesUtil.getInstance().decryptIfEnabled(user.getIdCard(), cek, context))
                            + context.getString(R.string.age_unit));
                }

                //地址
                if (!TextUtils.isEmpty(user.getCurrentAddress())){
                    String address = AesUtil.getInstance().decryptIfEnabled(user.getCurrentAddress(), cek, context);
                    ((SearchUserViewHolder)holder).addressText.setText(address);
                }

                //身份证号
                if (!TextUtils.isEmpty(user.getIdCard())){
                    ((SearchUserViewHolder)holder).idCardText.setText(CommonUtils.maskSensitiveText(AesUtil.getInstance().decryptIfEnabled(user.getIdCard(), cek, context)));
                }

                // The sex is compared with the localized male string resource, not a code; an
                // empty or any other value shows the female icon.
                if (!TextUtils.isEmpty(user.getSex()) && user.getSex().equals(context.getString(R.string.sex_male))){
                    ((SearchUserViewHolder)holder).sexIcon.setImageResource(R.drawable.ti_sex_male);
                } else {
                    ((SearchUserViewHolder)holder).sexIcon.setImageResource(R.drawable.ti_sex_female);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        if (users == null || users.size() == 0){
            return 1;
        }
        if (showFoot) {
            return users.size() + 1; // 加一条footView
        }else {
            return users.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (users == null || users.size() == 0){
            return TYPE_EMPTY;
        }
        if (position < users.size()){
            return TYPE_ITEM;
        }else {
            return TYPE_FOOT;
        }
    }

    public boolean isShowFoot() {
        return showFoot;
    }

    public void setShowFoot(boolean showFoot) {
        this.showFoot = showFoot;
    }


    class EmptyViewHolder extends RecyclerView.ViewHolder{

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    class FootViewHolder extends RecyclerView.ViewHolder{
        public FootViewHolder(View itemView) {
            super(itemView);
        }
    }

    class SearchUserViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText; //姓名
        private ImageView sexIcon; //性别
        private TextView ageText; //年龄
        private TextView idCardText; //身份证号
        private TextView addressText; //地址

        public SearchUserViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.name_search_tv);
            sexIcon = (ImageView) itemView.findViewById(R.id.sex_search_iv);
            ageText = (TextView) itemView.findViewById(R.id.age_search_tv);
            idCardText = (TextView) itemView.findViewById(R.id.idcard_search_tv);
            addressText = (TextView) itemView.findViewById(R.id.address_search_tv);
        }

        public View getItemView() {
            return itemView;
        }
    }

    /**
     * Receives the tapped row view and its adapter position.
     */
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }
}
