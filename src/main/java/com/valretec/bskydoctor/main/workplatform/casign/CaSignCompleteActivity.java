/*
 * Shows the confirmation screen after a signing succeeds and hands result code 10 back to the
 * screen that started it. onCreate inflates the layout and binds the views. initView then sets
 * which controls show, and setClickListeners wires three of them to onClick. The back control and
 * the system back key both set the same result and finish. The other two controls only show a
 * toast.
 */
package com.valretec.bskydoctor.main.workplatform.casign;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.utilkit.lib.base.BaseActivity;
import com.valretec.utilkit.lib.view.ActionTitleBar;

public class CaSignCompleteActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.base_actionTitleBar)
    ActionTitleBar mBaseActionTitleBar;
    @BindView(R.id.success_tv)
    TextView mSuccessTv;
    @BindView(R.id.ti_add_friend_btn)
    TextView mTiAddFriendBtn;
    @BindView(R.id.ti_commit_back_btn)
    TextView mTiCommitBackBtn;
    @BindView(R.id.ti_come_to_health_education_btn)
    Button ti_come_to_health_education_btn;
    @BindView(R.id.look_sign_contract_tv)
    TextView mLookSignContractTv;
    /**
     * Created empty in initView and returned with every result; it carries no extras.
     */
    private Intent resultIntent;
    /**
     * PreviewActivity checks for this value in its onActivityResult so that it closes as well.
     */
    private static final int RESULT_CODE = 10;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followup_commit);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        initView();
        setClickListeners();
    }

    /**
     * Shows the add-friend control and the contract link, and hides the title bar and the
     * health-education button.
     */
    public void initView() {
        mSuccessTv.setText(getString(R.string.this_times_sign_complete));
        resultIntent = new Intent();
        mTiAddFriendBtn.setVisibility(View.VISIBLE);
        mBaseActionTitleBar.setVisibility(View.GONE);
        mLookSignContractTv.setVisibility(View.VISIBLE);
        ti_come_to_health_education_btn.setVisibility(View.GONE);
        // The underline is added to the paint's existing flags.
        mLookSignContractTv.getPaint().setFlags(mLookSignContractTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    public void setClickListeners () {
        mTiAddFriendBtn.setOnClickListener(this);
        mTiCommitBackBtn.setOnClickListener(this);
        mLookSignContractTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here are ignored; only the three views wired in setClickListeners reach
        // this method.
        switch (v.getId()) {
            case R.id.look_sign_contract_tv:
                Toast.makeText(this, "此功能暂未开通", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ti_add_friend_btn:
                Toast.makeText(this, "此功能暂未开通", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ti_commit_back_btn:
                // The result is set before finish() so the caller receives it.
                setResult(RESULT_CODE, resultIntent);
                finish();
                break;

        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CODE, resultIntent);
        finish();
        super.onBackPressed();
    }
}
