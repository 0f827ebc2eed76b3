/*
 * Hosts the certificate web page and relays messages between its JavaScript and the SDK. onCreate
 * initializes SdkConfig, attaches a CertPresenter with this activity as its CertView, enables
 * JavaScript and DOM storage, and registers a JSInterface as "bjcaSdk". It then loads the cert
 * page with an "indexpage" query parameter and, when given, a "phoneNum" one. Answers reach the
 * page through callBackJsCarryParams, which posts a script onto the UI thread. The result of a
 * certificate operation run in the signet core arrives in onActivityResult: it goes to the
 * presenter on success, and to the page as a status "-1" answer otherwise.
 */
package cn.org.bjca.sdk.core.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valretec.bskydoctor.R;

import cn.org.bjca.sdk.core.activity.js.JSInterface;
import cn.org.bjca.sdk.core.activity.view.CertView;
import cn.org.bjca.sdk.core.inner.beans.JsResultBean;
import cn.org.bjca.sdk.core.inner.beans.TempBean;
import cn.org.bjca.sdk.core.inner.model.CertModel;
import cn.org.bjca.sdk.core.inner.values.SdkConfig;
import cn.org.bjca.sdk.core.presenter.CertPresenter;
import cn.org.bjca.sdk.core.utils.JsonUtils;
import cn.org.bjca.sdk.core.values.DoctorUrl;
import cn.org.bjca.signet.sdk.ResultEntity;

import org.json.JSONObject;

/**
 * The certificate page of the CA (apply for / download / recover / update a certificate, set the
 * stamp), shown in a WebView. The page calls the SDK through JSInterface ("bjcaSdk") and gets each
 * answer in its function callBackJsCarryParams(json).
 */
public class CertMainActivity extends Activity implements CertView {

    /**
     * Cleared whenever a REQUEST_CERT result arrives, whether the operation succeeded or not.
     */
    public boolean isDownCertDoing;

    private WebView webView;
    private CertPresenter<CertView> presenter;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bjca_activity_cert_main);
        // Initialized first, since onActivityResult later reads the TempBean from this same
        // SdkConfig instance.
        SdkConfig.getInstance().init(this);
        presenter = new CertPresenter<>(this);
        presenter.attachView(this);

        webView = (WebView) findViewById(R.id.bjca_cert_web);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        // The page reaches this bridge as window.bjcaSdk, and the bridge forwards its calls to the
        // shared presenter.
        webView.addJavascriptInterface(new JSInterface(this, presenter), "bjcaSdk");

        // A missing extra gives index page 0. For example, indexpage 2 with a phone number appends
        // indexpage=2&phoneNum=... after any query the base URL already has.
        int indexPage = getIntent().getIntExtra("indexpage", 0);
        String phoneNum = getIntent().getStringExtra("phoneNum");
        Uri.Builder page = Uri.parse(DoctorUrl.getInstance(this).getCertPage()).buildUpon()
                .appendQueryParameter("indexpage", String.valueOf(indexPage));
        if (phoneNum != null) {
            page.appendQueryParameter("phoneNum", phoneNum);
        }
        webView.loadUrl(page.build().toString());
    }

    /**
     * May be called off the UI thread, for example from a JavaScript bridge call; WebView methods
     * must run on the UI thread, so the reload is posted there.
     */
    public void reloadPage() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.reload();
            }
        });
    }

    @Override
    public void callBackJsCarryParams(JsResultBean result) {
        // JSONObject.quote turns the JSON into one escaped JavaScript string literal, e.g.
        // {"status":"0"} becomes "{\"status\":\"0\"}", so the page function receives a string it
        // must parse itself.
        final String script = "javascript:callBackJsCarryParams(" + JSONObject.quote(JsonUtils.getJsonFromObject(result)) + ")";
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The script's return value is ignored, hence the null callback.
                webView.evaluateJavascript(script, null);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only certificate operations started with REQUEST_CERT are handled here.
        if (requestCode != CertModel.REQUEST_CERT) {
            return;
        }
        isDownCertDoing = false;
        // With no result Intent, for example when the user backs out, entity stays null.
        ResultEntity entity = data == null ? null : (ResultEntity) data.getSerializableExtra("RESULT");
        // Success needs RESULT_OK, an entity and status "0"; every other outcome reaches the page
        // as a failure.
        if (resultCode == RESULT_OK && entity != null && "0".equals(entity.getStatus())) {
            presenter.onPinSaved(entity);
            return;
        }
        JsResultBean result = new JsResultBean();
        TempBean tempBean = SdkConfig.getInstance().getTempBean();
        // The business id lets the page match this answer to its pending call; it is 0 when no
        // TempBean is kept.
        result.setBusinessId(tempBean == null ? 0 : tempBean.getBusinessId());
        result.setStatus("-1");
        // A null entity gives the fixed cancel text; otherwise the signet core's own message is
        // passed on.
        result.setMessage(entity == null ? "用户取消" : entity.getMessage());
        callBackJsCarryParams(result);
    }

    @Override
    protected void onDestroy() {
        presenter.release();
        webView.destroy();
        super.onDestroy();
    }
}
