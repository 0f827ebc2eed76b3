/*
 * Connects MyIncomeActivity's four view fields to views by id and sets them to null in unbind. The
 * one-argument constructor searches the window's decor view, the other a supplied root. A missing
 * id or wrong view type makes Utils.findRequiredViewAsType fail, naming the field. A second unbind
 * finds target null and throws IllegalStateException.
 */
package com.valretec.bskydoctor.main.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;

public class MyIncomeActivity_ViewBinding implements Unbinder {
    private MyIncomeActivity target;

    @UiThread
    public MyIncomeActivity_ViewBinding(MyIncomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyIncomeActivity_ViewBinding(MyIncomeActivity target, View source) {
        this.target = target;

        target.mIncomeDetailsLl = Utils.findRequiredViewAsType(source, R.id.income_details_ll, "field 'mIncomeDetailsLl'", LinearLayout.class);
        target.mMyBalanceLl = Utils.findRequiredViewAsType(source, R.id.my_balance_ll, "field 'mMyBalanceLl'", LinearLayout.class);
        target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'mBalanceTv'", TextView.class);
        target.mTodayIncomeTv = Utils.findRequiredViewAsType(source, R.id.today_income_tv, "field 'mTodayIncomeTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyIncomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that the null check above catches any repeated unbind.
        this.target = null;

        target.mIncomeDetailsLl = null;
        target.mMyBalanceLl = null;
        target.mBalanceTv = null;
        target.mTodayIncomeTv = null;
    }
}
