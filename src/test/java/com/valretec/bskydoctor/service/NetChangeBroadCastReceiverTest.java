/*
 * Tests NetChangeBroadCastReceiver by setting mobile and Wi-Fi state on the shadow
 * ConnectivityManager and calling onReceive directly, with no real broadcast. A toast must appear
 * only once neither network is connected.
 */
package com.valretec.bskydoctor.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The receiver the manifest registers for connectivity changes: offline (neither mobile nor Wi-Fi
 * connected) is told with a toast, online says nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class NetChangeBroadCastReceiverTest {

    /**
     * Builds a NetworkInfo through Robolectric: the state is CONNECTED or DISCONNECTED, subtype 0,
     * always available, and connected as given.
     */
    private static NetworkInfo info(int type, boolean connected) {
        return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected);
    }

    @Test
    public void goingOfflineShowsAToast() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);

        // Mobile down but Wi-Fi up counts as online, so no toast may have appeared yet.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, info(ConnectivityManager.TYPE_MOBILE, false));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info(ConnectivityManager.TYPE_WIFI, true));
        // A new receiver is used for each call, so nothing held in an instance carries over
        // between the two checks.
        new NetChangeBroadCastReceiver().onReceive(app, change);
        assertNull(ShadowToast.getLatestToast());

        // Only Wi-Fi is replaced; the mobile entry from 224 stays disconnected, which leaves both
        // networks down.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info(ConnectivityManager.TYPE_WIFI, false));
        new NetChangeBroadCastReceiver().onReceive(app, change);
        assertEquals("网络连接故障，请检查网络设置", ShadowToast.getTextOfLatestToast());
    }
}
