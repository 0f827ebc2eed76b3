package com.valretec.bskydoctor.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.igexin.sdk.PushManager;
import com.valretec.bskydoctor.main.mine.MineTestSupport;
import com.valretec.bskydoctor.util.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import server.StubServer;

/**
 * The push client id: the push SDK hands it to PushDetailService at start-up (kept on the phone),
 * and the next login sends it to the server for the signed-in doctor.
 */
@RunWith(RobolectricTestRunner.class)
public class PushDetailServiceTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = MineTestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        MineTestSupport.stopServer(server);
    }

    /** Runs the start of PushDetailService that BskyApplication's push registration asked for. */
    private void deliverStartedPushIntent() {
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (PushDetailService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildService(PushDetailService.class, started).create().startCommand(0, 1);
                return;
            }
        }
        throw new AssertionError("PushDetailService was not started");
    }

    @Test
    public void theClientIdKeptAtStartUpReachesTheServerAfterLogin() throws Exception {
        deliverStartedPushIntent();
        String clientId = PushManager.getInstance().getClientid(app);
        assertNotNull(clientId);
        assertEquals(clientId, UserPrefs.getClientId(app));
        // not signed in yet: nothing was sent
        assertTrue(server.store().table("pushClients").isEmpty());

        MineTestSupport.login("13800000002");
        MineTestSupport.waitFor(() -> !server.store().table("pushClients").isEmpty());
        Map<String, Object> sent = server.store().find("pushClients", "userId", "2");
        assertNotNull(sent);
        assertEquals(clientId, sent.get("clientId"));
    }
}
