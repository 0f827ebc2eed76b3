/*
 * Shows a list of ResidentInfo in a RecyclerView with three kinds of row: one placeholder row when
 * the list is null or empty, one resident row per entry, and an optional footer after the last
 * entry. getItemCount and getItemViewType must stay in step: the count adds one slot for the
 * footer, and getItemViewType maps every position past the list to the footer. onBindViewHolder
 * fills only resident rows. It decrypts name, ID number, phone and address through AesUtil with a
 * key read from UserPrefs, masks the ID and phone, and derives the age from the decrypted ID.
 * Clicks on a resident row are passed to an optional ItemClickListener.
 */
package com.valretec.bskydoctor.main.workplatform.residentmanage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.DateUtil;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.bskydoctor.util.CommonUtils;
import com.valretec.bskydoctor.main.workplatform.residentmanage.entity.ResidentInfo;

import java.util.List;

/**
 * Resident list adapter
 */

public class ResidentAdapter extends RecyclerView.Adapter{

    private Context context;
    /**
     * Stored as passed in; null or empty makes the adapter show only the placeholder row.
     */
    private List<ResidentInfo> residents;

    /**
     * Returned by getItemViewType and matched in onCreateViewHolder to choose a layout and holder.
     */
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_FOOTER = 1;
    private static final int VIEW_TYPE_EMPTY = 2;


    /**
     * Together with the list size, showFooter decides getItemCount, but it has no effect while the
     * list is empty.
     */
    public boolean isShowFooter() {
        return showFooter;
    }

    /**
     * Does not notify the RecyclerView, so the added or removed footer row appears only after the
     * caller refreshes the adapter.
     */
    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    /**
     * Defaults to true, so a footer row follows the residents unless setShowFooter(false) is
     * called.
     */
    private boolean showFooter = true;
    private DoctorApi dataService;

    public interface ItemClickListener{
        void onItemClick(int position, ResidentInfo residentInfo);
    }

    private ItemClickListener itemClickListener;

    /**
     * The data list is not copied; later changes to it by the caller are read at the next count or
     * bind.
     */
    public ResidentAdapter(Context context, List<ResidentInfo> data) {
        this.context = context;
        residents = data;

        dataService = new DoctorApi(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The empty check comes first, so with no residents position 0 is the placeholder even
        // when showFooter is true.
        if(residents == null || residents.size() == 0){
            return VIEW_TYPE_EMPTY;
        }else if(position < residents.size()){
            return VIEW_TYPE_ITEM;
        }

        // With getItemCount as written, only position residents.size() reaches here, and only when
        // showFooter is true.
        return VIEW_TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Views are inflated against the parent without attaching, so the layout params on each
        // XML root are applied.
        if(viewType == VIEW_TYPE_EMPTY){
            // The third argument false inflates against parent for its layout params without
            // attaching, which RecyclerView requires because it attaches item views itself.
            return new EmptyViewHolder(LayoutInflater
                    .from(context)
                    .inflate(R.layout.view_empty, parent, false));
        }else if(viewType == VIEW_TYPE_FOOTER){
            return new FooterViewHolder(LayoutInflater
                    .from(context)
                    .inflate(R.layout.view_foot_recycleview, parent, false));
        }else{
            return new ResidentViewHolder(LayoutInflater
                    .from(context)
                    .inflate(R.layout.item_resident_manage, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder == null){
            return ;
        }
        // Footer and placeholder rows have nothing to bind; only resident rows get data and a
        // click listener.
        if(holder instanceof ResidentViewHolder){
            ((ResidentViewHolder)holder).getContentView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener != null){
                        itemClickListener.onItemClick(position, residents.get(position));
                    }
                }
            });

            // Any exception in the binding below is printed and swallowed, so the fields after the
            // failing one keep whatever the recycled view last showed.
            try {
                ResidentInfo residentInfo = residents.get(position);
                // The key is read once per bind and passed to every decryptIfEnabled call below.
                // Age comes from DateUtil applied to the decrypted ID, and masking is applied
                // after decryption, so CommonUtils.maskSensitiveText works on the decrypted text.
                String mNewCk = UserPrefs.getNewCek(context);

                if (residentInfo == null) {
                    // A null entry leaves the row showing the previous resident's data, apart from
                    // the click listener set above.
                    return;
                }

                //客户姓名
                if(TextUtils.isEmpty(residentInfo.getName()))
                    ((ResidentViewHolder)holder).nameTv.setText("-");
                else
                    ((ResidentViewHolder)holder).nameTv.setText(AesUtil.getInstance().decryptIfEnabled(residentInfo.getName(), mNewCk, context) );
                //客户性别
                if(TextUtils.isEmpty(residentInfo.getGender()))
                    ((ResidentViewHolder)holder).sexTv.setText("-");
                else
                    ((ResidentViewHolder)holder).sexTv.setText(residentInfo.getGender());
                //客户年龄
                if(TextUtils.isEmpty(residentInfo.getCardId()))
                    ((ResidentViewHolder)holder).ageTv.setText("-");
                else
                    ((ResidentViewHolder)holder).ageTv.setText(  DateUtil.getAgeFromIdCard(AesUtil.getInstance().decryptIfEnabled(residentInfo.getCardId(), mNewCk, context)) + context.getString(R.string.age_unit) ) ;
                //我的标签
                if(TextUtils.isEmpty(residentInfo.getTG())){
                    ((ResidentViewHolder)holder).hyIcon.setVisibility(View.GONE);
                }else {
                    ((ResidentViewHolder)holder).hyIcon.setVisibility(View.VISIBLE);
                }
                // Like hyIcon with getTG(), each symptom icon is visible whenever its field is
                // non-empty, whatever the value; ResidentPresenter.getChronicDiseases instead
                // requires an exact label match, so the two can disagree.
                if(TextUtils.isEmpty(residentInfo.getTT())){
                    ((ResidentViewHolder)holder).dbIcon.setVisibility(View.GONE);
                }else {
                    ((ResidentViewHolder)holder).dbIcon.setVisibility(View.VISIBLE);
                }
                if(TextUtils.isEmpty(residentInfo.getTJ())){
                    ((ResidentViewHolder)holder).miIcon.setVisibility(View.GONE);
                }else {
                    ((ResidentViewHolder)holder).miIcon.setVisibility(View.VISIBLE);
                }
                // From here the remaining fields follow one pattern: "-" when empty, otherwise the
                // value shown as returned or after decryption; the two completion fields use the
                // finished color only when the text equals status_finished, the not-finished color
                // for any other text, and the normal color when empty.
                if(TextUtils.isEmpty(residentInfo.getTH())){
                    ((ResidentViewHolder)holder).tuIcon.setVisibility(View.GONE);
                }else {
                    ((ResidentViewHolder)holder).tuIcon.setVisibility(View.VISIBLE);
                }
                //身份证号
                if(TextUtils.isEmpty(residentInfo.getCardId()))
                    ((ResidentViewHolder)holder).idCardTv.setText("-");
                else
                    ((ResidentViewHolder)holder).idCardTv.setText(  CommonUtils.maskSensitiveText(AesUtil.getInstance().decryptIfEnabled(residentInfo.getCardId(), mNewCk, context))  );

                //电话号码
                if(TextUtils.isEmpty(residentInfo.getTelphone()))
                    ((ResidentViewHolder)holder).phoneTv.setText("-");
                else
                    ((ResidentViewHolder)holder).phoneTv.setText(   CommonUtils.maskSensitiveText(AesUtil.getInstance().decryptIfEnabled(residentInfo.getTelphone(), mNewCk, context))   );
                //档案状态
                if(TextUtils.isEmpty(residentInfo.getHrStatus()))
                    ((ResidentViewHolder)holder).archiveStatusTv.setText("-");
                else
                    ((ResidentViewHolder)holder).archiveStatusTv.setText(residentInfo.getHrStatus());
                //档案完善状态
                if(TextUtils.isEmpty(residentInfo.getSophistication())) {
                    ((ResidentViewHolder) holder).archiveFinishTv.setText("-");
                    ((ResidentViewHolder) holder).archiveFinishTv.setTextColor(context.getResources()
                            .getColor(R.color.login_type_text_normal));
                } else if( residentInfo.getSophistication().equals(context.getResources().getString(R.string.status_finished)) ) {
                    ((ResidentViewHolder) holder).archiveFinishTv.setText(residentInfo.getSophistication());
                    ((ResidentViewHolder) holder).archiveFinishTv.setTextColor(context.getResources()
                            .getColor(R.color.color_status_finished));
                } else {
                    ((ResidentViewHolder) holder).archiveFinishTv.setText(residentInfo.getSophistication());
                    ((ResidentViewHolder) holder).archiveFinishTv.setTextColor(context.getResources()
                            .getColor(R.color.color_status_not_finished));
                }
                //最近体检时间
                if(TextUtils.isEmpty(residentInfo.getLastTime()))
                    ((ResidentViewHolder)holder).lastExamTv.setText("-");
                else
                    ((ResidentViewHolder)holder).lastExamTv.setText(residentInfo.getLastTime());
                //体检表完善状态
                if(TextUtils.isEmpty(residentInfo.getHmperfect())) {
                    ((ResidentViewHolder) holder).examFinishTv.setText("-");
                    ((ResidentViewHolder) holder).examFinishTv.setTextColor(context.getResources()
                            .getColor(R.color.login_type_text_normal));
                } else if( residentInfo.getHmperfect().equals(context.getResources().getString(R.string.status_finished)) ) {
                    ((ResidentViewHolder) holder).examFinishTv.setText(residentInfo.getHmperfect());
                    ((ResidentViewHolder) holder).examFinishTv.setTextColor(context.getResources()
                            .getColor(R.color.color_status_finished));
                } else {
                    ((ResidentViewHolder) holder).examFinishTv.setText(residentInfo.getHmperfect());
                    ((ResidentViewHolder) holder).examFinishTv.setTextColor(context.getResources()
                            .getColor(R.color.color_status_not_finished));
                }
                //居住地址
                if(TextUtils.isEmpty(residentInfo.getAddress()))
                    ((ResidentViewHolder)holder).addressTv.setText("-");
                else
                    ((ResidentViewHolder)holder).addressTv.setText(   AesUtil.getInstance().decryptIfEnabled(residentInfo.getAddress(), mNewCk, context)  );

                //个人档案编码
                if(TextUtils.isEmpty(residentInfo.getPersonCode()))
                    ((ResidentViewHolder)holder).archiveCodeTv.setText("-");
                else
                    ((ResidentViewHolder)holder).archiveCodeTv.setText(residentInfo.getPersonCode());
                //自定义编号
                if(TextUtils.isEmpty(residentInfo.getCustomNumber()))
                    ((ResidentViewHolder)holder).customizeCodeTv.setText("-");
                else
                    ((ResidentViewHolder)holder).customizeCodeTv.setText(residentInfo.getCustomNumber());
                //健康卡状态
                String healthCardState = residentInfo.getHealthCardState();
                // Code "1" shows not applied, "2" shows not activated and "3" shows activated,
                // each in its own color. An empty or unknown state shows "-".
                if(TextUtils.isEmpty(healthCardState)) {
                    ((ResidentViewHolder)holder).healthyCardTv.setText("-");
                    ((ResidentViewHolder) holder).healthyCardTv.setTextColor(context.getResources()
                            .getColor(R.color.color_black_333333));
                }
                else{
                    // Text and color are set in every branch, including the fallback, because a
                    // recycled view would otherwise keep the previous resident's state and color.
                    if( healthCardState.equals("1") ){
                        ((ResidentViewHolder)holder).healthyCardTv.setText(context.getResources().getString(R.string.not_apply));
                        ((ResidentViewHolder) holder).healthyCardTv.setTextColor(context.getResources()
                                .getColor(R.color.color_status_not_finished));
                    }
                    else if( healthCardState.equals("2") ){
                        ((ResidentViewHolder)holder).healthyCardTv.setText(context.getResources().getString(R.string.not_activation));
                        ((ResidentViewHolder) holder).healthyCardTv.setTextColor(context.getResources()
                                .getColor(R.color.version_update_btn_bg));
                    }
                    else if( healthCardState.equals("3") ){
                        ((ResidentViewHolder)holder).healthyCardTv.setText(context.getResources().getString(R.string.have_activation));
                        ((ResidentViewHolder) holder).healthyCardTv.setTextColor(context.getResources()
                                .getColor(R.color.color_status_finished));
                    }
                    else {
                        ((ResidentViewHolder)holder).healthyCardTv.setText("-");
                        ((ResidentViewHolder) holder).healthyCardTv.setTextColor(context.getResources()
                                .getColor(R.color.color_black_333333));
                    }

                }

            }catch (Exception e){
                // Caught at the level of the whole row, so one bad field does not crash the list;
                // the row is left partly filled.
                e.printStackTrace();
            }


        }
    }

    @Override
    public int getItemCount() {
        // The placeholder takes one slot when there is no data, and the footer adds one slot
        // otherwise; for example, 10 residents with showFooter true gives 11 items, with position
        // 10 as the footer.
        if(residents == null || residents.size() == 0){
            return 1;
        }else if(showFooter){
            return residents.size() + 1;
        }else{
            return residents.size();
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Looks up every field view once when the holder is created, so binding does no view searches;
     * views come from item_resident_manage.
     */
    class ResidentViewHolder extends RecyclerView.ViewHolder{

        private TextView nameTv;
        private TextView sexTv;
        private TextView ageTv;
        private ImageView hyIcon;
        private ImageView dbIcon;
        private ImageView miIcon;
        private ImageView tuIcon;
        private TextView idCardTv;
        private TextView phoneTv;
        private TextView archiveStatusTv;
        private TextView archiveFinishTv;
        private TextView lastExamTv;
        private TextView examFinishTv;
        private TextView addressTv;
        private TextView customizeCodeTv;
        private TextView archiveCodeTv;
        private TextView healthyCardTv;


        /**
         * findViewById returns null when an id is missing from the layout, and setting that field
         * would then throw, which onBindViewHolder catches.
         */
        public ResidentViewHolder(View itemView) {
            super(itemView);

            nameTv = (TextView) itemView.findViewById(R.id.resident_name_tv);
            sexTv = (TextView) itemView.findViewById(R.id.sex_tv);
            ageTv = (TextView) itemView.findViewById(R.id.age_tv);
            hyIcon = (ImageView) itemView.findViewById(R.id.symptom_hy_iv);
            dbIcon = (ImageView) itemView.findViewById(R.id.symptom_db_iv);
            miIcon = (ImageView) itemView.findViewById(R.id.symptom_mi_iv);
            tuIcon = (ImageView) itemView.findViewById(R.id.symptom_tu_iv);
            idCardTv = (TextView) itemView.findViewById(R.id.idcard_tv);
            phoneTv = (TextView) itemView.findViewById(R.id.phone_tv);
            archiveStatusTv = (TextView) itemView.findViewById(R.id.archive_status_content_tv);
            archiveFinishTv = (TextView) itemView.findViewById(R.id.archive_finish_status_content_tv);
            lastExamTv = (TextView) itemView.findViewById(R.id.last_exam_content_tv);
            examFinishTv = (TextView) itemView.findViewById(R.id.exam_finish_status_content_tv);
            addressTv = (TextView) itemView.findViewById(R.id.address_content_tv);
            customizeCodeTv = (TextView) itemView.findViewById(R.id.customize_code_content_tv);
            archiveCodeTv = (TextView) itemView.findViewById(R.id.archive_code_content_tv);
            healthyCardTv = (TextView) itemView.findViewById(R.id.healthy_card_content_tv);
        }

        /**
         * The whole row view is the click target set in onBindViewHolder.
         */
        public View getContentView(){
            return itemView;
        }

    }
    /**
     * Holds the footer layout only; its content is fixed by view_foot_recycleview and never bound.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder{

        public FooterViewHolder(View itemView) {
            super(itemView);
        }

    }
    /**
     * Holds the view_empty layout shown as the single row when there are no residents; it is never
     * bound.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder{

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }

    }

}
