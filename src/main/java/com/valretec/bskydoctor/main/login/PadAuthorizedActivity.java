/*
 * Lets a tablet user enter an authorization code and sends it to the server's authorization check
 * as JSON, together with this device's id from JHeadMode and the organization id in UserPrefs. The
 * code is saved, the main page opened and this screen finished only when that check calls back
 * with data; otherwise the user stays here and can try again. LoginActivity opens this screen when
 * no code is stored yet, and later logins recheck the stored code with the same three fields.
 */
package com.valretec.bskydoctor.main.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.entity.PadAuthorizationBean;
import com.valretec.bskydoctor.main.MainActivity;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.bskydoctor.view.ClearEditText;
import com.valretec.utilkit.lib.base.BaseActivity;
import com.valretec.utilkit.lib.common.mode.entity.JHeadMode;

/**
 * 平板授权:输入授权码，服务端核对授权码、设备号和机构后才进入首页
 */
public class PadAuthorizedActivity extends BaseActivity {

    private ClearEditText codeEdit;
    private Button authorizeButton;
    private DoctorApi accountApi;

    public static void start(Context context) {
        Intent starter = new Intent(context, PadAuthorizedActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pad_authorized);
        setTitleBarTitle(R.string.pad_authorize_title);
        accountApi = new DoctorApi(this);
        codeEdit = (ClearEditText) findViewById(R.id.clear_et_authorization_code);
        codeEdit.setInputTypeAndHint(InputType.TYPE_CLASS_TEXT, R.string.please_input_authorization_code);
        codeEdit.setDividerView(findViewById(R.id.division_line_authorization_code));
        authorizeButton = (Button) findViewById(R.id.btn_authorize);
        authorizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at click time, so each press sends whatever is currently typed.
                authorize(codeEdit.getInputText());
            }
        });
    }

    /**
     * The code is stored only once the server accepts it; a refused code shows the server's message.
     */
    private void authorize(final String code) {
        // An empty field stops here with a hint, and nothing is sent.
        if (TextUtils.isEmpty(code)) {
            showToast(R.string.please_input_authorization_code);
            return;
        }
        PadAuthorizationBean info = new PadAuthorizationBean();
        info.setAuthorizationCode(code);
        info.setDeviceCode(new JHeadMode(this).getDeviceId());
        info.setOrganizationId(UserPrefs.getOrganizationId(this));
        accountApi.judgeAuthorizationCode(new Gson().toJson(info), new DataCallback() {
            @Override
            public void getData(Object data) {
                // code is final so this callback saves exactly the value that was sent and
                // accepted.
                UserPrefs.setAuthorizationCode(PadAuthorizedActivity.this, code);
                MainActivity.start(PadAuthorizedActivity.this);
                finish();
            }
        });
    }
}
