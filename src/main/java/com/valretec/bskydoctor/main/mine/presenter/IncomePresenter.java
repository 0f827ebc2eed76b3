/*
 * Fetches the income summary and pages of transactions through one lazily created DoctorApi and
 * hands each answer straight to the IncomeView.
 */
package com.valretec.bskydoctor.main.mine.presenter;

import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.main.mine.model.IncomeModel;
import com.valretec.bskydoctor.main.mine.model.TransactionDetailsModel;

import java.util.List;

/**
 * 收入：收入汇总和分页的交易明细
 */
public class IncomePresenter {

    private IncomeView view;
    private DoctorApi api = null;

    public IncomePresenter(IncomeView view) {
        this.view = view;
    }

    /**
     * The DoctorApi is built on first use from view.getContext(), and both requests reuse it.
     */
    private void ensureApi() {
        if (api == null) {
            api = new DoctorApi(view.getContext());
        }
    }

    /**
     * 请求今日收入和余额
     */
    public void requestIncome(String userId) {
        ensureApi();
        api.fetchBankCardSum(userId, new DataCallback() {
            @Override
            public void getData(Object data) {
                view.showIncome((IncomeModel) data);
            }
        });
    }

    /**
     * 请求一页交易明细（pageNum 从 1 开始）
     */
    public void loadTransactions(String userId, Integer pageSize, Integer pageNum) {
        ensureApi();
        api.fetchBankTradeList(userId, pageSize, pageNum, new DataCallback() {
            @Override
            public void getData(Object data) {
                // Unchecked cast: data must be a list of TransactionDetailsModel, because a wrong
                // element type only fails later, when a row is read.
                view.showTransactions((List<TransactionDetailsModel>) data);
            }
        });
    }
}
