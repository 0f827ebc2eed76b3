/*
 * Lets a doctor bind or update a public-health account. onCreate sets the layout, creates a
 * DoctorApi and calls initViews, which wires the inputs, reads the saved review status once into
 * verifyStatus and lets applyBoundState show the saved account and the matching tip. On the commit
 * button, onClick checks both fields, passes them through AesUtil.encryptIfEnabled with the key
 * from UserPrefs.getNewCek, and sends them by one of three DoctorApi calls chosen by verifyStatus.
 * All three calls share one callback that saves status "1", shows a wait tip and closes the page.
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
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.bskydoctor.view.ClearEditText;
import com.valretec.utilkit.lib.base.BaseActivity;

import org.json.JSONObject;

/**
 * 公卫账号绑定页：按已保存的审核状态，首次绑定（submitRegistry）、重新绑定（reRegistry）或重新输入密码
 * （状态 "4" 密码错误：changePhisPassword）。
 */
public class GWAuditActivity extends BaseActivity implements View.OnClickListener {

    private ClearEditText accountEdit;
    private ClearEditText passwordEdit;
    private View accountDivider;
    private View passwordDivider;
    private Button commitButton;
    private DoctorApi gwBindApi;
    private LinearLayout tipLayout;
    private LinearLayout accountLayout;
    private LinearLayout tipTwoLayout;
    private TextView gwNameText;
    private TextView gwAddressText;
    private TextView bindTitleText;
    /**
     * Read from UserPrefs in initViews and never refreshed afterwards. Its values (empty, "4",
     * "6", anything else) drive the branches in applyBoundState and onClick.
     */
    private String verifyStatus;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gw_audit);
        // Created before initViews, so the API exists by the time the commit button can be
        // clicked.
        gwBindApi = new DoctorApi(this);

        initViews();
    }

    private void initViews() {
        setTitleBarTitle(R.string.gw_bind);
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
        accountEdit.setInputTypeAndHint(InputType.TYPE_CLASS_TEXT, R.string.please_input_gw_account);
        accountEdit.setDividerView(accountDivider);
        passwordEdit.setInputTypeAndHint(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                R.string.please_input_gw_password);
        passwordEdit.showPwdEye();
        passwordEdit.setDividerView(passwordDivider);
        commitButton.setOnClickListener(this);

        // Must be read before applyBoundState, which uses it to choose the layout.
        verifyStatus = UserPrefs.getVerifyRegistriesStatus(this);
        applyBoundState();
    }

    /**
     * 有已绑定（或审核过）的账号时显示它；密码错误时账号锁定，只能重新输入密码。
     */
    private void applyBoundState() {
        String account = UserPrefs.getDoctorGWAccount(this);
        bindTitleText.setText(R.string.binded_gw_account);
        // With no saved account, the bound-account block is hidden. Otherwise the name line reads
        // "name(account)", and a missing name shows as "null" through string concatenation.
        if (!TextUtils.isEmpty(account)) {
            accountLayout.setVisibility(View.VISIBLE);
            gwNameText.setText(UserPrefs.getDoctorGWName(this) + "(" + account + ")");
            gwAddressText.setText(UserPrefs.getOrganizationGWName(this));
        } else {
            accountLayout.setVisibility(View.GONE);
        }
        // In status "4" the account field is prefilled and made unfocusable, so only the password
        // can change. If no account was saved, the field stays empty and the submit check stops
        // with a toast.
        if ("4".equals(verifyStatus)) {
            tipLayout.setVisibility(View.GONE);
            tipTwoLayout.setVisibility(View.VISIBLE);
            accountEdit.setInputText(account);
            accountEdit.setFocusAble(false);
        } else {
            tipLayout.setVisibility(View.VISIBLE);
            tipTwoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.commit_and_audit_btn) {//提交
            String account = accountEdit.getInputText();
            String password = passwordEdit.getInputText();
            if (TextUtils.isEmpty(account)) {
                Toast.makeText(this, R.string.please_input_gw_account, Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(password)) {
                Toast.makeText(this, R.string.please_input_gw_password, Toast.LENGTH_SHORT).show();
                return;
            }
            // Saving "1" here means a later visit takes the reRegistry branch, because "1" is none
            // of empty, "4" or "6".
            DataCallback onSubmitted = new DataCallback() {
                @Override
                public void getData(Object data) {
                    UserPrefs.setVerifyRegistriesStatus(GWAuditActivity.this, "1");
                    Toast.makeText(GWAuditActivity.this, R.string.gw_account_bind_ing_wait_tip,
                            Toast.LENGTH_SHORT).show();
                    finish();
                }
            };
            try {
                String newCek = UserPrefs.getNewCek(this);
                if ("4".equals(verifyStatus)) {
                    // Only the encrypted password is sent in this case; the prefilled account is
                    // checked above but not submitted.
                    gwBindApi.changePhisPassword(AesUtil.getInstance().encryptIfEnabled(password, newCek, this), onSubmitted);
                    return;
                }
                JSONObject registry = new JSONObject();
                registry.put("account", AesUtil.getInstance().encryptIfEnabled(account, newCek, this));
                registry.put("password", AesUtil.getInstance().encryptIfEnabled(password, newCek, this));
                // A first binding is submitted; after a binding (failed, refused or passed) it is
                // submitted again.
                if (TextUtils.isEmpty(verifyStatus) || "6".equals(verifyStatus)) {
                    // Worked cases: a null or empty status submits, "6" submits, and "1" or any
                    // other value re-submits.
                    gwBindApi.submitRegistry(registry.toString(), onSubmitted);
                } else {
                    gwBindApi.reRegistry(registry.toString(), onSubmitted);
                }
            } catch (Exception e) {
                // A JSON or encryption error is only printed: no request is sent and the page
                // shows no message.
                e.printStackTrace();
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
