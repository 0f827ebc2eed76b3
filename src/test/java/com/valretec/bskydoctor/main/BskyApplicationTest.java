/*
 * Checks what BskyApplication.onCreate, which Robolectric runs from the manifest before each test,
 * leaves behind. The first test finds the two services it starts, runs the second one, and checks
 * that the push client id is stored. The second test stores an IM account and token and calls
 * onCreate again to show that it logs that account in.
 */
package com.valretec.bskydoctor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.igexin.sdk.PushManager;
import com.netease.nim.uikit.api.NimUIKit;
import com.valretec.bskydoctor.service.PushDetailService;
import com.valretec.bskydoctor.service.PushThirdService;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.utilkit.lib.storage.ImLoginStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * The app's start (BskyApplication.onCreate, run by Robolectric from the manifest) through the push,
 * IM and analytics SDKs.
 */
@RunWith(RobolectricTestRunner.class)
public class BskyApplicationTest {

    @Test
    public void startHandsThePushClientIdToPushDetailServiceWhichStoresIt() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BskyApplication);
        ShadowApplication shadow = shadowOf(app);
        // getNextStartedService returns the services in the order they were started, so
        // PushThirdService must come before PushDetailService.
        Intent pushService = shadow.getNextStartedService();
        assertEquals(PushThirdService.class.getName(), pushService.getComponent().getClassName());
        Intent intentService = shadow.getNextStartedService();
        assertEquals(PushDetailService.class.getName(), intentService.getComponent().getClassName());

        // The service runs with the same intent the app started it with; startCommand passes flags
        // 0 and start id 1.
        Robolectric.buildService(PushDetailService.class, intentService).create().startCommand(0, 1);

        String clientId = UserPrefs.getClientId(app);
        assertFalse(TextUtils.isEmpty(clientId));
        // The stored id must equal the one the push SDK reports for this app.
        assertEquals(PushManager.getInstance().getClientid(app), clientId);
    }

    @Test
    public void startLogsTheStoredImAccountIn() {
        Application app = RuntimeEnvironment.getApplication();
        // No IM account is logged in after the first start, because none was stored before it ran.
        assertEquals(null, NimUIKit.getAccount());
        ImLoginStore.getInstance().setAccount(app, "13800000001");
        ImLoginStore.getInstance().setToken(app, "im-token");

        // The second onCreate reads the account and token stored just above.
        app.onCreate(); // the next start of the app

        assertEquals("13800000001", NimUIKit.getAccount());
    }
}
