/*
 * Fetches doctor teams, team members and signing channels through DoctorApi and shows each as a
 * list in a bottom PopupWindow built from one shared layout. When an item is tapped, it reports
 * that item to TeamSelectView and closes the popup. A second popup holds a DatePicker; its confirm
 * reads the picked date and, when a limit was given, checks it against that limit before calling
 * onDateSelected. popupWindow, popupView and recyclerView are overwritten by every show call. So
 * each bind method must follow the show call that set recyclerView, and every dismiss closes the
 * popup opened last. The host window is dimmed while a popup is open.
 */
package com.valretec.bskydoctor.main.workplatform.casign.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.main.workplatform.callback.HealthPickerPopup;
import com.valretec.bskydoctor.main.workplatform.casign.adapter.DoctorTeamAdapter;
import com.valretec.bskydoctor.main.workplatform.casign.adapter.SignChannelAdapter;
import com.valretec.bskydoctor.main.workplatform.casign.adapter.TeamMemberAdapter;
import com.valretec.bskydoctor.main.workplatform.casign.bean.ConDoctorTeamVo;
import com.valretec.bskydoctor.main.workplatform.casign.bean.ConTeamMemberVo;
import com.valretec.bskydoctor.main.workplatform.papersigin.bean.SignChannelBean;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.CommonUtils;
import com.valretec.bskydoctor.util.UserPrefs;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 团队选择弹窗
 */

public class TeamPopupPresenter implements View.OnClickListener {
    /**
     * Source of the Context for every API object, inflation, toast and dimming call, and the
     * receiver of all picks.
     */
    private TeamSelectView view;
    private DoctorApi api;
    /**
     * Starts empty and is replaced by each fetched team list.
     */
    private List<ConDoctorTeamVo> doctorTeams = new ArrayList<>();
    private List<ConTeamMemberVo> teamMembers = new ArrayList<>();
    private List<SignChannelBean> channelList;
    /**
     * The popup shown most recently. Item clicks, cancel and confirm all dismiss this instance.
     */
    private PopupWindow popupWindow;
    /**
     * Set by each show method from the inflated layout. The bind methods fill whichever instance
     * was set last.
     */
    RecyclerView recyclerView;
    private DoctorTeamAdapter doctorTeamAdapter;
    private TeamMemberAdapter memberAdapter;
    private SignChannelAdapter channelAdapter;
    private LinearLayoutManager layoutManager;
    TextView cancelView;
    private View popupView;

    /**
     * Only "START" takes the start-date check in confirmDate; any other value, null included,
     * takes the end-date check.
     */
    private String mode;
    /**
     * Both limits are kept from the last showDatePicker call and read again on confirm.
     */
    private String startLimit;
    private String endLimit;
    private DatePicker datePicker;
    /**
     * startDateView holds the cancel_text_date view and endDateView the confirm_text_date view;
     * both route to onClick.
     */
    private TextView startDateView;
    private TextView endDateView;
    /**
     * selectedDate stays "" until a date is read and goes back to "" on cancel, which sends "" to
     * the view.
     */
    String selectedMonth = "";
    /**
     * Zero-padded two-digit parts set by readPickedDate and used only to build selectedDate.
     */
    String selectedDay = "";
    String selectedDate = "";
    /**
     * Holds the dialog created last. The negative button in showNotJoinedDialog dismisses through
     * this field.
     */
    private Dialog dialog;

    /**
     * Holds the result of the last name match in loadTeamMembers with type 0. An empty member list
     * sets it to false.
     */
    boolean teamMatched;

    public TeamPopupPresenter(TeamSelectView view) {
        this.view = view;
    }

    public void dismissNothing() {

    }

    /**
     * 获取团队列表并显示
     * type = 1 时直接返回第一个团队
     */
    public void loadDoctorTeams(final int type, final Context context) {
        // The context parameter is used only by the no-team dialog. It must be an Activity,
        // because that dialog's confirm button casts it and finishes it. A null result does
        // nothing.
        api = new DoctorApi(view.getContext());
        api.fetchSignTeams(new DataCallback() {
            @Override
            public void getData(Object data) {
                if (data != null) {
                    doctorTeams = (List<ConDoctorTeamVo>) data;
                    if (doctorTeams.size() != 0) {
                        // type 1 skips the popup and reports the first team at once. Any other
                        // type opens the team list and passes type back with the tapped team.
                        if (type == 1) {
                            view.onTeamSelected(doctorTeams.get(0), type);
                            return;
                        }
                        showDoctorTeams(doctorTeams, type);
                    } else {

                        // An empty team list leads here, and the dialog's only button closes the
                        // Activity.
                        dialog = new AlertDialog.Builder(context)
                                .setTitle(R.string.please_join_team)
                                .setMessage(R.string.you_are_not_join_any_teams)
                                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int i) {
                                        ((Activity) context).finish();
                                    }
                                })
                                .create();
                        // Not cancelable, so back or an outside tap cannot close it, and confirm
                        // is the only way out.
                        dialog.setCancelable(false);
                        dialog.show();
                    }

                }
            }
        });
    }

    /**
     * 未加入团队提示
     */
    public void showNotJoinedDialog(final Context context) {
        // Confirm does the same Activity cast as in loadDoctorTeams. Cancel keeps the screen and
        // only closes the dialog.
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.please_join_team)
                .setMessage(R.string.ti_save_data_tip)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        ((Activity) context).finish();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The listener's own argument is not used. Dismissal goes through the
                        // dialog field, which at this point holds the dialog just built.
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 获取签约渠道
     */
    public void loadChannels() {
        // Any non-null result opens the channel popup, even an empty list, and channels carry no
        // type.
        api = new DoctorApi(view.getContext());
        api.fetchSignChannels(new DataCallback() {
            @Override
            public void getData(Object data) {
                if (data != null) {
                    channelList = (List<SignChannelBean>) data;
                    showChannels(channelList);
                }
            }
        });
    }

    /**
     * 获取团队成员
     *
     * @param teamId 团队id
     * @param type   0 时根据本地存储的名字比对，找出匹配的成员返回
     */
    public void loadTeamMembers(String teamId, final int type) {
        api = new DoctorApi(view.getContext());
        api.fetchTeamMembers(teamId, new DataCallback() {
            @Override
            public void getData(Object data) {
                teamMembers = (List<ConTeamMemberVo>) data;

                // type 0 picks the signed-in doctor without a popup. Each member's name is
                // decrypted with the key from UserPrefs.getNewCek and compared with
                // UserPrefs.getDoctorGWName. For members A, B and C where only B matches, the loop
                // stops at index 1 and onMemberSelected gets the full list, B and 0. Other types
                // open the member popup.
                if (type == 0) {
                    teamMatched = false;
                    for (int i = 0; i < teamMembers.size(); i++) {

                        // An exception while reading or decrypting one member is printed, and the
                        // loop goes on to the next member; teamMatched stays false for that
                        // member.
                        try {
                            if (UserPrefs.getDoctorGWName(view.getContext()).toString().equals
                                    (AesUtil.getInstance().decryptIfEnabled(teamMembers.get(i).getMemberName().toString(),
                                            UserPrefs.getNewCek(view.getContext()), view.getContext()))) {

                                // The full list goes along with the match, the same shape the
                                // popup click uses.
                                view.onMemberSelected(teamMembers, teamMembers.get(i), type);
                                teamMatched = true;


                                break;
                            } else {
                                teamMatched = false;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The toast appears when no member matched, or when the list was empty.
                    if (!teamMatched) {
                        Toast.makeText(view.getContext(), "你当前不在这个团队哦！请重新选择团队", Toast.LENGTH_SHORT).show();
                    }


                } else {
                    showTeamMembers(teamMembers, type);
                }
            }
        });
    }

    /**
     * 显示popup view
     */

    public void showPopup(View view) {

        // Full width and content height. showAtLocation places it at the bottom, with the content
        // view also passed as the parent argument.
        popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // this.view is the TeamSelectView; the parameter named view is the popup content. The
        // alpha goes to 0.5 before showing and back to 1 in the dismiss listener, whichever way
        // the popup closes.
        CommonUtils.setWindowAlpha(0.5f, this.view.getContext());
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                CommonUtils.setWindowAlpha(1f, TeamPopupPresenter.this.view.getContext());
            }
        });
    }


    /**
     * 团队showPop 显示团队列表
     */
    public void showDoctorTeams(final List<ConDoctorTeamVo> list, final int type) {
        // Teams, members and channels all inflate the same layout, so the list and cancel ids are
        // shared; cancel closes the popup through onClick. The bind call fills the recyclerView
        // found here.
        popupView = LayoutInflater.from(view.getContext()).inflate(R.layout.view_pop_sign_team, null);
        recyclerView = popupView.findViewById(R.id.ca_sign_team_list_rv);
        cancelView = popupView.findViewById(R.id.ca_sign_team_pop_cancel_tv);
        cancelView.setOnClickListener(this);
        showPopup(popupView);
        bindDoctorTeamList(list, type);

    }

    /**
     * 显示团队成员弹窗
     */
    public void showTeamMembers(List<ConTeamMemberVo> list, final int type) {
        // Same steps as showDoctorTeams, with the member adapter bound at the end.
        popupView = LayoutInflater.from(view.getContext()).inflate(R.layout.view_pop_sign_team, null);
        recyclerView = popupView.findViewById(R.id.ca_sign_team_list_rv);
        cancelView = popupView.findViewById(R.id.ca_sign_team_pop_cancel_tv);
        cancelView.setOnClickListener(this);
        showPopup(popupView);
        bindTeamMemberList(list, type);
    }

    /**
     * 显示签约渠道弹窗
     */
    public void showChannels(List<SignChannelBean> channelBeen) {
        // Same steps again for channels, with no type passed because channel picks carry none.
        popupView = LayoutInflater.from(view.getContext()).inflate(R.layout.view_pop_sign_team, null);
        recyclerView = popupView.findViewById(R.id.ca_sign_team_list_rv);
        cancelView = popupView.findViewById(R.id.ca_sign_team_pop_cancel_tv);
        cancelView.setOnClickListener(this);
        showPopup(popupView);
        bindChannelList(channelBeen);
    }

    /**
     * 绑定团队列表
     */
    public void bindDoctorTeamList(final List<ConDoctorTeamVo> list, final int type) {
        // A new adapter and LinearLayoutManager are made on each call and replace any earlier ones
        // on recyclerView.
        doctorTeamAdapter = new DoctorTeamAdapter(view.getContext(), list);
        layoutManager = new LinearLayoutManager(view.getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(doctorTeamAdapter);


        doctorTeamAdapter.setOnItemClickListener(new DoctorTeamAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the list passed in, and the type given to showDoctorTeams
                // goes back unchanged.
                TeamPopupPresenter.this.view.onTeamSelected(list.get(position), type);
                popupWindow.dismiss();
            }
        });

    }

    /**
     * 绑定团队成员列表
     */
    public void bindTeamMemberList(final List<ConTeamMemberVo> list, final int type) {
        memberAdapter = new TeamMemberAdapter(view.getContext(), list);
        layoutManager = new LinearLayoutManager(view.getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(memberAdapter);


        memberAdapter.setOnItemClickListener(new TeamMemberAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Passes the whole list with the tapped member, matching the type 0 call in
                // loadTeamMembers.
                TeamPopupPresenter.this.view.onMemberSelected(list, list.get(position), type);
                popupWindow.dismiss();
            }
        });

    }

    /**
     * 绑定签约渠道列表
     */
    public void bindChannelList(final List<SignChannelBean> list) {
        channelAdapter = new SignChannelAdapter(view.getContext(), list);
        layoutManager = new LinearLayoutManager(view.getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(channelAdapter);


        channelAdapter.setOnItemClickListener(new SignChannelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the tapped channel is reported, then the popup opened last is closed.
                TeamPopupPresenter.this.view.onChannelSelected(list.get(position));
                popupWindow.dismiss();
            }
        });


    }


    /**
     * 显示日期选择器
     */
    public void showDatePicker(Context context, String mode, String startLimit, String endLimit) {
        // Each limit must be "" or in a form CommonUtils.parseDate accepts. Two "" limits make
        // confirm skip confirmDate entirely.
        this.startLimit = startLimit;
        this.endLimit = endLimit;
        this.mode = mode;
        // This local view shadows the field and is passed to showPopup as the popup content.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_date, null);
        datePicker = (DatePicker) view.findViewById(R.id.date_picker);
        startDateView = (TextView) view.findViewById(R.id.cancel_text_date);
        endDateView = (TextView) view.findViewById(R.id.confirm_text_date);
        // Blocks focus from the picker's inner fields, so the date is changed by scrolling rather
        // than typing.
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        startDateView.setOnClickListener(this);
        endDateView.setOnClickListener(this);
        // HealthPickerPopup styles the dividers of this DatePicker before it is shown.
        HealthPickerPopup.setPickerDividerColor(datePicker, context);
        showPopup(view);

    }

    /**
     * datePicker 选择日期
     */
    public void readPickedDate() {

        int year = datePicker.getYear();
        // DatePicker months start at 0, hence the +1. Month index 2 and day 7 give selectedMonth
        // "03" and selectedDay "07", so selectedDate is the year followed by "-03-07".
        int month = datePicker.getMonth() + 1;
        int day = datePicker.getDayOfMonth();

        if (month < 10) {
            selectedMonth = "0" + month;
        } else {
            selectedMonth = month + "";
        }
        if (day < 10) {
            selectedDay = "0" + day;
        } else {
            selectedDay = day + "";
        }

        selectedDate = year + "-" + selectedMonth + "-" + selectedDay;

    }

    /**
     * 判断日期前后
     */
    public void confirmDate() {
        try {
            // A confirm is accepted without a check only while the other limit is empty (cleared
            // by a cancel). Otherwise the picker is tested against the stored limit. A
            // ParseException is only printed, and the popup stays open.
            if ("START".equals(mode)) {
                //选择开始日期
                if ("".equals(endLimit)) {
                    readPickedDate();
                    view.onDateSelected(selectedDate);
                    popupWindow.dismiss();
                } else {
                    readPickedDate();
                    //判断开始日期是否大于结束日期
                    if (CommonUtils.parseDate(selectedDate).getTime() >= CommonUtils.parseDate(endLimit).getTime()) {
                        Toast.makeText(view.getContext(), "开始时间不能大于结束时间哦！", Toast.LENGTH_SHORT).show();
                    } else {
                        view.onDateSelected(selectedDate);
                        popupWindow.dismiss();
                    }
                }

            } else {
                //选择结束日期
                if ("".equals(startLimit)) {
                    readPickedDate();
                    view.onDateSelected(selectedDate);
                    popupWindow.dismiss();
                } else {
                    readPickedDate();
                    //判断结束日期是否小于开始日期
                    if (CommonUtils.parseDate(startLimit).getTime() > CommonUtils.parseDate(selectedDate).getTime()) {
                        Toast.makeText(view.getContext(), "开始时间不能大于结束时间哦！", Toast.LENGTH_SHORT).show();
                    } else {
                        view.onDateSelected(selectedDate);
                        popupWindow.dismiss();
                    }

                }
            }
        } catch (ParseException e) {
            // By the time a parse fails, readPickedDate has already updated selectedDate, but the
            // view is not told.
            e.printStackTrace();
        }


    }


    @Override
    public void onClick(View view) {
        // Cancel on the date popup sends "" to the view. Confirm with both limits exactly "" skips
        // the range check; otherwise it goes through confirmDate.
        switch (view.getId()) {

            // Cancel on the team, member or channel popup only closes it; no callback is made.
            case R.id.ca_sign_team_pop_cancel_tv:
                popupWindow.dismiss();
                break;
            case R.id.cancel_text_date:
                popupWindow.dismiss();
                // Cleared, and sent to the view, which empties the picked field.
                selectedDate = "";
                this.view.onDateSelected(selectedDate);
                break;
            case R.id.confirm_text_date:
                // Reads the limits saved by the last showDatePicker call.
                if (!"".equals(endLimit) || !"".equals(startLimit)) {
                    confirmDate();
                } else {
                    readPickedDate();
                    this.view.onDateSelected(selectedDate);
                    popupWindow.dismiss();
                }
                break;


        }
    }


}
