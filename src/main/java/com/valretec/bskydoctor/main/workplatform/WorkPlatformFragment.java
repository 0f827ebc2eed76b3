/*
 * Hosts the work platform tab: it inflates the layout, wires the header widgets and hands the
 * feature grid to WorkPlatformListController, which rebuilds the grid on every onResume. The
 * unread-mail badge is filled by MailPresenter through the MailView callback showMails, and is
 * reset when MailActivity returns a count. For the "scwjw" server system type, onResume chains two
 * DoctorApi calls, verify status and then statistics, and writes three counters into the header.
 * Header clicks go through one onClick switch, and the QR scanner first passes an EasyPermissions
 * check whose answer returns through onRequestPermissionsResult under request code 10000.
 */
package com.valretec.bskydoctor.main.workplatform;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.bingoogolapple.badgeview.BGADragDismissDelegate;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.bskydoctor.entity.GWVerifyStatusBean;
import com.valretec.bskydoctor.main.TabFragment;
import com.valretec.bskydoctor.main.qrcode.MipcaActivityCapture;
import com.valretec.bskydoctor.main.tool.ui.avtivity.H5Activity;
import com.valretec.bskydoctor.main.workplatform.callback.HospitalPickerCallback;
import com.valretec.bskydoctor.main.workplatform.callback.HospitalPopupPresenter;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.DataDictionaryMode;
import com.valretec.bskydoctor.main.workplatform.mail.MailActivity;
import com.valretec.bskydoctor.main.workplatform.mail.presenter.MailPresenter;
import com.valretec.bskydoctor.main.workplatform.mail.presenter.MailView;
import com.valretec.bskydoctor.main.workplatform.mail.bean.MailBean;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 工作平台
 */
@cn.bingoogolapple.badgeview.annotation.BGABadge(ImageView.class)
public class WorkPlatformFragment extends TabFragment implements View.OnClickListener, HospitalPickerCallback, MailView {

    /**
     * Badge image for the unread mail total; showMails, onActivityResult and the drag-dismiss
     * handler all write to it.
     */
    private BGABadgeImageView messageCountView;
    private TextView titleView;
    private LinearLayout signedLayout;
    private LinearLayout followUpLayout;
    private LinearLayout putOnRecordLayout;
    /**
     * The three counter views are filled only by loadSignedStatistics; onClick reads this one's
     * text to decide whether the signed list may open.
     */
    private TextView signedUserNumberView;
    private TextView trackInterviewNumberView;
    private TextView valueAddedNumberView;
    private RecyclerView platformRecyclerView;
    private LinearLayout teamSelectButton;
    private ImageButton secondButton;
    private ImageButton qrcodeButton;
    /**
     * Created in initViews and used for the verify-status, statistics and H5 URL requests.
     */
    private DoctorApi apiClient;

    /**
     * Created once per view in initViews, but asked in onResume to rebuild the grid each time the
     * tab resumes.
     */
    private WorkPlatformListController listController;
    /**
     * Receives this fragment as its HospitalPickerCallback, so hospital lookups started from the
     * team button report back through onHospitalsLoaded and onNoHospitals.
     */
    private HospitalPopupPresenter progressHelper;
    private MailPresenter mailPresenter;


    /**
     * 消息跳转返回请求码
     */
    public final static int REQUEST_CODE_MESSAGE = 11010;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_workplatform, null);
        // initViews must finish before onResume, which uses listController and
        // platformRecyclerView.
        initViews(view);
        Log.e("life", "onCreateView");
        return view;
    }

    private void initViews(View view) {
        progressHelper = new HospitalPopupPresenter(this);
        apiClient = new DoctorApi(getContext());

        // The presenter is kept if it already exists, so a recreated view reuses the same
        // MailPresenter while progressHelper and apiClient are replaced.
        if (mailPresenter == null) {
            mailPresenter = new MailPresenter(this);
        }

        qrcodeButton = (ImageButton) view.findViewById(R.id.qrcode_button);
        messageCountView = (BGABadgeImageView) view.findViewById(R.id.message_count_view);
        teamSelectButton = (LinearLayout) view.findViewById(R.id.team_select_button);
        titleView = (TextView) view.findViewById(R.id.textview_title);
        signedUserNumberView = (TextView) view.findViewById(R.id.signed_user_number);
        trackInterviewNumberView = (TextView) view.findViewById(R.id.track_interview_number);
        valueAddedNumberView = (TextView) view.findViewById(R.id.value_added_number);
        platformRecyclerView = (RecyclerView) view.findViewById(R.id.workplatform_recycleview);
        signedLayout = (LinearLayout) view.findViewById(R.id.signed_layout);
        followUpLayout = (LinearLayout) view.findViewById(R.id.followup_layout);
        putOnRecordLayout = (LinearLayout) view.findViewById(R.id.put_on_record_layout);

        // 配置标题
        String hosName = null;
        try {
            // The stored organization name is passed to AesUtil together with the stored key; any
            // exception leaves hosName null, so the title keeps its layout text.
            hosName = AesUtil.getInstance().decryptIfEnabled(
                    UserPrefs.getOrganizationName(getActivity()),
                    UserPrefs.getNewCek(getActivity()),
                    getActivity()
            );
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (!TextUtils.isEmpty(hosName)) {
            titleView.setText(hosName);
        }

        // Must follow the findViewById calls, because it uses messageCountView and mailPresenter
        // right away.
        initMessageBadge();

        // The controller gets the Activity as its Context because it starts activities and shows
        // toasts with it.
        listController = new WorkPlatformListController(getActivity());

        qrcodeButton.setOnClickListener(this);
        teamSelectButton.setOnClickListener(this);
        messageCountView.setOnClickListener(this);
        signedLayout.setOnClickListener(this);
        followUpLayout.setOnClickListener(this);
        putOnRecordLayout.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("life", "onResume" + getContext());
        MobclickAgent.onPageStart("WorkPlatformFragment");
        // The adapter, the API clients and the team title lookup are all rebuilt on each resume,
        // not only on first display.
        listController.initRecyclerView(platformRecyclerView);
        loadSignedStatistics();
    }

    /**
     * 初始化未读消息数量
     */
    public void initMessageBadge() {
        // 加载我的消息数
        mailPresenter.loadMails();

        // 设置拖拽消失后的监听
        messageCountView.setDragDismissDelegage(new BGADragDismissDelegate() {
            // The handler only hides the badge and shows a toast; it changes no other state.
            @Override
            public void onDismiss(cn.bingoogolapple.badgeview.BGABadgeable badgeViewInstance) {
                messageCountView.hiddenBadge();
                Toast.makeText(getActivity(), "清空消息", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 已签约、随访、增值服务人数统计
     */
    private void loadSignedStatistics() {
        // 只有公卫账号才需要校验账号
        String serverSystemType = UserPrefs.getServerSystemType(getActivity());//当前服务系统
        // Any other server system type returns here and leaves the counters at their layout text;
        // getServerSystemType must not return null, since equals is called on it.
        if (!serverSystemType.equals("scwjw")) {
            return;
        }

        // The false flag goes to DoctorApi.fetchVerifyStatus unchanged; the controller's
        // checkGwVerifyStatus passes true to the same call.
        apiClient.fetchVerifyStatus(new DataCallback() {
            @Override
            public void getData(Object object) {
                // The region test is a substring match: a stored region code "ABC123" accepts a
                // main region code "ABC". An empty main region code skips the statistics.
                GWVerifyStatusBean gwVerifyStatusBean = (GWVerifyStatusBean) object;
                // 区域码正确
                if (!TextUtils.isEmpty(gwVerifyStatusBean.getMainRegionCode()) && UserPrefs.getRegionCode(getContext()).contains(gwVerifyStatusBean.getMainRegionCode())) {
                    String verifyStatus = gwVerifyStatusBean.getVerifyStatus();
                    // Only status "3" loads the statistics; any other status leaves the counters
                    // as they were.
                    if (!TextUtils.isEmpty(verifyStatus) && verifyStatus.equals("3")) {
                        apiClient.fetchStatistics(new DataCallback() {
                            @Override
                            public void getData(Object object) {
                                // Read by position: 0 signed users, 1 follow-ups, 2 value-added. A
                                // list shorter than three throws IndexOutOfBoundsException, and ""
                                // + 12 shows "12".
                                List<Integer> statisticData = (List<Integer>) object;
                                signedUserNumberView.setText("" + statisticData.get(0));
                                trackInterviewNumberView.setText("" + statisticData.get(1));
                                valueAddedNumberView.setText("" + statisticData.get(2));
                            }
                        });
                    }
                }
            }
        }, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // 消息列表返回
        if (resultCode == REQUEST_CODE_MESSAGE) {
            // The extra is unboxed from Integer, so a result intent without "messageCount" throws
            // NullPointerException.
            int newMessageCount = (Integer) intent.getSerializableExtra("messageCount");

            // 重置数量
            if (newMessageCount == 0) {
                // A count of 0 hides the badge; 5 shows "5".
                messageCountView.hiddenBadge();
            } else {
                messageCountView.showTextBadge("" + newMessageCount);
            }
        }
    }

    @Override
    public void onHospitalsLoaded() {
        // Success and failure both open the hospital popup; only the toast text differs.
        progressHelper.showToast("查询成功");
        progressHelper.openHospitalPopWindow();
    }

    @Override
    public void onNoHospitals() {
        progressHelper.showToast("查询失败");
        progressHelper.openHospitalPopWindow();
    }

    @Override
    public String resolveHospitalCode(String organizationName) {
        // Shows the chosen organization as the title; it always returns null.
        titleView.setText(organizationName);
        return null;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.signed_layout:
                // The signed list opens only when the counter shows a non-empty value other than
                // "0" or "-". For example, "12" passes, while "0" shows no_sign_tip.
                if (TextUtils.isEmpty(signedUserNumberView.getText()) || signedUserNumberView.getText().equals("0") || signedUserNumberView.getText().equals("-")) {
                    Toast.makeText(getActivity(), R.string.no_sign_tip, Toast.LENGTH_SHORT).show();
                    return;
                }
                openH5Page("signList", getString(R.string.signed_user_list));
                break;
            case R.id.followup_layout:
                Toast.makeText(getActivity(), R.string.no_function, Toast.LENGTH_SHORT).show();
                break;
            case R.id.qrcode_button:
                // The scanner starts at once only when every permission in requiredPermissions is
                // already held.
                if (EasyPermissions.hasPermissions(getActivity(), requiredPermissions)) {
                    startActivity(new Intent(getActivity(), MipcaActivityCapture.class));
                } else {
                    // The request code 10000 is the one onRequestPermissionsResult matches before
                    // starting the scanner.
                    EasyPermissions.requestPermissions(this, "为了能更好地使用产品功能，建议您开启相关权限", 10000, requiredPermissions);
                }
                break;
            case R.id.team_select_button:
                progressHelper.checkHospitals();
                break;
            case R.id.message_count_view:    // 跳转查看信箱
                intent.setClass(getContext(), MailActivity.class);
                // REQUEST_CODE_MESSAGE is sent with the start, so MailActivity's result comes back
                // to onActivityResult.
                startActivityForResult(intent, REQUEST_CODE_MESSAGE);
                break;
            case R.id.put_on_record_layout:
                Toast.makeText(getActivity(), R.string.no_function, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions is told of the result as well as the manual check below, which alone
        // decides whether the scanner starts.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

        if (requestCode == 10000) {
            // Any single denial fails the whole request. An empty grantResults array (a cancelled
            // request) counts as a denial.
            boolean isGranted = grantResults.length > 0;
            // For example, results [granted, denied, granted] stop at the second entry with
            // isGranted false.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    isGranted = false;
                    break;
                }
            }

            if (isGranted) {
                startActivity(new Intent(getActivity(), MipcaActivityCapture.class));
            } else {
                Toast.makeText(getActivity(), "您关闭了所需权限，该功能无法使用", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Asks the server for the URL of the given page type; a null answer does nothing, otherwise
     * H5Activity starts with URL, TITLETEXT and fromTag in one Bundle.
     */
    public void openH5Page(final String type, final String title) {
        apiClient.fetchH5Url(type, new DataCallback() {
            @Override
            public void getData(Object object) {
                if (object != null) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(getActivity(), H5Activity.class);
                    bundle.putString("URL", object.toString());
                    bundle.putString("TITLETEXT", title);
                    bundle.putString("fromTag", type);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void showMails(List<MailBean> mailBeanList) {
        // Adds up getTotal over every mail entry, so totals 2, 0 and 3 show "5"; an empty list
        // gives 0 and hides the badge.
        int dataCount = 0;
        for (int i = 0; i < mailBeanList.size(); i++) {
            dataCount += mailBeanList.get(i).getTotal();
        }

        if (dataCount == 0) {
            messageCountView.hiddenBadge();
        } else {
            messageCountView.showTextBadge("" + dataCount);
        }
    }

    /**
     * Required by MailView; this screen does not use message types.
     */
    @Override
    public void showMessageTypes(List<DataDictionaryMode.DataBean.DictListBean> dictListBeanList) {

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WorkPlatformFragment");
    }

    /**
     * All three permissions are checked and requested together, so denying any one of them blocks
     * the scanner.
     */
    private String[] requiredPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

}
