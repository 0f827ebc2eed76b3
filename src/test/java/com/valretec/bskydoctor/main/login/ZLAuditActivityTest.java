/*
 * Tests ZLAuditActivity opened with isUpdate false, after setUp has signed a doctor in through
 * DoctorApi's password login. Each test enters an account and clicks commit. It then checks the
 * toast, whether the screen finished, and the server's zlRegistries table for a row with user id
 * "1".
 */
package com.valretec.bskydoctor.main.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.view.ClearEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * Binding the follow-up ("sczl") account, as the mine tab opens it for a doctor not bound yet.
 */
@RunWith(RobolectricTestRunner.class)
public class ZLAuditActivityTest {
    private StubServer server;
    /**
     * Built in setUp only after the login answer has arrived, so the screen starts with a
     * signed-in session.
     */
    private ZLAuditActivity audit;

    @Before
    public void setUp() throws Exception {
        server = StartTestSupport.startServer();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A single-slot holder that the login callback fills. waitFor polls until it is non-null.
        final Object[] done = new Object[1];
        new DoctorApi(host).loginByPassword("13800000001", "123456", data -> done[0] = data);
        StartTestSupport.waitFor(() -> done[0] != null);
        audit = Robolectric.buildActivity(ZLAuditActivity.class, new Intent().putExtra("isUpdate", false)).setup().get();
    }

    @After
    public void tearDown() {
        StartTestSupport.stopServer(server);
    }

    @Test
    public void theAccountIsSentForBindingAndTheScreenCloses() throws Exception {
        // Takes the first account in the server's zlStaff table, so the test uses an account the
        // server knows.
        String account = (String) server.store().table("zlStaff").get(0).get("account");
        ((ClearEditText) audit.findViewById(R.id.clear_et_account)).setInputText(account);
        audit.findViewById(R.id.commit_and_audit_btn).performClick();
        // Waits until the accepted binding finishes the screen.
        StartTestSupport.waitFor(audit::isFinishing);

        assertEquals(audit.getString(R.string.gw_account_bind_ing_wait_tip), ShadowToast.getTextOfLatestToast());
        // The account is now stored in zlRegistries under user id "1".
        assertEquals(account, server.store().find("zlRegistries", "userId", "1").get("account"));
    }

    @Test
    public void anUnknownAccountIsRefusedAndTheScreenStays() throws Exception {
        ((ClearEditText) audit.findViewById(R.id.clear_et_account)).setInputText("nobody");
        audit.findViewById(R.id.commit_and_audit_btn).performClick();
        // Waits for the server's refusal toast. The screen itself gives no other sign.
        StartTestSupport.waitFor(() -> "该账号不存在".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("该账号不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(audit.isFinishing());
        // A refused account leaves the screen open and adds no registry row.
        assertNull(server.store().find("zlRegistries", "userId", "1"));
    }
}
