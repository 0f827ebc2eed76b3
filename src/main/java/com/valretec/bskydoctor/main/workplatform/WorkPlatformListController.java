/*
 * Builds and drives the three-column work platform grid: it creates the item list, binds it to
 * WorkPlatformAdapter and turns each tap into an activity launch, an H5 page or a toast. Each item
 * carries a fixed numeric ID from the constants below, and taps are routed by that ID, not by grid
 * position. A tap first sends an analytics event and then branches on the stored server system
 * type. "scwjw" goes through a DoctorApi verify-status check before dispatchItemClick. "sczl"
 * blocks some IDs outright and runs the rest only after ZlFollowupApi.verifyRegistry answers.
 * initRecyclerView creates the API clients that loadTitle, checkGwVerifyStatus and openZlFeature
 * rely on.
 */
package com.valretec.bskydoctor.main.workplatform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Toast;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.api.HttpRequester;
import com.valretec.bskydoctor.api.ZlFollowupApi;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.bskydoctor.entity.GWVerifyStatusBean;
import com.valretec.bskydoctor.entity.WorkPlatformItem;
import com.valretec.bskydoctor.main.login.GWAuditActivity;
import com.valretec.bskydoctor.main.login.ZLAuditActivity;
import com.valretec.bskydoctor.main.tool.ui.avtivity.H5Activity;
import com.valretec.bskydoctor.main.workplatform.casign.SignTypeActiviy;
import com.valretec.bskydoctor.main.workplatform.diagnosis_record.activity.DiagnosisTreatmentRecordActivity;
import com.valretec.bskydoctor.main.workplatform.diagnosis_record.activity.MedicalRecordsActivity;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.activity.FastArchiveMainActivity;
import com.valretec.bskydoctor.main.workplatform.followup.activity.FollowUpActivity;
import com.valretec.bskydoctor.main.workplatform.ncdfile.activity.NcdBookActivity;
import com.valretec.bskydoctor.main.workplatform.no_paper_tj.NoPaperTjActivity;
import com.valretec.bskydoctor.main.workplatform.residentmanage.activity.ResidentManageActivity;
import com.valretec.bskydoctor.main.workplatform.servicelog.ServiceLogListActivity;
import com.valretec.bskydoctor.view.ItemDividerDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WorkPlatformListController {

    /**
     * Used for resources, toasts and every startActivity call, so it must be able to start
     * activities.
     */
    private Context context;
    /**
     * One shared decoration instance, so initRecyclerView can remove it before adding it again and
     * repeated calls do not stack dividers.
     */
    ItemDividerDecoration listDecoration;

    /**
     * Item IDs run from 0 to 11. The service log uses 0 but is added last, so IDs and grid
     * positions differ: SIGN_INDEX 1 sits at position 0, and the service log sits at position 11.
     */
    private static final int PAGE_SERVICE_LOG_INDEX = 0;   //服务日志 列表索引

    private static final int SIGN_INDEX = 1;
    private static final int FOLLOW_UP_INDEX = 2;
    private static final int FAST_ARCHIVE_INDEX = 3;
    private static final int RESIDENT_MANAGE_INDEX = 4;
    private static final int NO_PAPER_TJ_INDEX = 5;
    private static final int TEAM_MANAGEMENT_INDEX = 6;
    private static final int WORK_REMIND_INDEX = 7;
    private static final int NCD_FILE_INDEX = 8;
    private static final int CHINESE_FOLLOW_UP_INDEX = 9;
    private static final int DIAGNOSIS_RECORD_INDEX = 10;
    private static final int MEDICAL_RECORDS_INDEX = 11;

    /**
     * Shared by several launches. setClass changes only the target, so extras that openH5Page put
     * on this Intent stay on it for later starts, while checkGwVerifyStatus and openZlFeature may
     * replace it with a new Intent.
     */
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    private DoctorApi apiClient;

    /**
     * Replaced on each initRecyclerView; loadTitle's callback uses whichever adapter is current
     * when it fires.
     */
    private WorkPlatformAdapter adapter;
    private String titleText;
    /**
     * The list the adapter shows; the click listener indexes it by adapter position to get the
     * item ID.
     */
    private List<WorkPlatformItem> platformItems;
    private ZlFollowupApi zlApiClient;

    /**
     * Reused for every tap; the single "type" key is overwritten with the tapped item's label.
     */
    HashMap<String, String> eventParams = new HashMap<>();

    /**
     * Only stores the context and builds the decoration; no API client exists until
     * initRecyclerView runs.
     */
    public WorkPlatformListController(Context context) {
        this.context = context;
        listDecoration = new ItemDividerDecoration(context);
    }

    public void initRecyclerView(RecyclerView recyclerView) {
        // New API clients are made on every call, replacing those from earlier resumes.
        apiClient = new DoctorApi(context);
        zlApiClient = new ZlFollowupApi(context);
        // The title request starts before the adapter below is assigned; its callback reads the
        // adapter field only when the answer arrives.
        loadTitle();                                       // 加载服务团队标识
        platformItems = createItemsWithServiceLog();       // 创建工作平台条目列表
        adapter = new WorkPlatformAdapter(context, platformItems);
        recyclerView.setAdapter(adapter);
        // Three columns with vertical scrolling turned off, so the grid's twelve items form four
        // rows and the grid does not scroll by itself.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Removing first keeps exactly one divider decoration when the same RecyclerView is set up
        // again on each resume.
        recyclerView.removeItemDecoration(listDecoration);
        recyclerView.addItemDecoration(listDecoration);

        // 设置item点击监听
        adapter.setOnItemClickListener(new WorkPlatformAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // Uses the item ID, not the position: tapping position 11 yields ID 0, the service
                // log.
                int itemId = platformItems.get(position).getID();
                // IDs 9, 10 and 11 send no analytics event; every other tap sends its label under
                // "type".
                if (itemId != CHINESE_FOLLOW_UP_INDEX && itemId != DIAGNOSIS_RECORD_INDEX && itemId != MEDICAL_RECORDS_INDEX) {
                    String title = platformItems.get(position).getLabel();
                    eventParams.put("type", title);
                    MobclickAgent.onEvent(context, "workplatform", eventParams);
                }

                // Server system types other than "scwjw" and "sczl" do nothing after the analytics
                // event; the stored type must not be null.
                String serverSystemType = UserPrefs.getServerSystemType(context);   // 当前服务系统
                if (serverSystemType.equals("scwjw")) {                 // 公卫系统
                    checkGwVerifyStatus(platformItems.get(position).getID());
                } else if (serverSystemType.equals("sczl")) {          // 中联系统
                    openZlFeature(platformItems.get(position).getID());
                }

            }
        });
    }

    /**
     * 加载服务团队标识
     */
    public void loadTitle() {
        // The answer is cast to String and handed to the adapter through setSixthItemHasThing.
        apiClient.checkIsWork(new DataCallback() {
            @Override
            public void getData(Object object) {
                titleText = (String) object;
                adapter.setSixthItemHasThing(titleText);
            }
        });
    }


    /**
     * Eleven items with IDs 1 to 11 in ascending order, each built with a false last argument; it
     * has no service log entry.
     */
    public List<WorkPlatformItem> createPlatformItems() {
        List<WorkPlatformItem> items = new ArrayList<WorkPlatformItem>();
        items.add(new WorkPlatformItem(SIGN_INDEX, context.getResources().getString(R.string.family_signed), R.drawable.ic_family_signed, false));
        items.add(new WorkPlatformItem(FOLLOW_UP_INDEX, context.getResources().getString(R.string.track_interview), R.drawable.ic_mine_interview, false));
        items.add(new WorkPlatformItem(FAST_ARCHIVE_INDEX, context.getResources().getString(R.string.quickly_file), R.drawable.ic_mine_quickly_file, false));
        items.add(new WorkPlatformItem(RESIDENT_MANAGE_INDEX, context.getResources().getString(R.string.resident_manage), R.drawable.ic_mine_resident_manage, false));
        items.add(new WorkPlatformItem(NO_PAPER_TJ_INDEX, context.getResources().getString(R.string.no_paper_tj), R.drawable.ic_tj, false));
        items.add(new WorkPlatformItem(TEAM_MANAGEMENT_INDEX, context.getResources().getString(R.string.team_management), R.drawable.ic_mine_team_management, false));
        items.add(new WorkPlatformItem(WORK_REMIND_INDEX, context.getResources().getString(R.string.work_remind), R.drawable.ic_work_remind, false));
        items.add(new WorkPlatformItem(NCD_FILE_INDEX, context.getResources().getString(R.string.disease_file), R.drawable.ic_disease_file, false));
        items.add(new WorkPlatformItem(CHINESE_FOLLOW_UP_INDEX, context.getResources().getString(R.string.chinese_follow_up), R.drawable.ic_chinese_follow_up, false));
        items.add(new WorkPlatformItem(DIAGNOSIS_RECORD_INDEX, context.getResources().getString(R.string.diagnosis_treatment_record), R.drawable.ic_diagnosis_treatment_record, false));
        items.add(new WorkPlatformItem(MEDICAL_RECORDS_INDEX, context.getResources().getString(R.string.medical_records), R.drawable.ic_medical_records, false));

        return items;
    }

    /**
     * 带 "服务日志" 列表项
     */
    private List<WorkPlatformItem> createItemsWithServiceLog() {
        // Copies the base list and appends the service log (ID 0) at the end, giving twelve items.
        List<WorkPlatformItem> items = new ArrayList<WorkPlatformItem>();
        items.addAll(createPlatformItems());

        items.add(new WorkPlatformItem(PAGE_SERVICE_LOG_INDEX, context.getResources().getString(R.string.service_log), R.drawable.ic_mine_service_log, false));
        return items;
    }

    public void openH5Page(final String type, final String title) {
        // Replaces the apiClient field with a new DoctorApi on each call.
        apiClient = new DoctorApi(context);
        apiClient.fetchH5Url(type, new DataCallback() {
            @Override
            public void getData(Object object) {
                // Writes to the shared intent and bundle fields; object.toString() is called
                // without a null check, so a null answer throws NullPointerException.
                intent.setClass(context, H5Activity.class);
                bundle.putString("URL", object.toString());
                bundle.putString("TITLETEXT", title);
                bundle.putString("fromTag", type);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Callers pass an item ID, not a grid position, and each case matches one ID constant.
     */
    private void dispatchItemClick(int position, String serverSystemType) {
        // 公卫
        if (serverSystemType.equals("scwjw")) {
            // For "scwjw", every ID opens a screen: an activity directly, through
            // FastArchiveMainActivity.launch, or as an H5 page after a URL request.
            switch (position) {
                case PAGE_SERVICE_LOG_INDEX:
                    intent.setClass(context, ServiceLogListActivity.class);
                    context.startActivity(intent);
                    break;
                case SIGN_INDEX:
                    intent.setClass(context, SignTypeActiviy.class);
                    context.startActivity(intent);
                    break;
                case FOLLOW_UP_INDEX:
                    intent.setClass(context, FollowUpActivity.class);
                    context.startActivity(intent);
                    break;
                case FAST_ARCHIVE_INDEX:
                    FastArchiveMainActivity.launch(context, serverSystemType);
                    break;
                case RESIDENT_MANAGE_INDEX:
                    intent.setClass(context, ResidentManageActivity.class);
                    context.startActivity(intent);
                    break;
                case NO_PAPER_TJ_INDEX:
                    intent.setClass(context, NoPaperTjActivity.class);
                    context.startActivity(intent);
                    break;
                case TEAM_MANAGEMENT_INDEX:
                    // The team management page type is read from a string resource rather than
                    // written inline.
                    openH5Page(context.getString(R.string.team_management_type), context.getString(R.string.team_management));
                    break;
                case WORK_REMIND_INDEX:
                    // This case and the "zyFollowUp" case build their own local Intent, so the
                    // shared intent and bundle fields stay untouched.
                    apiClient.fetchH5Url("workRemind", new DataCallback() {
                        @Override
                        public void getData(Object object) {
                            Intent intent = new Intent();
                            intent.setClass(context, H5Activity.class);
                            intent.putExtra("URL", object.toString());
                            intent.putExtra("TITLETEXT", context.getResources().getString(R.string.reminder_list));
                            context.startActivity(intent);
                        }
                    });
                    break;
                case NCD_FILE_INDEX:
                    intent.setClass(context, NcdBookActivity.class);
                    context.startActivity(intent);
                    break;
                case CHINESE_FOLLOW_UP_INDEX:
                    apiClient.fetchH5Url("zyFollowUp", new DataCallback() {
                        @Override
                        public void getData(Object object) {
                            Intent intent = new Intent();
                            intent.setClass(context, H5Activity.class);
                            intent.putExtra("URL", object.toString());
                            intent.putExtra("TITLETEXT", context.getResources().getString(R.string.tc_health_manage));
                            context.startActivity(intent);
                        }
                    });
                    break;
                case DIAGNOSIS_RECORD_INDEX:
                    intent.setClass(context, DiagnosisTreatmentRecordActivity.class);
                    context.startActivity(intent);
                    break;
                case MEDICAL_RECORDS_INDEX:
                    intent.setClass(context, MedicalRecordsActivity.class);
                    context.startActivity(intent);
                    break;
            }
        }
        // 中联
        else if (serverSystemType.equals("sczl")) {
            // For "sczl", only IDs 2, 3 and 7 open a screen; every other ID shows no_function.
            switch (position) {
                case PAGE_SERVICE_LOG_INDEX:
                    Toast.makeText(context, R.string.no_function, Toast.LENGTH_SHORT).show();
                    break;
                case SIGN_INDEX:
                    Toast.makeText(context, R.string.no_function, Toast.LENGTH_SHORT).show();
                    break;
                case FOLLOW_UP_INDEX:
                    intent.setClass(context, FollowUpActivity.class);
                    context.startActivity(intent);
                    break;
                case FAST_ARCHIVE_INDEX:
                    FastArchiveMainActivity.launch(context, serverSystemType);

                    break;
                case RESIDENT_MANAGE_INDEX:
                    Toast.makeText(context, R.string.no_function, Toast.LENGTH_SHORT).show();
                    break;
                case NO_PAPER_TJ_INDEX:
                    Toast.makeText(context, R.string.no_function, Toast.LENGTH_SHORT).show();
                    break;
                case TEAM_MANAGEMENT_INDEX:
                    Toast.makeText(context, R.string.no_function, Toast.LENGTH_SHORT).show();
                    break;
                case WORK_REMIND_INDEX:
                    intent.setClass(context, SignTypeActiviy.class);
                    context.startActivity(intent);
                    break;
                case NCD_FILE_INDEX:
                    Toast.makeText(context, R.string.no_function, Toast.LENGTH_SHORT).show();
                    break;
                case CHINESE_FOLLOW_UP_INDEX:
                    Toast.makeText(context, R.string.no_function, Toast.LENGTH_SHORT).show();
                    break;
                case DIAGNOSIS_RECORD_INDEX:
                    Toast.makeText(context, R.string.no_function, Toast.LENGTH_SHORT).show();
                    break;
                case MEDICAL_RECORDS_INDEX:
                    Toast.makeText(context, R.string.no_function, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    /**
     * 公卫系统校验账号
     *
     * @param position
     */
    private void checkGwVerifyStatus(final int position) {
        // The true flag goes to DoctorApi.fetchVerifyStatus unchanged; the fragment's statistics
        // load passes false.
        apiClient.fetchVerifyStatus(new DataCallback() {
            @Override
            public void getData(Object object) {
                GWVerifyStatusBean gwVerifyStatusBean = (GWVerifyStatusBean) object;
                // 区域码不对，强制重新绑定
                if (!TextUtils.isEmpty(gwVerifyStatusBean.getMainRegionCode()) && !UserPrefs.getRegionCode(context).contains(gwVerifyStatusBean.getMainRegionCode())) {
                    if (!TextUtils.isEmpty(gwVerifyStatusBean.getMainRegionCode()) && !UserPrefs.getRegionCode(context).contains(gwVerifyStatusBean.getMainRegionCode())) {
                        Toast.makeText(context, R.string.gw_account_area_wrong, Toast.LENGTH_LONG).show();
                        // Replaces the shared intent field with a new Intent aimed at
                        // GWAuditActivity.
                        intent = new Intent(context, GWAuditActivity.class);
                        context.startActivity(intent);
                    }
                }
                // 公卫校验账号
                else {
                    // 区域码正确，进行账号校验
                    String verifyStatus = gwVerifyStatusBean.getVerifyStatus();     // 公卫账号验证状态
                    // Status "3" runs the feature, "1" only shows a toast, "4" and "5" show a
                    // toast and open GWAuditActivity, "2" shows a short toast, and any other value
                    // does nothing. A null status throws NullPointerException on this equals call.
                    if (verifyStatus.equals("3")) {   // 验证状态
                        // 验证状态为通过，执行功能
                        dispatchItemClick(position, "scwjw");
                    } else if (verifyStatus.equals("1")) {// 审核中
                        Toast.makeText(context, R.string.gw_account_bind_ing_tip, Toast.LENGTH_LONG).show();
                    } else if (verifyStatus.equals("4")) {// 密码错误
                        Toast.makeText(context, R.string.gw_account_bind_wrong_pwd_tip, Toast.LENGTH_LONG).show();
                        intent.setClass(context, GWAuditActivity.class);
                        context.startActivity(intent);
                    } else if (verifyStatus.equals("5")) {// 绑定失败
                        Toast.makeText(context, R.string.gw_account_bind_fail_tip, Toast.LENGTH_LONG).show();
                        intent.setClass(context, GWAuditActivity.class);
                        context.startActivity(intent);
                    } else if (!TextUtils.isEmpty(verifyStatus)) {
                        if (verifyStatus.equals("2")) {
                            Toast.makeText(context, R.string.gw_account_bind_fail, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }, true);
    }

    /**
     * 中联系统验证账号
     *
     * @param position
     */
    private void openZlFeature(final int position) {
        // 7 工作提醒, 11 病历资料, 9 中医健康管理, 10 诊疗记录, 0 服务日志 屏蔽
        if (position == WORK_REMIND_INDEX || position == MEDICAL_RECORDS_INDEX
                || position == CHINESE_FOLLOW_UP_INDEX || position == DIAGNOSIS_RECORD_INDEX
                || position == PAGE_SERVICE_LOG_INDEX) {
            Toast.makeText(context, R.string.no_function, Toast.LENGTH_SHORT).show();
        } else {
            // The feature opens only from the success callback; the true flag is passed to
            // verifyRegistry unchanged.
            zlApiClient.verifyRegistry(new DataCallback() {
                @Override
                public void getData(Object object) {
                    dispatchItemClick(position, "sczl");
                }
            }, true);
            // Only response code 11002 is handled, by replacing the shared intent and opening
            // ZLAuditActivity with isUpdate false; other error codes produce nothing here.
            zlApiClient.setErrorListener(new HttpRequester.OnErrorListener() {
                @Override
                public void onError(int responseCode, String note, String responseString) {
                    if (responseCode == 11002) {
                        intent = new Intent(context, ZLAuditActivity.class);
                        intent.putExtra("isUpdate", false);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }
}
