/*
 * Shows the tool tab against a stub server with a signed-in user. The test taps the zhiqu entry
 * and waits until the H5 screen is started with the URL and title supplied by the server. It then
 * taps the other three entries and expects the same "no function" toast from each, with no
 * activity started.
 */
package com.valretec.bskydoctor.main.tool.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.mine.MineTestSupport;
import com.valretec.bskydoctor.main.tool.ui.avtivity.H5Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * The tool tab: the "知趣" entry asks the server for its page and opens it; the other entries are
 * not offered yet.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolFragmentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = MineTestSupport.startServer();
        MineTestSupport.login("13800000001");
    }

    @After
    public void tearDown() {
        MineTestSupport.stopServer(server);
    }

    @Test
    public void zhiquOpensTheServersPageAndTheOtherEntriesSayNotYet() throws Exception {
        final ToolFragment tools = MineTestSupport.showFragment(new ToolFragment());
        tools.getView().findViewById(R.id.zhiqu_iv).performClick();
        // A one-element array lets the lambda keep the intent it finds. getNextStartedActivity
        // removes what it returns, so the intent must be kept on the first call that is not null.
        final Intent[] opened = new Intent[1];
        MineTestSupport.waitFor(() -> (opened[0] = shadowOf(tools.getActivity()).getNextStartedActivity()) != null);
        assertEquals(H5Activity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals("https://share.example/h5/Share.html?type=zhiqu", opened[0].getStringExtra("URL"));
        assertEquals("知趣", opened[0].getStringExtra("TITLETEXT"));

        for (int id : new int[]{R.id.job_transfer_train_iv, R.id.physician_patient_area_layout, R.id.knowledge_base_layout}) {
            // The toast record is reset before each click, so a toast left over from the previous
            // entry cannot satisfy the check.
            ShadowToast.reset();
            tools.getView().findViewById(id).performClick();
            assertEquals(tools.getString(R.string.no_function), ShadowToast.getTextOfLatestToast());
        }
        // None of the three clicks started an activity.
        assertNull(shadowOf(tools.getActivity()).getNextStartedActivity());
    }
}
