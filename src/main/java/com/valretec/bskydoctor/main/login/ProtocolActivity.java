/*
 * Shows the user service agreement as static text in the shared protocol layout; the privacy
 * policy screen fills that layout with other strings.
 */
package com.valretec.bskydoctor.main.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.utilkit.lib.base.BaseActivity;

/**
 * 用户服务协议
 */
public class ProtocolActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        setTitleBarTitle(R.string.user_agreement_title);
        ((TextView) findViewById(R.id.tv_protocol_content)).setText(R.string.user_agreement_content);
    }
}
