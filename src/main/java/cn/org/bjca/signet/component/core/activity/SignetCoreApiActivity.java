/*
 * Runs the certificate and signing steps as Runnable tasks on background threads, each started
 * through startTask and kept in the static taskThread. The tasks report by posting message codes
 * to CoreHandler on the main looper, and onTaskMessage reacts by starting the next task, showing
 * an error, or finishing with a result. Values the tasks produce (error text, signature, msspId)
 * are read from the static ResultHolder.values map. The certificate path shares one Bundle with
 * its tasks, while signing walks signTexts one entry per round.
 */
package cn.org.bjca.signet.component.core.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.valretec.bskydoctor.R;

import cn.org.bjca.signet.component.core.constant.CoreConstants;
import cn.org.bjca.signet.component.core.result.ResultHolder;
import cn.org.bjca.signet.component.core.task.ActivateTask;
import cn.org.bjca.signet.component.core.task.NetworkCheckTask;
import cn.org.bjca.signet.component.core.task.OfflineSignTask;
import cn.org.bjca.signet.component.core.task.PrecheckTask;
import cn.org.bjca.signet.component.core.task.ReactivateTask;
import cn.org.bjca.signet.component.core.utils.PrefsUtil;
import cn.org.bjca.signet.sdk.ResultEntity;
import cn.org.bjca.signet.sdk.SignDataReturnInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The signet core's PIN screen. For a certificate operation (REQ_CODE 1003 / 1005) the user sets
 * a PIN; the core then checks the network, prechecks the authorization code, registers, and
 * activates a new key whose certificate the server issues. For signing (REQ_CODE 1020) the user
 * enters the PIN (or the remembered one is used) and each text is signed with the local key.
 * Ends with extra "RESULT" (ResultEntity), and for signing "SIGN_RESULTS", "PIN", "REMEMBER_PIN".
 */
public class SignetCoreApiActivity extends Activity implements CoreConstants, View.OnClickListener {

    /** the thread of the task in progress */
    public static Thread taskThread;

    private TextView titleTv;
    private EditText pinEt;
    private EditText pinConfirmEt;
    private CheckBox rememberCb;
    private TextView errorTv;
    private Button okBtn;

    private int reqCode;
    /**
     * Handed to PrecheckTask and ActivateTask; it holds the activation code from the intent and,
     * once the PIN is confirmed, the PIN.
     */
    private final Bundle bundle = new Bundle();
    private CoreHandler handler;

    /**
     * signIds and signTexts are parallel lists, entry i of each belonging to the same signature;
     * both are read only for REQ_SIGN_DATA.
     */
    private ArrayList<String> signIds;
    private ArrayList<String> signTexts;
    private final ArrayList<SignDataReturnInfo> signResults = new ArrayList<>();
    /**
     * Index of the text being signed; signResults grows in the same order, so result i matches
     * signIds entry i.
     */
    private int signIndex;
    private String pin;
    /**
     * True while the PIN in use came from the intent rather than being typed; it forces
     * REMEMBER_PIN to false and is cleared on any error.
     */
    private boolean pinRemembered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bjca_activity_signet_core);
        titleTv = (TextView) findViewById(R.id.bjca_signet_title);
        pinEt = (EditText) findViewById(R.id.bjca_signet_pin);
        pinConfirmEt = (EditText) findViewById(R.id.bjca_signet_pin_confirm);
        rememberCb = (CheckBox) findViewById(R.id.bjca_signet_remember);
        errorTv = (TextView) findViewById(R.id.bjca_signet_error);
        okBtn = (Button) findViewById(R.id.bjca_signet_ok);
        okBtn.setOnClickListener(this);
        findViewById(R.id.bjca_signet_cancel).setOnClickListener(this);
        handler = new CoreHandler(this);

        Intent intent = getIntent();
        reqCode = intent.getIntExtra("REQ_CODE", 0);
        // APP_ID and SERV_URL are stored only when present, so a launch without them keeps the
        // values saved earlier.
        if (intent.getStringExtra("APP_ID") != null) {
            PrefsUtil.put(this, "APP_ID", intent.getStringExtra("APP_ID"));
        }
        if (intent.getStringExtra("SERV_URL") != null) {
            PrefsUtil.put(this, "SERV_URL", intent.getStringExtra("SERV_URL"));
        }
        bundle.putString("BUNDLE_KEY_ACTIVE_CODE", intent.getStringExtra("BUNDLE_KEY_ACTIVE_CODE"));

        // Signing needs both SIGN_IDS and SIGN_TEXTS in the intent; the title shows how many ids
        // will be signed.
        if (reqCode == REQ_SIGN_DATA) {
            signIds = intent.getStringArrayListExtra("SIGN_IDS");
            signTexts = intent.getStringArrayListExtra("SIGN_TEXTS");
            titleTv.setText(getString(R.string.bjca_signet_sign_title, signIds.size()));
            pinConfirmEt.setVisibility(View.GONE);
            String remembered = intent.getStringExtra("PIN");
            // A remembered PIN starts signing at once without the OK button; the screen stays up
            // for typed input only if that attempt fails.
            if (!TextUtils.isEmpty(remembered)) {
                pinRemembered = true;
                startSign(remembered);
            }
        } else {
            // Setting a PIN keeps the confirm field and hides the remember box, which only signing
            // uses.
            titleTv.setText(R.string.bjca_signet_set_pin_title);
            rememberCb.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bjca_signet_cancel) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        String input = pinEt.getText().toString();
        if (TextUtils.isEmpty(input)) {
            showError(getString(R.string.bjca_signet_pin_empty));
            return;
        }
        if (reqCode == REQ_SIGN_DATA) {
            // A typed PIN replaces any remembered one, so the remember box decides again whether
            // it is returned for saving.
            pinRemembered = false;
            startSign(input);
            return;
        }
        // Setting a PIN needs the same text in both fields before any task starts.
        if (!input.equals(pinConfirmEt.getText().toString())) {
            showError(getString(R.string.bjca_signet_pin_mismatch));
            return;
        }
        pin = input;
        bundle.putString("BUNDLE_KEY_PIN", input);
        ResultHolder.values.put("REQ_CODE", String.valueOf(reqCode));
        busy();
        // First step of the certificate chain; each success message in onTaskMessage starts the
        // following task.
        startTask(new NetworkCheckTask(this, handler));
    }

    /**
     * Restarts the batch from the first text, so a retry after a failure signs every text again
     * with the new PIN and drops earlier signatures.
     */
    private void startSign(String signPin) {
        pin = signPin;
        signIndex = 0;
        signResults.clear();
        busy();
        signNext();
    }

    private void signNext() {
        // Past the last text: all signatures are returned together with the PIN; REMEMBER_PIN is
        // true only for a typed PIN with the box checked.
        if (signIndex >= signIds.size()) {
            ResultEntity entity = result("0", "签名成功");
            Intent data = new Intent();
            data.putExtra("RESULT", entity);
            data.putExtra("SIGN_RESULTS", signResults);
            data.putExtra("PIN", pin);
            data.putExtra("REMEMBER_PIN", !pinRemembered && rememberCb.isChecked());
            setResult(RESULT_OK, data);
            finish();
            return;
        }
        String policy = PrefsUtil.get(this, "APP_POLICY");
        // Each round builds a fresh bundle; only the text changes between rounds, and the
        // algorithm falls back to SM3withSM2 when no APP_POLICY is stored.
        Bundle signBundle = new Bundle();
        signBundle.putString("BUNDLE_KEY_ADD_SIGN_ALGO", TextUtils.isEmpty(policy) ? "SM3withSM2" : policy);
        signBundle.putString("BUNDLE_KEY_ADD_SIGN_DATATYPE", "DATA");
        signBundle.putString("BUNDLE_KEY_OFFLINE_SIGN_TEXT", signTexts.get(signIndex));
        signBundle.putString("BUNDLE_KEY_ADD_SIGN_TYPE", "SIGN");
        startTask(new OfflineSignTask(this, handler, signBundle, pin));
    }

    private void startTask(Runnable task) {
        // Only the latest thread is kept in the static field; each step starts its task after the
        // previous one reported.
        taskThread = new Thread(task, "signet-task");
        taskThread.start();
    }

    /**
     * Certificate path: MSG_NETWORK_OK leads to PrecheckTask, MSG_REGISTERED to ActivateTask,
     * MSG_SUCCESS finishes with the new msspId. Signing path: each MSG_SUCCESS stores one
     * signature and signs the next text.
     */
    private void onTaskMessage(Message msg) {
        switch (msg.what) {
            case MSG_NETWORK_OK:
                startTask(new PrecheckTask(this, handler, bundle));
                break;
            case MSG_REGISTERED:
                startTask(new ActivateTask(this, handler, bundle));
                break;
            case MSG_NO_USER:
                // Errors leave the activity open with OK enabled again so the user can retry.
                showError(getString(R.string.bjca_signet_no_user));
                break;
            case MSG_FAILURE:
                showError(String.valueOf(ResultHolder.values.get("ERR_MSG")));
                break;
            case MSG_SUCCESS:
                if (reqCode == REQ_SIGN_DATA) {
                    SignDataReturnInfo info = new SignDataReturnInfo();
                    // signIndex still points to the text just signed, because it only advances
                    // after the result is stored.
                    info.setBusinessId(signIds.get(signIndex));
                    info.setSignature((String) ResultHolder.values.get("OFFLINE_SIGNATURE"));
                    signResults.add(info);
                    signIndex++;
                    signNext();
                } else {
                    if (reqCode == REQ_ACTIVATE_AUTHCODE) {
                        // The ReactivateTask runs on its own thread with the application context,
                        // so it is not tied to this finishing activity; nothing waits for it.
                        new Thread(new ReactivateTask(getApplicationContext()), "signet-reactive").start();
                    }
                    ResultEntity entity = result("0", "成功");
                    entity.setMsspID((String) ResultHolder.values.get("USER_MSSPID"));
                    Intent data = new Intent();
                    data.putExtra("RESULT", entity);
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    private static ResultEntity result(String status, String message) {
        ResultEntity entity = new ResultEntity();
        entity.setStatus(status);
        entity.setMessage(message);
        return entity;
    }

    /**
     * Clears the error and disables OK until a task fails, so a second submit cannot start while
     * one is running.
     */
    private void busy() {
        errorTv.setText("");
        okBtn.setEnabled(false);
    }

    private void showError(String message) {
        // After an error, any further signing comes from typed input, so the remember box applies
        // to it.
        pinRemembered = false;
        errorTv.setText(message);
        okBtn.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        // Drops queued task messages so none reaches a destroyed activity; task threads already
        // running are not stopped here.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep the activity alive;
     * messages for a gone or finishing activity are ignored.
     */
    private static final class CoreHandler extends Handler {
        private final WeakReference<SignetCoreApiActivity> ref;

        CoreHandler(SignetCoreApiActivity activity) {
            // Bound to the main looper so messages posted from task threads are handled on the UI
            // thread, where the views may be touched.
            super(Looper.getMainLooper());
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SignetCoreApiActivity activity = ref.get();
            if (activity != null && !activity.isFinishing()) {
                activity.onTaskMessage(msg);
            }
        }
    }
}
