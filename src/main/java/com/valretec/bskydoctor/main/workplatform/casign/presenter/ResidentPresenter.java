/*
 * Turns a typed keyword into a paged resident lookup. searchResidents screens the keyword, hides
 * the keyboard and then calls loadResidents. loadResidents encrypts the keyword, sends the request
 * and hands each non-null page to the view. Each load builds a fresh DoctorApi. residentList keeps
 * the last non-null page and is replaced by each later result.
 */
package com.valretec.bskydoctor.main.workplatform.casign.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.main.workplatform.casign.bean.ResidentInfoVo;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.CommonUtils;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.utilkit.lib.common.IdCardUtils;

import java.util.List;

public class ResidentPresenter {
    private ResidentView view;
    private DoctorApi api;
    private List<ResidentInfoVo> residentList;

    public ResidentPresenter(ResidentView view) {
        this.view = view;
    }

    /**
     * DoctorApi uses the view's context, while encryption uses the passed one. The keyword is
     * encrypted before sending. Any exception is printed, and the view gets no call.
     */
    public void loadResidents(String keyword, Integer pageNum, Integer pageSize, Context context) {
        api = new DoctorApi(view.getContext());
        try {
            // The keyword is encrypted before the request starts, so an exception from
            // encryptIfEnabled or getNewCek lands in the catch and nothing is sent.
            api.fetchResidentInfo(AesUtil.getInstance().encryptIfEnabled(keyword,
                    UserPrefs.getNewCek(context), context), pageNum,
                    pageSize, new DataCallback() {
                        @Override
                        public void getData(Object data) {
                            if (data != null) {
                                residentList = (List<ResidentInfoVo>) data;
                                // The view gets the same list object that residentList holds.
                                view.showResidents(residentList);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty keyword only shows a toast. The keyboard is hidden only when a request is actually
     * sent, and view.getContext() must be an Activity for that cast.
     */
    public void searchResidents(String keyword, int type, Integer pageNum, Integer pageSize, Context context) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!TextUtils.isEmpty(keyword)) {
            // 以数字开头时按身份证号校验
            if (CommonUtils.isAllDigits(keyword.substring(0, 1))) {
                if (IdCardUtils.isValid(keyword)) {
                    imm.hideSoftInputFromWindow(((Activity) view.getContext()).getWindow().getDecorView()
                            .getWindowToken(), 0);
                    loadResidents(keyword, pageNum, pageSize, context);

                } else {
                    // An invalid ID number sends nothing and leaves the keyboard open.
                    Toast.makeText(view.getContext(), view.getContext().getString(R.string.please_input_right_idcard), Toast.LENGTH_SHORT).show();
                }
            } else {
                imm.hideSoftInputFromWindow(((Activity) view.getContext()).getWindow().getDecorView()
                        .getWindowToken(), 0);
                loadResidents(keyword, pageNum, pageSize, context);

            }
        } else {
            // A null keyword also ends up here, because TextUtils.isEmpty treats null like an
            // empty string.
            Toast.makeText(view.getContext(), view.getContext().getString(R.string.please_input_name_and_idcard), Toast.LENGTH_SHORT).show();
        }
    }
}
