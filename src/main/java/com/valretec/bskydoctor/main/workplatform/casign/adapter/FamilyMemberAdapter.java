/*
 * Lists family members in a RecyclerView with a check box for each member, decrypting names and ID
 * card numbers for display and keeping the check state per position. onBindViewHolder fills each
 * row from the member list, marks the member whose decrypted name equals selectedName, and blocks
 * selection for members in one of four listed record states. toggleChecked flips a stored state
 * and rebinds the row, and getCheckedStates hands the same map to the caller. Row taps go through
 * onClick to the optional listener, with the position taken from the row's tag.
 */
package com.valretec.bskydoctor.main.workplatform.casign.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.bskydoctor.main.workplatform.casign.bean.ConFamilyMemberVo;
import com.valretec.utilkit.lib.common.FormatUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FamilyMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    private Context context;
    /**
     * The caller's list is kept as it is, not copied, and addMembers appends to it directly.
     */
    private List<ConFamilyMemberVo> members;
    /**
     * Compared with each decrypted name, and a match gets the householder marker.
     */
    private String selectedName = "";
    private Map<Integer, Boolean> checkedStates = new HashMap<>(); // 记录每个CheckBox的状态
    private int mode = 0;
    private int pageIndex;

    public FamilyMemberAdapter(Context context, List<ConFamilyMemberVo> members, String selectedName) {
        this.context = context;
        this.members = members;
        this.selectedName = selectedName;
    }

    private OnItemClickListener itemClickListener = null;


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pop_family_person, viewGroup, false);
        RecyclerView.ViewHolder holder = new FamilyMemberHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        viewHolder.itemView.setTag(position);
        if (viewHolder instanceof FamilyMemberHolder) {
            ConFamilyMemberVo vo = members.get(position);
            // The key is fetched once per bind and used for both the name and the ID card number.
            String newCek = UserPrefs.getNewCek(context);
            if (vo != null) {
                try  {
                    if (vo.getName() != null) {
                       String name = AesUtil.getInstance().decryptIfEnabled(vo.getName(), newCek, context);
                        if (selectedName !=null  && selectedName.equals(name)){
                            ((FamilyMemberHolder) viewHolder).householderTv.setVisibility(View.VISIBLE);
                        }
                        //姓名
                        ((FamilyMemberHolder) viewHolder).nameTv.setText(name);
                    }
                    //年龄
                    if (vo.getAge() != null) {
                        ((FamilyMemberHolder) viewHolder).ageTv.setText(vo.getAge());
                    }
                    //档案状态异常时显示状态且不可勾选
                    if (vo.getHrStatus() != null) {
                        // For any other status, the status label and the check box enabled state
                        // are left as the layout has them.
                        if ("死亡".equals(vo.getHrStatus()) || "迁出".equals(vo.getHrStatus()) || "失访".equals(vo.getHrStatus()) || "其他".equals(vo.getHrStatus())) {
                            ((FamilyMemberHolder) viewHolder).typeTv.setText(vo.getHrStatus());
                            ((FamilyMemberHolder) viewHolder).typeTv.setVisibility(View.VISIBLE);
                            ((FamilyMemberHolder) viewHolder).selectCb.setEnabled(false);
                        }
                    }
                    //身份证号码
                    if (vo.getCardID() != null) {
                        String IDcard = AesUtil.getInstance().decryptIfEnabled(vo.getCardID(), newCek, context);
                        // The raw stored value, not the decrypted one, is compared with the two
                        // literal placeholders. Those are shown as they are, with no formatting
                        // and no sex icon.
                        if (vo.getCardID().equals("无") || vo.getCardID().equals("不详")){
                            ((FamilyMemberHolder) viewHolder).idCardTv.setText(IDcard);
                        }else {
                            ((FamilyMemberHolder) viewHolder).idCardTv.setText(FormatUtils.formatIdCard(IDcard));
                            // A result of 1 shows the male icon, and any other value shows the
                            // female icon.
                            if (FormatUtils.getSexFromIdCard(IDcard) == 1) {
                                ((FamilyMemberHolder) viewHolder).sexIv.setImageResource(R.drawable.ti_sex_male);
                            } else {
                                ((FamilyMemberHolder) viewHolder).sexIv.setImageResource(R.drawable.ti_sex_female);
                            }
                        }

                    }
                }catch (Exception e){
                    // A failed decryption or format stops filling this row's remaining fields, but
                    // the check box binding below still runs because it is outside the try.
                    e.printStackTrace();
                }

            }
            // 记录勾选状态
            ((FamilyMemberHolder) viewHolder).selectCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Attached before the setChecked call below, so the callback from setChecked
                    // stores the same value back under this position.
                    checkedStates.put(position, isChecked);
                }
            });

            //默认未勾选
            if (checkedStates.get(position) == null) {
                // setChecked would unbox a missing entry and throw, so each bound position gets
                // false first.
                checkedStates.put(position, false);
            }

            ((FamilyMemberHolder) viewHolder).selectCb.setChecked(checkedStates.get(position));

    }
        // Hides the divider on the last row only; with 3 members, position 2 hides it and
        // positions 0 and 1 show it.
        if (members.size()-1==position){
            ((FamilyMemberHolder)viewHolder).lineIv.setVisibility(View.GONE);
        } else {
            ((FamilyMemberHolder)viewHolder).lineIv.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public int getItemCount() {
        return members.size();
    }
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // The position comes from the tag set in onBindViewHolder.
            itemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    // 切换选中状态
    public void toggleChecked(int position) {
        // Expects the position to have been bound already, since that is where its entry is
        // created; a missing entry makes the unboxing in the if throw NullPointerException. Both
        // branches invert the state: true becomes false and false becomes true.
        Boolean isChecked = checkedStates.get(position);
        if (checkedStates.get(position)){
            checkedStates.put(position, !isChecked);
        }else {
            checkedStates.put(position,true);
        }
        // Rebinding the row makes setChecked show the new value.
        notifyItemChanged(position);
    }

    public Map<Integer, Boolean> getCheckedStates(){
        // Returns the live map, not a copy. Positions that were never bound have no entry and
        // count as unchecked.
        return checkedStates;
    }

    public void addMembers(List<ConFamilyMemberVo> familyMemberVos) {
        members.addAll(familyMemberVos);
        // Appending leaves earlier positions unchanged, so existing entries in checkedStates still
        // refer to the same members.
        notifyDataSetChanged();
    }

    public void setMode( int mode){
        this.mode = mode;
        // Redraws every row after the mode changes.
        notifyDataSetChanged();
    }
    class FamilyMemberHolder extends RecyclerView.ViewHolder {
        private TextView nameTv, householderTv,  idCardTv, ageTv, typeTv;
        private CheckBox selectCb;
        private ImageView lineIv, sexIv;
        private LinearLayout container;
        public FamilyMemberHolder(View itemView) {
            super(itemView);
            nameTv=itemView.findViewById(R.id.item_pop_householder_tv);
            householderTv=itemView.findViewById(R.id.item_pop_is_householder_tv);
            idCardTv=itemView.findViewById(R.id.item_pop_idcard_tv);
            ageTv=itemView.findViewById(R.id.item_pop_age_tv);
            lineIv=itemView.findViewById(R.id.ca_pop_line_iv);
            selectCb=itemView.findViewById(R.id.ca_pop_select_cb);
            sexIv=itemView.findViewById(R.id.item_pop_sex_iv);
            typeTv=itemView.findViewById(R.id.item_person_type_tv);
            container=itemView.findViewById(R.id.p_view);
        }
    }
    // 点击回调接口
    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

}
