/*
 * Runs one signing session as a short sequence tracked by mStep. onCreate builds the request;
 * subclasses read it from a QR code instead of an extra. When a request exists, SignFlow asks the
 * CA for a sign id, and its results go to SignDataHandler. The signet core returns the signatures
 * in onActivityResult, which may remember the PIN and then submits the batch. batchSignSuccess and
 * every failure path end in onFinish, the single exit that sets the result Intent and closes the
 * screen.
 */
package cn.org.bjca.sdk.core.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import com.valretec.bskydoctor.R;

import cn.org.bjca.sdk.core.activity.view.SignetView;
import cn.org.bjca.sdk.core.inner.beans.NetBean;
import cn.org.bjca.sdk.core.inner.beans.RequestBean;
import cn.org.bjca.sdk.core.inner.model.CertModel;
import cn.org.bjca.sdk.core.inner.model.PinModel;
import cn.org.bjca.sdk.core.presenter.SignDataHandler;
import cn.org.bjca.sdk.core.presenter.SignFlow;
import cn.org.bjca.signet.sdk.SignDataReturnInfo;

import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * Signs the data of a request: asks the CA for the sign id, loads the data, has the signet core
 * sign it with the PIN, submits the signatures and ends with extra "signBack", the JSON
 * {"status", "message"} the caller reads ("0" = signed).
 */
public class SignDataActivity extends Activity implements SignetView {

    /** 0 = asking for the sign id, 1 = signing, 2 = submitting */
    public int mStep;
    /**
     * Shown while the signatures are submitted; dismissed on the signet result, in onFinish and in
     * onDestroy.
     */
    public ProgressDialog mLoadingDialog;

    /**
     * Visible to subclasses, which use it to verify QR codes inside buildRequest.
     */
    protected SignFlow<SignetView> flow;
    /**
     * Read from extra "clientId"; QrOAuthActivity replaces it inside buildRequest, which runs
     * after this assignment.
     */
    protected String clientId;
    private SignDataHandler handler;
    private TextView statusTv;
    /**
     * Makes onFinish report only the first outcome, even when several callbacks try to end the
     * session.
     */
    private boolean finished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bjca_activity_sign_data);
        statusTv = (TextView) findViewById(R.id.bjca_sign_status);
        mLoadingDialog = new ProgressDialog(this);
        mLoadingDialog.setMessage(getString(R.string.bjca_sign_loading));
        // The user cannot dismiss the dialog while a submission is in flight.
        mLoadingDialog.setCancelable(false);
        clientId = getIntent().getStringExtra("clientId");
        flow = new SignFlow<>(this);
        flow.attach(this);
        handler = new SignDataHandler(this);
        // Runs only after flow and handler exist, because subclasses use flow here and may call
        // onFinish.
        RequestBean requestBean = buildRequest();
        if (requestBean == null) {
            // Null means there is nothing to sign, so no request is sent and mStep stays unset.
            return;
        }
        mStep = 0;
        statusTv.setText(R.string.bjca_sign_requesting);
        flow.requestSignId(requestBean, handler);
    }

    /** The request to sign; null when there is none (the screen has then ended). */
    protected RequestBean buildRequest() {
        return (RequestBean) getIntent().getSerializableExtra("batchRequstBean");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only signing results started with REQUEST_SIGN are handled here.
        if (requestCode != CertModel.REQUEST_SIGN) {
            return;
        }
        mLoadingDialog.dismiss();
        // Backing out of the signet core, or getting no data back, is reported as cancelled with
        // code "001x002".
        if (resultCode != RESULT_OK || data == null) {
            onFinish("001x002", getString(R.string.bjca_sign_cancelled), null);
            return;
        }
        @SuppressWarnings("unchecked")
        ArrayList<SignDataReturnInfo> signed = (ArrayList<SignDataReturnInfo>) data.getSerializableExtra("SIGN_RESULTS");
        // The PIN is stored only when the signet core reports that the user asked to remember it.
        if (data.getBooleanExtra("REMEMBER_PIN", false)) {
            PinModel.getInstance().savePin(data.getStringExtra("PIN"));
        }
        mStep = 2;
        statusTv.setText(R.string.bjca_sign_submitting);
        mLoadingDialog.show();
        // toSignedBatch turns the signet core's results into the batch that is posted to the CA.
        flow.submitBatch(this, flow.toSignedBatch(signed), handler);
    }

    /** The CA accepted the signatures (handler what 1007, obj = its answer). */
    public void batchSignSuccess(Message msg) {
        NetBean reply = (NetBean) msg.obj;
        // An empty or missing CA message is replaced by the local "done" text.
        String message = reply.getMessage();
        onFinish("0", message == null || message.length() == 0 ? getString(R.string.bjca_sign_done) : message, null);
    }

    @Override
    public void onFinish(String code, String message, Object data) {
        // Repeat calls are ignored, for example a network failure that arrives after a cancel.
        if (finished) {
            return;
        }
        finished = true;
        mLoadingDialog.dismiss();
        JsonObject back = new JsonObject();
        back.addProperty("status", code);
        back.addProperty("message", message);
        statusTv.setText(message);
        Intent result = new Intent();
        result.putExtra("signBack", back.toString());
        // RESULT_OK is set for every outcome; callers tell success from failure by the "status"
        // inside signBack, where "0" means signed.
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The handler and flow are released before super.onDestroy. The dialog is dismissed so its
        // window does not outlive the activity.
        handler.release();
        flow.detach();
        mLoadingDialog.dismiss();
        super.onDestroy();
    }
}
