/*
 * Shows the newly added follow-up screen: onCreate inflates its layout and then sets the title bar
 * text from a string resource.
 */
package com.valretec.bskydoctor.main.workplatform.followup.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.valretec.bskydoctor.R;
import com.valretec.utilkit.lib.base.BaseActivity;

public class NewlyIncreasedFollowUpActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newly_increased_follow_up);
        initTitleBar();
    }

    public void initTitleBar() {
        setTitleBarTitle(R.string.newly_follow_up);
    }
}
