/*
 * Shared set-up and user actions for the family-signing tests. startServer starts the server,
 * grants the phone and storage permissions, writes the doctor's preferences and adds a session
 * whose token becomes the app's token. Every test calls it before opening an activity and calls
 * stopServer afterwards. The rest helps in three ways. Some read the counts and teams a doctor
 * sees on screen. Others walk the signing SDK's pages by building each started activity from its
 * intent, filling the PIN and handing the result back to the page that asked. One ticks tags and
 * packs the way a scrolling user would.
 */
package com.valretec.bskydoctor.main.workplatform.casign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.valretec.bskydoctor.ServerSupport;
import com.valretec.bskydoctor.main.workplatform.WorkPlatformFragment;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.ArchiveTestSupport;
import com.valretec.bskydoctor.main.workplatform.casign.adapter.ServicePackageAdapter;
import com.valretec.utilkit.lib.view.FlowTagLayout;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.util.UserPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.Callable;

import cn.org.bjca.sdk.core.activity.CertMainActivity;
import cn.org.bjca.sdk.core.activity.SignDataActivity;
import cn.org.bjca.sdk.core.activity.js.JSInterface;
import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;
import server.BjcaEndpoints;
import server.Store;
import server.StubServer;

/**
 * Shared set-up of the family-signing tests: the stand-in server in-process, the signed-in doctor
 * (seed account 1, 张医生, PHIS-verified), and the signing SDK's pages played as the user would.
 */
final class SignTestSupport {

    /**
     * The same PIN is set when the certificate is downloaded and typed again on every signing.
     * Changing it in only one place makes signing fail.
     */
    static final String PIN = "135246";

    private SignTestSupport() {
    }

    static StubServer startServer() throws IOException {
        StubServer server = ServerSupport.start();
        Context context = RuntimeEnvironment.getApplication();
        // Both permissions are granted up front, so the SDK and app screens do not stop at a
        // runtime permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The preferences are written before the token, so the first screen a test opens already
        // sees this region, system type and doctor.
        UserPrefs.setIsNeedEncryption(context, "false");
        UserPrefs.setServerSystemType(context, "scwjw");
        UserPrefs.setRegionCode(context, "510105");
        UserPrefs.setDoctorGWName(context, "张医生");
        UserPrefs.setUserGwId(context, "E1001");
        UserPrefs.setOrganizationGWName(context, "青羊区少城街道社区卫生服务中心");
        // The app token must equal the session row's token for the server to recognise requests as
        // user 1.
        server.store().add("sessions", Store.rec("token", "tok-sign", "userId", "1"));
        UserPrefs.setToken(context, "tok-sign");
        return server;
    }

    static void stopServer(StubServer server) {
        ServerSupport.stop(server);
    }

    /** The work platform's 已签约 count (signed residents in the doctor's care), as the doctor sees it. */
    static int signedCount() throws Exception {
        // A bare FragmentActivity hosts the work-platform fragment by itself, outside the app's
        // main screen.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WorkPlatformFragment platform = new WorkPlatformFragment();
        // commitNow attaches the fragment synchronously, so getView() is non-null on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, platform).commitNow();
        final TextView count = (TextView) platform.getView().findViewById(R.id.signed_user_number);
        // The count shows "-" until the server's figure arrives. Parsing before then would throw
        // NumberFormatException.
        waitFor(() -> !"-".contentEquals(count.getText()));
        return Integer.parseInt(count.getText().toString());
    }

    /** The team on the sign card of the resident's main page, opened from the resident list. */
    static String mainPageSignTeam(String name) throws Exception {
        Activity page = ArchiveTestSupport.openMainPageFromList(name);
        final TextView team = (TextView) page.findViewById(R.id.signed_view).findViewById(R.id.sign_team_tv);
        // The team text is empty until the sign card's data loads, so its length is the signal
        // that the data has arrived.
        waitFor(() -> team.length() > 0);
        return team.getText().toString();
    }

    /** Runs the main looper until done holds (10 s at most). */
    static void waitFor(Callable<Boolean> done) throws Exception {
        ServerSupport.waitFor(done);
    }

    static ShadowActivity.IntentForResult awaitStarted(final Activity activity) throws Exception {
        // A one-element array lets the polling lambda store the intent it found, since a lambda
        // can only capture effectively final locals.
        final ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        // If waitFor returns without anything started, this gives a message naming the activity
        // instead of a bare null.
        if (next[0] == null) throw new AssertionError("nothing started from " + activity);
        return next[0];
    }

    /** Hands the finished child's result back to the activity that started it. */
    static void deliver(Activity parent, ShadowActivity.IntentForResult started, Activity child) {
        // The child's result code and intent are handed to the parent as if the child had finished
        // on a device.
        shadowOf(parent).receiveResult(started.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Idling the main looper runs anything the parent posts while handling the result before
        // the caller checks state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The certificate page the SDK opened from host (the CA's web page, played through JSInterface):
     * download with an authorization code the CA sent the doctor, then set the PIN.
     */
    static void downloadCert(StubServer server, Activity host) throws Exception {
        // The server issues the authorization code for the doctor's phone number, and the same
        // number goes into the download request below.
        String authCode = BjcaEndpoints.issueAuthCode(server.store(), "13800000001", "张医生");
        Intent pageIntent = shadowOf(host).getNextStartedActivityForResult().intent;
        // The page opened from host must be the SDK's certificate activity, or the web view and JS
        // interface below would not exist.
        assertEquals(CertMainActivity.class.getName(), pageIntent.getComponent().getClassName());
        CertMainActivity page = Robolectric.buildActivity(CertMainActivity.class, pageIntent).setup().get();
        WebView web = page.findViewById(R.id.bjca_cert_web);
        // The web page's calls are played by invoking the Java object the SDK registered under
        // "bjcaSdk" on the WebView.
        JSInterface js = (JSInterface) shadowOf(web).getJavascriptInterface("bjcaSdk");
        js.downloadCert("{\"appId\":\"APP01\",\"userId\":\"doc1\",\"phoneNum\":\"13800000001\",\"authCode\":\"" + authCode + "\"}");
        // The download starts the SDK's PIN page for a result. On this first use the PIN must be
        // entered and confirmed.
        ShadowActivity.IntentForResult pinRequest = shadowOf(page).getNextStartedActivityForResult();
        SignetCoreApiActivity pinPage = Robolectric.buildActivity(SignetCoreApiActivity.class, pinRequest.intent).setup().get();
        ((EditText) pinPage.findViewById(R.id.bjca_signet_pin)).setText(PIN);
        ((EditText) pinPage.findViewById(R.id.bjca_signet_pin_confirm)).setText(PIN);
        pinPage.findViewById(R.id.bjca_signet_ok).performClick();
        waitFor(pinPage::isFinishing);
        // Handing the PIN page's result back lets the certificate page finish the download and
        // answer the web page in JavaScript.
        shadowOf(page).receiveResult(pinRequest.intent, shadowOf(pinPage).getResultCode(), shadowOf(pinPage).getResultIntent());
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        // The answer is JSON embedded in a JavaScript string, so its quotes appear escaped with
        // backslashes. A status of "0" is the expected answer.
        assertTrue("certificate page answer: " + answer, answer != null && answer.contains("\\\"status\\\":\\\"0\\\""));
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The certificate is saved as valid from now for 300 days. 300L × 86,400,000 ms =
        // 25,920,000,000 ms, which needs the long literal; in int it would pass 2,147,483,647 and
        // overflow.
        js.saveCertInfo("{\"startDate\":\"" + f.format(new Date()) + "\",\"endDate\":\""
                + f.format(new Date(System.currentTimeMillis() + 300L * 86400000)) + "\"}");
        js.saveHandSign("{\"stampPic\":\"iVBORw0KGgo=\",\"stamp\":\"1\"}");
    }

    /** The SDK's signing page started from host for 2010: enters the PIN and returns its result. */
    static ShadowActivity.IntentForResult signWithPin(Activity host, SignDataActivity[] signingOut) throws Exception {
        // The signing page started from host must use request code 2010, the code the host uses to
        // find the signing result.
        ShadowActivity.IntentForResult signRequest = awaitStarted(host);
        assertEquals(2010, signRequest.requestCode);
        SignDataActivity signing = Robolectric.buildActivity(SignDataActivity.class, signRequest.intent).setup().get();
        ShadowActivity.IntentForResult pinRequest = awaitStarted(signing);
        SignetCoreApiActivity pinPage = Robolectric.buildActivity(SignetCoreApiActivity.class, pinRequest.intent).setup().get();
        ((EditText) pinPage.findViewById(R.id.bjca_signet_pin)).setText(PIN);
        pinPage.findViewById(R.id.bjca_signet_ok).performClick();
        waitFor(pinPage::isFinishing);
        shadowOf(signing).receiveResult(pinRequest.intent, shadowOf(pinPage).getResultCode(), shadowOf(pinPage).getResultIntent());
        waitFor(signing::isFinishing);
        assertTrue("the signing page should have finished", signing.isFinishing());
        // The finished signing activity is returned through the caller's array. Callers need it
        // for its result, while the return value carries the request.
        signingOut[0] = signing;
        return signRequest;
    }

    /** Ticks the tag and the pack named on the tag-and-pack screen, as the user would (tag null: none);
     * gives the pack ticks. */
    static Map<Integer, Boolean> tickTagAndPack(final SignTagAndServicePackActivity tags, String tag, String pack) throws Exception {
        final FlowTagLayout tagLayout = tags.findViewById(R.id.tag_person_layout);
        final RecyclerView packs = tags.findViewById(R.id.ca_service_pac_rv);
        // Tags and packs both load from the server; neither loop below may start until each has
        // content.
        waitFor(() -> tagLayout.getChildCount() > 0 && packs.getAdapter() != null);
        // Every tag chip whose label equals tag is clicked. With tag null or no match, no tag is
        // clicked.
        for (int i = 0; i < tagLayout.getChildCount(); i++) {
            if (tag != null && tag.equals(((TextView) tagLayout.getChildAt(i).findViewById(R.id.tv_tag_check)).getText().toString())) {
                tagLayout.getChildAt(i).performClick();
            }
        }
        // each pack row as the list shows it while the user scrolls through; the wanted one is ticked
        ShadowToast.reset();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = packs.getAdapter();
        int packPosition = -1;
        // Each row is created and bound in turn, as scrolling would, because the test has no
        // laid-out children to click. Every row whose name matches gets its checkbox ticked.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(packs, adapter.getItemViewType(i));
            adapter.onBindViewHolder(row, i);
            if (pack.equals(((TextView) row.itemView.findViewById(R.id.ca_service_package_name_tv)).getText().toString())) {
                // packPosition stays -1 when no row matches. The map then has no entry for it, and
                // only a toast can end the wait.
                packPosition = i;
                ((CheckBox) row.itemView.findViewById(R.id.ca_service_pac_cb)).setChecked(true);
            }
        }
        // The map is the adapter's own, so callers see the server's verdict for each position
        // after this method returns.
        final Map<Integer, Boolean> checked = ((ServicePackageAdapter) adapter).getCheckedStates();
        final int p = packPosition;
        // the server's check of the pack answers; the tick stays only when it agrees
        waitFor(() -> Boolean.TRUE.equals(checked.get(p)) || ShadowToast.getTextOfLatestToast() != null);
        return checked;
    }

}
