/*
 * Shows a web page in a WebView with JavaScript and DOM storage turned on, taking its URL and
 * title from the starting intent. At most one serializable bean from the intent is exposed to the
 * page's script. A back press first steps back through the WebView's history, and only leaves the
 * screen when there is no earlier page.
 */
package com.valretec.bskydoctor.main.tool.ui.avtivity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.CommonInfo;
import com.valretec.utilkit.lib.base.BaseActivity;

import java.io.Serializable;

/**
 * Web page screen: loads the extra "URL" with the title "TITLETEXT". A bean passed under
 * "FollowUpH5Bean" or "tcHealthDataEntity" is handed to the page's script as the "android" object.
 */
public class H5Activity extends BaseActivity {

    private WebView webView;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        String url = getIntent().getStringExtra("URL");
        String title = getIntent().getStringExtra("TITLETEXT");
        setTitleBarTitle(title == null ? "" : title);
        webView = (WebView) findViewById(R.id.h5_web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient makes link clicks load inside this WebView instead of being handed
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        // The follow-up bean wins, and the health-data bean is only looked up when it is absent.
        Serializable bean = getIntent().getSerializableExtra("FollowUpH5Bean");
        if (bean == null) {
            bean = getIntent().getSerializableExtra(CommonInfo.TC_HEALTH_DATA_ENTITY_KEY);
        }
        if (bean != null) {
            webView.addJavascriptInterface(bean, "android");
        }
        // Without a URL extra, the view stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }
}
