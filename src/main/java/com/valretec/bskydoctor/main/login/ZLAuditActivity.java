/*
 * Lets a doctor submit an account string for binding: commit sends the typed account through
 * registerDoctor, and only a success reply shows a waiting toast and closes the page. The intent
 * extra "isUpdate", true when absent, decides whether the currently bound name, account and
 * organization from preferences are shown and whether the account section is visible.
 * applyBoundState hides the password field, its divider and both tip layouts in every case, so
 * only the account field is used.
 */
package com.valretec.bskydoctor.main.login;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.ZlFollowupApi;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.bskydoctor.view.ClearEditText;
import com.valretec.utilkit.lib.base.BaseActivity;

/**
 * 账户绑定页
 */
public class ZLAuditActivity extends BaseActivity implements View.OnClickListener {

    private ClearEditText accountEdit;
    private ClearEditText passwordEdit;
    private View accountDivider;
    private View passwordDivider;
    private Button commitButton;
    private ZlFollowupApi gwBindApi;
    private LinearLayout tipLayout;
    private LinearLayout accountLayout;
    private LinearLayout tipTwoLayout;
    private TextView gwNameText;
    private TextView gwAddressText;
    private TextView bindTitleText;
    private boolean isUpdate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gw_audit);
        gwBindApi = new ZlFollowupApi(this);

        initViews();
    }

    private void initViews() {
        setTitleBarTitle(R.string.zl_bind);
        accountEdit = (ClearEditText) findViewById(R.id.clear_et_account);
        passwordEdit = (ClearEditText) findViewById(R.id.clear_et_password);
        accountDivider = findViewById(R.id.division_line_account);
        passwordDivider = findViewById(R.id.division_line_password);
        commitButton = (Button) findViewById(R.id.commit_and_audit_btn);
        tipLayout = (LinearLayout) findViewById(R.id.tip_layout);
        accountLayout = (LinearLayout) findViewById(R.id.gw_account_layout);
        tipTwoLayout = (LinearLayout) findViewById(R.id.tip_two_layout);
        gwNameText = (TextView) findViewById(R.id.gw_name_tv);
        gwAddressText = (TextView) findViewById(R.id.gw_address_tv);
        bindTitleText = (TextView) findViewById(R.id.bind_title_tv);

        accountEdit.setLabelIcon(R.drawable.gw_audit_doc);
        // Plain text input with the multi-line flag, using the account prompt as hint.
        accountEdit.setInputTypeAndHint(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, R.string.please_input_zl_account);
        accountEdit.setDividerView(accountDivider);

        commitButton.setOnClickListener(this);
        // A missing extra defaults to true, so the bound-account display is shown by default.
        isUpdate=getIntent().getBooleanExtra("isUpdate",true);
        if(isUpdate){
            // Shows the stored name followed by the account in parentheses; name N and account A
            // display as N(A).
            gwNameText.setText(UserPrefs.getDoctorGWName(this)+"("+UserPrefs.getDoctorGWAccount(this)+")");
            gwAddressText.setText(UserPrefs.getOrganizationGWName(this));
        }
        // Must run after isUpdate is read, because it branches on that value.
        applyBoundState();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.commit_and_audit_btn) {//提交
            // An empty account shows the prompt as a toast and sends no request.
            if (TextUtils.isEmpty(accountEdit.getInputText())) {
                Toast.makeText(this, R.string.please_input_zl_account, Toast.LENGTH_SHORT).show();
                return;
            }
            gwBindApi.registerDoctor(accountEdit.getInputText(), new DataCallback() {
                @Override
                public void getData(Object data) {
                    Toast.makeText(ZLAuditActivity.this, R.string.gw_account_bind_ing_wait_tip,
                            Toast.LENGTH_SHORT).show();
                    // The page closes only in the success callback; a failed request leaves it
                    // open.
                    finish();
                }
            });
        }
    }

    private void applyBoundState() {
        passwordEdit.setVisibility(View.GONE);
        tipLayout.setVisibility(View.GONE);
        tipTwoLayout.setVisibility(View.GONE);
        passwordDivider.setVisibility(View.GONE);
        bindTitleText.setText(R.string.binded_zl_account);
        if(isUpdate){
            accountLayout.setVisibility(View.VISIBLE);
            // Status "4" fills in the stored account and makes the field non-focusable; any other
            // status leaves the field editable.
            if(UserPrefs.getVerifyRegistriesStatus(this).equals("4")){
                accountEdit.setFocusAble(false);
                accountEdit.setInputText(UserPrefs.getDoctorGWAccount(this));
            }
        }else{
            // Without update mode, the whole account section is hidden.
            accountLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public Context getContext() {
        return this;
    }
}
