/*
 * Tests the mine tab against a stub server, mostly through the account row at position 3. That
 * row's behaviour depends on the doctor record for user "1" and on the system type stored in
 * UserPrefs. Each test logs in and shows the fragment, then edits the doctor record returned by
 * the store and expects the next tap to see the change. tapAccountRow returns the activity the tap
 * started, or null when the tap only showed a toast, and the toast text tells the cases apart. The
 * tests exercise verifyStatus "3" (bound), "1" (under review), "4" (password to redo) and "6" (no
 * account).
 */
package com.valretec.bskydoctor.main.mine.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.login.GWAuditActivity;
import com.valretec.bskydoctor.main.login.ZLAuditActivity;
import com.valretec.bskydoctor.main.mine.MineTestSupport;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.bskydoctor.view.ClearEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.Store;
import server.StubServer;

/**
 * The mine tab: the signed-in doctor's name and organization, and the account row, which checks
 * the public-health binding (scwjw) or the ZL registry (sczl) and opens the binding screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = MineTestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        MineTestSupport.login("13800000001");
    }

    @After
    public void tearDown() {
        MineTestSupport.stopServer(server);
    }

    /**
     * Resets the toast record first, so getTextOfLatestToast reports this tap's toast rather than
     * one left from an earlier tap. Row 3 is the account row, and settle lets the status request
     * finish before the started activity is read. The result is null when nothing was started.
     */
    private Intent tapAccountRow(MineFragment mine) throws Exception {
        ListView rows = (ListView) mine.getView().findViewById(R.id.mine_function_listview);
        ShadowToast.reset();
        rows.performItemClick(null, 3, 3);
        MineTestSupport.settle();
        return shadowOf(mine.getActivity()).getNextStartedActivity();
    }

    @Test
    public void theAccountRowRebindsThePublicHealthAccountThroughTheServer() throws Exception {
        MineFragment mine = MineTestSupport.showFragment(new MineFragment());
        assertEquals("张医生", ((TextView) mine.getView().findViewById(R.id.doctor_name)).getText().toString());
        // The expected organization name is taken from the store's record for organization 1001
        // rather than written as a literal.
        assertEquals(server.store().find("organizations", "organizationId", "1001").get("organizationName"),
                ((TextView) mine.getView().findViewById(R.id.hospital_name)).getText().toString());

        // verified ("3"): the binding screen shows the bound account and takes a new one
        Intent toAudit = tapAccountRow(mine);
        assertEquals(GWAuditActivity.class.getName(), toAudit.getComponent().getClassName());
        GWAuditActivity audit = Robolectric.buildActivity(GWAuditActivity.class, toAudit).setup().get();
        // The bound account appears in parentheses inside the name label.
        assertTrue(((TextView) audit.findViewById(R.id.gw_name_tv)).getText().toString().contains("(zhangys)"));
        ((ClearEditText) audit.findViewById(R.id.clear_et_account)).setInputText("zhangys2");
        ((ClearEditText) audit.findViewById(R.id.clear_et_password)).setInputText("pw2");
        audit.findViewById(R.id.commit_and_audit_btn).performClick();
        MineTestSupport.waitFor(audit::isFinishing);
        assertEquals("账号绑定中，请等待审核", ShadowToast.getTextOfLatestToast());
        Map<String, Object> doctor = server.store().find("doctors", "userId", "1");
        assertEquals("zhangys2", doctor.get("gwAccount"));
        // A rebind stores the new account and resets verifyStatus to "1".
        assertEquals("1", doctor.get("verifyStatus"));

        // now under review: only a tip, no screen
        assertNull(tapAccountRow(mine));
        assertEquals(app.getString(R.string.gw_account_bind_ing_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noAccountAndAWrongRegionAreToldApart() throws Exception {
        MineFragment mine = MineTestSupport.showFragment(new MineFragment());
        Map<String, Object> doctor = server.store().find("doctors", "userId", "1");

        // Edits the stored record directly, and the next tap fetches the status again.
        doctor.put("verifyStatus", "6");
        assertNull(tapAccountRow(mine));
        assertEquals(app.getString(R.string.no_gw), ShadowToast.getTextOfLatestToast());

        doctor.put("verifyStatus", "3");
        doctor.put("mainRegionCode", "5102");
        // A bound account in the wrong region gives the region toast yet still opens the binding
        // screen, unlike status "6", which opens nothing.
        Intent toAudit = tapAccountRow(mine);
        assertEquals(app.getString(R.string.gw_account_area_wrong), ShadowToast.getTextOfLatestToast());
        assertEquals(GWAuditActivity.class.getName(), toAudit.getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordIsMendedWithTheAccountKept() throws Exception {
        // The status is set before the fragment is shown, so the first status the tab reads is
        // already "4".
        server.store().find("doctors", "userId", "1").put("verifyStatus", "4");
        MineFragment mine = MineTestSupport.showFragment(new MineFragment());
        Intent toAudit = tapAccountRow(mine);
        GWAuditActivity audit = Robolectric.buildActivity(GWAuditActivity.class, toAudit).setup().get();
        ClearEditText account = (ClearEditText) audit.findViewById(R.id.clear_et_account);
        // For status "4" the screen prefills the bound account and shows the second tip block, so
        // only the password needs to be entered.
        assertEquals("zhangys", account.getInputText());
        assertEquals(android.view.View.VISIBLE, audit.findViewById(R.id.tip_two_layout).getVisibility());

        audit.findViewById(R.id.commit_and_audit_btn).performClick();
        // Submitting while the password is still empty is refused with this toast.
        assertEquals(app.getString(R.string.please_input_gw_password), ShadowToast.getTextOfLatestToast());
        ((ClearEditText) audit.findViewById(R.id.clear_et_password)).setInputText("newpw");
        audit.findViewById(R.id.commit_and_audit_btn).performClick();
        MineTestSupport.waitFor(audit::isFinishing);
        Map<String, Object> doctor = server.store().find("doctors", "userId", "1");
        assertEquals("newpw", doctor.get("phisPassword"));
        assertEquals("zhangys", doctor.get("gwAccount"));
        // The account is kept, the password is replaced and the status goes back to "1".
        assertEquals("1", doctor.get("verifyStatus"));
    }

    @Test
    public void aZlDoctorIsSentToBindOrToUpdateByTheRegistry() throws Exception {
        // "sczl" switches the account row to the ZL registry check and gives it a different title.
        UserPrefs.setServerSystemType(app, "sczl");
        MineFragment mine = MineTestSupport.showFragment(new MineFragment());
        ListView rows = (ListView) mine.getView().findViewById(R.id.mine_function_listview);
        assertEquals(app.getString(R.string.zl_account), ((TextView) rows.getAdapter().getView(3, null, rows)
                .findViewById(R.id.function_title)).getText().toString());

        Intent first = tapAccountRow(mine);
        assertEquals(ZLAuditActivity.class.getName(), first.getComponent().getClassName());
        // The lookup defaults to true, so a missing extra would fail here; the extra must be
        // present and false.
        assertFalse(first.getBooleanExtra("isUpdate", true));

        // Registers user 1 in zlRegistries with the first zlStaff account, which the next tap
        // treats as an existing binding.
        server.store().add("zlRegistries", Store.rec("userId", "1", "account",
                server.store().table("zlStaff").get(0).get("account")));
        Intent second = tapAccountRow(mine);
        // The lookup defaults to false here, so only an explicit true passes.
        assertTrue(second.getBooleanExtra("isUpdate", false));
    }
}
