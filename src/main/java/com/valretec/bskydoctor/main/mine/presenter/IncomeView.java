/*
 * Page contract for the income screens; IncomePresenter calls showIncome and showTransactions with
 * the server answers and builds its DoctorApi from getContext.
 */
package com.valretec.bskydoctor.main.mine.presenter;

import android.content.Context;

import com.valretec.bskydoctor.main.mine.model.IncomeModel;
import com.valretec.bskydoctor.main.mine.model.TransactionDetailsModel;
import com.valretec.utilkit.lib.base.BaseView;

import java.util.List;

/**
 * 我的收入 / 收入明细 页面
 */
public interface IncomeView extends BaseView {

    /**
     * 显示今日收入和余额
     */
    void showIncome(IncomeModel income);

    /**
     * 显示一页交易明细
     */
    void showTransactions(List<TransactionDetailsModel> transactionDetailsModels);

    @Override
    Context getContext();
}
