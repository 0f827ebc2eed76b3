/*
 * Shows today's income and the balance, and links to the income details and bank card screens.
 * onCreate binds the views; loadIncomeData then asks IncomePresenter for income, using the user id
 * run through AesUtil.decryptIfEnabled with UserPrefs.getNewCek, and attaches the click listeners.
 * showIncome, an IncomeView callback, fills the two amounts in the TextViews.
 */
package com.valretec.bskydoctor.main.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.mine.model.IncomeModel;
import com.valretec.bskydoctor.main.mine.model.TransactionDetailsModel;
import com.valretec.bskydoctor.main.mine.presenter.IncomePresenter;
import com.valretec.bskydoctor.main.mine.presenter.IncomeView;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.utilkit.lib.base.BaseActivity;

import java.util.List;

public class MyIncomeActivity extends BaseActivity implements View.OnClickListener,IncomeView{
    @BindView(R.id.income_details_ll)
    LinearLayout mIncomeDetailsLl;
    @BindView(R.id.my_balance_ll)
    LinearLayout mMyBalanceLl;
    @BindView(R.id.balance_tv)
    TextView mBalanceTv;
    @BindView(R.id.today_income_tv)
    TextView mTodayIncomeTv;

    /**
     * Created on the first loadIncomeData call and reused on any later call.
     */
    IncomePresenter presenter = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_income);
        ButterKnife.bind(this);

        loadIncomeData();
    }

    public void loadIncomeData() {
        setTitleBarTitle(getString(R.string.my_income));
        if(presenter == null) {
            presenter = new IncomePresenter(this);
        }
        // A failed decryption or request is only printed; initListeners still runs afterward, so
        // both rows stay clickable.
        try {
            presenter.requestIncome(AesUtil.getInstance().decryptIfEnabled(UserPrefs.getUserId(this),UserPrefs.getNewCek(this),this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        initListeners();
    }


    public void initListeners() {
        mIncomeDetailsLl.setOnClickListener(this);
        mMyBalanceLl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One intent is built per click; an id outside the two cases leaves it unused and starts
        // nothing.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.income_details_ll:
                intent.setClass(this, IncomeDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.my_balance_ll:
                // The balance row opens MyBankCardActivity.
                intent.setClass(this, MyBankCardActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showIncome(IncomeModel income) {
        // A null model or null field leaves that TextView unchanged; present values get a "￥"
        // prefix, so a today income of "12.50" shows as "￥12.50".
        if(income != null) {
            if(income.getTodayIncome() != null) {
                mTodayIncomeTv.setText("￥" + income.getTodayIncome());
            }
            if(income.getBalance() != null) {
                mBalanceTv.setText("￥" + income.getBalance());
            }
        }
    }

    @Override
    public void showTransactions(List<TransactionDetailsModel> transactionDetailsModels) {

    }

    @Override
    public Context getContext() {
        // Returns the activity itself as the view's Context.
        return this;
    }
}
