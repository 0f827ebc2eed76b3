/*
 * Drives the signing SDK end to end under Robolectric: each test starts a StubServer whose URL
 * reaches the SDK through the bsky.server system property, plus a plain host activity that the SDK
 * launches its pages from. Robolectric does not run started activities by itself, so the helpers
 * build each started intent into an activity, fill in its fields, and pass its result back with
 * receiveResult, one page at a time. Background work is waited for by idling the main looper in
 * short polling loops. The signing tests run downloadCert first, and assertSignedWithCert checks
 * what the server stored with Bouncy Castle's SM2 verifier.
 */
package cn.org.bjca.sdk.core.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.valretec.bskydoctor.R;

import cn.org.bjca.sdk.core.activity.CertMainActivity;
import cn.org.bjca.sdk.core.activity.SignDataActivity;
import cn.org.bjca.sdk.core.activity.js.JSInterface;
import cn.org.bjca.sdk.core.inner.beans.PinRememberBean;
import cn.org.bjca.sdk.core.manage.PrefsStore;
import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.crypto.util.PublicKeyFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.Map;

import server.BjcaEndpoints;
import server.StubServer;

/**
 * The signing SDK as the app calls it (BJCASDK), against the stand-in CA: the certificate page is
 * played by calling JSInterface as its JavaScript would.
 */
@RunWith(RobolectricTestRunner.class)
public class BJCASDKTest {

    private static final String CLIENT = "BJCA_CLIENT_ID_PLACEHOLDER";
    /**
     * The PIN set during downloadCert; sign enters it again, and the wrong-PIN test enters a
     * different one.
     */
    private static final String PIN = "246810";

    private StubServer server;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        // Set before any SDK call and cleared in tearDown, so each test's server address replaces
        // the previous one.
        System.setProperty("bsky.server", server.url());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A plain activity run through its full lifecycle, acting as the app screen the SDK starts
        // its pages from.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        System.clearProperty("bsky.server");
        server.stop();
    }

    /** Runs the main looper until the activity finishes (its tasks run on other threads). */
    private static void awaitFinish(Activity activity) throws InterruptedException {
        // Up to 1000 rounds of 10 ms, about 10 seconds, before the assertion fails.
        for (int i = 0; i < 1000 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("activity should have finished", activity.isFinishing());
    }

    private static ShadowActivity.IntentForResult awaitStarted(Activity activity) throws InterruptedException {
        // Same budget as awaitFinish; idling before each check lets posted main-thread work start
        // the activity.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Taking an intent removes it from the shadow's list, so the next call returns the
            // next started activity.
            ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            if (next != null) return next;
            Thread.sleep(10);
        }
        throw new AssertionError("nothing started from " + activity);
    }

    private static void awaitText(TextView view) throws InterruptedException {
        // Ends quietly when the budget runs out; the caller's assertion on the text then fails.
        for (int i = 0; i < 1000 && view.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Applies for a certificate on the SDK's page with an authorization code and sets the PIN. */
    private void downloadCert() throws Exception {
        // The code is issued on the server for this phone number, and the same number goes into
        // the JSON passed to downloadCert.
        String authCode = BjcaEndpoints.issueAuthCode(server.store(), "13800000000", "张医生");
        BJCASDK.getInstance().startUrl(host, CLIENT, PageNum.CERT_DOWN);
        // taken from the started-for-result list too: Robolectric keeps one list for all activities
        Intent pageIntent = shadowOf(host).getNextStartedActivityForResult().intent;
        // The SDK must open its certificate page for result from the host.
        assertEquals(CertMainActivity.class.getName(), pageIntent.getComponent().getClassName());
        CertMainActivity page = Robolectric.buildActivity(CertMainActivity.class, pageIntent).setup().get();
        WebView web = page.findViewById(R.id.bjca_cert_web);
        // The page's JavaScript bridge, registered as bjcaSdk, is called directly instead of
        // running the page's script.
        JSInterface js = (JSInterface) shadowOf(web).getJavascriptInterface("bjcaSdk");

        js.downloadCert("{\"appId\":\"APP01\",\"userId\":\"doc1\",\"phoneNum\":\"13800000000\",\"authCode\":\"" + authCode + "\"}");
        // downloadCert opens the PIN page for result; the PIN and its confirmation match, so the
        // entry is accepted.
        ShadowActivity.IntentForResult pinRequest = shadowOf(page).getNextStartedActivityForResult();
        SignetCoreApiActivity pinPage = Robolectric.buildActivity(SignetCoreApiActivity.class, pinRequest.intent).setup().get();
        ((EditText) pinPage.findViewById(R.id.bjca_signet_pin)).setText(PIN);
        ((EditText) pinPage.findViewById(R.id.bjca_signet_pin_confirm)).setText(PIN);
        pinPage.findViewById(R.id.bjca_signet_ok).performClick();
        awaitFinish(pinPage);
        // The PIN page's result is passed back to the certificate page by hand; only then can that
        // page finish the download and answer the script.
        shadowOf(page).receiveResult(pinRequest.intent, shadowOf(pinPage).getResultCode(), shadowOf(pinPage).getResultIntent());

        // The answer is JavaScript carrying a JSON string, so its quotes appear escaped; status
        // "0" together with a cert field means success.
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\\\"status\\\":\\\"0\\\"") && answer.contains("\\\"cert\\\""));
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Validity runs from now to 300 days ahead; 300L * 86400000 is 300 days in milliseconds,
        // and the L keeps the product in long.
        js.saveCertInfo("{\"startDate\":\"" + f.format(new Date()) + "\",\"endDate\":\""
                + f.format(new Date(System.currentTimeMillis() + 300L * 86400000)) + "\"}");
        // Sends the hand-sign data the page would send after the certificate.
        js.saveHandSign("{\"stampPic\":\"iVBORw0KGgo=\",\"stamp\":\"1\"}");
    }

    /** Signs the ids as PreviewActivity does; pin null means no PIN entry is expected. */
    private String sign(String pin, boolean remember, String... ids) throws Exception {
        // One id goes through signRecipe and several through signBatch; either call must return 0
        // here.
        assertEquals(0, ids.length == 1 ? BJCASDK.getInstance().signRecipe(host, CLIENT, ids[0])
                : BJCASDK.getInstance().signBatch(host, CLIENT, Arrays.asList(ids)));
        ShadowActivity.IntentForResult signRequest = shadowOf(host).getNextStartedActivityForResult();
        // The signing page must be started for result with request code 2010.
        assertEquals(2010, signRequest.requestCode);
        SignDataActivity signing = Robolectric.buildActivity(SignDataActivity.class, signRequest.intent).setup().get();
        // SignDataActivity opens the PIN page by itself after setup, hence the wait.
        ShadowActivity.IntentForResult pinRequest = awaitStarted(signing);
        SignetCoreApiActivity pinPage = Robolectric.buildActivity(SignetCoreApiActivity.class, pinRequest.intent).setup().get();
        // With pin null nothing is typed, and awaitFinish fails unless the PIN page finishes on
        // its own.
        if (pin != null) {
            ((EditText) pinPage.findViewById(R.id.bjca_signet_pin)).setText(pin);
            ((CheckBox) pinPage.findViewById(R.id.bjca_signet_remember)).setChecked(remember);
            pinPage.findViewById(R.id.bjca_signet_ok).performClick();
        }
        awaitFinish(pinPage);
        // The PIN page's result goes back to the signing page, which then finishes with the
        // outcome.
        shadowOf(signing).receiveResult(pinRequest.intent, shadowOf(pinPage).getResultCode(), shadowOf(pinPage).getResultIntent());
        awaitFinish(signing);
        // signBack carries the SDK's JSON result, which the callers check for status "0".
        return shadowOf(signing).getResultIntent().getStringExtra("signBack");
    }

    /** The signature the stand-in stored for the id, checked with the public key of the signer's certificate. */
    private void assertSignedWithCert(String uniqueId) throws Exception {
        // The stored record names its signer's openId, which finds the certificate saved at
        // download.
        Map<String, Object> data = server.store().find("bjca_signdata", "uniqueId", uniqueId);
        assertNotNull("no signature stored for " + uniqueId, data.get("signature"));
        Map<String, Object> cert = server.store().find("bjca_certs", "openId", data.get("signedBy"));
        // The certificate is stored as Base64 of its encoding; its subject public key is the key
        // the signature must verify against.
        X509CertificateHolder holder = new X509CertificateHolder(Base64.getDecoder().decode((String) cert.get("cert")));
        // Uses the SM2 signer's default user ID, so the check passes only if the signature was
        // made with that same ID.
        SM2Signer verifier = new SM2Signer();
        verifier.init(false, PublicKeyFactory.createKey(holder.getSubjectPublicKeyInfo()));
        // The signed message is the UTF-8 bytes of the stored data text.
        byte[] text = ((String) data.get("data")).getBytes(StandardCharsets.UTF_8);
        verifier.update(text, 0, text.length);
        assertTrue(verifier.verifySignature(Base64.getDecoder().decode((String) data.get("signature"))));
    }

    @Test
    public void certificateDownloadedWithAuthCodeIsFoundByExistsCert() throws Exception {
        // Checked before the download, so the assertion after it shows that downloadCert created
        // the certificate.
        assertFalse(BJCASDK.getInstance().existsCert(host));
        downloadCert();
        assertTrue(BJCASDK.getInstance().existsCert(host));
        // The server must hold a certificate under the openId the SDK now reports.
        assertNotNull(server.store().find("bjca_certs", "openId", BJCASDK.getInstance().getOpenId(host)));
    }

    @Test
    public void oneThenSeveralItemsSignedWithThePinAreVerifiedByTheCa() throws Exception {
        downloadCert();
        // Each id gets its agreement text on the server before it is signed.
        BjcaEndpoints.putSignData(server.store(), "U1", "签约协议：居民李四，服务包A");
        BjcaEndpoints.putSignData(server.store(), "U2", "签约协议：居民王五，服务包B");
        BjcaEndpoints.putSignData(server.store(), "U3", "签约协议：居民赵六，服务包C");

        // remember is true here, so the PIN is kept for the batch that follows.
        assertTrue(sign(PIN, true, "U1").contains("\"status\":\"0\""));
        assertSignedWithCert("U1");
        // the PIN remembered with the first signature lets the batch sign without entering it
        assertTrue(BJCASDK.getInstance().isPinExempt(host));
        assertTrue(sign(null, false, "U2", "U3").contains("\"status\":\"0\""));
        assertSignedWithCert("U2");
        assertSignedWithCert("U3");
    }

    @Test
    public void wrongPinIsRefusedAndNothingIsSigned() throws Exception {
        downloadCert();
        BjcaEndpoints.putSignData(server.store(), "U9", "签约协议：居民钱七");
        // The return value is not checked; the pages are driven by hand, as in sign.
        BJCASDK.getInstance().signRecipe(host, CLIENT, "U9");
        SignDataActivity signing = Robolectric.buildActivity(SignDataActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        SignetCoreApiActivity pinPage = Robolectric.buildActivity(SignetCoreApiActivity.class,
                awaitStarted(signing).intent).setup().get();
        ((EditText) pinPage.findViewById(R.id.bjca_signet_pin)).setText("111111");
        pinPage.findViewById(R.id.bjca_signet_ok).performClick();
        TextView error = pinPage.findViewById(R.id.bjca_signet_error);
        // Waits for the error text, because the PIN is checked off the main thread.
        awaitText(error);
        assertEquals("PIN码错误", error.getText().toString());
        // A wrong PIN keeps the page open for another try and leaves the server record unsigned.
        assertFalse(pinPage.isFinishing());
        assertNull(server.store().find("bjca_signdata", "uniqueId", "U9").get("signature"));
    }

    @Test
    public void rememberedPinExpiresAfterItsDay() {
        BJCASDK.getInstance().existsCert(host);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        PinRememberBean bean = new PinRememberBean();
        bean.setPin(PIN);
        // Saved 23 hours ago, within a day, so the PIN still exempts.
        bean.setSaveTime(f.format(new Date(System.currentTimeMillis() - 23L * 3600000)));
        PrefsStore.put("savePin", bean.getGson());
        assertTrue(BJCASDK.getInstance().isPinExempt(host));

        // Saved 25 hours ago, past a day: isPinExempt must report false and drop the stored entry.
        bean.setSaveTime(f.format(new Date(System.currentTimeMillis() - 25L * 3600000)));
        PrefsStore.put("savePin", bean.getGson());
        assertFalse(BJCASDK.getInstance().isPinExempt(host));
        assertNull("the expired PIN is forgotten", PrefsStore.get("savePin"));
    }
}
