/*
 * Page contract for the bank card screens; BlankCardPresenter calls it from request callbacks and
 * builds its DoctorApi from getContext on the first request.
 */
package com.valretec.bskydoctor.main.mine.presenter;

import android.content.Context;

import com.valretec.bskydoctor.main.mine.model.MyBlankCardModel;
import com.valretec.utilkit.lib.base.BaseView;

/**
 * 我的银行卡 / 绑定银行卡 页面
 */
public interface MyBlankCardView extends BaseView {

    /**
     * 显示已绑定的银行卡
     */
    void showBlankCard(MyBlankCardModel myBlankCardModel);

    /**
     * 没有银行卡（查询），或保存后的返回信息（保存）
     */
    void showMessage(String message);

    /**
     * 请求失败时服务器返回的错误码
     */
    void onErrorCode(String errorCode);

    @Override
    Context getContext();
}
