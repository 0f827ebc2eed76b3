/*
 * Searches follow-up patients by name or ID card number and submits health card scans, delivering
 * results to a FollowUserCallback. validateAndQuery checks the input first: an empty value, or a
 * value that starts with a digit but fails ID card validation, ends in a toast; otherwise it calls
 * queryFollowUsers. queryFollowUsers picks a backend from the stored server system type and
 * returns null at once; matches reach the view later through addFollowUsers or addPersonInfos.
 * submitHealthyCard encrypts the card number before sending it.
 */
package com.valretec.bskydoctor.main.workplatform.callback;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.CommonUtils;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.bskydoctor.entity.FollowUserInfo;
import com.valretec.bskydoctor.main.tool.ui.ResidentHealthyCardItem;
import com.valretec.utilkit.lib.common.IdCardUtils;
import com.google.gson.Gson;

import java.util.List;

public class FollowUserLoader {

    /**
     * The view that receives search results and messages and provides the Context for API clients.
     */
    FollowUserCallback view; //对应的view
    com.valretec.bskydoctor.api.DoctorApi apiClient; //网络接口
    List<FollowUserInfo> followUsers;
    com.valretec.bskydoctor.api.ZlFollowupApi listApi;


    public FollowUserLoader(FollowUserCallback view) {
        this.view = view;
    }

    // 通过姓名或身份证搜索
    public List<FollowUserInfo> queryFollowUsers(int page, int curr, String nameOrIdcard, String code) {

        // "scwjw" uses DoctorApi with the stored region code and passes curr before page; "sczl"
        // uses ZlFollowupApi and passes page before curr; any other type sends no request. Spaces
        // are removed from the query in both branches.
        if (UserPrefs.getServerSystemType(view.getContext()).equals("scwjw")) {
            apiClient = new com.valretec.bskydoctor.api.DoctorApi(view.getContext());
            apiClient.fetchFollowUpPage(UserPrefs.getRegCode(view.getContext()),
                    code, nameOrIdcard.replace(" ",""), curr, page, new DataCallback() {
                        @Override
                        public void getData(Object result) {
                            followUsers = (List<FollowUserInfo>) result;
                            view.addFollowUsers(followUsers);
                        }
                    });
        }else if (UserPrefs.getServerSystemType(view.getContext()).equals("sczl")) {
            listApi =  new com.valretec.bskydoctor.api.ZlFollowupApi(view.getContext());
                listApi.queryPersonInfo(page, curr, nameOrIdcard.replace(" ",""), new DataCallback() {
                    @Override
                    public void getData(Object object) {
                        List result = (List) object;
                        view.addPersonInfos(result);
                    }
                });
        }

        // Results come only through the callbacks above, never as a return value.
        return null;
    }

    public void validateAndQuery(int page, int curr, String nameOrIdcard, String code, Context context) {
        // Null and empty input both take the toast branch at the end.
        if (!TextUtils.isEmpty(nameOrIdcard)) { //如果不为空

            String idcard = nameOrIdcard.substring(0, 1); //获取第一个字符

            // Input starting with a digit is treated as an ID card and must validate, such as
            // "51…"; anything else, such as a name starting with a letter or a Chinese character,
            // is sent as a name search.
            if (CommonUtils.isAllDigits(idcard)) { //如果首字母为数字
                if (IdCardUtils.isValid(nameOrIdcard)) {
                    queryFollowUsers(page, curr, nameOrIdcard, code);
                } else {
                    // An invalid 18-character value ending in a lowercase letter gets a
                    // capitalization hint. One ending otherwise gets the generic ID card toast.
                    // Invalid values of any other length, such as "1234", get the generic ID card
                    // toast.
                    if (nameOrIdcard.length() == 18) { //如果长度为18
                        String idcardLastLetter = nameOrIdcard.substring(17, 18);
                        if (CommonUtils.isAllLowerCase(idcardLastLetter)) { //如果最后一个为小写
                            Toast.makeText(context, context.getString(R.string.last_letter_capitalization), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, context.getString(R.string.please_input_right_idcard), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, context.getString(R.string.please_input_right_idcard), Toast.LENGTH_SHORT).show();
                    }
                }
            } else { //如果首字母不为数字
                queryFollowUsers(page, curr, nameOrIdcard, code);
            }
        } else {
            Toast.makeText(context, context.getString(R.string.please_input_name_and_idcard), Toast.LENGTH_SHORT).show();
        }
    }

    // 提交健康卡
    public void submitHealthyCard(String idcard, String patientName, Context context) {
        if (IdCardUtils.isValid(idcard)) {
            view.showToast2(idcard);
        } else {
            // The card number is encrypted with the stored key, paired with the name and sent as
            // JSON.
            com.valretec.bskydoctor.api.DoctorApi patientApi = new com.valretec.bskydoctor.api.DoctorApi(view.getContext());
            ResidentHealthyCardItem healthyCardItem = null;
            // If encryption throws, healthyCardItem stays null and Gson serializes it as "null",
            // which is still sent.
            try {
                healthyCardItem = new ResidentHealthyCardItem(AesUtil.getInstance().encryptIfEnabled(idcard, UserPrefs.getNewCek(context), context), patientName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            patientApi.scanHealthCard(new Gson().toJson(healthyCardItem), new DataCallback() {
                @Override
                public void getData(Object result) {
                    // The server reply is cast to String and shown through the view.
                    String resultMsg = (String) result;
                    view.showToast2(resultMsg);
                }
            });
        }
    }
}
