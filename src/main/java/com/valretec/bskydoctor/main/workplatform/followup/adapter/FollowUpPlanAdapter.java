/*
 * Backs the follow-up plan list: getItemCount and getItemViewType together decide whether the list
 * shows a single empty row, one row per plan, or plan rows plus a trailing footer while showFoot
 * is set. onCreateViewHolder inflates the matching layout, and onBindViewHolder fills plan rows,
 * decrypting the name, ID card, phone and address with the key read from UserPrefs. Rescheduling
 * and deleting go through DoctorApi; on success the row is removed from the shared plans list, the
 * empty listener is told if that was the last plan, and the whole list is redrawn. The start
 * button opens a full-form follow-up screen chosen by the server system type.
 */
package com.valretec.bskydoctor.main.workplatform.followup.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.DateUtil;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.bskydoctor.entity.FollowUpPlan;
import com.valretec.bskydoctor.main.CommonInfo;
import com.valretec.bskydoctor.main.workplatform.followup.activity.FullFormFollowUpActivity;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.activity.ZLFullFormFollowupActivity;
import com.valretec.bskydoctor.view.DatePickerDialog;

import java.util.List;

/**
 * Description：
 * 随访列表适配器
 */

public class FollowUpPlanAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied, so the removals done after a reschedule or delete also change
     * the caller's list.
     */
    private List<FollowUpPlan> plans;
    private Context context;
    /**
     * When true, rows for unfinished plans hide the delete button and leave the reschedule link
     * unclickable; finished plans lock both either way.
     */
    private boolean readOnly = false; //是否只读
    private DoctorApi api;

    /**
     * getItemViewType reports TYPE_EMPTY for every position while the list is null or empty, so
     * the single row that getItemCount gives in that case becomes the empty view.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOT = 1;
    private static final int TYPE_EMPTY = 2;
    private OnListEmptyListener emptyListener;

    /**
     * Adds one extra row after the plans for the footer layout; it has no effect while the list is
     * empty, and setting it does not notify the RecyclerView by itself.
     */
    private boolean showFoot = true;

    private OnItemClickListener itemClickListener;

    /**
     * Builds its own DoctorApi from the context for the reschedule and delete requests made from
     * the rows.
     */
    public FollowUpPlanAdapter(Context context, List<FollowUpPlan> plans, boolean readOnly) {
        this.context = context;
        this.plans = plans;
        this.readOnly = readOnly;
        api = new DoctorApi(context);
    }

    /**
     * Positions below plans.size() are plan rows; the only position at or past it is the footer
     * that getItemCount adds. With 3 plans and showFoot, positions 0 to 2 are TYPE_ITEM and
     * position 3 is TYPE_FOOT.
     */
    @Override
    public int getItemViewType(int position) {
        if (plans == null || plans.size() == 0){
            return TYPE_EMPTY;
        }
        if (position < plans.size()){
            return TYPE_ITEM;
        }else {
            return TYPE_FOOT;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // All three layouts are inflated with no parent, so the layout_ attributes on each
        // layout's root are not applied against the RecyclerView.
        if (viewType == TYPE_EMPTY){
            View emptyView = LayoutInflater.from(context).inflate(R.layout.view_empty, null);
            return new EmptyViewHolder(emptyView);
        }

        if (viewType == TYPE_FOOT){
            View footView = LayoutInflater.from(context).inflate(R.layout.view_foot_recycleview, null);
            return new FootViewHolder(footView);
        }

        View view = LayoutInflater.from(context).inflate(R.layout.item_followup_list, null);
        return new PlanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder == null){
            return;
        }

        if (holder instanceof PlanViewHolder){
            PlanViewHolder planViewHolder = (PlanViewHolder) holder;

            // The listener is set again on every bind and captures this bind's position, so a
            // rebind after the list changes replaces it.
            planViewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null){
                        itemClickListener.onItemClick(position);
                    }
                }
            });

            // Only reached for a PlanViewHolder, which onCreateViewHolder creates only for
            // positions below plans.size().
            final FollowUpPlan plan = plans.get(position);
            // Read once per bind and shared by all the decryptions below.
            String cek = UserPrefs.getNewCek(context);
            if (plan == null){
                return;
            }
            // Every field is cleared first because holders are recycled: a field whose source is
            // empty, or whose decryption fails, would otherwise keep the text of the row this
            // holder showed before.
            planViewHolder.nameText.setText("");
            planViewHolder.avatarView.setImageDrawable(null);
            planViewHolder.ageText.setText("");
            planViewHolder.phoneText.setText("");
            planViewHolder.planDateText.setText("");
            planViewHolder.lastFollowDateText.setText("");
            planViewHolder.typeText.setText("");
            planViewHolder.addressText.setText("");

            //用户姓名及头像
            if (!TextUtils.isEmpty(plan.getUsername())){
                // A failed decrypt is only logged. The name and avatar stay empty, and
                // binding of the other fields continues.
                try {
                    String name = AesUtil.getInstance().decryptIfEnabled(plan.getUsername(), cek, context);
                    ((PlanViewHolder)holder).nameText.setText(name);
                    drawAvatar(name, ((PlanViewHolder)holder).avatarView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //用户性别
            if (plan.getSex().equals("1")){
                planViewHolder.sexIcon.setImageResource(R.drawable.ti_sex_male);
            }else {
                planViewHolder.sexIcon.setImageResource(R.drawable.ti_sex_female);
            }

            //用户年龄
            if (!TextUtils.isEmpty(plan.getUserIdCard())){
                // DateUtil derives the age from the decrypted ID card number, and the localized
                // unit string is appended to it.
                try {
                    String idCard = AesUtil.getInstance().decryptIfEnabled(plan.getUserIdCard(), cek, context);
                    ((PlanViewHolder)holder).ageText.setText(DateUtil.getAgeFromIdCard(idCard) + context.getString(R.string.age_unit));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //电话
            if (!TextUtils.isEmpty(plan.getPhone())){
                // The decrypted phone shown here is also what the tap handler further down puts
                // into the dialer.
                try {
                    ((PlanViewHolder)holder).phoneText.setText(AesUtil.getInstance().decryptIfEnabled(plan.getPhone(), cek, context));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //计划随访时间
            if (!TextUtils.isEmpty(plan.getFollowDate())){
                planViewHolder.planDateText.setText(plan.getFollowDate());
            }

            //最后一次随访时间
            if (!TextUtils.isEmpty(plan.getLastFollowDate())) {
                planViewHolder.lastFollowDateText.setText(plan.getLastFollowDate());
            }

            //实际随访时间
            if (!TextUtils.isEmpty(plan.getCompleteDate())){
                planViewHolder.actualDateLayout.setVisibility(View.VISIBLE);
                planViewHolder.actualDateText.setText(plan.getCompleteDate());
            }else {
                planViewHolder.actualDateLayout.setVisibility(View.GONE);
            }


            //随访类型
            final CommonInfo.FollowUpType trackInterviewType;
            if (plan.getFollowUpType().equals("06002002")) {
                planViewHolder.typeText.setText(R.string.diabetes_interview);
                trackInterviewType = CommonInfo.FollowUpType.DIABETES;
            } else if (plan.getFollowUpType().equals("06002001")){
                planViewHolder.typeText.setText(R.string.hypertension_interview);
                trackInterviewType = CommonInfo.FollowUpType.HYPERTENSION;
            } else if (plan.getFollowUpType().equals("06002003")){
                planViewHolder.typeText.setText(R.string.high_sugar_interview);
                trackInterviewType = CommonInfo.FollowUpType.HY_AND_DB;
            } else {
                trackInterviewType = null;
            }

            //开始随访
            if (plan.getStatus().equals("06001002")){
                planViewHolder.startButton.setText(R.string.have_finish);
                planViewHolder.startButton.setTextColor(context.getResources().getColor(R.color.resend_button_normal));
                planViewHolder.startButton.setBackgroundResource(R.drawable.arc_button_with_gray_frame);
                planViewHolder.modifyText.setTextColor(context.getResources().getColor(R.color.second_text_color));
                planViewHolder.modifyText.setClickable(false);
                planViewHolder.deleteButton.setVisibility(View.INVISIBLE);
            }else {
                planViewHolder.startButton.setText(R.string.start_interview);
                planViewHolder.startButton.setTextColor(context.getResources().getColor(R.color.basecolor));
                planViewHolder.startButton.setBackgroundResource(R.drawable.arc_button_with_blue_frame);
                planViewHolder.modifyText.setTextColor(context.getResources().getColor(R.color.basecolor));
                planViewHolder.modifyText.setClickable(!readOnly);
                planViewHolder.deleteButton.setVisibility(readOnly ? View.INVISIBLE : View.VISIBLE);
                //未完成随访的计划，可以改期
                if (!readOnly) planViewHolder.modifyText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DatePickerDialog datePickerDialog = new DatePickerDialog(context);
                        // The picker opens on the current planned date, and a selection equal to
                        // that date sends no request.
                        datePickerDialog.show(plan.getFollowDate(), new DatePickerDialog.OnDateSelectListener() {
                            @Override
                            public void onDateSelect(String date) {
                                if (!date.equals(plan.getFollowDate())){
                                    // A successful update removes the plan from this list instead
                                    // of changing its date, then calls the empty listener if it
                                    // was the last plan and redraws everything. With one plan
                                    // left, removal leaves size 0, onListEmpty fires, and
                                    // getItemCount then returns 1 for the empty row.
                                    api.updateFollowUpDate(date, "" + plan.getPlanId(), new DataCallback() {
                                        @Override
                                        public void getData(Object object) {
                                            plans.remove(position);
                                            if (plans.size() == 0 && emptyListener != null){
                                                emptyListener.onListEmpty();
                                            }
                                            notifyDataSetChanged();
                                        }
                                    });
                                }
                            }
                        });
                    }
                });
            }

            // Clicks on a finished plan do nothing. Otherwise the server system type picks the
            // screen: "scwjw" opens FullFormFollowUpActivity and "sczl" opens
            // ZLFullFormFollowupActivity. The intent carries the follow-up type, which may be
            // null, and the plan itself as extras.
            planViewHolder.startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!plan.getStatus().equals("06001002")){
                        Intent intent = new Intent();
                        String serverType = UserPrefs.getServerSystemType(context);
                        if (serverType.equals("scwjw")){
                            intent.setClass(context, FullFormFollowUpActivity.class);
                        }else if (serverType.equals("sczl")){
                            intent.setClass(context, ZLFullFormFollowupActivity.class);
                        }
                        intent.putExtra("trackInterviewType", trackInterviewType);
                        intent.putExtra("followUpPlan", plan);
                        context.startActivity(intent);
                    }
                }
            });

            //居住地
            if (!TextUtils.isEmpty(plan.getAddress())){
                try {
                    ((PlanViewHolder)holder).addressText.setText(AesUtil.getInstance().decryptIfEnabled(plan.getAddress(), cek, context));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //删除
            planViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog alertDialog = new AlertDialog.Builder(context)
                            .setMessage(R.string.delete_followup_confirm)
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    api.deleteFollowUp("" + plan.getPlanId(), new DataCallback() {
                                        @Override
                                        public void getData(Object object) {
                                            plans.remove(position);
                                            if (plans.size() == 0 && emptyListener != null){
                                                emptyListener.onListEmpty();
                                            }
                                            notifyDataSetChanged();
                                        }
                                    });
                                }
                            })
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).create();
                    alertDialog.show();
                }
            });

            //用户电话
            planViewHolder.phoneText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_DIAL opens the dialer with the number filled in, so no call permission
                    // is needed. The number comes from the displayed text, which is the decrypted
                    // phone.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // If the phone was empty the shown text is "", so the URI becomes just "tel:"
                    // and the dialer opens with no number.
                    Uri uri = Uri.parse("tel:" + ((PlanViewHolder)holder).phoneText.getText());
                    intent.setData(uri);
                    context.startActivity(intent);
                }
            });
        }

    }

    /**
     * Null or empty gives 1 for the empty row; 5 plans give 6 with showFoot and 5 without.
     */
    @Override
    public int getItemCount() {
        if (plans == null || plans.size() == 0){
            return 1;
        }
        if (showFoot){
            return plans.size() + 1; // 加一条footView
        }else {
            return plans.size();
        }

    }

    /**
     * The listener receives the adapter position of a plan row; footer and empty rows have no
     * click handler.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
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

    /**
     * Looks up each view once when the holder is created, so binding only sets values on cached
     * references.
     */
    class PlanViewHolder extends RecyclerView.ViewHolder {

        private ImageView avatarView; //头像
        private ImageView deleteButton; //删除按钮
        private TextView nameText; //用户姓名
        private ImageView sexIcon; //性别图标
        private TextView ageText; //年龄
        private TextView phoneText; //用户电话
        private TextView lastFollowDateText; //最后一次随访时间
        private TextView planDateText; //计划随访时间
        private LinearLayout actualDateLayout; //实际随访时间布局
        private TextView actualDateText; //实际随访时间
        private TextView modifyText; //改期
        private TextView typeText; //随访类型
        private TextView addressText; //居住地
        private Button startButton; //开始/已完成随访

        public PlanViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.ti_avatar_iv);
            deleteButton = (ImageView) itemView.findViewById(R.id.ti_delete_iv);
            nameText = (TextView) itemView.findViewById(R.id.ti_name_tv);
            sexIcon = (ImageView) itemView.findViewById(R.id.ti_sex_iv);
            ageText = (TextView) itemView.findViewById(R.id.ti_age_tv);
            phoneText = (TextView) itemView.findViewById(R.id.ti_phone_tv);
            lastFollowDateText = (TextView) itemView.findViewById(R.id.ti_last_ti_time_tv);
            planDateText = (TextView) itemView.findViewById(R.id.ti_plan_ti_time_tv);
            actualDateLayout = (LinearLayout) itemView.findViewById(R.id.ti_actual_ti_time_layout);
            actualDateText = (TextView) itemView.findViewById(R.id.ti_actual_ti_time_tv);
            modifyText = (TextView) itemView.findViewById(R.id.ti_plan_ti_modify);
            typeText = (TextView) itemView.findViewById(R.id.ti_interview_type_tv);
            addressText = (TextView) itemView.findViewById(R.id.ti_resident_address_tv);
            startButton = (Button) itemView.findViewById(R.id.ti_start_ti_btn);
            // Adds the underline flag to the existing paint flags so the other flags are kept.
            modifyText.getPaint().setFlags(modifyText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
        }

        public View getItemView(){return itemView;}
    }

    /**
     * Draws a 100 by 100 placeholder avatar: a solid background color with part of the name in
     * white, centered. Names of three or more characters keep only their last two, so a
     * three-character name shows its second and third characters; one- or two-character names are
     * drawn whole.
     */
    private void drawAvatar(String name, ImageView avatarView) {
        if (TextUtils.isEmpty(name)){
            return;
        }
        String fName = name;
        if (name.length() >= 3){
            fName = name.substring(name.length()-2);
        }

        // Fixed pixel size of the bitmap; the view's scale type decides how it fits the ImageView.
        int size = 100;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        Paint paint0 = new Paint();
        paint0.setColor(context.getResources().getColor(R.color.interview_avatar_bg));
        canvas.drawRect(0, 0, size, size, paint0);

        Paint paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.white));
        paint.setTextSize(context.getResources().getDimension(R.dimen.ti_item_start_ti_text_size));
        paint.setTextAlign(Paint.Align.LEFT);

        Rect r = new Rect();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Centers the text vertically: the font box height is bottom minus top, and since top is
        // negative, subtracting it moves the baseline down. With top -30 and bottom 8, offY = (100
        // - 8 - 30) / 2 + 30 = 61.
        int offY = (size - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top;
        paint.getTextBounds(fName, 0, fName.length(), r);
        // Centers horizontally from the measured text width with left alignment; a text 40 pixels
        // wide starts at x = 50 - 20 = 30.
        int offX = size/2 - r.width()/2;
        canvas.drawText(fName, offX, offY, paint);

        avatarView.setImageBitmap(bitmap);
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public boolean isShowFoot() {
        return showFoot;
    }

    public void setShowFoot(boolean showFoot) {
        this.showFoot = showFoot;
    }

    /**
     * Called after a reschedule or delete leaves the plans list empty, and only when a listener
     * has been set.
     */
    public interface OnListEmptyListener{
        void onListEmpty();
    }

    public void setOnListEmptyListener(OnListEmptyListener emptyListener){
        this.emptyListener = emptyListener;
    }
}
