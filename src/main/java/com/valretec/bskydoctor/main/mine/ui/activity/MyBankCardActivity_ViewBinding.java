/*
 * Connects MyBankCardActivity's six view fields to their views by id and clears them again in
 * unbind. The one-argument constructor searches the activity's window decor view, and the
 * two-argument one searches any given root. Utils.findRequiredViewAsType fails when an id is
 * absent or the view has the wrong type, naming the quoted field in its message, so dropping one
 * of these ids from the layout breaks binding. unbind may run only once per binding.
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

public class MyBankCardActivity_ViewBinding implements Unbinder {
    private MyBankCardActivity target;

    @UiThread
    public MyBankCardActivity_ViewBinding(MyBankCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyBankCardActivity_ViewBinding(MyBankCardActivity target, View source) {
        this.target = target;

        target.mAddBlankCardLl = Utils.findRequiredViewAsType(source, R.id.add_blank_card_ll, "field 'mAddBlankCardLl'", LinearLayout.class);
        target.card_info_ll = Utils.findRequiredViewAsType(source, R.id.card_info_ll, "field 'card_info_ll'", LinearLayout.class);
        target.mEditBlankCardLl = Utils.findRequiredViewAsType(source, R.id.edit_blank_card_ll, "field 'mEditBlankCardLl'", LinearLayout.class);
        target.mMyBlankHouseholderNametv = Utils.findRequiredViewAsType(source, R.id.my_blank_householder_name_tv, "field 'mMyBlankHouseholderNametv'", TextView.class);
        target.mBlankNameTv = Utils.findRequiredViewAsType(source, R.id.blank_name_tv, "field 'mBlankNameTv'", TextView.class);
        target.mBlankNumberTv = Utils.findRequiredViewAsType(source, R.id.blank_number_tv, "field 'mBlankNumberTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBankCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means any second unbind hits the null check above and
        // throws IllegalStateException.
        this.target = null;

        target.mAddBlankCardLl = null;
        target.card_info_ll = null;
        target.mEditBlankCardLl = null;
        target.mMyBlankHouseholderNametv = null;
        target.mBlankNameTv = null;
        target.mBlankNumberTv = null;
    }
}
