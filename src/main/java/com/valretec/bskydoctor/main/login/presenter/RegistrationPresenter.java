/*
 * Drives doctor registration through DoctorApi: each load method sends one request and hands the
 * answer to the page. The page must implement ResultListener and, for organization paging,
 * BooleanCallback, because the callbacks cast the view to those types. Area lists narrow step by
 * step from the province to districts, then streets, then organizations, which come in pages. The
 * organization page counter is the only state kept between calls, so a load-more call continues
 * from the last page requested. Registration passes the personal fields through encryptIfEnabled
 * with the stored new cek before posting them as JSON.
 */
package com.valretec.bskydoctor.main.login.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.api.HttpRequester;
import com.valretec.bskydoctor.main.login.mode.AccountBean;
import com.valretec.bskydoctor.main.login.mode.AreaBean;
import com.valretec.bskydoctor.main.login.mode.MedicalInstrumentBean;
import com.valretec.bskydoctor.main.login.mode.SmsCodeBean;
import com.valretec.bskydoctor.main.login.mode.StreetBean;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.utilkit.lib.base.BaseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 医生注册:验证码、地区→街道→医疗机构、提交注册。结果经 ResultListener.onResult 交给页面，
 * what 为 DoctorApi 的请求码
 */
public class RegistrationPresenter {
    /**
     * 地区列表从省级区划开始(四川省)
     */
    private static final String PROVINCE_DIVISION_CODE = "51";
    /**
     * Rows asked for per organization page; a page holding this many rows is read as a sign that
     * another page may follow.
     */
    private static final int PAGE_SIZE = 20;

    private BaseView view;
    private DoctorApi doctorApi;
    /**
     * Last organization page requested; every loadOrganizations call on this presenter reads and
     * changes it.
     */
    private int pageNo = 1;

    public RegistrationPresenter(BaseView view) {
        this.view = view;
        this.doctorApi = new DoctorApi(view.getContext());
        // HttpRequester reports (code, errorCode, errorMsg) but ResultListener takes (what, msg,
        // flag), so the message and the error code swap places here; a view that is not a
        // ResultListener fails with ClassCastException on the first error.
        doctorApi.setErrorListener(new HttpRequester.OnErrorListener() {
            @Override
            public void onError(int code, String errorCode, String errorMsg) {
                ((ResultListener) RegistrationPresenter.this.view).onError(code, errorMsg, errorCode);
            }
        });
    }

    private Context context() {
        return view.getContext();
    }

    /**
     * 城市(带区县)列表(10033)
     */
    public void loadDivisionCodes() {
        doctorApi.fetchDivisionArea(PROVINCE_DIVISION_CODE, new DataCallback() {
            @Override
            public void getData(Object data) {
                // A missing list becomes an empty one, so the page always gets a List under code
                // 10033.
                List<AreaBean.DataBean> list = ((AreaBean) data).getData();
                ((ResultListener) view).onResult(10033, list == null ? new ArrayList<AreaBean.DataBean>() : list);
            }
        });
    }

    /**
     * 区县下的街道(10034)
     */
    public void loadChildAreas(String divisionId) {
        doctorApi.fetchParentArea(divisionId, new DataCallback() {
            @Override
            public void getData(Object data) {
                // Same null-to-empty rule as loadDivisionCodes, reported under 10034.
                List<StreetBean.DataBean> list = ((StreetBean) data).getData();
                ((ResultListener) view).onResult(10034, list == null ? new ArrayList<StreetBean.DataBean>() : list);
            }
        });
    }

    /**
     * 街道内的医疗机构(10035)，loadingMore 时取下一页；整页说明可能还有下一页
     */
    public void loadOrganizations(String streetId, boolean loadingMore) {
        // The counter moves before the request goes out: a fresh load asks for page 1, and two
        // load-more calls then ask for pages 2 and 3, even if the page-2 answer has not come back
        // yet.
        pageNo = loadingMore ? pageNo + 1 : 1;
        doctorApi.fetchOrganizations(streetId, PAGE_SIZE, pageNo, new DataCallback() {
            @Override
            public void getData(Object data) {
                List<MedicalInstrumentBean.DataBean> list = ((MedicalInstrumentBean) data).getData();
                // A null list becomes empty, and the more-flag compares its size with PAGE_SIZE:
                // 20 rows give true, while 7 or 0 rows give false; the flag reaches the view
                // before the rows do.
                if (list == null) {
                    list = new ArrayList<>();
                }
                ((BooleanCallback) view).onValueChanged(list.size() >= PAGE_SIZE);
                ((ResultListener) view).onResult(10035, list);
            }
        });
    }

    /**
     * 发送注册验证码(10002)，发出后开始倒计时；已登记的身份证号、姓名随结果带回
     */
    public void sendSmsCode(String phone, int type, final CountDown countDown) {
        doctorApi.checkPhone(phone, type, new DataCallback() {
            @Override
            public void getData(Object data) {
                // The countdown starts only once the phone check answers with data; from the
                // AccountBean only the id card and the user name are carried into the result bean.
                countDown.start();
                AccountBean account = (AccountBean) data;
                SmsCodeBean.DataBean bean = new SmsCodeBean.DataBean();
                bean.setIdCard(account.getIdCard());
                bean.setUserName(account.getUserName());
                ((ResultListener) view).onResult(10002, bean);
            }
        });
    }

    /**
     * 提交注册(10036)；各项以 newCek 加密(开启加密时)，randomCek 一并提交
     */
    public void register(String phone, String smsCode, String pwd, String name, String idCard,
                         int organizationId, String occupationalId, final ResultListener listener) {
        // Keys are the field names the request body uses; the SMS code goes under cmsCode.
        Map<String, Object> form = new HashMap<>();
        try {
            // The new cek is read once, and all five personal fields go through encryptIfEnabled
            // with it.
            String cek = UserPrefs.getNewCek(context());
            form.put("phone", AesUtil.getInstance().encryptIfEnabled(phone, cek, context()));
            form.put("cmsCode", AesUtil.getInstance().encryptIfEnabled(smsCode, cek, context()));
            form.put("password", AesUtil.getInstance().encryptIfEnabled(pwd, cek, context()));
            form.put("realName", AesUtil.getInstance().encryptIfEnabled(name, cek, context()));
            form.put("idCard", AesUtil.getInstance().encryptIfEnabled(idCard, cek, context()));
        } catch (Exception e) {
            // If any field fails to encrypt, nothing is sent and the listener is not called for
            // this attempt.
            e.printStackTrace();
            return;
        }
        // Organization id and profession type are added after the try block and do not go through
        // encryptIfEnabled.
        form.put("organizationId", organizationId);
        form.put("professionType", occupationalId);
        // The form becomes one JSON string for the request, with the random cek sent beside it;
        // the answer goes to the listener argument, not to the view.
        doctorApi.registerDoctor(new Gson().toJson(form), UserPrefs.getRandomCek(context()), new DataCallback() {
            @Override
            public void getData(Object data) {
                listener.onResult(10036, data);
            }
        }, null);
    }
}
