/*
 * Shows a resident's contract-signing summary and opens the signing screens. setResidentInfo
 * checks that the stored ID card number is present and valid once decrypted. If not, it shows the
 * empty state; otherwise loadSignTeams fetches the sign teams and, with the first team, requests
 * the sign records for the re-encrypted, URL-encoded card number. No records gives the empty
 * state; otherwise the first record fills team, people and date range, and more than one record
 * sets hasMultipleSigns. Taps open signing pages, or, when signId is non-empty, the
 * incomplete-data dialog.
 */
package com.valretec.bskydoctor.main.workplatform.residentmanage.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.api.HttpRequester;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.bskydoctor.main.workplatform.casign.bean.ConDoctorTeamVo;
import com.valretec.bskydoctor.main.workplatform.residentmanage.ResidentPresenter;
import com.valretec.bskydoctor.main.workplatform.residentmanage.entity.ResidentInfo;
import com.valretec.bskydoctor.main.workplatform.residentmanage.entity.SignInfoEntity;
import com.valretec.utilkit.lib.common.IdCardUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 居民签约服务信息-自定义view
 */

public class SignedView extends LinearLayout implements View.OnClickListener {

    /**
     * States for setViewStatus; each shows exactly one of the four layouts.
     */
    private static final int STATUS_LOADING = 1;
    private static final int STATUS_REFRESH = 2;
    private static final int STATUS_CONTENT = 3;
    private static final int STATUS_EMPTY = 4;

    @BindView(R.id.loading_layout)
    RelativeLayout mLoadingLayout;
    @BindView(R.id.refresh_layout)
    LinearLayout mRefreshLayout;
    @BindView(R.id.no_sign_info_layout)
    LinearLayout mNoSignInfoLayout;
    @BindView(R.id.sign_now_btn)
    Button mSignNowBtn;
    @BindView(R.id.sign_content_layout)
    RelativeLayout mSignContentLayout;
    @BindView(R.id.sign_team_tv)
    TextView mSignTeamTv;
    @BindView(R.id.sign_deputy_tv)
    TextView mSignDeputyTv;
    @BindView(R.id.sign_manager_tv)
    TextView mSignManagerTv;
    @BindView(R.id.sign_due_date_tv)
    TextView mSignDueDateTv;

    private Context context;
    private DoctorApi dataManager;
    private ResidentPresenter signHelper;
    private ResidentInfo residentInfo;
    /**
     * encodedCardId and teamId feed the sign-info request. signId holds the result of
     * getIncompleteFields, and when it is non-empty, taps go to the incomplete-data dialog instead
     * of the signing pages.
     */
    private String encodedCardId, teamId, signId;
    /**
     * True when the sign-info request returned more than one record; it picks the list page over
     * the single-record page.
     */
    private boolean hasMultipleSigns = false;
    private List<ConDoctorTeamVo> teamList = new ArrayList<>();

    public SignedView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SignedView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public SignedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_resident_signed, this);
        ButterKnife.bind(view);
        dataManager = new DoctorApi(context);
        signHelper = new ResidentPresenter(context);

        // Set once for the view's lifetime. Error codes 10056 and 10059 switch to the refresh
        // state, whose tap calls loadSignTeams again; other error codes leave the layouts as they
        // are.
        dataManager.setErrorListener(new HttpRequester.OnErrorListener() {
            @Override
            public void onError(int errorCode, String resultCode, String message) {
                if (errorCode == 10056 || errorCode == 10059) {
                    setViewStatus(STATUS_REFRESH);
                }
            }
        });
        mRefreshLayout.setOnClickListener(this);
        mSignNowBtn.setOnClickListener(this);
        mSignContentLayout.setOnClickListener(this);
    }

    /**
     * Must be called before any tap, since onClick reads residentInfo and signId. signId is
     * computed after the check and load below, whatever their outcome.
     */
    public void setResidentInfo(ResidentInfo residentInfo) {
        this.residentInfo = residentInfo;
        //判断传来的参数是否能够调用接口
        try {
            // An empty card number, or one that fails IdCardUtils.isValid after decryption, shows
            // the empty state without any request. If decryption throws, the exception is printed
            // and no state is set.
            if (TextUtils.isEmpty(residentInfo.getCardId()) || !IdCardUtils.isValid(AesUtil.getInstance().decryptIfEnabled(residentInfo.getCardId(), UserPrefs.getNewCek(context), context))) {
                setViewStatus(STATUS_EMPTY);
            } else {
                loadSignTeams();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //判断资料是否完善
        signId = signHelper.getIncompleteFields(this.residentInfo);
    }

    private void loadSignTeams() {
        dataManager.fetchSignTeams(new DataCallback() {
            @Override
            public void getData(Object data) {
                // A null result or an empty team list ends here without changing the state, so the
                // layouts stay as they were.
                if (data != null) {
                    teamList = (List<ConDoctorTeamVo>) data;
                    if (teamList.size() != 0) {
                        // Only the first team in the list is used for the sign-info request.
                        teamId = teamList.get(0).getTeamId();
                        //签约信息接口需要用到身份证号,先解密再加密并做URL编码
                        try {
                            // If any step below throws, encodedCardId keeps its earlier value,
                            // which is null on the first load, and the request is still sent with
                            // it.
                            encodedCardId = AesUtil.getInstance().decryptIfEnabled(residentInfo.getCardId(), UserPrefs.getNewCek(context), context);
                            encodedCardId = AesUtil.getInstance().encryptIfEnabled(encodedCardId, UserPrefs.getNewCek(context), context);
                            encodedCardId = URLEncoder.encode(encodedCardId, "UTF-8");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dataManager.fetchContractSignInfo(encodedCardId, teamId, new DataCallback() {
                            @Override
                            public void getData(Object data) {
                                List<SignInfoEntity> signInfoList = (List<SignInfoEntity>) data;
                                // An empty list shows the no-sign layout, which holds the sign-now
                                // button.
                                if (signInfoList.size() == 0) {
                                    setViewStatus(STATUS_EMPTY);
                                } else {
                                    setViewStatus(STATUS_CONTENT);
                                    // For example, three records set this to true and one record
                                    // sets it to false.
                                    hasMultipleSigns = signInfoList.size() > 1 ? true : false;
                                    try {
                                        // Only the first record is shown. Each text is set only
                                        // when its value is non-empty; otherwise the field keeps
                                        // its previous text.
                                        SignInfoEntity signInfoEntity = signInfoList.get(0);
                                        if (!TextUtils.isEmpty(signInfoEntity.getTeamName())) {
                                            mSignTeamTv.setText(signInfoEntity.getTeamName());
                                        }
                                        if (!TextUtils.isEmpty(signInfoEntity.getSignPerson())) {
                                            // The person fields are decrypted with the current key
                                            // before display.
                                            mSignDeputyTv.setText(AesUtil.getInstance().decryptIfEnabled(signInfoEntity.getSignPerson(), UserPrefs.getNewCek(context), context));
                                        }
                                        if (!TextUtils.isEmpty(signInfoEntity.getCreateEmp())) {
                                            mSignManagerTv.setText(AesUtil.getInstance().decryptIfEnabled(signInfoEntity.getCreateEmp(), UserPrefs.getNewCek(context), context));
                                        }
                                        String startDate;
                                        String endDate;
                                        // Builds the text as start, localized separator, end,
                                        // putting "-" in place of either missing side. For
                                        // example, a start time with no end time gives the start
                                        // time, the separator, then "-".
                                        if (TextUtils.isEmpty(signInfoEntity.getStartTime())) {
                                            startDate = "-" + context.getResources().getString(R.string.to);
                                        } else {
                                            startDate = signInfoEntity.getStartTime() + context.getResources().getString(R.string.to);
                                        }
                                        if (TextUtils.isEmpty(signInfoEntity.getEndTime())) {
                                            endDate = startDate + "-";
                                        } else {
                                            endDate = startDate + signInfoEntity.getEndTime();
                                        }
                                        mSignDueDateTv.setText(endDate);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refresh_layout:
                loadSignTeams();
                break;
            case R.id.sign_content_layout:
                // Empty signId means no incomplete-data prompt. The card number is passed as
                // stored, without decrypting it.
                if (TextUtils.isEmpty(signId)) {
                    if (hasMultipleSigns) {
                        //打开签约信息列表页
                        signHelper.openResidentH5("resManagerToSignList", residentInfo.getCardId());
                    } else {
                        //打开签约信息页
                        signHelper.openResidentH5("resManagerToSignCon", residentInfo.getCardId());
                    }
                } else {
                    signHelper.showIncompleteDialog(1, signId, residentInfo.getID());
                }
                break;
            case R.id.sign_now_btn:
                // Same gate as the content tap: incomplete data shows the dialog instead of
                // opening the signing page.
                if (TextUtils.isEmpty(signId)) {
                    //打开签约页
                    signHelper.openResidentH5("resManagerToSign", residentInfo.getCardId());
                } else {
                    signHelper.showIncompleteDialog(1, signId, residentInfo.getID());
                }
                break;

        }
    }

    /**
     * Hidden layouts use INVISIBLE, so they still keep their space in the layout; an unknown
     * status changes nothing.
     */
    private void setViewStatus(int status) {
        switch (status) {
            case STATUS_LOADING:
                mLoadingLayout.setVisibility(VISIBLE);
                mRefreshLayout.setVisibility(INVISIBLE);
                mNoSignInfoLayout.setVisibility(INVISIBLE);
                mSignContentLayout.setVisibility(INVISIBLE);
                break;
            case STATUS_REFRESH:
                mLoadingLayout.setVisibility(INVISIBLE);
                mRefreshLayout.setVisibility(VISIBLE);
                mNoSignInfoLayout.setVisibility(INVISIBLE);
                mSignContentLayout.setVisibility(INVISIBLE);
                break;
            case STATUS_CONTENT:
                mLoadingLayout.setVisibility(INVISIBLE);
                mRefreshLayout.setVisibility(INVISIBLE);
                mNoSignInfoLayout.setVisibility(INVISIBLE);
                mSignContentLayout.setVisibility(VISIBLE);
                break;
            case STATUS_EMPTY:
                mLoadingLayout.setVisibility(INVISIBLE);
                mRefreshLayout.setVisibility(INVISIBLE);
                mNoSignInfoLayout.setVisibility(VISIBLE);
                mSignContentLayout.setVisibility(INVISIBLE);
                break;
        }
    }

}
