/*
 * Checks paging of the service log list with 25 stored logs for the doctor. The first page shows
 * the newest 20 plus a footer; clicking the footer appends the older 5 and the footer then says
 * there is no more.
 */
package com.valretec.bskydoctor.main.workplatform.servicelog;

import static com.valretec.bskydoctor.main.workplatform.WorkplatTestSupport.rows;
import static com.valretec.bskydoctor.main.workplatform.WorkplatTestSupport.startServer;
import static com.valretec.bskydoctor.main.workplatform.WorkplatTestSupport.stopServer;
import static com.valretec.bskydoctor.main.workplatform.WorkplatTestSupport.text;
import static com.valretec.bskydoctor.main.workplatform.WorkplatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valretec.bskydoctor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ServiceLogListActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer("scwjw");
    }

    @After
    public void tearDown() {
        stopServer(server);
    }

    /** The doctor's 25 service logs: newest 20 first, the rest after "more", then "no more". */
    @Test
    public void logsArePaged() throws Exception {
        ServiceLogListActivity activity = Robolectric.buildActivity(ServiceLogListActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.service_log_rv);
        // 20 logs plus the footer make 21 items; log 25 is newest so it sits at index 0, with the
        // footer at index 20.
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        List<View> rows = rows(list);
        assertEquals("第25次服务记录", text(rows.get(0), R.id.service_log_content_tv));
        assertEquals("加载更多", text(rows.get(20), R.id.more_tv));

        rows.get(20).performClick();
        // The next 5 logs bring it to 25 plus the footer, 26 items, with the oldest log at index
        // 24.
        waitFor(() -> list.getAdapter().getItemCount() == 26);
        rows = rows(list);
        assertEquals("第1次服务记录", text(rows.get(24), R.id.service_log_content_tv));
        assertEquals("没有更多了", text(rows.get(25), R.id.more_tv));
    }
}
