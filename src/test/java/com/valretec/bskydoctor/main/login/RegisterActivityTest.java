/*
 * Drives RegisterActivity, reached through LoginActivity's register link, against an in-process
 * StubServer that is started anew for each test. The main test walks the whole path. It requests
 * an SMS code, picks city, district and street to fill the institution item, and fills in the
 * form. After submitting, RegisterSuccessActivity opens MainActivity with the new doctor's name
 * and phone stored in UserPrefs. Other tests cover a wrong code, the two agreement screens, and a
 * phone that already has an account. Server-side effects are checked through store lookups in
 * "smsCodes" and "doctors".
 */
package com.valretec.bskydoctor.main.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.MainActivity;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.bskydoctor.view.ClearEditText;
import com.valretec.bskydoctor.view.ItemInputTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.StubServer;

/**
 * Registration as the login screen opens it: SMS code, area → street → institution, the form sent
 * to the stand-in, then the success screen logging the new doctor in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /**
     * The phone of the account being registered. The same value keys the smsCodes and doctors
     * lookups.
     */
    private static final String PHONE = "13900000009";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StartTestSupport.startServer();
    }

    @After
    public void tearDown() {
        StartTestSupport.stopServer(server);
    }

    /**
     * Delivers a single ACTION_UP event at (0,0), with down time and event time both set to now.
     * It is used on the institution item instead of performClick.
     */
    private static void tap(View item) {
        long now = SystemClock.uptimeMillis();
        item.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static void type(RegisterActivity a, int id, String text) {
        ((ClearEditText) a.findViewById(id)).setInputText(text);
    }

    /**
     * Starts LoginActivity with an empty intent and follows its register link, so RegisterActivity
     * gets exactly the intent that login builds.
     */
    private RegisterActivity openFromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    /**
     * The city and street lists fill from server answers, so each is awaited until it is not
     * empty. The district list is clicked at once, so it must already hold rows after the city
     * click. clickRow throws AssertionError if the named row is missing. The method returns once
     * the main layout is visible again.
     */
    private void chooseInstitution(final RegisterActivity reg) throws Exception {
        tap(reg.findViewById(R.id.item_medical_institution));
        final RecyclerView cities = (RecyclerView) reg.findViewById(R.id.recycle_view_city);
        // The wait makes sure clickRow lays out a list that has rows. An empty list would fail
        // with "no row".
        StartTestSupport.waitFor(() -> cities.getAdapter().getItemCount() > 0);
        StartTestSupport.clickRow(cities, "成都市");
        StartTestSupport.clickRow((RecyclerView) reg.findViewById(R.id.recycler_view_district), "青羊区");
        final RecyclerView streets = (RecyclerView) reg.findViewById(R.id.recycler_view_street);
        StartTestSupport.waitFor(() -> streets.getAdapter().getItemCount() > 0);
        StartTestSupport.clickRow(streets, "少城街道");
        // The main layout turning visible again marks the chooser as closed.
        StartTestSupport.waitFor(() -> reg.findViewById(R.id.linear_main_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void registrationIsStoredAndTheSuccessScreenLogsTheDoctorIn() throws Exception {
        final RegisterActivity reg = openFromLogin();
        type(reg, R.id.clear_et_phoneNumber, PHONE);
        reg.findViewById(R.id.get_verification_btn).performClick();
        // The stored code row, not the button text, shows that the send request finished.
        StartTestSupport.waitFor(() -> server.store().find("smsCodes", "phone", PHONE) != null);
        chooseInstitution(reg);
        // The institution item shows the district and street picked above, followed by the
        // institution's name.
        assertEquals("青羊区少城街道社区卫生服务中心",
                ((ItemInputTextView) reg.findViewById(R.id.item_medical_institution)).getContent());

        // Types the code the server stored for this phone.
        type(reg, R.id.clear_et_verify_code, (String) server.store().find("smsCodes", "phone", PHONE).get("code"));
        type(reg, R.id.clear_et_pwd, "abc123");
        ((ItemInputTextView) reg.findViewById(R.id.item_tv_name)).setContent("王医生");
        ((ItemInputTextView) reg.findViewById(R.id.item_tv_idno)).setContent("510105199001010011");
        reg.findViewById(R.id.btn_register).performClick();
        // Waits for the form to be accepted, which finishes the screen. The server row checked
        // below is read only after that.
        StartTestSupport.waitFor(() -> reg.isFinishing());

        Map<String, Object> doctor = server.store().find("doctors", "phone", PHONE);
        assertNotNull(doctor);
        assertEquals("王医生", doctor.get("realName"));
        // The stored organization id must belong to the institution picked in the chooser.
        assertEquals("1001", doctor.get("organizationId"));
        Intent next = shadowOf(reg).getNextStartedActivity();
        assertEquals(RegisterSuccessActivity.class.getName(), next.getComponent().getClassName());

        final RegisterSuccessActivity success = Robolectric.buildActivity(RegisterSuccessActivity.class, next).setup().get();
        // Going home from the success screen finishes it and starts MainActivity. The UserPrefs
        // checks then show the new doctor is logged in.
        success.findViewById(R.id.btn_go_home).performClick();
        StartTestSupport.waitFor(() -> success.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
        assertEquals("王医生", UserPrefs.getDoctorName(success));
        assertEquals(PHONE, UserPrefs.getPhoneNumber(success));
    }

    @Test
    public void aWrongSmsCodeIsRefusedAndNothingIsStored() throws Exception {
        final RegisterActivity reg = openFromLogin();
        type(reg, R.id.clear_et_phoneNumber, PHONE);
        reg.findViewById(R.id.get_verification_btn).performClick();
        StartTestSupport.waitFor(() -> server.store().find("smsCodes", "phone", PHONE) != null);
        chooseInstitution(reg);
        // Picks a code that surely differs from the real one. It types "000000" unless the server
        // happened to send exactly that, in which case it types "111111".
        type(reg, R.id.clear_et_verify_code, "000000".equals(server.store().find("smsCodes", "phone", PHONE).get("code")) ? "111111" : "000000");
        type(reg, R.id.clear_et_pwd, "abc123");
        ((ItemInputTextView) reg.findViewById(R.id.item_tv_name)).setContent("王医生");
        ((ItemInputTextView) reg.findViewById(R.id.item_tv_idno)).setContent("510105199001010011");
        reg.findViewById(R.id.btn_register).performClick();
        StartTestSupport.waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        // No doctor row for this phone shows that the refused form was not stored.
        assertNull(server.store().find("doctors", "phone", PHONE));
        assertNull(shadowOf(reg).getNextStartedActivity());
    }

    @Test
    public void theAgreementLinksOpenTheirTexts() {
        RegisterActivity reg = openFromLogin();
        // Each link starts its own protocol screen. The intent it starts is taken and the screen
        // is built from it.
        reg.findViewById(R.id.tv_bsky_license).performClick();
        ProtocolActivity terms = Robolectric.buildActivity(ProtocolActivity.class,
                shadowOf(reg).getNextStartedActivity()).setup().get();
        assertEquals("用户服务协议", ((TextView) terms.findViewById(R.id.textview_title)).getText().toString());

        reg.findViewById(R.id.tv_bsky_license2).performClick();
        Protocol2Activity privacy = Robolectric.buildActivity(Protocol2Activity.class,
                shadowOf(reg).getNextStartedActivity()).setup().get();
        assertEquals("隐私政策", ((TextView) privacy.findViewById(R.id.textview_title)).getText().toString());
        // The privacy screen shows the full text of the privacy_policy_content string resource.
        assertEquals(privacy.getString(R.string.privacy_policy_content),
                ((TextView) privacy.findViewById(R.id.tv_protocol_content)).getText().toString());
    }

    @Test
    public void aPhoneThatHasAnAccountGetsNoCode() throws Exception {
        RegisterActivity reg = openFromLogin();
        // This phone already has an account, the one the login tests sign in with.
        type(reg, R.id.clear_et_phoneNumber, "13800000001");
        reg.findViewById(R.id.get_verification_btn).performClick();
        StartTestSupport.waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        assertNull(server.store().find("smsCodes", "phone", "13800000001"));
        // The button keeps its initial label, so no countdown was started.
        assertEquals("获取验证码", ((android.widget.Button) reg.findViewById(R.id.get_verification_btn)).getText().toString());
    }
}
