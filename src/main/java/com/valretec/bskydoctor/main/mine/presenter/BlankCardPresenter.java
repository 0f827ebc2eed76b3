/*
 * Connects the bank card pages to DoctorApi. The view asks for a card or saves one, and the answer
 * comes back through a DataCallback, which routes it to showBlankCard or showMessage. Request
 * errors reach onErrorCode. The DoctorApi is created on the first request and reused after that.
 */
package com.valretec.bskydoctor.main.mine.presenter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.api.HttpRequester;
import com.valretec.bskydoctor.main.mine.model.MyBlankCardModel;

/**
 * 银行卡：查询已绑定的银行卡，保存（绑定或修改）银行卡
 */
public class BlankCardPresenter {

    private MyBlankCardView view;
    private DoctorApi api = null;

    public BlankCardPresenter(MyBlankCardView view) {
        this.view = view;
    }

    /**
     * Because creation is lazy, view.getContext() is first read at the first request, not in the
     * constructor; only the server error code is passed on, and the numeric code and the message
     * are dropped.
     */
    private void ensureApi() {
        if (api == null) {
            api = new DoctorApi(view.getContext());
            api.setErrorListener(new HttpRequester.OnErrorListener() {
                @Override
                public void onError(int code, String errorCode, String errorMsg) {
                    view.onErrorCode(errorCode);
                }
            });
        }
    }

    /**
     * 查询银行卡：有卡时显示卡，没有卡时（服务器返回空）显示提示
     */
    public void requestBankCard(String userId) {
        ensureApi();
        api.fetchBankList(userId, new DataCallback() {
            @Override
            public void getData(Object data) {
                // Anything that is not a card model, such as the empty answer when no card is
                // bound, is shown through its toString text.
                if (data instanceof MyBlankCardModel) {
                    view.showBlankCard((MyBlankCardModel) data);
                } else {
                    view.showMessage(data.toString());
                }
            }
        });
    }

    /**
     * 保存银行卡，成功后把服务器返回的数据交给页面
     */
    public void saveBlankCard(String json) {
        ensureApi();
        api.saveBankInfo(json, new DataCallback() {
            @Override
            public void getData(Object data) {
                view.showMessage(data.toString());
            }
        });
    }

    /**
     * 收起软键盘
     */
    public void hideKeyboard(Activity activity) {
        // Without a focused view there is no window token to pass, so nothing is hidden.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
